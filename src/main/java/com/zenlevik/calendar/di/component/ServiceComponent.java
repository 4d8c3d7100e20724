/*
 * Declares field injection for a PushMessageService through its own component.
 */
package com.zenlevik.calendar.di.component;

import com.zenlevik.calendar.push.PushMessageService;

public interface ServiceComponent {
    void inject(PushMessageService service);
}
