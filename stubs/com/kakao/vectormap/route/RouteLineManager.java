// Stand-in for the Kakao map SDK (not served): a map's route line layer.
package com.kakao.vectormap.route;

public final class RouteLineManager {
    private final RouteLineLayer layer = new RouteLineLayer();

    public RouteLineManager() {}

    public RouteLineLayer getLayer() { return layer; }
}
