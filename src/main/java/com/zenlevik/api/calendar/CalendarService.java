package com.zenlevik.api.calendar;

import com.google.gson.JsonObject;
import com.zenlevik.api.BaseResp;
import com.zenlevik.api.NoBodyResp;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import rx.Observable;

/**
 * Calendar server calls. Paths are relative so they resolve under the base URL.
 */
public interface CalendarService {

    @GET("calendar/events")
    Observable<Response<BaseResp<CalendarConfigBean>>> queryEventConfig();

    /**
     * Answers {"eventId": id}.
     */
    @POST("calendar/events")
    Observable<Response<JsonObject>> createEvent(@Body UpdateEventReq req);

    @PUT("calendar/events/{eventId}")
    Observable<Response<NoBodyResp>> updateEvent(@Path("eventId") long eventId, @Body UpdateEventReq req);

    @DELETE("calendar/events/{eventId}")
    Observable<Response<NoBodyResp>> deleteEvent(@Path("eventId") long eventId);

    /**
     * Answers the new ids in the order the events were sent.
     */
    @POST("calendar/events/sync")
    Observable<Response<BaseResp<List<Integer>>>> syncEvent(@Body SyncEventReq req);

}
