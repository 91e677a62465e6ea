/*
 * Integer resource identifiers for the snitcher crash-screen strings, named as debug and release
 * variants, with consecutive values from 2131822397 to 2131822402; the private constructors keep
 * both classes from being instantiated.
 */
package com.skydoves.snitcher;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int snitcher_debug_crash_screen_debug_on_ide = 2131822397;
        public static final int snitcher_debug_crash_screen_restore = 2131822398;
        public static final int snitcher_debug_crash_screen_stacktrace = 2131822399;
        public static final int snitcher_release_crash_screen_description = 2131822400;
        public static final int snitcher_release_crash_screen_restore = 2131822401;
        public static final int snitcher_release_crash_screen_title = 2131822402;
    }
}
