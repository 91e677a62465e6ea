// Stand-in for the Kakao map SDK (not served): the width and colour of a route line.
package com.kakao.vectormap.route;

public final class RouteLineStyle {
    public final float lineWidth;
    public final int lineColor;

    private RouteLineStyle(float lineWidth, int lineColor) {
        this.lineWidth = lineWidth;
        this.lineColor = lineColor;
    }

    public static RouteLineStyle from(float lineWidth, int lineColor) { return new RouteLineStyle(lineWidth, lineColor); }
}
