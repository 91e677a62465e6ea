// Stand-in for the Kakao map SDK (not served): how a label looks: its icon, anchor and text style.
package com.kakao.vectormap.label;

public final class LabelStyle {
    public final int iconResId;
    public float anchorX = 0.5f;
    public float anchorY = 1.0f;
    public int textSize;
    public int textColor;
    public int strokeThickness;
    public int strokeColor;

    private LabelStyle(int iconResId) { this.iconResId = iconResId; }

    public static LabelStyle from(int iconResId) { return new LabelStyle(iconResId); }

    public LabelStyle setAnchorPoint(float x, float y) {
        anchorX = x;
        anchorY = y;
        return this;
    }

    public LabelStyle setTextStyles(int size, int color, int strokeThickness, int strokeColor) {
        textSize = size;
        textColor = color;
        this.strokeThickness = strokeThickness;
        this.strokeColor = strokeColor;
        return this;
    }
}
