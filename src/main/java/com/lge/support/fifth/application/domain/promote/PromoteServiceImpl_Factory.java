/*
 * Supplies new PromoteServiceImpl objects to Dagger; the factory object is shared, but every get
 * or newInstance call constructs a separate service.
 */
package com.lge.support.fifth.application.domain.promote;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PromoteServiceImpl_Factory implements Factory<PromoteServiceImpl> {
  @Override
  public PromoteServiceImpl get() {
    return newInstance();
  }

  public static PromoteServiceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PromoteServiceImpl newInstance() {
    return new PromoteServiceImpl();
  }

  private static final class InstanceHolder {
    /**
     * Built when create first touches InstanceHolder, so no factory exists until one is requested.
     */
    private static final PromoteServiceImpl_Factory INSTANCE = new PromoteServiceImpl_Factory();
  }
}
