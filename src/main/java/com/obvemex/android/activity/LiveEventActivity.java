/*
 * Shows an HTML video embed passed in the "video" extra and does no lookup of its own. onCreate
 * wraps the snippet in a black, margin-free page and loads it into the WebView, and onResume and
 * onPause forward to the WebView.
 */
package com.obvemex.android.activity;

import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obvemex.android.R;

public class LiveEventActivity extends BaseActivity {

    private WebView displayVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);

        // Hardware volume keys control the media stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        displayVideo = (WebView) findViewById(R.id.wb_live);

        // With no extras the activity closes at once. A missing "video" key still loads, because
        // %s formats the null as the text null.
        if (getIntent().getExtras() != null) {
            String content = getIntent().getExtras().getString("video");
            prepareVideo(content);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        displayVideo.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        displayVideo.onPause();
    }

    private void prepareVideo(String liveStreamHTML) {
        displayVideo.getSettings().setJavaScriptEnabled(true);
        displayVideo.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Any progress dialog is dismissed once the page reports a full load.
                if (progress == 100) {
                    cancelProgressDialog();
                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            displayVideo.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        float width = getResources().getDisplayMetrics().widthPixels;
        // The page is scaled by screen width over 640. A 1080-pixel-wide screen gives 1080 / 640 =
        // 1.6875, passed as 168 percent after truncation.
        float scale = width / 640f;
        displayVideo.setInitialScale((int) (100 * scale));

        String backgroundColor = "#000";

        // The two %s slots take the background color first, then the embed HTML.
        String content = "<html> <head></head> <body style='margin:0; padding:0; background-color: %s'>%s" +
                "</body ></html >";
        content = String.format(content, backgroundColor, liveStreamHTML);
        displayVideo.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    //=================== CLICK LISTENER =====================
    public void onCloseLiveClick(View view) {
        onBackPressed();
    }
}
