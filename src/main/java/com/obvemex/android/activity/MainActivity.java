/*
 * Builds the home screen from four background tasks whose results come back through the finish
 * callbacks. Featured stories fill the carousel pager, the latest stories fill the list ten at a
 * time, the live event shows or hides a banner, and the weather fills the header. Images arrive
 * separately as UPDATE_IMAGE broadcasts and are matched by URL to carousel pages and list rows. At
 * pause, running tasks lose their listener and are cancelled, and onResume asks again for whatever
 * is still empty. Because of this, the task fields also act as "request in flight" flags. The poll
 * is requested once in onCreate and bound through PollHelper when its broadcast arrives.
 */
package com.obvemex.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.obvemex.android.R;
import com.obvemex.android.adapter.SectionListAdapter;
import com.obvemex.android.controller.DownloadImageController;
import com.obvemex.android.entity.ArticleType;
import com.obvemex.android.entity.FeaturedEntity;
import com.obvemex.android.entity.LatestEntity;
import com.obvemex.android.entity.LiveEvent;
import com.obvemex.android.entity.Weather;
import com.obvemex.android.fragment.FragmentHomeCarousel;
import com.obvemex.android.helper.PollHelper;
import com.obvemex.android.task.GetFeaturedEntitiesTask;
import com.obvemex.android.task.GetImagesTask;
import com.obvemex.android.task.GetLatestEntitiesTask;
import com.obvemex.android.task.GetLiveEventTask;
import com.obvemex.android.task.GetPollTask;
import com.obvemex.android.task.GetWeatherTask;
import com.obvemex.android.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen and launcher: featured stories carousel, latest news in pages of ten, the poll and a
 * banner while a live event is on.
 */
public class MainActivity extends BaseActivity implements
        GetFeaturedEntitiesTask.OnGetFeaturedEntitiesListener,
        GetLatestEntitiesTask.OnGetLatestEntitiesListener,
        GetLiveEventTask.OnGetLiveEventListener, GetWeatherTask.OnGetWeatherListener,
        AbsListView.OnScrollListener {

    /**
     * Page size, passed to GetLatestEntitiesTask together with the offset.
     */
    private final int QUANTITY = 10;
    /**
     * This field and the next two are non-null only while their request runs. Both the finish
     * callback and onPause set them back to null, and onResume and onScroll test them for that.
     */
    private GetFeaturedEntitiesTask getFeaturedEntitiesTask;
    private GetLatestEntitiesTask getLatestEntitiesTask;
    private GetLiveEventTask getLiveEventTask;
    /**
     * Cleared only by finishGetWeather, because onPause leaves the weather request running. This
     * keeps onResume from starting a second weather request while one is still running.
     */
    private GetWeatherTask getWeatherTask;
    private DownloadImageController downloadImageController;

    private CarouselPagerAdapter pagerAdapter;
    private SectionListAdapter adapter;
    /**
     * Set by finishGetLiveEvent only when the event is live; onLiveEventClick reads its embed from
     * here.
     */
    private LiveEvent liveEvent;
    /**
     * The last value of firstVisibleItem + visibleItemCount that onScroll saw. It lets onScroll
     * fire at most one page request per scroll position.
     */
    private int lastItem = 0;

    /**
     * Applies a downloaded image to the carousel page and the news row that use its URL.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case GetImagesTask.UPDATE_IMAGE:
                    // The URL is the only key: the controller returns the bitmap for it, and it is
                    // compared with each carousel entity's and each list row's image URL.
                    String url = intent.getExtras().getString(GetImagesTask.UPDATE_IMAGE);

                    // Every carousel page whose entity has this URL is updated, not just the first
                    // match.
                    for (FragmentHomeCarousel page : pagerAdapter.pages) {
                        if (url.equals(page.getEntity().getImageUrl())) {
                            page.updateImage(downloadImageController.getImage(url));
                        }
                    }

                    // getEntityByUrl gives back a single row or null; null means the image belongs
                    // to no row currently in the list.
                    LatestEntity entity = adapter.getEntityByUrl(url);
                    if (entity != null) {
                        entity.setImage(downloadImageController.getImage(url));
                        // The list redraws through notifyDataSetChanged, while carousel pages
                        // refresh their own view in updateImage.
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Registered from onCreate to onDestroy, so the poll sent once by GetPollTask is not lost
     * while the screen is paused (for instance behind the interstitial).
     */
    private BroadcastReceiver pollReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PollHelper.cancelInstance();
            PollHelper.getInstance(findViewById(R.id.layout_poll), MainActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Both calls below look views up, so they must follow setContentView. initComponents must
        // also run before the image folder cleanup further down, which uses
        // downloadImageController.
        showWeatherLayout();
        initComponents();

        // At most one interstitial every 12 hours; the time is recorded when it is requested.
        if (PreferencesUtil.getInstance(this).showInterstitialAd()) {
            // The ad is final so the listener can show this same ad. Showing waits for onAdLoaded
            // because the ad is not ready yet when loadAd returns.
            final PublisherInterstitialAd interstitialAd = new PublisherInterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }
            });
            interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
            PreferencesUtil.getInstance(this).setInterstitialAdTime();
        }

        // The cleanup time is recorded by DownloadImageController when it creates the folder
        // again for the next saved image.
        if (PreferencesUtil.getInstance(this).lastDeleteImageFolder() >= 24) {
            downloadImageController.deleteImagesFolder();
        }

        // Registered before GetPollTask starts, so the task's single broadcast cannot arrive while
        // no receiver is listening.
        registerReceiver(pollReceiver, new IntentFilter(GetPollTask.UPDATE_POLL));
        new GetPollTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered on each resume and unregistered on each pause, so image broadcasts are not
        // received while paused. onPause also cancels the downloads themselves.
        registerReceiver(receiver, new IntentFilter(GetImagesTask.UPDATE_IMAGE));

        // A new weather request starts only when none from an earlier resume is still running.
        if (getWeatherTask == null) {
            getWeatherTask = new GetWeatherTask(this, this);
            getWeatherTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // What the screen still lacks is requested on each resume, so a request cancelled by a
        // pause (the interstitial, another screen) is made again.
        if (pagerAdapter.getCount() == 0) {
            getFeaturedEntitiesTask = new GetFeaturedEntitiesTask(this, this);
            getFeaturedEntitiesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // The pages already exist, so only their missing images are requested again after
            // onPause cancelled the downloads.
            downloadCarouselImages();
        }

        if (adapter.getCount() == 0) {
            // Offset 0 loads the first page; every later page is requested by onScroll.
            getLatestEntities(0);
        }

        // No null test is needed here because onPause always cancels and clears this task.
        getLiveEventTask = new GetLiveEventTask(this, this);
        getLiveEventTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Must stay balanced with the registerReceiver call in onResume. Unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        unregisterReceiver(receiver);
        downloadImageController.cancelDownloads();

        if (getFeaturedEntitiesTask != null) {
            // The listener is removed as well as the task cancelled, so no finish callback depends
            // on the cancel taking effect.
            getFeaturedEntitiesTask.setListener(null);
            getFeaturedEntitiesTask.cancel(true);
            getFeaturedEntitiesTask = null;
        }

        if (getLatestEntitiesTask != null) {
            getLatestEntitiesTask.setListener(null);
            getLatestEntitiesTask.cancel(true);
            getLatestEntitiesTask = null;
            // Its result will not arrive to dismiss the dialog.
            cancelProgressDialog();
        }

        if (getLiveEventTask != null) {
            getLiveEventTask.setListener(null);
            getLiveEventTask.cancel(true);
            getLiveEventTask = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate.
        unregisterReceiver(pollReceiver);
    }

    private void initComponents() {
        // A shared instance from getInstance, not created per activity.
        downloadImageController = DownloadImageController.getInstance();

        pagerAdapter = new CarouselPagerAdapter(getSupportFragmentManager());
        ((ViewPager) findViewById(R.id.vp_main_carousel)).setAdapter(pagerAdapter);

        ListView listView = (ListView) findViewById(R.id.lv_main_latest);
        adapter = new SectionListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
    }

    /**
     * The task field is set before the task starts, which makes onScroll skip further requests
     * until finishGetLatestEntities or onPause clears it. Either of those two also dismisses the
     * wait dialog.
     */
    private void getLatestEntities(int offset) {
        getLatestEntitiesTask = new GetLatestEntitiesTask(this, this);
        // Arguments are page size, then offset. For example, offset 10 with QUANTITY 10 follows
        // the ten rows already in the list.
        getLatestEntitiesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, QUANTITY, offset);
        showProgressDialog(getString(R.string.wait));
    }

    private void downloadCarouselImages() {
        for (FragmentHomeCarousel page : pagerAdapter.pages) {
            // Only entities with no bitmap yet are downloaded, so a resume does not fetch images
            // that are already shown.
            if (page.getEntity().getImage() == null) {
                downloadImageController.downloadImage(this, page.getEntity().getImageUrl(),
                        ArticleType.NEWS);
            }
        }
    }

    public void onLiveEventClick(View view) {
        startActivity(new Intent(this, LiveEventActivity.class).putExtra("video",
                liveEvent.getEmbed()));
    }

    @Override
    public void finishGetFeaturedEntities(List<FeaturedEntity> entities) {
        // Cleared first so onResume knows no featured request is running.
        getFeaturedEntitiesTask = null;

        // A null list adds no pages and shows no error; the pager is still empty, so the next
        // resume requests the stories again.
        if (entities != null) {
            for (FeaturedEntity entity : entities) {
                FragmentHomeCarousel page = new FragmentHomeCarousel();
                page.setEntity(entity);
                pagerAdapter.pages.add(page);
            }
            // The pages are added to pagerAdapter.pages before their downloads start, so each
            // image broadcast can find its page.
            pagerAdapter.notifyDataSetChanged();
            downloadCarouselImages();
        }
    }

    @Override
    public void finishGetLatestEntities(List<LatestEntity> entities) {
        // The dialog is dismissed and the task cleared on failure as well as success, so onScroll
        // can ask for the next page.
        cancelProgressDialog();
        getLatestEntitiesTask = null;

        if (entities != null) {
            // New rows are appended after the ones already shown, so each page continues the list.
            adapter.addItems(entities);
        } else {
            // Unlike the featured, live event and weather callbacks, a failed page shows the
            // shared error.
            showGetRequestError();
        }
    }

    @Override
    public void finishGetLiveEvent(LiveEvent event) {
        getLiveEventTask = null;

        // A failed or non-live result hides the banner, so a banner from an earlier resume
        // disappears once the event is no longer live.
        if (event != null && event.isLive()) {
            liveEvent = event;
            findViewById(R.id.tv_main_live_event).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_main_live_event).setVisibility(View.GONE);
        }
    }

    @Override
    public void finishGetWeather(Weather result) {
        getWeatherTask = null;

        // A failed weather request leaves the header as it was.
        if (result != null) {
            showWeatherInfo(result);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // The next page is asked for once when the last row comes into view and no page is
        // loading; lastItem keeps further scroll callbacks at that position from asking again.
        if (adapter.getCount() > 0 && getLatestEntitiesTask == null
                && (firstVisibleItem + visibleItemCount) == adapter.getCount()
                && (firstVisibleItem + visibleItemCount) != lastItem) {
            // Example: with 10 rows and rows 4 to 9 visible, 4 + 6 = 10 equals the count, so
            // offset 10 is requested. Once 20 rows are loaded, a sum of 10 no longer matches the
            // count.
            getLatestEntities(adapter.getCount());
        }

        // Updated on every callback, so scrolling away from the last row and back to it can
        // request again if no page is loading.
        lastItem = firstVisibleItem + visibleItemCount;
    }

    /**
     * One FragmentHomeCarousel per featured story, kept so the image receiver can reach them.
     */
    private class CarouselPagerAdapter extends FragmentPagerAdapter {
        /**
         * Each fragment is created once and returned by getItem. The image receiver and
         * downloadCarouselImages both walk this list.
         */
        private List<FragmentHomeCarousel> pages = new ArrayList<>();

        public CarouselPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }
}
