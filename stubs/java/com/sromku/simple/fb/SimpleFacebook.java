// Stand-in for the Simple Facebook library's com.sromku.simple.fb.SimpleFacebook (not served by
// any registry): getInstance(Activity) and one publishing call. The real library publishes a Feed
// built with the link through the Facebook SDK; this stand-in takes the link itself and opens
// Facebook's web sharer with it.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class SimpleFacebook {

    private final Activity activity;

    private SimpleFacebook(Activity activity) {
        this.activity = activity;
    }

    public static SimpleFacebook getInstance(Activity activity) {
        // Returns a new object on each call, whereas the library shares one.
        return new SimpleFacebook(activity);
    }

    public void publish(String link) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(link))));
    }
}
