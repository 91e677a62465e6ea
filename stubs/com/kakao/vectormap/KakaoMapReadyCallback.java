// Stand-in for the Kakao map SDK (not served): told when the map is ready; gives the first camera position and zoom.
package com.kakao.vectormap;

public abstract class KakaoMapReadyCallback {
    public abstract void onMapReady(KakaoMap kakaoMap);

    public LatLng getPosition() { return null; }

    public int getZoomLevel() { return 15; }
}
