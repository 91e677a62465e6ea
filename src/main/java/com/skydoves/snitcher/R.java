package com.skydoves.snitcher;

public final class R {
  private R() {
  }

  public static final class string {
    private string() {
    }

    public static final int snitcher_debug_crash_screen_debug_on_ide = 2131822419;

    public static final int snitcher_debug_crash_screen_restore = 2131822420;

    public static final int snitcher_debug_crash_screen_stacktrace = 2131822421;

    public static final int snitcher_release_crash_screen_description = 2131822422;

    public static final int snitcher_release_crash_screen_restore = 2131822423;

    public static final int snitcher_release_crash_screen_title = 2131822424;
  }
}
