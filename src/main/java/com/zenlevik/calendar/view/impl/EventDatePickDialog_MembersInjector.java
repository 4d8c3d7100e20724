/*
 * Dagger member injector for the date dialog. It holds an event-bus provider and, in
 * injectMembers, sets the dialog's eventBus field from it, rejecting a null dialog.
 */
package com.zenlevik.calendar.view.impl;

import com.zenlevik.pluginlib.bus.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventDatePickDialog_MembersInjector implements MembersInjector<EventDatePickDialog> {
  private final Provider<RxEventBus> eventBusProvider;

  public EventDatePickDialog_MembersInjector(Provider<RxEventBus> eventBusProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<EventDatePickDialog> create(Provider<RxEventBus> eventBusProvider) {
    return new EventDatePickDialog_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(EventDatePickDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A value is requested from the provider on each injection.
    instance.eventBus = eventBusProvider.get();
  }
}
