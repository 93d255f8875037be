// Stand-in for Google Play services' com.google.android.gms.iid.InstanceID (play-services-gcm /
// play-services-iid, which the app does not depend on): getInstance(Context) and getToken. The
// token is this install's: a random UUID made on first use and kept in SharedPreferences.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private static final String PREFERENCES = "com.google.android.gms.iid";
    private static final String TOKEN = "token";

    private final SharedPreferences preferences;

    private InstanceID(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    /**
     * The same token for every sender and scope, for as long as the app stays installed.
     */
    public String getToken(String authorizedEntity, String scope, Bundle options) throws IOException {
        // Unlike Play services, this never contacts a server and never throws IOException.
        String token = preferences.getString(TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(TOKEN, token).commit();
        }
        return token;
    }
}
