/*
 * String constants for calendar actions: three action type values (add, delete, edit) and key
 * strings for the action type, an event's repeat type and value, and a calendar event.
 */
package com.zenlevik.calendar;

public final class CalendarAction {
    /**
     * Private so no instance can be created from outside; the class only holds constants.
     */
    private CalendarAction()
    {
        // Empty Constructor
    }

    public static final String ACTION_TYPE_ADD = "action_type_add";
    public static final String ACTION_TYPE_DELETE = "action_type_delete";
    public static final String ACTION_TYPE_EDIT = "action_type_edit";

    public static final String KEY_ACTION_TYPE = "key_action_type";

    public static final String ACTION_EVENT_REPEAT_TYPE = "action_event_repeat_type";
    public static final String ACTION_EVENT_REPEAT_VALUE = "action_event_repeat_value";
    public static final String KEY_CALENDAR_EVENT = "key_calendar_event";
}
