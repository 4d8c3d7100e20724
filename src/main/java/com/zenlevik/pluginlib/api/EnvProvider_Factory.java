/*
 * Creates EnvProvider objects on demand. Each get takes a Context from the wrapped provider and
 * builds a new EnvProvider, which reads its three URL strings again; create is a static shortcut
 * for the constructor.
 */
package com.zenlevik.pluginlib.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnvProvider_Factory implements Factory<EnvProvider> {
  private final Provider<Context> contextProvider;

  public EnvProvider_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public EnvProvider get() {
    return new EnvProvider(contextProvider.get());
  }

  public static Factory<EnvProvider> create(Provider<Context> contextProvider) {
    return new EnvProvider_Factory(contextProvider);
  }
}
