/*
 * Supplies CalendarPreference by calling the module's provideCalendarPreference with a Context
 * taken from contextProvider on each get(). It keeps no instance itself;
 * DaggerApplicationComponent wraps it in DoubleCheck, so the preference is built only once there.
 */
package com.zenlevik.calendar.di.module;

import android.content.Context;

import com.zenlevik.calendar.CalendarPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCalendarPreferenceFactory implements Factory<CalendarPreference> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideCalendarPreferenceFactory(ApplicationModule module,
                                                            Provider<Context> contextProvider) {

    // These asserts run only when assertions are enabled; otherwise a null module or provider is
    // accepted here and fails at the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CalendarPreference get() {
    // A null preference from the module is turned into a NullPointerException here, instead of
    // being passed on to dependents.
    return Preconditions.checkNotNull(
        module.provideCalendarPreference(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CalendarPreference> create(ApplicationModule module,
                                                   Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideCalendarPreferenceFactory(module, contextProvider);
  }
}
