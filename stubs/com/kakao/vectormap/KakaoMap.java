// Stand-in for the Kakao map SDK (not served): the map a MapView shows, its camera, labels and route lines, kept in memory (nothing is drawn).
package com.kakao.vectormap;

import com.kakao.vectormap.camera.CameraUpdate;
import com.kakao.vectormap.label.LabelManager;
import com.kakao.vectormap.route.RouteLineManager;

public class KakaoMap {
    private final LabelManager labelManager = new LabelManager();
    private final RouteLineManager routeLineManager = new RouteLineManager();
    private final LatLng position;
    private int zoomLevel;

    KakaoMap(LatLng position, int zoomLevel) {
        this.position = position;
        this.zoomLevel = zoomLevel;
    }

    public LabelManager getLabelManager() { return labelManager; }

    public RouteLineManager getRouteLineManager() { return routeLineManager; }

    public void moveCamera(CameraUpdate update) {
        zoomLevel = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoomLevel(zoomLevel)));
    }

    static final int MIN_ZOOM = 6;
    static final int MAX_ZOOM = 21;
}
