/*
 * Lists photo galleries in pages of ten, with a header image, a footer and a bottom ad. Every load
 * goes through onShowMoreClick: a null view asks for the first page, and any view asks for the
 * page after the rows already loaded. finishGetGalleries replaces the rows during a swipe refresh
 * and appends them otherwise. Scrolling near the end loads the next page, thumbnails arrive
 * through the shared download controller's UPDATE_IMAGE broadcasts, and onPause cancels any load
 * in progress, which onResume then makes again.
 */
package com.obvemex.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.obvemex.android.adapter.GalleryListAdapter;
import com.obvemex.android.controller.DownloadImageController;
import com.obvemex.android.entity.LatestEntity;
import com.obvemex.android.task.GetGalleryListTask;
import com.obvemex.android.task.GetImagesTask;

import java.util.List;

public class GalleryListActivity extends BaseActivity implements GetGalleryListTask.OnGetGalleryListener, SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
	/**
	 * Page size, sent with each request as the number of galleries to fetch.
	 */
	private final int QUANTITY = 10;
	private GetGalleryListTask getGalleryTask;
	private GalleryListAdapter adapter;
	private DownloadImageController downloadImageController;
	private SwipeRefreshLayout swipeContainer;
	/**
	 * Last value of firstVisibleItem + visibleItemCount seen by onScroll. A page is requested only
	 * when the sum changes to equal the row count, so repeated callbacks at the same scroll
	 * position ask only once.
	 */
	private int lastItem = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery_list);
		showBackAction();
		initComponents();
		// The first load passes a null view, so it starts at offset 0.
		onShowMoreClick(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(receiver, new IntentFilter(GetImagesTask.UPDATE_IMAGE));
		// A load that onPause cancelled is made again: a refresh from the start, a page after the
		// rows loaded.
		if(getGalleryTask != null && getGalleryTask.isCancelled()) {
			onShowMoreClick(swipeContainer.isRefreshing() ? null : findViewById(R.id.lv_programs));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the registration in onResume, so broadcasts reach only a resumed screen.
		unregisterReceiver(receiver);
		downloadImageController.cancelDownloads();
		if(getGalleryTask != null) {
			// The listener is cleared before cancelling so a late result is not delivered to this
			// screen.
			getGalleryTask.setListener(null);
			getGalleryTask.cancel(true);
		}
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
				case GetImagesTask.UPDATE_IMAGE:
					String url = intent.getExtras().getString(GetImagesTask.UPDATE_IMAGE);
					// Only a URL that belongs to a listed gallery updates a row; other URLs are
					// ignored.
					LatestEntity gallery = adapter.getEntityByUrl(url);
					if (gallery != null) {
						gallery.setImage(downloadImageController.getImage(url));
						adapter.notifyDataSetChanged();
					}
					break;
			}
		}
	};

	private void initComponents() {
		downloadImageController = DownloadImageController.getInstance();
		swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(this);
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
		ListView listView = (ListView) findViewById(R.id.lv_programs);
		View footerView = LayoutInflater.from(this).inflate(R.layout.footer_gallery_list, null);
		// Footer and header are added before setAdapter, as older platforms require; the adapter
		// count excludes both.
		listView.addFooterView(footerView);
		listView.addHeaderView(LayoutInflater.from(this).inflate(R.layout.header_gallery_list, null));
		adapter = new GalleryListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		// Create an ad request.
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		PublisherAdView publisherAdView = (PublisherAdView) findViewById(R.id.publisher_ad_bottom);
		publisherAdView.loadAd(adRequest);
		((ImageView) findViewById(R.id.iv_header_gallery_list)).setImageResource(R.drawable.gallery_header);
	}

	@Override
	public void finishGetGalleries(List<LatestEntity> list) {
		// The dialog closes and the refresh spinner stops whether or not the load succeeded.
		cancelProgressDialog();
		getGalleryTask = null;
		if(list != null) {
			// A refresh replaces the rows because it requested offset 0; other loads append the
			// next page.
			if(swipeContainer.isRefreshing()) {
				adapter.setItems(list);
			} else {
				adapter.addItems(list);
			}
		} else {
			// On failure the rows already shown are kept.
			showGetRequestError();
		}
		swipeContainer.setRefreshing(false);
	}

	public void onShowMoreClick(View view) {
		// With 20 rows loaded, a non-null view requests 10 at offset 20; a null view, or no
		// adapter yet, requests from offset 0.
		int offset = 0;
		if(view != null && adapter != null) {
			offset = adapter.getCount();
		}
		getGalleryTask = new GetGalleryListTask(this, this);
		getGalleryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, QUANTITY, offset);
		// Every load shows the progress dialog, including a swipe refresh.
		showProgressDialog(getString(R.string.wait));
	}

	@Override
	public void onRefresh() {
		onShowMoreClick(null);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) { }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// firstVisibleItem counts the header. With 10 rows the sum reaches 10 when position 9, the
		// ninth row, is the last visible one. That requests 10 more at offset 10, and the new
		// count of 20 sets the next threshold.
		if(adapter.getCount() > 0 && (firstVisibleItem + visibleItemCount) == adapter.getCount() && (firstVisibleItem + visibleItemCount) != lastItem) {
			// The list view counts as a continuation, so the next page follows the rows loaded.
			onShowMoreClick(view);
		}
		lastItem = firstVisibleItem + visibleItemCount;
	}
}
