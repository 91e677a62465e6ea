// Stand-in for the Kakao map SDK (not served): named, indexed route line styles.
package com.kakao.vectormap.route;

public final class RouteLineStylesSet {
    public final String id;
    private final RouteLineStyles[] styles;

    private RouteLineStylesSet(String id, RouteLineStyles... styles) {
        this.id = id;
        this.styles = styles.clone();
    }

    public static RouteLineStylesSet from(String id, RouteLineStyles... styles) { return new RouteLineStylesSet(id, styles); }

    public RouteLineStyles getStyles(int index) { return styles[index]; }
}
