// Stand-in for the Kakao map SDK (not served): a label to add: its position, styles and lines of text.
package com.kakao.vectormap.label;

import com.kakao.vectormap.LatLng;

public final class LabelOptions {
    public final LatLng position;
    private LabelStyles styles;
    private String[] texts = new String[0];

    private LabelOptions(LatLng position) { this.position = position; }

    public static LabelOptions from(LatLng position) { return new LabelOptions(position); }

    public LabelOptions setStyles(LabelStyles styles) {
        this.styles = styles;
        return this;
    }

    public LabelOptions setTexts(String... texts) {
        this.texts = texts.clone();
        return this;
    }
}
