/*
 * Dagger factory that builds a CalendarEventPresenter from five providers and then runs the
 * members injector on it. Each get call pulls a value from every provider and constructs a new
 * presenter. Whether those values are shared between presenters depends on how each provider is
 * scoped, not on this class.
 */
package com.zenlevik.calendar.presenter;

import android.content.Context;

import com.zenlevik.api.calendar.CalendarService;
import com.zenlevik.calendar.CalendarPreference;
import com.zenlevik.calendar.utils.SyncHelper;
import com.zenlevik.pluginlib.bus.RxEventBus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CalendarEventPresenter_Factory implements Factory<CalendarEventPresenter> {
  private final MembersInjector<CalendarEventPresenter> calendarEventPresenterMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<RxEventBus> eventBusProvider;
  private final Provider<SyncHelper> syncHelperProvider;
  private final Provider<CalendarService> calendarServiceProvider;
  private final Provider<CalendarPreference> calendarPreferenceProvider;

  public CalendarEventPresenter_Factory(
      MembersInjector<CalendarEventPresenter> calendarEventPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<SyncHelper> syncHelperProvider,
      Provider<CalendarService> calendarServiceProvider,
      Provider<CalendarPreference> calendarPreferenceProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null argument is
    // stored as is and fails later with a NullPointerException inside get.
    assert calendarEventPresenterMembersInjector != null;
    this.calendarEventPresenterMembersInjector = calendarEventPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert syncHelperProvider != null;
    this.syncHelperProvider = syncHelperProvider;
    assert calendarServiceProvider != null;
    this.calendarServiceProvider = calendarServiceProvider;
    assert calendarPreferenceProvider != null;
    this.calendarPreferenceProvider = calendarPreferenceProvider;
  }

  @Override
  public CalendarEventPresenter get() {
    // Constructor arguments are fetched in parameter order: context, event bus, sync helper,
    // service, preference. injectMembers returns the same presenter instance it was given.
    return MembersInjectors.injectMembers(
        calendarEventPresenterMembersInjector,
        new CalendarEventPresenter(
            contextProvider.get(),
            eventBusProvider.get(),
            syncHelperProvider.get(),
            calendarServiceProvider.get(),
            calendarPreferenceProvider.get()));
  }

  /**
   * Static creation method, equivalent to the constructor but typed as the Factory interface.
   */
  public static Factory<CalendarEventPresenter> create(
      MembersInjector<CalendarEventPresenter> calendarEventPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<SyncHelper> syncHelperProvider,
      Provider<CalendarService> calendarServiceProvider,
      Provider<CalendarPreference> calendarPreferenceProvider) {
    return new CalendarEventPresenter_Factory(
        calendarEventPresenterMembersInjector,
        contextProvider,
        eventBusProvider,
        syncHelperProvider,
        calendarServiceProvider,
        calendarPreferenceProvider);
  }
}
