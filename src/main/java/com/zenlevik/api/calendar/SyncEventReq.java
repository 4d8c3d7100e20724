package com.zenlevik.api.calendar;

import java.util.List;

/**
 * Body of the sync call: {"events": [...], "syncTime": N}.
 */
public class SyncEventReq {
    private List<EventBean> events;
    private long syncTime;

    public SyncEventReq(List<EventBean> events, long syncTime) {
        this.events = events;
        this.syncTime = syncTime;
    }

}
