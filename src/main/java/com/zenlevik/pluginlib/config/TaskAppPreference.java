/*
 * StoreBox setters for which companion apps (weather, FM, news and music) the host reports as
 * installed; PluginBaseActivity writes them only when the bean carries that data.
 */
package com.zenlevik.pluginlib.config;

import net.orange_box.storebox.annotations.method.KeyByString;

public interface TaskAppPreference {

  @KeyByString("weather_installed")
  void setWeatherInstalled(boolean weatherInstalled);

  @KeyByString("fm_installed")
  void setFmInstalled(boolean fmInstalled);

  @KeyByString("news_installed")
  void setNewsInstalled(boolean newsInstalled);

  @KeyByString("music_installed")
  void setMusicInstalled(boolean musicInstalled);


}
