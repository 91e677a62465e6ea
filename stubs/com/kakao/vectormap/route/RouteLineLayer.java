// Stand-in for the Kakao map SDK (not served): the layer that holds a map's route lines.
package com.kakao.vectormap.route;

import java.util.ArrayList;
import java.util.List;

public final class RouteLineLayer {
    private final List<RouteLineOptions> routeLines = new ArrayList<>();

    RouteLineLayer() {}

    public void addRouteLine(RouteLineOptions options) { routeLines.add(options); }
}
