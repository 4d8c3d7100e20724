/*
 * Implements ApplicationComponent by wiring a chain of providers once, in initialize, and
 * answering each accessor from them. The Builder must receive an ApplicationModule and falls back
 * to a new PluginModule when none is given. In the graph, the Context feeds EnvProvider, which
 * feeds the base URL; the base URL and the Context together feed the ServiceFactory used to make
 * CalendarService. Every binding except RxEventBus is wrapped in DoubleCheck, so it is created on
 * first request and reused for the component's lifetime.
 */
package com.zenlevik.calendar.di.component;

import android.content.Context;

import com.zenlevik.api.calendar.CalendarService;
import com.zenlevik.calendar.CalendarApplication;
import com.zenlevik.calendar.CalendarPreference;
import com.zenlevik.calendar.di.module.ApplicationModule;
import com.zenlevik.calendar.di.module.ApplicationModule_ProvideApplicationContextFactory;
import com.zenlevik.calendar.di.module.ApplicationModule_ProvideCalendarPreferenceFactory;
import com.zenlevik.calendar.di.module.ApplicationModule_ProvideCalendarServiceFactory;
import com.zenlevik.pluginlib.api.BaseUrl;
import com.zenlevik.pluginlib.api.EnvProvider;
import com.zenlevik.pluginlib.api.EnvProvider_Factory;
import com.zenlevik.pluginlib.api.ServiceFactory;
import com.zenlevik.pluginlib.bus.RxBus;
import com.zenlevik.pluginlib.bus.RxBus_Factory;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.bus.RxEventBus_Factory;
import com.zenlevik.pluginlib.di.PluginModule;
import com.zenlevik.pluginlib.di.PluginModule_ProvideBaseUrlFactory;
import com.zenlevik.pluginlib.di.PluginModule_ProvideServiceFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each provider field is assigned once in initialize and is read by the accessors below.
   */
  private Provider<EnvProvider> envProvider;

  private Provider<BaseUrl> provideBaseUrlProvider;

  private Provider<ServiceFactory> provideServiceFactoryProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<RxBus> rxBusProvider;

  private Provider<RxEventBus> rxEventBusProvider;

  private Provider<CalendarService> provideCalendarServiceProvider;

  private Provider<CalendarPreference> provideCalendarPreferenceProvider;

  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each create call receives the current value of the fields it
   * depends on. A provider must therefore be assigned before any later line that takes it. For
   * example, moving the envProvider line above the context line would hand EnvProvider_Factory a
   * null provider.
   */
  private void initialize(final Builder builder) {

    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(
                builder.applicationModule));

    this.rxBusProvider = DoubleCheck.provider(RxBus_Factory.create());

    // This provider is not wrapped in DoubleCheck, so no RxEventBus is cached here and each
    // rxEventBus() call goes through RxEventBus_Factory. The RxBus it is given comes from the
    // cached rxBusProvider.
    this.rxEventBusProvider = RxEventBus_Factory.create(rxBusProvider);

    this.envProvider =
        DoubleCheck.provider(EnvProvider_Factory.create(provideApplicationContextProvider));

    this.provideBaseUrlProvider =
        DoubleCheck.provider(
            PluginModule_ProvideBaseUrlFactory.create(builder.pluginModule, envProvider));

    this.provideServiceFactoryProvider =
        DoubleCheck.provider(
            PluginModule_ProvideServiceFactoryFactory.create(
                builder.pluginModule, provideApplicationContextProvider, provideBaseUrlProvider));

    this.provideCalendarServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCalendarServiceFactory.create(
                builder.applicationModule, provideServiceFactoryProvider));

    this.provideCalendarPreferenceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCalendarPreferenceFactory.create(
                builder.applicationModule, provideApplicationContextProvider));
  }

  @Override
  public void inject(CalendarApplication application) {
    // The no-op injector sets no fields, so this call leaves the application instance as it was.
    MembersInjectors.<CalendarApplication>noOp().injectMembers(application);
  }

  @Override
  public Context context() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public RxEventBus rxEventBus() {
    return rxEventBusProvider.get();
  }

  @Override
  public CalendarService calendarService() {
    return provideCalendarServiceProvider.get();
  }

  @Override
  public CalendarPreference calendarPreference() {
    return provideCalendarPreferenceProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private PluginModule pluginModule;

    private Builder() {}

    /**
     * Throws IllegalStateException when no ApplicationModule was set, because the Context,
     * CalendarService and CalendarPreference bindings all come from it; PluginModule has a default
     * instead.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (pluginModule == null) {
        this.pluginModule = new PluginModule();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module fails here with a NullPointerException from checkNotNull, rather than being
      // seen as unset by build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder pluginModule(PluginModule pluginModule) {
      this.pluginModule = Preconditions.checkNotNull(pluginModule);
      return this;
    }
  }
}
