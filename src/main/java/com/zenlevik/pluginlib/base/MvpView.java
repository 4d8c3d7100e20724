package com.zenlevik.pluginlib.base;

/**
 * MVP View
 */
public interface MvpView {
}
