/*
 * Static wrappers that pass debug and error messages straight to android.util.Log with the
 * caller's tag.
 */
package com.zenlevik.pluginlib;

import android.util.Log;

/**
 * Plug-in logger on android.util.Log.
 */
public final class StockholmLogger {

  private StockholmLogger() {
  }

  public static void d(String tag, String msg) {
    Log.d(tag, msg);
  }

  public static void e(String tag, String msg) {
    Log.e(tag, msg);
  }
}
