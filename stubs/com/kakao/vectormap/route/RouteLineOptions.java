// Stand-in for the Kakao map SDK (not served): a route line to add: its segments and style set.
package com.kakao.vectormap.route;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class RouteLineOptions {
    private final List<RouteLineSegment> segments;
    private RouteLineStylesSet stylesSet;

    private RouteLineOptions(RouteLineSegment... segments) { this.segments = Collections.unmodifiableList(Arrays.asList(segments)); }

    public static RouteLineOptions from(RouteLineSegment... segments) { return new RouteLineOptions(segments); }

    public RouteLineOptions setStylesSet(RouteLineStylesSet stylesSet) {
        this.stylesSet = stylesSet;
        return this;
    }
}
