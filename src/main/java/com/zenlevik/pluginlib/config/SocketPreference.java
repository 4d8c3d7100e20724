/*
 * StoreBox setters for the socket server's name, address and port, filled from the host intent and
 * reset in PluginBaseActivity.onDestroy.
 */
package com.zenlevik.pluginlib.config;

import net.orange_box.storebox.annotations.method.KeyByString;

public interface SocketPreference {

  @KeyByString("service_name")
  void setServiceName(String serviceName);

  @KeyByString("service_address")
  void setServiceAddress(String serviceAddress);

  @KeyByString("service_port")
  void setServicePort(int servicePort);

}
