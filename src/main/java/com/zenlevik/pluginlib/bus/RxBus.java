/*
 * Event hub where each post reaches the subscribers of the matching type.
 */
package com.zenlevik.pluginlib.bus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * One subject shared by every RxEventBus of the plug-in.
 */
public class RxBus {

  /**
   * Subscribers get only events posted after they subscribe; the serialized wrapper orders onNext
   * calls made from several threads.
   */
  private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

  public void post(Object event) {
    bus.onNext(event);
  }

  public <T> Observable<T> toObservable(Class<T> eventType) {
    return bus.ofType(eventType);
  }
}
