/*
 * OkHttp interceptor that passes each request on unchanged. When the connection fails with
 * ConnectException, it broadcasts "action.stockholm.no.network" unless the stored
 * isNotShowNetState preference is set, then rethrows, so the call still fails; other IOExceptions
 * pass through with no broadcast.
 */
package com.zenlevik.pluginlib.api;

import android.content.Context;
import android.content.Intent;

import com.zenlevik.pluginlib.config.PluginPreference;

import java.io.IOException;
import java.net.ConnectException;

import net.orange_box.storebox.StoreBox;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkInterceptor implements Interceptor {

  private Context context;

  public NetworkInterceptor(Context context) {
    this.context = context;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    // The preference is read on every request, so a changed setting applies to the next call
    // without rebuilding the client.
    PluginPreference pluginPreference = StoreBox.create(context, PluginPreference.class);
    Request request = chain.request();
    Response response = null;
    try {
      response = chain.proceed(request);

      if (response == null) {
        Intent intent = new Intent("action.stockholm.no.network");
        context.sendBroadcast(intent);
      }
    } catch (ConnectException e) {
      if (!pluginPreference.isNotShowNetState()) {
        Intent intent = new Intent("action.stockholm.no.network");
        context.sendBroadcast(intent);
      }
      throw e;
    }

    return response;
  }
}
