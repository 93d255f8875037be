package com.obvemex.android.http;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obvemex.android.entity.LiveEvent;

import retrofit.RestAdapter;
import retrofit.client.Response;
import retrofit.http.GET;

/**
 * Class to process all live service request
 *
 */
public class LiveService extends BaseService {

    /**
     * Instance of the interface
     */
    private OnLiveRequest liveService;

    /**
     * Create instance of LiveService
     *
     * @param context Activity reference
     */
    public LiveService(Context context) {
        super(context);
        // The proxy's calls block until the response arrives and throw RetrofitError when they
        // fail.
        liveService = new RestAdapter.Builder().setEndpoint(SERVER_URL_HTTPS).build().create(OnLiveRequest.class);
    }

    /**
     * Returns true when live stream is available
     * @return True when live stream is available
     */
    public boolean getAvailability() {
        // Reads the is_live flag. If the JSON omits the field, the boolean stays at its default of
        // false.
        return liveService.getAvailability().live;
    }

    /**
     * Retrieves the event when the stream is available
     * @return LiveEvent
     */
    public LiveEvent getLiveEvent() {
        return liveService.getLiveEvent();
    }

    /**
     * Returns the string in html format of the stream
     * @return string in html format of the stream
     */
    public String getStreamHtml() {
        // Returns the raw body as text, or null if reading it failed.
        return convertResponseToString(liveService.getStreamHtml());
    }

    /**
     * Returns the url format of the stream
     * @return Url format of the stream
     */
    public String getStreamUrl() {
        // Returns the raw body as text, or null if reading it failed. Each line, including the
        // last, ends with the line separator.
        return convertResponseToString(liveService.getStreamUrl());
    }

    /**
     * Live service resources
     */
    private interface OnLiveRequest {

        /**
         * Check is there a live event available
         * @return true when there is availability
         */
        @GET("/api/check_if_live")
        CheckLive getAvailability();

        /**
         * Retrieves the information about the live stream
         * @return live stream information
         */
        @GET("/api/live_event")
        LiveEvent getLiveEvent();

        /**
         * Returns the string in html format of the stream
         * @return string in html format of the stream
         */
        @GET("/api/get_live_stream_html")
        Response getStreamHtml();

        /**
         * Returns the url format of the stream
         * @return Url format of the stream
         */
        @GET("/api/get_live_stream_url")
        Response getStreamUrl();
    }

    /**
     * Helper class to serialize the response
     */
    private class CheckLive {
        /**
         * Gson fills this private field by reflection from the JSON key is_live.
         */
        @SerializedName("is_live")
        private boolean live;
    }
}
