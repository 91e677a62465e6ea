/*
 * Holds one detected hand's box (minX, minY, width, height), a pose code and an event code, and
 * turns the box into an android Rect. The Rect is either only scaled or first remapped for a
 * display rotation and then scaled. The fields are package-private, so code in this package fills
 * them and this class only reads them.
 */
package com.lge.aip.engine.handgesture;

import android.graphics.Rect;
import android.view.Surface;

public class LGAI_HGHandInfo {

  private static final String TAG = "HandInfo";
  int minX, minY, width, height;
  String sResult;

  int handPose;
  public final static int HANDPOSE_PALM = 0;
  public final static int HANDPOSE_FIST = 1;
    int event;
    public final static int HAND_EVENT_SINGLESHOT = 1;
    public final static int HAND_EVENT_MULTISHOT = 3;

  public int getEvent() {
        return event;
    }

  @Override
    public String toString() {
        // Any pose other than HANDPOSE_PALM prints as fist.
        return "LGAI_HGHandInfo{" +
                "nMinX=" + minX +
                ", nMinY=" + minY +
                ", nWidth=" + width +
                ", nHeight=" + height +
                ", eHandPose=" + (handPose == HANDPOSE_PALM ? "palm" : "fist") +
                ", eEvent=" + event +
                '}';
    }

    public Rect getRectForHand(double scale) {
    Rect rect = new Rect();
    rect.left = minX;
    rect.top = minY;
    rect.right = minX + width;
    rect.bottom = minY + height;
    // Each compound multiply truncates the double product back to int; for example, minX 7 with
    // scale 0.5 gives left 3.
    rect.left *= scale;
    rect.right *= scale;
    rect.bottom *= scale;
    rect.top *= scale;

    return rect;
  }
    /**
     * The height and width parameters hide the fields of the same names: this.width and
     * this.height are the box size, and the bare names are the frame size used for mirroring.
     */
    public Rect getRectForHand(int height, int width, double scale, int orientation) {
        Rect rect = new Rect();
        switch (orientation) {
            case Surface.ROTATION_0:
            // Any orientation that is not one of the three rotations keeps the box unrotated.
            default:
                rect.left = minX;
                rect.top = minY;
                rect.right = minX + this.width;
                rect.bottom = minY + this.height;
                break;
            case Surface.ROTATION_90:
                // This swaps the axes and mirrors against the width parameter; for example, width
                // 100, minY 10 and box height 30 give left 90 and right 60.
                rect.left = width - minY;
                rect.top = minX;
                rect.right = width - (minY + this.height);
                rect.bottom = minX + this.width;
                break;
            case Surface.ROTATION_180:
                rect.left = width - minX;
                rect.top = height -  minY;
                rect.right = width - (minX + this.width);
                rect.bottom = height - (minY + this.height);
                break;
            case Surface.ROTATION_270:
                rect.left = minY;
                rect.top = width - minX;
                rect.right = minY + this.height;
                rect.bottom = width - (minX + this.width);
                break;
        }
        // Scaling runs after the rotation remap, so it multiplies the rotated coordinates.
        rect.left *= scale;
        rect.right *= scale;
        rect.bottom *= scale;
        rect.top *= scale;

        return rect;
    }

    public int getHandPose() {
        return handPose;
    }
}
