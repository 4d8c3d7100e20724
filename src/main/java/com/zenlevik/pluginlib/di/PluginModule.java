/*
 * Dagger module that takes the base URL from the injected EnvProvider and builds a ServiceFactory
 * from the context and that URL.
 */
package com.zenlevik.pluginlib.di;

import android.content.Context;

import com.zenlevik.pluginlib.api.BaseUrl;
import com.zenlevik.pluginlib.api.EnvProvider;
import com.zenlevik.pluginlib.api.ServiceFactory;

import dagger.Module;
import dagger.Provides;

/**
 * Api数据源模块
 */

@Module
public class PluginModule {

  @Provides
  public BaseUrl provideBaseUrl(EnvProvider provider){
    return provider.get();
  }

  @Provides
  public ServiceFactory provideServiceFactory(Context context, BaseUrl baseUrl){
    return new ServiceFactory(context, baseUrl);
  }
}
