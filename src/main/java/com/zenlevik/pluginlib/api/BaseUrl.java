package com.zenlevik.pluginlib.api;

/**
 * The server address that ServiceFactory builds its services on.
 */
public class BaseUrl {

  private final String url;

  public BaseUrl(String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }
}
