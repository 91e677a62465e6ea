// Stand-in for the Kakao map SDK (not served): a piece of a route line through some points, with its styles.
package com.kakao.vectormap.route;

import com.kakao.vectormap.LatLng;
import java.util.ArrayList;
import java.util.List;

public final class RouteLineSegment {
    private final List<LatLng> points;
    private RouteLineStyles styles;

    private RouteLineSegment(List<LatLng> points) { this.points = new ArrayList<>(points); }

    public static RouteLineSegment from(List<LatLng> points) { return new RouteLineSegment(points); }

    public RouteLineSegment setStyles(RouteLineStyles styles) {
        this.styles = styles;
        return this;
    }
}
