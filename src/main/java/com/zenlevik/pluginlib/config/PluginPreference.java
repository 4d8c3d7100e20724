/*
 * StoreBox interface over the preferences file named PluginPreference. Setters and getters with
 * the same key read and write one value, so what PluginBaseActivity stores here is read back under
 * the same string.
 */
package com.zenlevik.pluginlib.config;

import net.orange_box.storebox.annotations.method.KeyByString;
import net.orange_box.storebox.annotations.type.FilePreferences;

@FilePreferences("PluginPreference")
public interface PluginPreference {

  @KeyByString("key_access_token")
  void setAccessToken(String accessToken);

  @KeyByString("key_access_token")
  String getAccessToken();

  @KeyByString("key_device_id")
  void setDeviceId(String deviceId);

  @KeyByString("key_device_id")
  String getDeviceId();

  @KeyByString("key_media_volume")
  void setMediaVolume(int mediaVolume);

  @KeyByString("show_volume_guide")
  void showVolumeGuide(boolean show);

  @KeyByString("not_show_net_state_flag")
  boolean isNotShowNetState();
}
