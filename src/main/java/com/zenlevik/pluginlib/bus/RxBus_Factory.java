/*
 * Single-instance enum factory that creates a new RxBus on every get call.
 */
package com.zenlevik.pluginlib.bus;

import dagger.internal.Factory;

public enum RxBus_Factory implements Factory<RxBus> {
  INSTANCE;

  @Override public RxBus get() {
    return new RxBus();
  }

  public static Factory<RxBus> create() {
    return INSTANCE;
  }
}
