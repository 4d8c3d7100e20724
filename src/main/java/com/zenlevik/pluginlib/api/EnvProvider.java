/*
 * Builds three BaseUrl objects from string resources, keyed 0 to 2, in the constructor; get
 * returns the same key-2 instance, built from R.string.prod_url, on every call.
 */
package com.zenlevik.pluginlib.api;

import android.content.Context;
import android.util.ArrayMap;

import com.zenlevik.pluginlib.R;

import java.util.Map;

import javax.inject.Provider;

public class EnvProvider implements Provider<BaseUrl> {

  private final Map<Integer, BaseUrl> envDataMap = new ArrayMap<>();

  public EnvProvider(Context context) {
    envDataMap.put(0, new BaseUrl(context.getString(R.string.dev_url)));
    envDataMap.put(1, new BaseUrl(context.getString(R.string.stag_url)));
    envDataMap.put(2, new BaseUrl(context.getString(R.string.prod_url)));
  }

  @Override
  public BaseUrl get() {
    return envDataMap.get(2);
  }
}
