/*
 * Fetches TV schedule data over HTTP. The constructor builds a Retrofit adapter on the SERVER_URL
 * inherited from BaseService and turns the private annotated interface into a client, and the
 * public methods forward to that client. Each call is synchronous, so it blocks the calling thread
 * and must not run on the Android main thread.
 */
package com.obvemex.android.http;

import android.content.Context;

import com.obvemex.android.entity.ScheduleRequest;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;

public class ScheduleService extends BaseService {

	private OnScheduleRequest scheduleService;

	public ScheduleService(Context context) {
		super(context);

		RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder();
		restAdapterBuilder.setEndpoint(SERVER_URL);
		RestAdapter restAdapter = restAdapterBuilder.build();

		// Retrofit creates the implementation at runtime from the GET and Path annotations on the
		// interface.
		scheduleService = restAdapter.create(OnScheduleRequest.class);
	}

    public ScheduleRequest getSchedule(){
        return scheduleService.getSchedule();
    }

    /**
     * The date is put into the URL path as given, so a date of X requests
     * /api/get_horarios/wapatv/X; its format is not checked here.
     */
    public ScheduleRequest getSchedule(String date){
        return scheduleService.getSchedule(date);
    }

	private interface OnScheduleRequest {
		@GET("/api/get_horarios/wapatv")
		ScheduleRequest getSchedule();

        @GET("/api/get_horarios/wapatv/{date}")
        ScheduleRequest getSchedule(@Path("date") String date);

        @GET("/api/get_horarios/wapaamerica")
        ScheduleRequest getScheduleAmerica();

        @GET("/api/get_horarios/wapaamerica/{date}")
        ScheduleRequest getScheduleAmerica(@Path("date") String date);
	}
}
