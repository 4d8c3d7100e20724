package com.zenlevik.pluginlib.base;

/**
 * MVP Presenter, holds the attached view until detachView.
 */
public class BasePresenter<V extends MvpView> {

  private V mvpView;

  public void attachView(V mvpView) {
    this.mvpView = mvpView;
  }

  public void detachView() {
    mvpView = null;
  }

  public V getMvpView() {
    return mvpView;
  }
}
