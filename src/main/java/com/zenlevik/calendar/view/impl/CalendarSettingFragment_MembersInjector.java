/*
 * Sets the fragment's eventPresenter field from a provider when the fragment component injects it;
 * the constructor plays no part, so the fragment must already exist. A null fragment raises
 * NullPointerException before the provider is used. Each injection calls get() once, so whether
 * the presenter is shared depends on how the provider is scoped.
 */
package com.zenlevik.calendar.view.impl;

import com.zenlevik.calendar.presenter.CalendarEventPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarSettingFragment_MembersInjector
    implements MembersInjector<CalendarSettingFragment> {
  private final Provider<CalendarEventPresenter> eventPresenterProvider;

  public CalendarSettingFragment_MembersInjector(
      Provider<CalendarEventPresenter> eventPresenterProvider) {
    assert eventPresenterProvider != null;
    this.eventPresenterProvider = eventPresenterProvider;
  }

  public static MembersInjector<CalendarSettingFragment> create(
      Provider<CalendarEventPresenter> eventPresenterProvider) {
    return new CalendarSettingFragment_MembersInjector(eventPresenterProvider);
  }

  @Override
  public void injectMembers(CalendarSettingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventPresenter = eventPresenterProvider.get();
  }
}
