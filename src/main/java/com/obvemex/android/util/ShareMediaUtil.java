package com.obvemex.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sromku.simple.fb.SimpleFacebook;

/**
 * Share utility: hands a link on to Facebook, Twitter, e-mail or SMS.
 */
public class ShareMediaUtil {

    /**
     * Share a link on Facebook.
     * @param activity
     * @param simpleFacebook
     * @param url
     */
    public void shareLinkWithFacebook(Activity activity, SimpleFacebook simpleFacebook, String url) {
        // Only the url is passed on; simpleFacebook must already be set up by the caller.
        simpleFacebook.publish(url);
    }

    /**
     * Share a link on Twitter, through its web intent.
     * @param context
     * @param url
     */
    public void shareLinkWithTwitter(Context context, String url) {
        // Uri.encode keeps the link's own ? and & inside the url parameter, e.g. a=1&b=2 becomes
        // a%3D1%26b%3D2. Like the other methods, this throws ActivityNotFoundException when no app
        // takes the intent.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://twitter.com/intent/tweet?url=" + Uri.encode(url))));
    }

    /**
     * Share a link by e-mail.
     * @param context
     * @param url
     */
    public void shareLinkByEmail(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Narrows the chooser to mail apps; no recipient or subject is set.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        context.startActivity(intent);
    }

    /**
     * Share a text by SMS.
     * @param context
     * @param text
     */
    public void shareLinkBySms(Context context, String text) {
        // With no number after sms:, the composer opens with an empty recipient and sms_body as
        // the text.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
        intent.putExtra("sms_body", text);
        context.startActivity(intent);
    }
}
