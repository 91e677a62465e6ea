// Stand-in for the Kakao map SDK (not served): the layer that holds a map's labels.
package com.kakao.vectormap.label;

import java.util.ArrayList;
import java.util.List;

public final class LabelLayer {
    private final List<LabelOptions> labels = new ArrayList<>();

    LabelLayer() {}

    public void addLabels(List<LabelOptions> options) { labels.addAll(options); }
}
