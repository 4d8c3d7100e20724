/*
 * Factory that wraps the RxBus from its provider in a new RxEventBus, asking the provider again on
 * every get.
 */
package com.zenlevik.pluginlib.bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RxEventBus_Factory implements Factory<RxEventBus> {
  private final Provider<RxBus> rxBusProvider;

  public RxEventBus_Factory(Provider<RxBus> rxBusProvider) {
    // assert rejects null only when the JVM runs with assertions enabled.
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
  }

  @Override public RxEventBus get() {
    return new RxEventBus(rxBusProvider.get());
  }

  public static Factory<RxEventBus> create(Provider<RxBus> rxBusProvider) {
    return new RxEventBus_Factory(rxBusProvider);
  }
}
