package com.obvemex.android.http;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import retrofit.client.Response;
import retrofit.mime.TypedInput;

/**
 * Base class for services
 *
 */
public class BaseService {

    /**
     * Constant for URL server
     */
    public static final String SERVER_URL = "http://www.broadcaster.example";
    public static final String SERVER_URL_HTTPS = "https://www.broadcaster.example";
    public static final String IMAGE_URL = "http://images-cdn.broadcaster.example";
    public static final String SECOND_SCREEN_URL = "https://second-screen.broadcaster.example";
    public static final String TRIVIA_URL = "http://trivia.broadcaster.example/%s?ui=minimal";
    public static final String POLL_URL = "https://api.polldaddy.com";
    public static final String WEATHER_URL = "https://www.broadcaster.example/assets/images/weather";

    /**
     * Reference to the activity context
     */
    protected Context context;

    /**
     * Create instance of BaseService
     * @param context Activity reference
     */
    public BaseService(Context context) {
        this.context = context;
    }

    /**
     * This method is used to verify an http response
     * @param response Response from the service
     * @return True if the response is good, false otherwise
     */
    protected boolean verifyResponse(Response response) {
        // Only status 200 counts as success; any other status, including other 2xx codes such as
        // 204, returns false.
        return (response.getStatus() == 200);
    }

    /**
     * Built a string based in the response return
     * @param response Data response
     * @return string format of requested data
     */
    protected String convertResponseToString(Response response) {
        // Stays null if reading the body throws, so callers receive null rather than an exception.
        String result = null;
        TypedInput body = response.getBody();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(body.in()));
            StringBuilder out = new StringBuilder();
            // Every line, including the last, is followed by the platform line separator. The
            // result therefore ends with a separator even when the body did not.
            String newLine = System.getProperty("line.separator");
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line);
                out.append(newLine);
            }
            result = out.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
