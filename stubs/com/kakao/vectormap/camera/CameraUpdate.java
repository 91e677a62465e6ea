// Stand-in for the Kakao map SDK (not served): a camera move, here a zoom step.
package com.kakao.vectormap.camera;

public final class CameraUpdate {
    private final int zoomStep;

    CameraUpdate(int zoomStep) { this.zoomStep = zoomStep; }

    public int zoomLevel(int current) { return current + zoomStep; }
}
