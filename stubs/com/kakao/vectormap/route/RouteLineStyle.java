// Stand-in for the Kakao map SDK (not served): the width and colour of a route line.
package com.kakao.vectormap.route;

public final class RouteLineStyle {
    public final float lineWidth;
    public final int lineColor;
    public final float strokeWidth;
    public final int strokeColor;

    private RouteLineStyle(float lineWidth, int lineColor, float strokeWidth, int strokeColor) {
        this.lineWidth = lineWidth;
        this.lineColor = lineColor;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
    }

    public static RouteLineStyle from(float lineWidth, int lineColor) { return new RouteLineStyle(lineWidth, lineColor, 0f, 0); }

    // a line with an outline of the given width and colour
    public static RouteLineStyle from(float lineWidth, int lineColor, float strokeWidth, int strokeColor) {
        return new RouteLineStyle(lineWidth, lineColor, strokeWidth, strokeColor);
    }
}
