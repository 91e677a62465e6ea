// Stand-in for the Kakao map SDK (not served): the map view of a layout; start() makes the map and hands it to the ready callback.
package com.kakao.vectormap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private KakaoMap kakaoMap;

    public MapView(Context context) { super(context); }

    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void start(MapLifeCycleCallback lifeCycleCallback, KakaoMapReadyCallback readyCallback) {
        kakaoMap = new KakaoMap(readyCallback.getPosition(), readyCallback.getZoomLevel());
        readyCallback.onMapReady(kakaoMap);
    }

    // Nothing is drawn, so there is no rendering to resume or pause.
    public void resume() {}

    public void pause() {}

    public void finish() {}
}
