/*
 * Push notification payload with an aps block holding alert text, a numeric badge and a title,
 * plus pushType and pushId strings and the envivo type constant.
 */
package com.obvemex.android.entity;

public class PushNotificationGCM {


    public GooglePushService aps;

    public String pushType;
    public String pushId;

    public PushNotificationGCM() {

    }

    public class GooglePushService {

        public String alert;
        public Number badge;
        public String title;

    }


    public static String TYPE_ON_LINE = "envivo";

}
