package com.obvemex.android.http;

import android.content.Context;

import retrofit.RestAdapter;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Push service request
 *
 */
public class PushService extends BaseService {

    /**
     * Instance of the interface
     */
    private OnPushRequest pushService;

    /**
     * Create instance of PushService
     *
     * @param context Activity reference
     */
    public PushService(Context context) {
        // The proxy's calls are synchronous and throw RetrofitError when they fail.
        super(context);
        pushService = new RestAdapter.Builder().setEndpoint(SERVER_URL_HTTPS).build().create(OnPushRequest.class);
    }

    /**
     * Update push notification status.
     *
     * @param token device token
     * @param action add or remove subscription
     * @param channel notification topic
     * @return True when successful. False otherwise
     */
    public boolean setPushStatus(String token, String action, String channel) {
        // The type form field is always sent as "gcm"; only the token, action and channel vary.
        String type = "gcm";
        // Returns true only when the server answers with status 200; the response body is not
        // read.
        return verifyResponse(pushService.setPushStatus(token, type, action, channel));
    }

    /**
     * Get push notification status
     *
     * @param token device token
     * @return True when successful. False otherwise
     */
    public boolean getPushStatus(String token) {
        // Success here means only that the token lookup returned HTTP 200; no subscription details
        // are parsed.
        return verifyResponse(pushService.getPushStatus(token));
    }

    /**
     * Push service resources
     */
    private interface OnPushRequest {

        /**
         * Set push notification status
         *
         * @param token device token
         * @param action add or remove subscription
         * @param channel notification topic
         * @return service response
         */
        @FormUrlEncoded
        @POST("/api/register_device")
        Response setPushStatus(@Field("token") String token, @Field("type") String type, @Field("action") String action, @Field("channel") String channel);

        /**
         * Get push notification status
         *
         * @param token device token
         * @return service response
         */
        @GET("/api/push_notification_token/{token}")
        Response getPushStatus(@Path("token") String token);
    }
}
