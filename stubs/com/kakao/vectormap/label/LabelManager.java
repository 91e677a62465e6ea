// Stand-in for the Kakao map SDK (not served): a map's label styles and its label layer.
package com.kakao.vectormap.label;

import java.util.ArrayList;
import java.util.List;

public final class LabelManager {
    private final List<LabelStyles> styles = new ArrayList<>();
    private final LabelLayer layer = new LabelLayer();

    public LabelManager() {}

    public LabelStyles addLabelStyles(LabelStyles labelStyles) {
        styles.add(labelStyles);
        return labelStyles;
    }

    public LabelLayer getLayer() { return layer; }
}
