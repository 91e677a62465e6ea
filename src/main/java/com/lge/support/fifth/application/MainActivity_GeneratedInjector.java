/*
 * Contract the activity-level ActivityC component implements to inject a MainActivity.
 */
package com.lge.support.fifth.application;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
