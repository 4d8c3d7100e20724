/*
 * Builds a new SyncHelper on every get() call, asking the context and preference providers for
 * their values at that moment, so nothing is cached here. create is a static shortcut for the
 * constructor, and the null asserts only run when Java assertions are enabled.
 */
package com.zenlevik.calendar.utils;

import android.content.Context;

import com.zenlevik.calendar.CalendarPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncHelper_Factory implements Factory<SyncHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<CalendarPreference> preferenceProvider;

  public SyncHelper_Factory(
      Provider<Context> contextProvider, Provider<CalendarPreference> preferenceProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferenceProvider != null;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public SyncHelper get() {
    return new SyncHelper(contextProvider.get(), preferenceProvider.get());
  }

  public static Factory<SyncHelper> create(
      Provider<Context> contextProvider, Provider<CalendarPreference> preferenceProvider) {
    return new SyncHelper_Factory(contextProvider, preferenceProvider);
  }
}
