/*
 * Fills the two injectable fields of an EventEditFragment. The constructor stores one provider per
 * field, and injectMembers, called on an existing fragment, pulls a value from each provider and
 * assigns it directly, so those fields cannot be private.
 */
package com.zenlevik.calendar.view.impl;

import com.zenlevik.calendar.presenter.UpdateEventPresenter;
import com.zenlevik.pluginlib.bus.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventEditFragment_MembersInjector
    implements MembersInjector<EventEditFragment> {
  private final Provider<UpdateEventPresenter> updatePresenterProvider;

  private final Provider<RxEventBus> eventBusProvider;

  public EventEditFragment_MembersInjector(
      Provider<UpdateEventPresenter> updatePresenterProvider,
      Provider<RxEventBus> eventBusProvider) {
    // The asserts only run when the VM has assertions enabled; otherwise a null provider is stored
    // and fails later inside injectMembers.
    assert updatePresenterProvider != null;
    this.updatePresenterProvider = updatePresenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<EventEditFragment> create(
      Provider<UpdateEventPresenter> updatePresenterProvider,
      Provider<RxEventBus> eventBusProvider) {
    return new EventEditFragment_MembersInjector(updatePresenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(EventEditFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.updatePresenter = updatePresenterProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
