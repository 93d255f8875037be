/*
 * Plays a video by loading the string passed as the "url" extra into a WebView as HTML markup,
 * with JavaScript, plugins and automatic media playback enabled. A missing or empty extra shows a
 * short failure toast and closes the screen. The WebView is paused and resumed along with the
 * activity.
 */
package com.obvemex.android.activity;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.obvemex.android.R;
import com.obvemex.android.util.AlertUtil;

@SuppressWarnings("deprecation")
public class VideoActivity extends BaseActivity {

    private WebView displayVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Hardware volume keys adjust media volume while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        String url = null;
        if (getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("url");
        }

        if (TextUtils.isEmpty(url)) {
            AlertUtil.showToast(this, getString(R.string.video_fail),
                    Toast.LENGTH_SHORT);
            // finish from onCreate skips onResume and onPause, which would need displayVideo.
            finish();
        } else {
            displayVideo = (WebView) findViewById(R.id.wb_video);

            prepareVideo(url);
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

    @SuppressLint("SetJavaScriptEnabled")
    private void prepareVideo(String content) {
        displayVideo.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load each link itself instead of handing it to
                // another app.
                return false;
            }
        });

        WebSettings webSettings = displayVideo.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        displayVideo.setWebChromeClient(new WebChromeClient());

        // setMediaPlaybackRequiresUserGesture exists only from API 17, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            displayVideo.getSettings().setMediaPlaybackRequiresUserGesture(
                    false);
        }

        // With a null base URL, the extra's text is rendered directly as the page rather than
        // fetched as an address.
        displayVideo.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    public void onCloseVideoClick(View view) {
        finish();
    }

}
