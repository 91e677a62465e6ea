/*
 * Integer resource identifier for the leftArrow string, held under R.string.
 */
package com.nortavio.composedatepicker;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int leftArrow = 2131821485;
    }
}
