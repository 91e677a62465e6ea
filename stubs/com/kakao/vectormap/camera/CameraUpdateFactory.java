// Stand-in for the Kakao map SDK (not served): makes camera moves.
package com.kakao.vectormap.camera;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate zoomIn() { return new CameraUpdate(1); }

    public static CameraUpdate zoomOut() { return new CameraUpdate(-1); }
}
