/*
 * Lists the fragments and the dialog whose fields can be filled from the injection graph. Each
 * overload is chosen by the argument's static type, so a fragment must be passed as its own class.
 */
package com.zenlevik.calendar.di.component;

import com.zenlevik.calendar.view.impl.CalendarSettingFragment;
import com.zenlevik.calendar.view.impl.EventDatePickDialog;
import com.zenlevik.calendar.view.impl.EventEditFragment;
import com.zenlevik.calendar.view.impl.EventRepeatTypeFragment;
import com.zenlevik.calendar.view.impl.EventRepeatValueFragment;

public interface FragmentComponent {
    void inject(CalendarSettingFragment fragment);

    void inject(EventEditFragment fragment);

    void inject(EventRepeatTypeFragment fragment);

    void inject(EventRepeatValueFragment fragment);

    void inject(EventDatePickDialog fragment);
}
