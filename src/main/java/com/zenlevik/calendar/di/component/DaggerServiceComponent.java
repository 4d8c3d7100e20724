/*
 * Injects PushMessageService with an RxEventBus taken from an ApplicationComponent. The builder
 * must be given that component before build. initialize then wires a provider that asks the
 * component for the bus, plus a members injector that uses that provider, and inject hands the
 * service to that injector.
 */
package com.zenlevik.calendar.di.component;

import com.zenlevik.calendar.push.PushMessageService;
import com.zenlevik.calendar.push.PushMessageService_MembersInjector;
import com.zenlevik.pluginlib.bus.RxEventBus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Graph for the push service, drawing its event bus from an ApplicationComponent.
 */
public final class DaggerServiceComponent implements ServiceComponent {
  private Provider<RxEventBus> rxEventBusProvider;

  private MembersInjector<PushMessageService> pushMessageServiceMembersInjector;

  private DaggerServiceComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The bus is fetched from the application component on every get rather than held here, so any
    // scoping belongs to that component; a null answer throws a NullPointerException with the
    // message below.
    this.rxEventBusProvider =
        new Factory<RxEventBus>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public RxEventBus get() {
            return Preconditions.checkNotNull(
                applicationComponent.rxEventBus(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.pushMessageServiceMembersInjector =
        PushMessageService_MembersInjector.create(rxEventBusProvider);
  }

  @Override
  public void inject(PushMessageService service) {
    pushMessageServiceMembersInjector.injectMembers(service);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ServiceComponent build() {
      // Building without an application component fails at once with IllegalStateException instead
      // of later at injection.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceComponent(this);
    }

    public Builder applicationComponent(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
