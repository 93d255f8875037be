/*
 * Outer push wrapper whose pn_apns field holds the notification payload.
 */
package com.obvemex.android.entity;

public class PushNotificationObject {

    public PushNotificationGCM pn_apns;

    public PushNotificationObject() {

    }
}
