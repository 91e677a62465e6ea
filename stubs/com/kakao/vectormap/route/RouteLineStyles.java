// Stand-in for the Kakao map SDK (not served): the styles a route line takes (one a zoom range).
package com.kakao.vectormap.route;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class RouteLineStyles {
    private final List<RouteLineStyle> styles;

    private RouteLineStyles(RouteLineStyle... styles) { this.styles = Collections.unmodifiableList(Arrays.asList(styles)); }

    public static RouteLineStyles from(RouteLineStyle... styles) { return new RouteLineStyles(styles); }
}
