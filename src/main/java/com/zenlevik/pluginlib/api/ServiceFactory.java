/*
 * Builds one Retrofit instance at construction and turns service interfaces into proxies on it.
 */
package com.zenlevik.pluginlib.api;

import android.content.Context;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services on the base URL; every request passes NetworkInterceptor.
 */
public class ServiceFactory {

  private final Retrofit retrofit;

  public ServiceFactory(Context context, BaseUrl baseUrl) {
    OkHttpClient client = new OkHttpClient.Builder()
        .addInterceptor(new NetworkInterceptor(context))
        .build();
    // Retrofit requires the base URL to end in a slash. Gson maps request and response bodies, and
    // the RxJava adapter lets service methods return Observable.
    retrofit = new Retrofit.Builder()
        .baseUrl(baseUrl.getUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build();
  }

  /**
   * Each call returns a new proxy sharing this client.
   */
  public <T> T createService(Class<T> service) {
    return retrofit.create(service);
  }
}
