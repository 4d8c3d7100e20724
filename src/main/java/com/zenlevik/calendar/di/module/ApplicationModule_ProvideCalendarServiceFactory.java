/*
 * Supplies CalendarService by handing the ServiceFactory from factoryProvider to the module's
 * provideCalendarService on each get(). It holds no instance itself; caching comes from the
 * DoubleCheck wrapper in DaggerApplicationComponent. Through that wrapper, the ServiceFactory, and
 * with it the base URL and environment, are first resolved on the first request for the service.
 */
package com.zenlevik.calendar.di.module;

import com.zenlevik.api.calendar.CalendarService;
import com.zenlevik.pluginlib.api.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCalendarServiceFactory implements Factory<CalendarService> {
    private final ApplicationModule module;
    private final Provider<ServiceFactory> factoryProvider;

    public ApplicationModule_ProvideCalendarServiceFactory(ApplicationModule module,
                                                           Provider<ServiceFactory> factoryProvider) {

        assert module != null;
        this.module = module;
        assert factoryProvider != null;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public CalendarService get() {
        // A null service from the module becomes a NullPointerException here, so callers of
        // calendarService() never receive null.
        return Preconditions.checkNotNull(
                module.provideCalendarService(factoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CalendarService> create(
            ApplicationModule module, Provider<ServiceFactory> factoryProvider) {
        return new ApplicationModule_ProvideCalendarServiceFactory(module, factoryProvider);
    }
}
