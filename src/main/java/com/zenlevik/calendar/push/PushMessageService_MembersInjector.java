/*
 * Sets the event bus field on an already constructed PushMessageService from a provider. create
 * only wraps the constructor, and injectMembers throws NullPointerException for a null instance
 * before the provider is asked, so each successful injection calls get() exactly once.
 */
package com.zenlevik.calendar.push;

import com.zenlevik.pluginlib.bus.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushMessageService_MembersInjector
    implements MembersInjector<PushMessageService> {
  private final Provider<RxEventBus> eventBusProvider;

  public PushMessageService_MembersInjector(Provider<RxEventBus> eventBusProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<PushMessageService> create(Provider<RxEventBus> eventBusProvider) {
    return new PushMessageService_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(PushMessageService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
  }
}
