/*
 * Loads the calendar event configuration from CalendarService, keeps the events sorted in itemList
 * and pushes them to CalendarEventView; it also deletes events and uploads phone calendar events
 * collected by SyncHelper. init must run first: it subscribes to SyncConfigEvent so that a later
 * post reloads the configuration, registers this presenter as SyncHelper's callback, and makes the
 * first load. Syncing asks for READ_CALENDAR and then calls SyncHelper.sync. The result comes back
 * through onSuccess, which drops events already in itemList before posting the rest with the sync
 * time. Each network call runs on the io scheduler, and its result is handled on the main thread.
 */
package com.zenlevik.calendar.presenter;

import android.Manifest;
import android.content.Context;

import com.zenlevik.api.calendar.CalendarConfigBean;
import com.zenlevik.api.calendar.CalendarService;
import com.zenlevik.api.calendar.EventBean;
import com.zenlevik.api.calendar.SyncEventReq;
import com.zenlevik.calendar.CalendarPreference;
import com.zenlevik.calendar.EventItemBean;
import com.zenlevik.calendar.R;
import com.zenlevik.calendar.event.SyncConfigEvent;
import com.zenlevik.calendar.utils.SyncHelper;
import com.zenlevik.calendar.view.CalendarEventView;
import com.zenlevik.pluginlib.StockholmLogger;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.base.BasePresenter;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CalendarEventPresenter extends BasePresenter<CalendarEventView> implements SyncHelper.SyncCallback {
    /**
     * The events currently shown, kept sorted by EventItemBean's natural order; this same instance
     * is handed to the view, and syncEvents checks against it to avoid re-uploading known events.
     */
    private List<EventItemBean> itemList = new ArrayList<>();

    private Context context;
    private RxEventBus eventBus;
    private SyncHelper syncHelper;
    private CalendarService calendarService;
    private CalendarPreference calendarPreference;

    public CalendarEventPresenter(Context context, RxEventBus eventBus, SyncHelper syncHelper, CalendarService calendarService, CalendarPreference calendarPreference) {
        this.context = context;
        this.eventBus = eventBus;
        this.syncHelper = syncHelper;
        this.calendarService = calendarService;
        this.calendarPreference = calendarPreference;
    }

    public void init() {
        eventBus.subscribe(SyncConfigEvent.class, event -> getCalendarConfig());

        syncHelper.setSyncCallback(this);
        getCalendarConfig();
    }

    /**
     * On success it stores the server's sync time and clears itemList before rebuilding it, so a
     * reload replaces the list rather than adding to it. A non-2xx status, a body that reports
     * failure, or a thrown error all show the empty state.
     */
    private void getCalendarConfig() {
        calendarService.queryEventConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.isSuccessful() && resp.body().isSuccess()) {
                        CalendarConfigBean configBean = resp.body().getData();
                        calendarPreference.setSyncTime(configBean.getSyncTime());
                        itemList.clear();
                        convertList(configBean.getEvents());
                    } else {
                        getMvpView().getEventListEmpty();
                    }
                }, e -> {
                    StockholmLogger.e("CalendarEventPresenter", e.toString());
                    getMvpView().getEventListEmpty();
                });
    }

    /**
     * Appends to itemList instead of replacing it, so a full reload must clear the list first,
     * while a sync result adds new events to the existing ones. The whole list is then re-sorted
     * and reported; the view gets the empty state only when itemList as a whole holds nothing.
     */
    private void convertList(List<EventBean> list) {
        for (EventBean bean : list) {
            itemList.add(new EventItemBean(bean));
        }
        Collections.sort(itemList);
        if (itemList.size() > 0) {
            getMvpView().getEventListSuccess(itemList);
        } else {
            getMvpView().getEventListEmpty();
        }
    }

    /**
     * The item is removed from itemList only after the server accepts the deletion. A non-2xx
     * status or an error reports failure and leaves the list unchanged.
     */
    public void deleteEvent(int position, EventItemBean eventItemBean) {
        calendarService.deleteEvent(eventItemBean.getEventBean().getEventId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.isSuccessful()) {
                        itemList.remove(eventItemBean);
                        getMvpView().deleteEventSuccess();
                    } else {
                        getMvpView().deleteEventFail();
                    }
                }, e -> {
                    getMvpView().deleteEventFail();
                    StockholmLogger.e("CalendarEventPresenter", e.toString());
                });
    }

    public void syncEvent(BaseFragment fragment) {
        requestPermission(fragment);
    }

    /**
     * Request code 200 ties the rationale dialog to this request. On grant, the progress dialog
     * opens before SyncHelper.sync runs, and the result returns through onSuccess. On denial, a
     * single message appears, and only if READ_CALENDAR is among the denied permissions.
     */
    private void requestPermission(BaseFragment fragment) {
        AndPermission.with(fragment)
                .requestCode(200)
                .permission(Manifest.permission.READ_CALENDAR)
                .rationale((requestCode, rationale) -> {
                    if (requestCode == 200) {
                        AndPermission.rationaleDialog(fragment.getContext(), rationale).show();
                    }
                })
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        getMvpView().showProgressDialog(true);
                        syncHelper.sync();
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        for (String s : deniedPermissions) {
                            if (s.equals(Manifest.permission.READ_CALENDAR)) {
                                getMvpView().showLongMsg(context.getString(R.string.permission_fail_calendar));
                                break;
                            }
                        }
                    }
                })
                .start();
    }

    /**
     * Counterpart of init: it unsubscribes from the event bus so that SyncConfigEvent posts stop
     * triggering reloads.
     */
    public void destroy() {
        eventBus.unsubscribe();
    }

    @Override
    public void onSuccess(List<EventBean> list, long syncTime) {
        syncEvents(list, syncTime);
    }

    /**
     * An empty list ends the sync at once as a success, with nothing uploaded.
     */
    private void syncEvents(List<EventBean> list, long syncTime) {
        if (list.size() == 0) {
            getMvpView().showProgressDialog(false);
            getMvpView().showSyncFinishDialog(true);
        } else {
            // Walks backwards so that removing index i does not shift the entries still to be
            // checked. For example, with three events where index 1 is already known, removing it
            // leaves index 0 in place for the next step. Matching relies on EventItemBean
            // equality, and the caller's list is changed in place.
            for (int i = list.size() - 1; i >= 0; i--) { //去重，用过手机上传的不上传
                if (itemList.contains(new EventItemBean(list.get(i)))) {
                    list.remove(i);
                }
            }
            // If every event was already known, no request is sent and the result is still
            // reported as success.
            if (list.size() == 0) {
                getMvpView().showProgressDialog(false);
                getMvpView().showSyncFinishDialog(true);
            } else {
                calendarService.syncEvent(new SyncEventReq(list, syncTime))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resp -> {
                            getMvpView().showProgressDialog(false);
                            if (resp.isSuccessful() && resp.body().isSuccess()) {
                                // The sync time is saved only after the server accepts the upload,
                                // so a failed sync keeps the previous value.
                                calendarPreference.setSyncTime(syncTime);
                                onSyncSuccess(list, resp.body().getData());
                            } else {
                                getMvpView().showSyncFinishDialog(false);
                            }
                        }, e -> {
                            getMvpView().showProgressDialog(false);
                            getMvpView().showSyncFinishDialog(false);
                        });
            }
        }
    }

    /**
     * Assigns the returned ids to the uploaded events by position: idList[0] goes to list[0], and
     * so on. This assumes the ids come back in request order and that there are no more ids than
     * events. The events are then appended to itemList without clearing it.
     */
    private void onSyncSuccess(List<EventBean> list, List<Integer> idList) {
        getMvpView().showSyncFinishDialog(true);
        for (int i = 0; i < idList.size(); i++) {
            list.get(i).setEventId(idList.get(i));
        }
        convertList(list);
    }

}
