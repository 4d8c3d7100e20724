package com.zenlevik.api.calendar;

/**
 * Body of the create and update calls: {"event": {...}}.
 */
public class UpdateEventReq {
    private EventBean event;

    public UpdateEventReq(EventBean event) {
        this.event = event;
    }

}
