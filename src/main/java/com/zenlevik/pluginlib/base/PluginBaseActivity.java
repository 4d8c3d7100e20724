/*
 * Base activity for a plugin screen. On creation it sets the content frame and an opaque status
 * bar, copies the user, config, socket and installed-app data from the intent's PluginBean into
 * StoreBox preferences, loads the root fragment on a fresh start, and registers a receiver that
 * finishes the activity on an exit broadcast. onDestroy unregisters that receiver and blanks the
 * stored socket settings. Fragment transitions use PluginFragmentAnimation, and finish plays a
 * slide animation.
 */
package com.zenlevik.pluginlib.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.githang.statusbar.StatusBarCompat;
import com.zenlevik.api.plugin.PluginBean;
import com.zenlevik.pluginlib.R;
import com.zenlevik.pluginlib.StockholmLogger;
import com.zenlevik.pluginlib.config.PluginPreference;
import com.zenlevik.pluginlib.config.SocketPreference;
import com.zenlevik.pluginlib.config.TaskAppPreference;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import net.orange_box.storebox.StoreBox;

/**
 * 插件主体
 */
public abstract class PluginBaseActivity extends SupportActivity {

  /**
   * Set in onCreate by registerExitReceiver; onDestroy unregisters it.
   */
  private ExitPluginReceiver exitPluginReceiver;

  /**
   * Loaded into R.id.frame on the first onCreate; after recreation the restored one stays.
   */
  public abstract BaseFragment rootFragment();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_base);
    // Starts with an opaque colorPrimary bar; subclasses can call setStatusBar(true) later for a
    // transparent one.
    setStatusBar(false);
    // Runs before the root fragment is built, so the intent's values are already stored when that
    // fragment is created.
    getConfigFromHost();
    // On recreation the fragment manager restores the old fragments, and loading here again would
    // add a second root.
    if (savedInstanceState == null) {
      loadRootFragment(R.id.frame, rootFragment());
    }
    registerExitReceiver();
  }

  public void setStatusBar(boolean translucent) {
    // Transparent mode pairs the transparent color with FLAG_LAYOUT_IN_OVERSCAN, and the opaque
    // branch clears the flag so switching back undoes it.
    if (translucent) {
      StatusBarCompat.setStatusBarColor(this,
          ContextCompat.getColor(this, R.color.colorTransparent));
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN);
    } else {
      StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN);
    }
  }

  private void getConfigFromHost(){
    if (getIntent() != null) {
      // The host sends everything in one Parcelable under this key; with no bean, the stored
      // preferences keep their earlier values.
      PluginBean pluginBean = getIntent().getParcelableExtra("key_plugin_bean");
      if (pluginBean == null){
        StockholmLogger.d("PluginBaseActivity", "pluginBean is null.");
        return;
      }
      PluginPreference preference = StoreBox.create(this, PluginPreference.class);
      SocketPreference socketPreference =
          StoreBox.create(this, SocketPreference.class);
      TaskAppPreference taskAppPreference = StoreBox.create(this, TaskAppPreference.class);
      PluginBean.UserBean userBean = pluginBean.getUserBean();
      PluginBean.ConfigBean configBean = pluginBean.getConfigBean();
      PluginBean.SocketBean socketBean = pluginBean.getSocketBean();
      PluginBean.TaskAppBean taskAppBean = pluginBean.getTaskAppBean();
      StockholmLogger.d("PluginBaseActivity", pluginBean.toString());
      preference.setDeviceId(userBean.getDeviceId());
      preference.setAccessToken(userBean.getAccessToken());
      preference.setMediaVolume(configBean.getMediaVolume());
      preference.showVolumeGuide(configBean.isShowVolumeGuide());
      socketPreference.setServiceName(socketBean.getServerName());
      socketPreference.setServiceAddress(socketBean.getServerAddress());
      socketPreference.setServicePort(socketBean.getServerPort());

      // The installed-app flags are optional; without taskAppBean, the four stored flags keep
      // whatever was written before.
      if (taskAppBean != null){
        taskAppPreference.setWeatherInstalled(taskAppBean.isWeather());
        taskAppPreference.setFmInstalled(taskAppBean.isFm());
        taskAppPreference.setNewsInstalled(taskAppBean.isNews());
        taskAppPreference.setMusicInstalled(taskAppBean.isMusic());
      }

    } else {
      StockholmLogger.d("PluginBaseActivity", "getIntent is null.");
    }
  }

  @Override public FragmentAnimator onCreateFragmentAnimator() {
    return new PluginFragmentAnimation();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Pairs with the registration made in onCreate.
    unregisterReceiver(exitPluginReceiver);
    SocketPreference socketPreference =
        StoreBox.create(this, SocketPreference.class);
    // On destroy, the socket name and address become empty strings and the port becomes 0.
    socketPreference.setServiceName("");
    socketPreference.setServiceAddress("");
    socketPreference.setServicePort(0);
  }

  @Override public void finish() {
    super.finish();
    // Applied right after finish, so leaving this screen uses the slide_in_left and
    // slide_out_right animations.
    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
  }

  private void registerExitReceiver(){
    // Each live instance registers its own receiver, so one broadcast with this action finishes
    // all of them.
    IntentFilter intentFilter = new IntentFilter("action.stockholm.plugin.exit");
    exitPluginReceiver = new ExitPluginReceiver();
    registerReceiver(exitPluginReceiver, intentFilter);
  }

  class ExitPluginReceiver extends BroadcastReceiver{

    @Override public void onReceive(Context context, Intent intent) {
      finish();
    }
  }
}
