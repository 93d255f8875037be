/*
 * Lists the articles of one section in pages of ten, with a header image, a footer and a bottom ad
 * around the list. A GetSectionTask fetches each page by section id, count and offset. A swipe
 * refresh reloads from offset zero and replaces the rows, while scrolling to the end or a
 * show-more click appends the next page. Images come through the shared DownloadImageController,
 * which announces each finished download by broadcast. The receiver is registered only while
 * resumed and puts the bitmap into the header or the matching row. onPause cancels downloads and
 * the page load, and onResume restarts a cancelled load.
 */
package com.obvemex.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.obvemex.android.R;
import com.obvemex.android.adapter.SectionListAdapter;
import com.obvemex.android.controller.DownloadImageController;
import com.obvemex.android.entity.ArticleType;
import com.obvemex.android.entity.LatestEntity;
import com.obvemex.android.task.GetImagesTask;
import com.obvemex.android.task.GetSectionTask;

import java.util.List;

public class SectionListActivity extends BaseActivity implements
        GetSectionTask.OnGetSectionListener,
        SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    /**
     * Page size sent with every request.
     */
    private final int QUANTITY = 10;
    private GetSectionTask getSectionTask;
    private DownloadImageController downloadImageController;

    /**
     * Read from the launching intent's extras, defaulting to 0 when absent.
     */
    private long sectionId;
    private String sectionImageUrl;
    /**
     * Holds the sum of first visible position and visible count from the previous onScroll, so the
     * same end position does not trigger a second load.
     */
    private int lastItem = 0;

    private SectionListAdapter adapter;
    private SwipeRefreshLayout swipeContainer;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case GetImagesTask.UPDATE_IMAGE:
                    // Only the header, when the URL is the section image, and the row holding that
                    // URL are updated; a broadcast for any other URL changes nothing.
                    String url = intent.getExtras().getString(GetImagesTask.UPDATE_IMAGE);

                    if (url.equals(sectionImageUrl)) {
                        Bitmap image = downloadImageController.getImage(url);
                        ((ImageView) findViewById(R.id.iv_header_gallery_list))
                                .setImageBitmap(image);
                    }

                    LatestEntity entity = adapter.getEntityByUrl(url);
                    if (entity != null) {
                        entity.setImage(downloadImageController.getImage(url));
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_list);

        sectionId = 0;
        if (getIntent().getExtras() != null) {
            sectionId = getIntent().getExtras().getLong("sectionId", 0);
            sectionImageUrl = getIntent().getExtras().getString(
                    "sectionImageUrl", null);
        }

        showBackAction();
        initComponents();
        // A null view means offset 0, so the first page starts at the top.
        onShowMoreClick(null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with unregisterReceiver in onPause, so image updates reach the views only while
        // the activity is in front.
        registerReceiver(receiver, new IntentFilter(GetImagesTask.UPDATE_IMAGE));

        // A load that onPause cancelled is made again: a refresh from the start, a page after the
        // rows loaded.
        if (getSectionTask != null && getSectionTask.isCancelled()) {
            onShowMoreClick(swipeContainer.isRefreshing() ? null : findViewById(R.id.lv_programs));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        unregisterReceiver(receiver);
        downloadImageController.cancelDownloads();

        if (getSectionTask != null) {
            getSectionTask.setListener(null);
            // The field is kept after cancelling, unlike in finishGetSection, so onResume can see
            // isCancelled and restart the load.
            getSectionTask.cancel(true);
        }
    }

    private void initComponents() {
        downloadImageController = DownloadImageController.getInstance();

        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(this);
        swipeContainer.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        ListView listView = (ListView) findViewById(R.id.lv_programs);
        View footerView = LayoutInflater.from(this).inflate(
                R.layout.footer_gallery_list, null);
        // The footer and the header are added before setAdapter, as older platforms require; the
        // header is counted in the scroll positions but not in adapter.getCount().
        listView.addFooterView(footerView);

        View headerView = LayoutInflater.from(this).inflate(
                R.layout.header_gallery_list, null);
        listView.addHeaderView(headerView);

        adapter = new SectionListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        // Setup Publisher AD
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        PublisherAdView mPublisherAdView = (PublisherAdView) findViewById(R.id.publisher_ad_bottom);
        mPublisherAdView.loadAd(adRequest);

        // The section image is taken from the controller's cache if present. Otherwise a download
        // is started, and the receiver shows it when the broadcast arrives.
        Bitmap image = downloadImageController.getImage(sectionImageUrl);
        if (image != null) {
            ((ImageView) findViewById(R.id.iv_header_gallery_list))
                    .setImageBitmap(image);
        } else {
            downloadImageController.downloadImage(this, sectionImageUrl,
                    ArticleType.SECTION);
        }
    }

    @Override
    public void finishGetSection(List<LatestEntity> result) {
        cancelProgressDialog();
        getSectionTask = null;

        if (result != null) {
            // A load made while the swipe spinner is showing replaces the rows; any other load
            // appends to them.
            if (swipeContainer.isRefreshing()) {
                adapter.setItems(result);
            } else {
                adapter.addItems(result);
            }
        } else {
            showGetRequestError();
        }

        // The spinner is stopped on success and on failure alike.
        swipeContainer.setRefreshing(false);
    }

    public void onShowMoreClick(View view) {
        // With 20 rows loaded and a non-null view, the request asks for 10 items from offset 20. A
        // null view, or no adapter yet, asks from offset 0.
        int offset = 0;
        if (view != null && adapter != null) {
            offset = adapter.getCount();
        }

        getSectionTask = new GetSectionTask(this, this);
        getSectionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                sectionId, QUANTITY, offset);
        showProgressDialog(getString(R.string.wait));
    }

    @Override
    public void onRefresh() {
        onShowMoreClick(null);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

        if (adapter.getCount() > 0) {
            // Positions here count the header. For example, with 10 rows loaded, a first visible
            // position of 2 and 8 visible items sum to 10, which equals getCount, so a page loads.
            // lastItem then holds 10, so further onScroll calls at that same position do not
            // request again.
            if (((firstVisibleItem + visibleItemCount) == adapter.getCount())
                    && ((firstVisibleItem + visibleItemCount) != lastItem)) {
                // The list itself is passed, so the request pages from the current item count.
                onShowMoreClick(view);
            }
        }

        lastItem = firstVisibleItem + visibleItemCount;
    }

}
