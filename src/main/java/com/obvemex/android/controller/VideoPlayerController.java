package com.obvemex.android.controller;

import android.content.Context;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.obvemex.android.view.VideoViewAd;

/**
 * Plays a content video after the pre-roll ad of an ad tag, both through one
 * {@link VideoPlayerWithAdPlayback}.
 */
public class VideoPlayerController {
	private VideoPlayerWithAdPlayback mVideoPlayerWithAdPlayback;
	private ImaSdkFactory mSdkFactory;
	private AdsLoader mAdsLoader;
	private String mAdTagUrl;

	public VideoPlayerController(Context context, VideoViewAd videoPlayer, ViewGroup playerContainer, String adTagUrl) {
		mAdTagUrl = adTagUrl;
		mVideoPlayerWithAdPlayback = new VideoPlayerWithAdPlayback(videoPlayer, playerContainer);
		// The player is set up before the ads loader exists, so an early ad error finds it ready.
		mVideoPlayerWithAdPlayback.init();

		mSdkFactory = ImaSdkFactory.getInstance();
		mAdsLoader = mSdkFactory.createAdsLoader(context);
		// No ad for the tag (or a failed one): the content plays instead.
		mAdsLoader.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
			@Override
			public void onAdError(AdErrorEvent adErrorEvent) {
				// When the tag brings no ad or the ad fails, the content plays instead.
				mVideoPlayerWithAdPlayback.resumeContentAfterAdPlayback();
			}
		});
	}

	/**
	 * Sets the content video played after the ad.
	 */
	public void setContentVideo(String videoPath) {
		// Set this before play, so the content is known once the ad ends or fails.
		mVideoPlayerWithAdPlayback.setContentVideoPath(videoPath);
	}

	/**
	 * Asks for the ad tag's pre-roll; the content follows it.
	 */
	public void play() {
		AdsRequest request = mSdkFactory.createAdsRequest();
		request.setAdTagUrl(mAdTagUrl);
		// The answer arrives later through the loader. A failure reaches the error listener added
		// in the constructor.
		mAdsLoader.requestAds(request);
	}
}
