// Stand-in for the Kakao map SDK (not served): told when the map view is destroyed or fails.
package com.kakao.vectormap;

public abstract class MapLifeCycleCallback {
    public abstract void onMapDestroy();

    public abstract void onMapError(Exception error);
}
