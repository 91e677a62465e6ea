/*
 * Contract the application-wide SingletonC component implements to inject MainApplication.
 */
package com.lge.support.fifth.application;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
