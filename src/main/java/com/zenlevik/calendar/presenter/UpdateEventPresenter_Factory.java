/*
 * Dagger factory that creates a new UpdateEventPresenter on each get call. It builds the presenter
 * from the CalendarService provider and then passes it through the members injector, which returns
 * that same instance.
 */
package com.zenlevik.calendar.presenter;

import com.zenlevik.api.calendar.CalendarService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateEventPresenter_Factory implements Factory<UpdateEventPresenter> {
  private final MembersInjector<UpdateEventPresenter> updateEventPresenterMembersInjector;
  private final Provider<CalendarService> calendarServiceProvider;

  public UpdateEventPresenter_Factory(
      MembersInjector<UpdateEventPresenter> updateEventPresenterMembersInjector,
      Provider<CalendarService> calendarServiceProvider) {
    // These null checks hold only when Java assertions are enabled. Otherwise a null argument
    // surfaces later, when get is called.
    assert updateEventPresenterMembersInjector != null;
    this.updateEventPresenterMembersInjector = updateEventPresenterMembersInjector;
    assert calendarServiceProvider != null;
    this.calendarServiceProvider = calendarServiceProvider;
  }

  @Override
  public UpdateEventPresenter get() {
    return MembersInjectors.injectMembers(
        updateEventPresenterMembersInjector, new UpdateEventPresenter(calendarServiceProvider.get()));
  }

  /**
   * Static creation method, equivalent to calling the constructor, returned as the Factory
   * interface.
   */
  public static Factory<UpdateEventPresenter> create(
      MembersInjector<UpdateEventPresenter> updateEventPresenterMembersInjector,
      Provider<CalendarService> calendarServiceProvider) {
    return new UpdateEventPresenter_Factory(updateEventPresenterMembersInjector, calendarServiceProvider);
  }
}
