// Stand-in for the Kakao map SDK (not served): the styles a label takes (one a zoom range).
package com.kakao.vectormap.label;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class LabelStyles {
    private final List<LabelStyle> styles;

    private LabelStyles(LabelStyle... styles) { this.styles = Collections.unmodifiableList(Arrays.asList(styles)); }

    public static LabelStyles from(LabelStyle... styles) { return new LabelStyles(styles); }
}
