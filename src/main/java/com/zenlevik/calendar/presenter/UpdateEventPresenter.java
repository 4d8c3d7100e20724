/*
 * Sends create, update and delete requests for a single event to CalendarService and reports the
 * results to UpdateEventView. Each request runs on the io scheduler and calls back on the main
 * thread, where the progress dialog is dismissed on every outcome. Only a successful HTTP status
 * produces a success callback. A non-2xx response just closes the dialog, and a thrown error is
 * also logged.
 */
package com.zenlevik.calendar.presenter;

import com.zenlevik.api.calendar.CalendarService;
import com.zenlevik.api.calendar.EventBean;
import com.zenlevik.api.calendar.UpdateEventReq;
import com.zenlevik.calendar.view.UpdateEventView;
import com.zenlevik.pluginlib.StockholmLogger;
import com.zenlevik.pluginlib.base.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateEventPresenter extends BasePresenter<UpdateEventView> {
    private CalendarService calendarService;

    public UpdateEventPresenter(CalendarService calendarService) {
        this.calendarService = calendarService;
    }

    /**
     * The new id is read by parsing the body's toString as JSON and taking the key eventId. If
     * parsing fails, the stack trace is printed and addEventSuccess still fires with id 0.
     */
    public void addEvent(EventBean eventBean) {
        getMvpView().showProgressDialog();
        calendarService.createEvent(new UpdateEventReq(eventBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    getMvpView().dismissProgressDialog();
                    if (resp.isSuccessful()) {
                        long eventId = 0;
                        try {
                            eventId = new JSONObject(resp.body().toString()).getLong("eventId");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        getMvpView().addEventSuccess(eventId);
                    }
                }, e -> {
                    getMvpView().dismissProgressDialog();
                    StockholmLogger.e("UpdateEventPresenter", e.toString());
                });
    }

    /**
     * Reports updateEventSuccess on any successful HTTP status without inspecting the body.
     */
    public void updateEvent(EventBean eventBean) {
        getMvpView().showProgressDialog();
        calendarService.updateEvent(eventBean.getEventId(), new UpdateEventReq(eventBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    getMvpView().dismissProgressDialog();
                    if (resp.isSuccessful()) {
                        getMvpView().updateEventSuccess();
                    }
                }, e -> {
                    getMvpView().dismissProgressDialog();
                    StockholmLogger.e("UpdateEventPresenter", e.toString());
                });
    }

    /**
     * Unlike the other two methods, it does not open the progress dialog itself, yet it dismisses
     * the dialog on every outcome.
     */
    public void deleteEvent(long eventId) {
        calendarService.deleteEvent(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    getMvpView().dismissProgressDialog();
                    if (resp.isSuccessful()) {
                        getMvpView().deleteEventSuccess();
                    }
                }, e -> {
                    getMvpView().dismissProgressDialog();
                    StockholmLogger.e("UpdateEventPresenter", e.toString());
                });
    }

}
