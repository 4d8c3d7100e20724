/*
 * Factory that produces a BaseUrl by passing the EnvProvider from its provider into
 * PluginModule.provideBaseUrl, fetching a fresh EnvProvider on each get.
 */
package com.zenlevik.pluginlib.di;

import com.zenlevik.pluginlib.api.BaseUrl;
import com.zenlevik.pluginlib.api.EnvProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PluginModule_ProvideBaseUrlFactory implements Factory<BaseUrl> {
  private final PluginModule module;
  private final Provider<EnvProvider> providerProvider;

  public PluginModule_ProvideBaseUrlFactory(PluginModule module,
      Provider<EnvProvider> providerProvider) {
    // These asserts reject null only when Java assertions are enabled; otherwise a null fails
    // later, inside get.
    assert module != null;
    this.module = module;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public BaseUrl get() {
    // provideBaseUrl is not marked @Nullable, so a null result throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideBaseUrl(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseUrl> create(PluginModule module,
      Provider<EnvProvider> providerProvider) {
    return new PluginModule_ProvideBaseUrlFactory(module, providerProvider);
  }
}
