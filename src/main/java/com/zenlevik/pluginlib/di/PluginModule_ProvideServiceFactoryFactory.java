/*
 * Factory that builds a ServiceFactory by passing the context and base URL from two providers into
 * PluginModule.provideServiceFactory. Each get asks both providers again, so every ServiceFactory
 * uses whatever they return at that moment.
 */
package com.zenlevik.pluginlib.di;

import android.content.Context;

import com.zenlevik.pluginlib.api.BaseUrl;
import com.zenlevik.pluginlib.api.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PluginModule_ProvideServiceFactoryFactory implements Factory<ServiceFactory> {
  private final PluginModule module;
  private final Provider<Context> contextProvider;
  private final Provider<BaseUrl> baseUrlProvider;

  public PluginModule_ProvideServiceFactoryFactory(PluginModule module,
      Provider<Context> contextProvider, Provider<BaseUrl> baseUrlProvider) {
    // Like the other factories, these null checks take effect only when Java assertions are
    // enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public ServiceFactory get() {
    // The context is fetched before the base URL, and a null ServiceFactory fails here with this
    // message rather than reaching the consumer.
    return Preconditions.checkNotNull(
        module.provideServiceFactory(contextProvider.get(), baseUrlProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceFactory> create(PluginModule module,
      Provider<Context> contextProvider, Provider<BaseUrl> baseUrlProvider) {
    return new PluginModule_ProvideServiceFactoryFactory(module, contextProvider, baseUrlProvider);
  }
}
