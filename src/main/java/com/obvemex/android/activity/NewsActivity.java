/*
 * Shows one news article chosen by the long "id" extra. onCreate starts two loads on the thread
 * pool, one for the detailed article and one for related articles, and their listener callbacks
 * fill the views. A broadcast receiver, registered only between onResume and onPause, applies
 * images that the shared image controller finishes downloading, both to the header image and to
 * matching related-article rows. The full text is rendered in a WebView with a dark style, and a
 * mobile video, when present, plays in place of the header image. onPause cancels running loads
 * and detaches their listeners, and onResume starts again any load it finds cancelled.
 */
package com.obvemex.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.sromku.simple.fb.SimpleFacebook;
import com.obvemex.android.R;
import com.obvemex.android.WapaApplication;
import com.obvemex.android.adapter.RelatedArticlesListAdapter;
import com.obvemex.android.controller.DownloadImageController;
import com.obvemex.android.controller.VideoPlayerController;
import com.obvemex.android.entity.ArticleType;
import com.obvemex.android.entity.DetailedEntity;
import com.obvemex.android.entity.RelatedArticleEntity;
import com.obvemex.android.task.GetDetailedEntityTask;
import com.obvemex.android.task.GetImagesTask;
import com.obvemex.android.task.GetRelatedArticlesTask;
import com.obvemex.android.util.AlertUtil;
import com.obvemex.android.util.ShareMediaUtil;
import com.obvemex.android.view.VideoPlayer;
import com.obvemex.android.view.VideoViewAd;

import java.util.List;

public class NewsActivity extends BaseActivity implements GetDetailedEntityTask.OnGetDetailedEntityListener,
        GetRelatedArticlesTask.OnGetRelatedArticlesListener, AdapterView.OnItemClickListener {

    /**
     * Starts as an empty entity so the share handlers and the receiver's URL comparison have an
     * object before the load returns. It is replaced only by a non-null result in
     * finishGetDetailedEntity.
     */
    private DetailedEntity entity = new DetailedEntity();

    private DownloadImageController downloadImageController;

    private VideoViewAd video;
    private ViewGroup videoContainer;
    private WebView displayVideo;
    private ImageView image;
    private TextView title, subTitle, label, text1, text2;

    private ScrollView scrollView;
    private ListView listRelatedArticles;

    private RelatedArticlesListAdapter adapter;

    private GetRelatedArticlesTask getRelatedArticlesTask;
    private GetDetailedEntityTask getDetailedEntityTask;

    private VideoPlayerController mVideoPlayerController;

    /**
     * Reacts to a finished image download. The URL in the extra is compared with the article's
     * image URL and with the related rows, and the bitmap is read back from the controller by that
     * URL rather than carried in the intent.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case GetImagesTask.UPDATE_IMAGE:
                    String url = intent.getExtras().getString(GetImagesTask.UPDATE_IMAGE);
                    if (url.equals(entity.getImageUrl())) {
                        image.setImageBitmap(downloadImageController.getImage(url));
                    }
                    // Both checks run for the same URL, so an image shared by the article and a
                    // related row updates both.
                    RelatedArticleEntity article = adapter.getEntityByUrl(url);
                    if (article != null) {
                        article.setImage(downloadImageController.getImage(url));
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Taken again in each onResume with this activity, and used only by the Facebook share
     * handler.
     */
    private SimpleFacebook mSimpleFacebook;
    private PublisherAdView publisherAdViewBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // Hardware volume keys on this screen adjust the music stream rather than the ringer.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        showBackAction();

        // A missing extra and an id of 0 both leave id at 0. In that case the activity closes
        // without initialising views or starting any load.
        long id = 0;
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getLong("id");
        }

        if (id == 0) {
            finish();
        } else {
            initComponents();

            // The article and the related list load in parallel on the thread pool rather than one
            // after another on AsyncTask's serial default. The dialog shown below is dismissed
            // when the article result arrives.
            getDetailedEntityTask = new GetDetailedEntityTask(this, this);
            getDetailedEntityTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, id, ArticleType.NEWS);

            getRelatedArticlesTask = new GetRelatedArticlesTask(this, this);
            getRelatedArticlesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            showProgressDialog(getString(R.string.wait));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSimpleFacebook = SimpleFacebook.getInstance(this);
        // The receiver is registered here and unregistered in onPause, so image updates reach only
        // a resumed screen. The WebView is resumed here to match the pause in onPause.
        registerReceiver(receiver, new IntentFilter(GetImagesTask.UPDATE_IMAGE));
        displayVideo.onResume();

        // Loads that onPause cancelled are made again; the progress dialog is still up.
        if (getDetailedEntityTask != null && getDetailedEntityTask.isCancelled()) {
            getDetailedEntityTask = new GetDetailedEntityTask(this, this);
            getDetailedEntityTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getIntent().getExtras().getLong("id"), ArticleType.NEWS);
        }

        if (getRelatedArticlesTask != null && getRelatedArticlesTask.isCancelled()) {
            getRelatedArticlesTask = new GetRelatedArticlesTask(this, this);
            getRelatedArticlesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pending downloads in the shared controller are cancelled together with unregistering the
        // receiver that would apply them.
        unregisterReceiver(receiver);
        downloadImageController.cancelDownloads();

        // Any exception from pausing the WebView or the video is ignored, so the task cancellation
        // below still runs.
        try {
            displayVideo.onPause();
            video.pause();
        } catch (Exception e) {

        }

        if (getDetailedEntityTask != null) {
            // The listener is cleared before cancel, so a result that is already being delivered
            // does not touch views of a paused activity. onResume starts the load again.
            getDetailedEntityTask.setListener(null);
            getDetailedEntityTask.cancel(true);
        }

        if (getRelatedArticlesTask != null) {
            getRelatedArticlesTask.setListener(null);
            getRelatedArticlesTask.cancel(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            if (videoContainer.getVisibility() != View.GONE) {
                videoContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                video.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                findViewById(R.id.sv_news).setVisibility(View.GONE);
            }

            if(displayVideo.getVisibility() != View.GONE) {

                setVideoScale();
            }

            findViewById(R.id.header).setVisibility(View.GONE);
            publisherAdViewBottom.setVisibility(View.GONE);

        }else
        {
            findViewById(R.id.sv_news).setVisibility(View.VISIBLE);
            findViewById(R.id.header).setVisibility(View.VISIBLE);
            publisherAdViewBottom.setVisibility(View.VISIBLE);

            if (videoContainer.getVisibility() != View.GONE) {
                videoContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                video.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            if(displayVideo.getVisibility() != View.GONE) {
                setVideoScale();
            }
        }

        // Each changed view is invalidated so it redraws with its new visibility and layout
        // params.
        findViewById(R.id.sv_news).invalidate();
        findViewById(R.id.header).invalidate();
        publisherAdViewBottom.invalidate();
        video.invalidate();
        videoContainer.invalidate();

    }

    private void setVideoScale() {
        // Scale is relative to a 640 px reference width. For example, on a 1280 px wide screen the
        // scale is 2.0 and the initial scale becomes 206.
        float scale = getResources().getDisplayMetrics().widthPixels / 640f;
        displayVideo.setInitialScale((int)(103 * scale));
    }


    private void initComponents() {
        // The controller is obtained through getInstance and shared with other screens.
        // finishGetDetailedEntity asks it for a ready image before requesting a download.
        downloadImageController = DownloadImageController.getInstance();

        scrollView = (ScrollView) findViewById(R.id.sv_news);

        image = (ImageView) findViewById(R.id.iv_news_image);
        // The default image stays until the article's image is found by the controller or its
        // download broadcast arrives.
        image.setImageResource(R.drawable.default_image);
        video = (VideoViewAd) findViewById(R.id.vv_news_video);
        videoContainer = (ViewGroup) findViewById(R.id.layout_video_container);
        displayVideo = (WebView) findViewById(R.id.wb_program_video);

         title = (TextView) findViewById(R.id.tv_news_title);
        subTitle = (TextView) findViewById(R.id.tv_news_subtitle);
        label = (TextView) findViewById(R.id.tv_news_update);
        text1 = (TextView) findViewById(R.id.tv_news_text1);
        text2 = (TextView) findViewById(R.id.tv_news_text2);

        listRelatedArticles = (ListView) findViewById(R.id.lv_program_details_related_articles);
        listRelatedArticles.setOnItemClickListener(this);

        adapter = new RelatedArticlesListAdapter(this);
        listRelatedArticles.setAdapter(adapter);

        /**
         * Publisher Ad View at the Top
         */

        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        // One request built above is loaded into both the top and bottom ad views. Only the bottom
        // one is kept in a field, because onConfigurationChanged hides and shows it.
        PublisherAdView mPublisherAdView = (PublisherAdView) findViewById(R.id.publisher_ad_view);
        mPublisherAdView.loadAd(adRequest);

        /**
         * Publisher Ad View at the Bottom
         */

        publisherAdViewBottom = (PublisherAdView) findViewById(R.id.publisher_ad_bottom);
        publisherAdViewBottom.loadAd(adRequest);

    }

    /**
     * Replaces the header image with the native video. The playlist URL joins the CDN base, the
     * video path and "/playlist.m3u8": base "X/" and path "v1" give "X/v1/playlist.m3u8". The
     * controller also receives the ad tag URL from resources.
     */
    private void loadVideo() {
        image.setVisibility(View.GONE);
        videoContainer.setVisibility(View.VISIBLE);
        try {
            String url = entity.getMobileVideoCDN() + entity.getMobileVideo() + "/playlist.m3u8";

            mVideoPlayerController = new VideoPlayerController(
                    NewsActivity.this,
                    video,
                    videoContainer,
                    getString(R.string.ad_video_detail_tag_url));
            mVideoPlayerController.setContentVideo(url);
            mVideoPlayerController.play();

            // The media controller is anchored to the video view to give the user playback
            // controls.
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(video);
            video.setMediaController(mediaController);
            // The dialog stays open until the player reports prepared, or an error.
            showProgressDialog(getString(R.string.wait));

            video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    cancelProgressDialog();
                }
            });
            // Only onError acts: it closes the dialog and shows the failure toast. The other
            // callbacks are left empty.
            video.addPlayerCallback(new VideoPlayer.PlayerCallback() {
                @Override
                public void onPlay() {
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onResume() {
                }

                @Override
                public void onError() {
                    cancelProgressDialog();
                    AlertUtil.showToast(NewsActivity.this, getString(R.string.video_fail), Toast.LENGTH_SHORT);
                }

                @Override
                public void onCompleted() {
                }
            });
        } catch (Exception e) {
            // Any exception while building the URL or starting playback shows the same toast. The
            // image stays hidden and the container stays visible.
            AlertUtil.showToast(this, getString(R.string.video_fail), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Shows the article's full HTML in the WebView. JavaScript and a WebChromeClient are set
     * before loading so scripts and media in the text can run. The text is inserted as is into a
     * page with a black background, white text, a font from the app's assets, and images at full
     * width.
     */
    private void loadEmbeddedVideo(String fullText) {

        displayVideo.setVisibility(View.VISIBLE);
        displayVideo.setWebChromeClient(new WebChromeClient());
        displayVideo.getSettings().setJavaScriptEnabled(true);
        String bgcolor = "#000";
        String textColor = "#fff";

        String data = "<!DOCTYPE html>"
                + "<head>"
                + "<style type='text/css' media='all'>"
                + "@font-face {font-family: 'MyFont';"
                + " src: url('file:///android_asset/fonts/HelveticaNormal.otf')"
                + "}"


                + "body{background-color:" + bgcolor + "}"

                + ".copy {"
                + "background-color:" + bgcolor + "; color: " + textColor + ";"
                + " box-sizing:border-box;"
                + "float:right;"

                + "font-family:'MyFont',"
                + "sans-serif-condensed;"
                + "font-size:16pt;"
                + "width:100%;"
                + "padding:8px"
                + "} "

                +   ".copy img {width: 100%; "
                +   "padding: 0;"
                + " margin 0}  " ;

            // Both media queries keep full width and 8px padding. From 800px wide, the font grows
            // from 16pt to 20pt.
            data = data +  "@media (min-width: 300px) {"
                    +  " .copy"
                    +" { width:" + " 100%;"
                    +" padding: 8px}"

                    + " } "+  "@media (min-width: 800px) {"
                    +  " .copy"
                    +" { width:" + " 100%;"
                    +" font-size:" + "20pt;"
                    +" padding: 8px}"

                    + " } ";




        data = data + "</style>"

                + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />"
                + "</head>"
                + "<body>"
                + "<div class='row'>"
                + "<div class='thumb'>"
                + "</div><div class='copy'>"
                + "<p class='text'>" + fullText + "</p>"
                + "</div>"

                + "<div style='clear:both'></div></div></body>"
                + "</html>"

        ;

        // The page is loaded with a null base URL and UTF-8, matching the charset declared in the
        // meta tag.
        displayVideo.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

    }

    /**
     * Finishes this screen and opens the chosen related article as a new NewsActivity with its id.
     * The back stack therefore holds one article screen rather than a chain.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RelatedArticleEntity article = adapter.getItem(position);

        this.finish();
        startActivity(new Intent(this, NewsActivity.class).putExtra("id", article.getId()));
    }

    @Override
    @Nullable public void finishGetDetailedEntity(DetailedEntity entity) {
        getDetailedEntityTask = null;

        cancelProgressDialog();

        if(entity != null) {
            this.entity = entity;

            /**
             * Show title and subtitle
             */
            title.setText(entity.getTitle());

            if (!TextUtils.isEmpty(entity.getAuthor())) {
                subTitle.setText(String.format(getString(R.string.wrote_by), entity.getAuthor()));
            } else {
                subTitle.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(entity.getModifiedDate())) {
                label.setText(String.format(getString(R.string.updated_on), entity.getModifiedDate()));
            } else {
                label.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(entity.getIntro())) {
                text1.setText(Html.fromHtml(entity.getIntro()));
            } else {
                text1.setVisibility(View.GONE);
            }

            // A non-empty full text is set on text2 with clickable links, but text2 is then hidden
            // and the same HTML is shown in the WebView instead. With no full text, both stay
            // hidden.
            if (!TextUtils.isEmpty(entity.getFullText())) {
                text2.setText(Html.fromHtml(entity.getFullText()));

                //Necessary to call the link in the full text
                text2.setMovementMethod(LinkMovementMethod.getInstance());
                text2.setVisibility(View.GONE);

                loadEmbeddedVideo(this.entity.getFullText());
            } else {
                text2.setVisibility(View.GONE);
                displayVideo.setVisibility(View.GONE);
            }

            // A mobile video takes the image's place. Otherwise the image comes from the
            // controller at once, or on a miss from a download whose completion the receiver
            // applies.
            if (!TextUtils.isEmpty(entity.getMobileVideo())) {
                loadVideo();
            } else {
                image.setVisibility(View.VISIBLE);
                videoContainer.setVisibility(View.GONE);

                /**
                 * Verify if we have the image in cache, if not download it
                 * **/
                Bitmap imageBitmap = downloadImageController.getImage(entity.getImageUrl());
                if (imageBitmap != null) {
                    image.setImageBitmap(imageBitmap);
                } else {
                    downloadImageController.downloadImage(this, entity.getImageUrl(), ArticleType.NEWS);
                }
            }

            // Portrait is locked unless the video container is visible, so only articles with a
            // native video can use the landscape layout.
            if (videoContainer.getVisibility() != View.VISIBLE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            // Both result callbacks scroll to the top, so whichever arrives last leaves the page
            // at its start.
            scrollView.fullScroll(View.FOCUS_UP);
            WapaApplication.getInstance().logMessageToGoogleAnalytics("Android", "", entity.getTitle(), 0);
        }else
        {
            showGetRequestError();
            finish();
        }
    }

    @Override
    public void finishGetRelatedArticles(List<RelatedArticleEntity> relatedArticles) {
        getRelatedArticlesTask = null;
        if(relatedArticles != null) {
            adapter.setItems(relatedArticles);
            setListViewHeightBasedOnChildren(listRelatedArticles);
            scrollView.fullScroll(View.FOCUS_UP);
        }
    }

    /**
     * Share News by Facebook
     *
     * @param view
     */
    public void onShareFacebookClick(View view) {

        // entity is never null here, so the empty-URL check is what blocks sharing before the
        // article has loaded. The same guard is used by each share handler.
        if (entity != null && !TextUtils.isEmpty(entity.getUrl())) {
            new ShareMediaUtil().shareLinkWithFacebook(this, mSimpleFacebook, entity.getUrl());
        }
    }

    /**
     * Share News by Twitter
     *
     * @param view
     */
    public void onShareTwitterClick(View view) {
        if (entity != null && !TextUtils.isEmpty(entity.getUrl())) {
            new ShareMediaUtil().shareLinkWithTwitter(this, entity.getUrl());
        }
    }

    /**
     * Share News by Mail
     *
     * @param view
     */
    public void onShareMailClick(View view) {
        if (entity != null && !TextUtils.isEmpty(entity.getUrl())) {
            new ShareMediaUtil().shareLinkByEmail(this, entity.getUrl());
        }
    }

    /**
     * Share News by Message
     *
     * @param view
     */
    public void onShareMessageClick(View view) {
        if (entity != null && !TextUtils.isEmpty(entity.getUrl())) {
        }
    }

    /**
     * Share News by SMS
     *
     * @param view
     */
    public void onShareSmsClick(View view) {
        if (entity != null && !TextUtils.isEmpty(entity.getUrl())) {
            // An article without an intro sends the title and the link alone.
            new ShareMediaUtil().shareLinkBySms(this, entity.getTitle() + "\n" +
                    (TextUtils.isEmpty(entity.getIntro()) ? "" : entity.getIntro() + "\n") + entity.getUrl());

        }
    }
}
