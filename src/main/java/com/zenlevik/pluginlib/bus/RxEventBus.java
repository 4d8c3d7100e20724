package com.zenlevik.pluginlib.bus;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Posts to and subscribes on the shared RxBus; unsubscribe() drops only this bus's subscriptions.
 */
public class RxEventBus {

  private final RxBus rxBus;
  private final CompositeSubscription subscriptions = new CompositeSubscription();

  public RxEventBus(RxBus rxBus) {
    this.rxBus = rxBus;
  }

  public void post(Object event) {
    rxBus.post(event);
  }

  public <T> void subscribe(Class<T> eventType, Action1<T> action) {
    subscriptions.add(rxBus.toObservable(eventType).subscribe(action));
  }

  public void unsubscribe() {
    subscriptions.clear();
  }
}
