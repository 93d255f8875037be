/*
 * Gates a live video on the device's location. On resume it obtains location permission, waits for
 * the first LocationUtil.LOCATION_CHANGE broadcast, and passes that fix to GetCountryTask. Only a
 * country of "PR" or "PRI" starts GetLiveStreamTask, whose HTML is resized and loaded into the
 * WebView. Any other country, a refused permission or empty HTML ends the activity with a toast.
 * onPause stops location, unregisters the receiver and cancels both tasks, so each resume starts
 * the chain again from location.
 */
package com.obvemex.android.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.AudioManager;
import android.os.AsyncTask;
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
import com.obvemex.android.task.GetCountryTask;
import com.obvemex.android.task.GetLiveStreamTask;
import com.obvemex.android.util.AlertUtil;
import com.obvemex.android.util.LocationUtil;

public class LiveActivity extends BaseActivity
        implements GetLiveStreamTask.OnGetLiveStreamListener, GetCountryTask.OnGetCountryListener {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so
     * results for other requests are ignored.
     */
    private final int REQUEST_LOCATION_PERMISSION_CODE = 1001;

    private WebView displayVideo;

    private GetLiveStreamTask getLiveStreamTask;
    private GetCountryTask getCountryTask;
    private LocationUtil locationUtil;
    /**
     * Reacts to a location fix by stopping updates right away; the null check on getCountryTask
     * keeps a second broadcast from starting another lookup while one is pending.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(LocationUtil.LOCATION_CHANGE)) {
                Location location = locationUtil.getLocation();
                locationUtil.stopGetLocation();
                if (getCountryTask == null) {
                    getCountryTask = new GetCountryTask(LiveActivity.this, LiveActivity.this);
                    getCountryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, location);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);

        // Hardware volume keys adjust the media stream the video plays on while this screen is in
        // front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        displayVideo = (WebView) findViewById(R.id.wb_live);
        locationUtil = LocationUtil.getInstance(this);
        // The dialog stays up across both lookups and is dismissed in finishGetCountry and again
        // in finishGetLiveStream.
        showProgressDialog(getString(R.string.wait));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so fixes that arrive while paused are not
        // handled.
        registerReceiver(receiver, new IntentFilter(LocationUtil.LOCATION_CHANGE));
        displayVideo.onResume();
        // Below API 23, permissions are granted at install, so location starts directly. From API
        // 23, lacking either fine or coarse permission triggers the runtime request instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) ) {


            // The permission dialog pauses this activity. When it closes, onResume runs again,
            // finds the permissions granted and starts location, so the result callback only has
            // to handle refusal.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_LOCATION_PERMISSION_CODE);
        } else {
            locationUtil.startGetLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationUtil.stopGetLocation();
        unregisterReceiver(receiver);
        displayVideo.onPause();
        // Each listener is detached before its task is cancelled. Nulling the fields lets the null
        // checks in the receiver and in finishGetCountry create new tasks after the next resume.
        if (getCountryTask != null) {
            getCountryTask.setListener(null);
            getCountryTask.cancel(true);
            getCountryTask = null;
        }
        if (getLiveStreamTask != null) {
            getLiveStreamTask.setListener(null);
            getLiveStreamTask.cancel(true);
            getLiveStreamTask = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_LOCATION_PERMISSION_CODE) {
            // Any refused permission shows the warning and finishes; with both refused, this runs
            // once for each entry.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    AlertUtil.showToast(this, getString(R.string.video_location_warning), Toast.LENGTH_LONG);
                    finish();
                }
            }
        }
    }

    private void prepareVideo(String liveStreamHTML) {
        // Scripts, script-opened windows and plugins are enabled so the embed HTML returned by
        // GetLiveStreamTask can run in the WebView.
        displayVideo.setWebViewClient(new WebViewClient());
        displayVideo.getSettings().setJavaScriptEnabled(true);
        displayVideo.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        displayVideo.getSettings().setPluginState(WebSettings.PluginState.ON);
        displayVideo.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // From API 17 the stream may start playing without a tap; older versions lack this
            // setting.
            displayVideo.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // Only the first pixel height and width are rewritten so the embed fills the WebView. For
        // example, height="360px" becomes height="100%", while a unitless height="360" is left
        // unchanged.
        liveStreamHTML = liveStreamHTML.replaceFirst("(height=\\\"[^\\\"]{1,}px\\\")", "height=\"100%\"");
        liveStreamHTML = liveStreamHTML.replaceFirst("(width=\\\"[^\\\"]{1,}px\\\")", "width=\"100%\"");
        displayVideo.loadDataWithBaseURL(null, liveStreamHTML, "text/html", "utf-8", null);
    }

    //=================== CLICK LISTENER =====================
    public void onCloseLiveClick(View view) {
        onBackPressed();
    }

    //=====================================================
    //        ASYNC TASKS RESPONSE
    //=====================================================
    @Override
    public void finishGetCountry(String country) {
        cancelProgressDialog();
        getCountryTask = null;
        // The comparison ignores case, so "pr" also passes; a null country fails both checks and
        // closes the activity.
        if (!"PR".equalsIgnoreCase(country) && !"PRI".equalsIgnoreCase(country)) {
            AlertUtil.showToast(this, getString(R.string.video_warning), Toast.LENGTH_LONG);
            finish();
        } else {
            // The guard keeps a single stream request running at a time.
            if (getLiveStreamTask == null) {
                getLiveStreamTask = new GetLiveStreamTask(this, this);
                getLiveStreamTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    @Override
    public void finishGetLiveStream(String liveStreamHTML) {
        cancelProgressDialog();
        getLiveStreamTask = null;

        // TextUtils.isEmpty treats null and "" alike, and both count as a failed fetch.
        if (!TextUtils.isEmpty(liveStreamHTML)) {
            prepareVideo(liveStreamHTML);
        } else {
            AlertUtil.showToast(this, getString(R.string.live_fail), Toast.LENGTH_SHORT);
            finish();
        }

    }
}
