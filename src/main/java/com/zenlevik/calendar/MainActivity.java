/*
 * Plugin activity whose root content is a new CalendarSettingFragment, made through newInstance on
 * each rootFragment call.
 */
package com.zenlevik.calendar;

import com.zenlevik.calendar.view.impl.CalendarSettingFragment;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.base.PluginBaseActivity;

public class MainActivity extends PluginBaseActivity {
    @Override
    public BaseFragment rootFragment() {
        return CalendarSettingFragment.newInstance();
    }
}
