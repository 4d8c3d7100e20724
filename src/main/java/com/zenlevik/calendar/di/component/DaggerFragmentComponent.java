/*
 * Implements FragmentComponent on top of a parent ApplicationComponent. The Context, RxEventBus,
 * CalendarPreference and CalendarService come from that parent; on top of them this component
 * builds SyncHelper, the two presenters and the fragment members injectors. initialize wires
 * everything once from the Builder, and each inject call then fills the given fragment's fields
 * through the matching injector. Nothing here is wrapped in DoubleCheck, so any reuse of the
 * shared objects comes from the parent, while SyncHelper and the presenters are requested through
 * their factories each time.
 */
package com.zenlevik.calendar.di.component;

import android.content.Context;

import com.zenlevik.api.calendar.CalendarService;
import com.zenlevik.calendar.CalendarPreference;
import com.zenlevik.calendar.presenter.CalendarEventPresenter;
import com.zenlevik.calendar.presenter.CalendarEventPresenter_Factory;
import com.zenlevik.calendar.presenter.UpdateEventPresenter;
import com.zenlevik.calendar.presenter.UpdateEventPresenter_Factory;
import com.zenlevik.calendar.utils.SyncHelper;
import com.zenlevik.calendar.utils.SyncHelper_Factory;
import com.zenlevik.calendar.view.impl.CalendarSettingFragment;
import com.zenlevik.calendar.view.impl.CalendarSettingFragment_MembersInjector;
import com.zenlevik.calendar.view.impl.EventDatePickDialog;
import com.zenlevik.calendar.view.impl.EventDatePickDialog_MembersInjector;
import com.zenlevik.calendar.view.impl.EventEditFragment;
import com.zenlevik.calendar.view.impl.EventEditFragment_MembersInjector;
import com.zenlevik.calendar.view.impl.EventRepeatTypeFragment;
import com.zenlevik.calendar.view.impl.EventRepeatValueFragment;
import com.zenlevik.pluginlib.bus.RxEventBus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  private MembersInjector<CalendarSettingFragment> calendarSettingFragmentMembersInjector;

  private MembersInjector<EventEditFragment> eventEditFragmentMembersInjector;

  private MembersInjector<EventDatePickDialog> eventDatePickDialogMembersInjector;

  private Provider<Context> contextProvider;

  private Provider<RxEventBus> rxEventBusProvider;

  private Provider<CalendarPreference> calendarPreferenceProvider;

  private Provider<SyncHelper> syncHelperProvider;

  private Provider<CalendarService> calendarServiceProvider;

  private Provider<CalendarEventPresenter> calendarEventPresenterProvider;

  private Provider<UpdateEventPresenter> updateEventPresenterProvider;

  private DaggerFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each parent binding is bridged by an anonymous Factory that copies the builder's
    // ApplicationComponent into a final field, so later changes to the builder do not affect this
    // component. On every get() the bridge calls the parent's accessor, and a null result throws a
    // NullPointerException with the given message.
    this.contextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                applicationComponent.context(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    this.calendarPreferenceProvider =
        new Factory<CalendarPreference>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public CalendarPreference get() {
            return Preconditions.checkNotNull(
                applicationComponent.calendarPreference(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // SyncHelper reads the Context and preference bridges, so both must be assigned above this
    // line.
    this.syncHelperProvider =
        SyncHelper_Factory.create(contextProvider, calendarPreferenceProvider);

    this.calendarServiceProvider =
        new Factory<CalendarService>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public CalendarService get() {
            return Preconditions.checkNotNull(
                applicationComponent.calendarService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The no-op injector means no field injection runs on a presenter after it is made. The five
    // providers must stay in the order that CalendarEventPresenter_Factory.create takes them.
    this.calendarEventPresenterProvider =
        CalendarEventPresenter_Factory.create(
            MembersInjectors.<CalendarEventPresenter>noOp(),
            contextProvider,
            rxEventBusProvider,
            syncHelperProvider,
            calendarServiceProvider,
            calendarPreferenceProvider);

    // CalendarSettingFragment gets its CalendarEventPresenter from this provider when inject is
    // called, so calendarEventPresenterProvider must already be set.
    this.calendarSettingFragmentMembersInjector =
        CalendarSettingFragment_MembersInjector.create(
            calendarEventPresenterProvider);

    // UpdateEventPresenter needs only the CalendarService bridge and, like the other presenter,
    // receives no field injection.
    this.updateEventPresenterProvider =
        UpdateEventPresenter_Factory.create(
            MembersInjectors.<UpdateEventPresenter>noOp(),
            calendarServiceProvider);

    // EventEditFragment is given both the update presenter and the event bus, so both providers
    // must be assigned before this line.
    this.eventEditFragmentMembersInjector =
        EventEditFragment_MembersInjector.create(
            updateEventPresenterProvider, rxEventBusProvider);

    this.eventDatePickDialogMembersInjector =
        EventDatePickDialog_MembersInjector.create(rxEventBusProvider);
  }

  @Override
  public void inject(CalendarSettingFragment fragment) {
    calendarSettingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EventEditFragment fragment) {
    eventEditFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EventRepeatTypeFragment fragment) {
    // EventRepeatTypeFragment and EventRepeatValueFragment have no injector of their own; the
    // no-op injector leaves their fields untouched.
    MembersInjectors.<EventRepeatTypeFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(EventRepeatValueFragment fragment) {
    MembersInjectors.<EventRepeatValueFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(EventDatePickDialog fragment) {
    eventDatePickDialogMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Refuses to build without a parent ApplicationComponent, since every bridge above reads from
     * it. A null passed to applicationComponent(...) fails earlier, in checkNotNull.
     */
    public FragmentComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder applicationComponent(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
