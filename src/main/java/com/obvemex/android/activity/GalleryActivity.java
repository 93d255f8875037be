/*
 * Shows one photo gallery, chosen by the long "id" extra, one slide at a time, with related
 * articles below. onCreate starts two background fetches on the thread pool. Their callbacks fill
 * the shared entity and adapter, and the progress dialog closes when the gallery itself arrives.
 * Slide bitmaps and list thumbnails come from the shared download controller, whose UPDATE_IMAGE
 * broadcasts carry each finished URL to the receiver. After every fifth slide, the previous and
 * next buttons first show an ad in place of the image. onPause drops downloads and fetches, and
 * onResume starts any cancelled fetch again.
 */
package com.obvemex.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.sromku.simple.fb.SimpleFacebook;
import com.obvemex.android.R;
import com.obvemex.android.adapter.RelatedArticlesListAdapter;
import com.obvemex.android.controller.DownloadImageController;
import com.obvemex.android.entity.ArticleType;
import com.obvemex.android.entity.DetailedEntity;
import com.obvemex.android.entity.GalleryImagesSlider;
import com.obvemex.android.entity.RelatedArticleEntity;
import com.obvemex.android.task.GetDetailedEntityTask;
import com.obvemex.android.task.GetImagesTask;
import com.obvemex.android.task.GetRelatedArticlesTask;
import com.obvemex.android.util.ShareMediaUtil;

import java.util.List;

public class GalleryActivity extends BaseActivity implements GetDetailedEntityTask.OnGetDetailedEntityListener, GetRelatedArticlesTask.OnGetRelatedArticlesListener, AdapterView.OnItemClickListener {
	/**
	 * Starts as an empty entity so the share handlers and the receiver have an object to read
	 * before the fetch returns; finishGetDetailedEntity replaces it.
	 */
	private DetailedEntity entity = new DetailedEntity();
	private DownloadImageController downloadImageController;
	private RelatedArticlesListAdapter adapter;
	private GetDetailedEntityTask getDetailedEntityTask;
	private GetRelatedArticlesTask getRelatedArticlesTask;
	private SimpleFacebook mSimpleFacebook;
	/**
	 * Ad shown in place of the slide image. While it is visible, updateImage leaves the image,
	 * description and counter unchanged.
	 */
	private PublisherAdView publisherAdSlider;
	private TextView title;
	private TextView sliderCounter;
	private TextView description;
	private ScrollView scrollView;
	private ImageView image;
	private ListView listRelatedArticles;
	private View progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		showBackAction();
		// 0 also means "no id": a missing extras bundle and an absent "id" key both leave 0
		// (getLong's default), and the screen closes without fetching.
		long id = 0;
		if(getIntent().getExtras() != null) {
			id = getIntent().getExtras().getLong("id");
		}
		if(id == 0) {
			finish();
		} else {
			initComponents();
			// The two fetches run in parallel on the thread pool; only the gallery callback
			// dismisses the progress dialog.
			getDetailedEntityTask = new GetDetailedEntityTask(this, this);
			getDetailedEntityTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, id, ArticleType.GALLERY);
			getRelatedArticlesTask = new GetRelatedArticlesTask(this, this);
			getRelatedArticlesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			showProgressDialog(getString(R.string.wait));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mSimpleFacebook = SimpleFacebook.getInstance(this);
		// Registered here and unregistered in onPause, so image broadcasts reach only a resumed
		// screen.
		registerReceiver(receiver, new IntentFilter(GetImagesTask.UPDATE_IMAGE));
		// Fetches that onPause cancelled are made again; the progress dialog is still up.
		if(getDetailedEntityTask != null && getDetailedEntityTask.isCancelled()) {
			getDetailedEntityTask = new GetDetailedEntityTask(this, this);
			getDetailedEntityTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getIntent().getExtras().getLong("id"), ArticleType.GALLERY);
		}
		if(getRelatedArticlesTask != null && getRelatedArticlesTask.isCancelled()) {
			getRelatedArticlesTask = new GetRelatedArticlesTask(this, this);
			getRelatedArticlesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pending downloads and both fetches are dropped on pause; listeners are cleared first so
		// a late result cannot reach this screen, and onResume fetches again.
		unregisterReceiver(receiver);
		downloadImageController.cancelDownloads();
		if(getDetailedEntityTask != null) {
			getDetailedEntityTask.setListener(null);
			getDetailedEntityTask.cancel(true);
		}
		if(getRelatedArticlesTask != null) {
			getRelatedArticlesTask.setListener(null);
			getRelatedArticlesTask.cancel(true);
		}
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
				case GetImagesTask.UPDATE_IMAGE:
					String url = intent.getExtras().getString(GetImagesTask.UPDATE_IMAGE);
					// The three checks are independent: one URL can be the header image, a slide
					// and a related-article thumbnail at once, and each match is updated.
					if(url.equals(entity.getImageUrl())) {
						image.setImageBitmap(downloadImageController.getImage(url));
					}
					// The bitmap is stored on the slide even when that slide is not current.
					// updateImage redraws only the current slide, and not at all while the slider
					// ad is visible.
					if(entity.sliderHasTheUrl(url)) {
						entity.setSliderImage(url, downloadImageController.getImage(url));
						updateImage();
					}
					RelatedArticleEntity article = adapter.getEntityByUrl(url);
					if (article != null) {
						article.setImage(downloadImageController.getImage(url));
						adapter.notifyDataSetChanged();
					}
					break;
			}
		}
	};

	private void initComponents() {
		downloadImageController = DownloadImageController.getInstance();
		scrollView = (ScrollView) findViewById(R.id.sv_gallery);
		image = (ImageView) findViewById(R.id.iv_gallery);
		// The image stays hidden behind the progress view until the first slide's bitmap is shown.
		image.setVisibility(View.GONE);
		progress = findViewById(R.id.progress_layout);
		progress.setVisibility(View.VISIBLE);

		description = (TextView) findViewById(R.id.tv_gallery_description);
		sliderCounter = (TextView) findViewById(R.id.tv_gallery_slider_counter);
		title = (TextView) findViewById(R.id.tv_gallery_title);

		listRelatedArticles = (ListView) findViewById(R.id.lv_gallery_related_articles);
		listRelatedArticles.setOnItemClickListener(this);
		adapter = new RelatedArticlesListAdapter(this);
		listRelatedArticles.setAdapter(adapter);

		// Create an ad request.
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

		// Bottom ad
		PublisherAdView publisherAdView = (PublisherAdView) findViewById(R.id.publisher_ad_view);
		publisherAdView.loadAd(adRequest);

		// Slider ad
		publisherAdSlider = (PublisherAdView) findViewById(R.id.publisher_ad_slider);
		// The slider ad is requested now but kept invisible; the navigation handlers later only
		// change its visibility.
		publisherAdSlider.loadAd(adRequest);
		publisherAdSlider.setVisibility(View.INVISIBLE);
	}

	/**
	 * Renders the entity's current slide: its bitmap if downloaded, otherwise the progress view,
	 * plus its HTML description. The counter is 1-based, so index 2 of 12 slides reads "3 de 12".
	 * The scroll view then returns to the top.
	 */
	private void updateImage() {
		if(publisherAdSlider.getVisibility() != View.VISIBLE) {
			GalleryImagesSlider slide = entity.getCurrent();
			if(slide.getImage() != null) {
				image.setImageBitmap(slide.getImage());
				image.setVisibility(View.VISIBLE);
				progress.setVisibility(View.GONE);
			} else {
				image.setVisibility(View.INVISIBLE);
				progress.setVisibility(View.VISIBLE);
			}
			description.setText(Html.fromHtml(slide.getDescription()));
			sliderCounter.setText((entity.getCurrentIndex() + 1) + " de " + entity.getSlider().size());
			scrollView.fullScroll(View.FOCUS_UP);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The related article opens in NewsActivity by its id, and this screen is finished so back
		// does not return to it.
		RelatedArticleEntity relatedEntity = adapter.getItem(position);
		finish();
		startActivity(new Intent(this, NewsActivity.class).putExtra("id", relatedEntity.getId()));
	}

	@Override
	@Nullable
	public void finishGetDetailedEntity(DetailedEntity detailedEntity) {
		getDetailedEntityTask = null;
		cancelProgressDialog();
		if(detailedEntity != null) {
			entity = detailedEntity;
			title.setText(detailedEntity.getTitle());
			// The current slide is downloaded unless its bitmap is cached.
			GalleryImagesSlider currentSlider = entity.getCurrent();
			Bitmap current = downloadImageController.getImage(currentSlider.getUrl());
			if(current == null) {
				downloadImageController.downloadImage(this, currentSlider.getUrl(), ArticleType.GALLERY);
			}
			// If the download is pending, updateImage shows the progress view until the receiver
			// stores the bitmap on the slide and redraws.
			updateImage();
		} else {
			// A failed gallery fetch shows the error toast and closes the screen.
			showGetRequestError();
			finish();
		}
	}

	@Override
	public void finishGetRelatedArticles(List<RelatedArticleEntity> list) {
		getRelatedArticlesTask = null;
		// A null list from a failed fetch leaves the related list empty, with no message.
		if(list != null) {
			adapter.setItems(list);
			// Sets the list height from all its rows, then returns the scroll view to the top.
			setListViewHeightBasedOnChildren(listRelatedArticles);
			scrollView.fullScroll(View.FOCUS_UP);
		}
	}

	public void onPreviousImageClick(View view) {
		if(entity.getCurrentIndex() > 0) {
			// At index 5 (the sixth slide), 6 % 5 == 1. The first click shows the ad and hides the
			// image and progress view; a second click hides the ad and steps back to index 4.
			// Indexes 10, 15 and so on behave the same, and the outer check excludes index 0.
			if((((entity.getCurrentIndex() + 1) % 5) == 1) && entity.getCurrentIndex() != 1) {
				if(publisherAdSlider.getVisibility() == View.VISIBLE) {
					publisherAdSlider.setVisibility(View.INVISIBLE);
					showPrevious();
				} else {
					publisherAdSlider.setVisibility(View.VISIBLE);
					image.setVisibility(View.INVISIBLE);
					progress.setVisibility(View.GONE);
				}
			} else {
				publisherAdSlider.setVisibility(View.INVISIBLE);
				showPrevious();
			}
		}
	}

	/**
	 * Starts a download when the slide returned by getPrevious has no bitmap, then lets
	 * updateImage render whatever the entity reports as current. A null result changes nothing.
	 */
	private void showPrevious() {
		GalleryImagesSlider previous = entity.getPrevious();
		if(previous != null) {
			if(previous.getImage() == null) {
				downloadImageController.downloadImage(this, previous.getUrl(), ArticleType.GALLERY);
			}
			updateImage();
		}
	}

	public void onNextImageClick(View view) {
		// On the last slide the click does nothing.
		if(entity.getCurrentIndex() < (entity.getSlider().size() - 1)) {
			// At index 4 (the fifth slide), 5 % 5 == 0. The first click shows the ad and hides the
			// image and progress view; a second click hides the ad and moves to index 5. Indexes
			// 9, 14 and so on behave the same.
			if((((entity.getCurrentIndex() + 1) % 5) == 0) && entity.getCurrentIndex() != 0) {
				if(publisherAdSlider.getVisibility() == View.VISIBLE) {
					publisherAdSlider.setVisibility(View.INVISIBLE);
					showNext();
				} else {
					publisherAdSlider.setVisibility(View.VISIBLE);
					image.setVisibility(View.INVISIBLE);
					progress.setVisibility(View.GONE);
				}
			} else {
				publisherAdSlider.setVisibility(View.INVISIBLE);
				showNext();
			}
		}
	}

	/**
	 * Mirrors showPrevious, using the slide returned by getNext.
	 */
	private void showNext() {
		GalleryImagesSlider next = entity.getNext();
		if(next != null) {
			if(next.getImage() == null) {
				downloadImageController.downloadImage(this, next.getUrl(), ArticleType.GALLERY);
			}
			updateImage();
		}
	}

	/**
	 * Each share handler acts only when the entity has a non-empty URL.
	 */
	public void onShareFacebookClick(View view) {
		if(entity != null && !TextUtils.isEmpty(entity.getUrl())) {
			new ShareMediaUtil().shareLinkWithFacebook(this, mSimpleFacebook, entity.getUrl());
		}
	}

	public void onShareTwitterClick(View view) {
		if(entity != null && !TextUtils.isEmpty(entity.getUrl())) {
			new ShareMediaUtil().shareLinkWithTwitter(this, entity.getUrl());
		}
	}

	public void onShareMailClick(View view) {
		if(entity != null && !TextUtils.isEmpty(entity.getUrl())) {
			new ShareMediaUtil().shareLinkByEmail(this, entity.getUrl());
		}
	}

	public void onShareMessageClick(View view) {
		if(entity != null && !TextUtils.isEmpty(entity.getUrl())) {
		}
	}

	public void onShareSmsClick(View view) {
		if(entity != null && !TextUtils.isEmpty(entity.getUrl())) {
			// The SMS body puts the title, intro and URL on separate lines.
			new ShareMediaUtil().shareLinkBySms(this, entity.getTitle() + "\n" + entity.getIntro() + "\n" + entity.getUrl());
		}
	}
}
