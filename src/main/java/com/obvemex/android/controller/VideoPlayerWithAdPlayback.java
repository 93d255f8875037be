package com.obvemex.android.controller;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.obvemex.android.view.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays ads and content through a single {@link VideoPlayer}, forwarding
 * player events to the registered ad callbacks and signalling when content
 * is complete.
 */
public class VideoPlayerWithAdPlayback {
	/**
	 * Filled by IMA through addCallback. Every player event during an ad goes to all of them.
	 */
	private final List<VideoAdPlayerCallback> mAdCallbacks = new ArrayList<VideoAdPlayerCallback>(1);
	private VideoPlayer mVideoPlayer;
	private VideoAdPlayer mVideoAdPlayer;
	private ViewGroup mVideoPlayerContainer;
	private boolean mIsAdDisplayed;
	private boolean mIsContentComplete;
	private ContentProgressProvider mContentProgressProvider;
	private OnContentCompleteListener mOnContentCompleteListener;
	private String mContentVideoUrl;
	private int mSavedVideoPosition;

	/**
	 * Interface to delegate when content is complete.
	 */
	public interface OnContentCompleteListener {
		/**
		 * Called when content is complete.
		 */
		void onContentComplete();
	}

	/**
	 * @param videoPlayer     VideoPlayer instance that will be used for loading and playing ads
	 *                        and content.
	 * @param playerContainer {@link ViewGroup} that will contain the video player.
	 */
	public VideoPlayerWithAdPlayback(VideoPlayer videoPlayer, ViewGroup playerContainer) {
		mVideoPlayer = videoPlayer;
		mVideoPlayerContainer = playerContainer;
	}

	/**
	 * Must run before getVideoAdPlayer or getContentProgressProvider return non-null. Each call
	 * adds one more player callback to mVideoPlayer.
	 */
	public void init() {
		mIsAdDisplayed = false;
		mSavedVideoPosition = 0;
		mIsContentComplete = false;

		mVideoAdPlayer = new VideoAdPlayer() {
			@Override
			public void playAd() {
				mIsAdDisplayed = true;
				mVideoPlayer.play();
			}

			@Override
			public void loadAd(String url) {
				// The ad flag is set on load, not only on play, so events from the ad's loading
				// already count as ad events.
				mIsAdDisplayed = true;
				mVideoPlayer.setVideoPath(url);
			}

			@Override
			public void stopAd() {
				mVideoPlayer.stopPlayback();
			}

			@Override
			public void pauseAd() {
				mVideoPlayer.pause();
			}

			@Override
			public void resumeAd() {
				// The player keeps the loaded ad, so resuming is just playing from the current
				// point.
				playAd();
			}

			@Override
			public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
				mAdCallbacks.add(videoAdPlayerCallback);
			}

			@Override
			public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
				mAdCallbacks.remove(videoAdPlayerCallback);
			}

			@Override
			public VideoProgressUpdate getAdProgress() {
				// Reports not ready while content plays or before the duration is known (<= 0), so
				// content time is never reported as ad progress.
				if (!mIsAdDisplayed || mVideoPlayer.getDuration() <= 0) {
					return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
				}
				return new VideoProgressUpdate(mVideoPlayer.getCurrentPosition(), mVideoPlayer.getDuration());
			}
		};

		mContentProgressProvider = new ContentProgressProvider() {
			@Override
			public VideoProgressUpdate getContentProgress() {
				// This mirrors the ad check: content progress is withheld while an ad is shown.
				if (mIsAdDisplayed || mVideoPlayer.getDuration() <= 0) {
					return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
				}
				return new VideoProgressUpdate(mVideoPlayer.getCurrentPosition(), mVideoPlayer.getDuration());
			}
		};

		// Forward player events to the ad callbacks and track content completion.
		mVideoPlayer.addPlayerCallback(new VideoPlayer.PlayerCallback() {
			@Override
			public void onPlay() {
				if (mIsAdDisplayed) {
					for (VideoAdPlayerCallback callback : mAdCallbacks) {
						callback.onPlay();
					}
				}
			}

			@Override
			public void onPause() {
				if (mIsAdDisplayed) {
					for (VideoAdPlayerCallback callback : mAdCallbacks) {
						callback.onPause();
					}
				}
			}

			@Override
			public void onResume() {
				if (mIsAdDisplayed) {
					for (VideoAdPlayerCallback callback : mAdCallbacks) {
						callback.onResume();
					}
				}
			}

			@Override
			public void onError() {
				if (mIsAdDisplayed) {
					for (VideoAdPlayerCallback callback : mAdCallbacks) {
						callback.onError();
					}
				}
			}

			@Override
			public void onCompleted() {
				// Completion during an ad ends the ad. Otherwise it marks the content as fully
				// played.
				if (mIsAdDisplayed) {
					for (VideoAdPlayerCallback callback : mAdCallbacks) {
						callback.onEnded();
					}
				} else {
					if (mOnContentCompleteListener != null) {
						mOnContentCompleteListener.onContentComplete();
					}
					// The listener runs before this flag is set, so a listener calling
					// resumeContentAfterAdPlayback still sees the content as incomplete.
					mIsContentComplete = true;
				}
			}
		});
	}

	/**
	 * Sets the delegate to be notified when video is complete.
	 */
	public void setOnContentCompleteListener(OnContentCompleteListener listener) {
		mOnContentCompleteListener = listener;
	}

	/**
	 * Sets the content video URL to be played between ad breaks.
	 */
	public void setContentVideoPath(String contentVideoUrl) {
		mContentVideoUrl = contentVideoUrl;
	}

	/**
	 * Saves the playhead position of currently playing linear asset.
	 */
	public void savePosition() {
		mSavedVideoPosition = mVideoPlayer.getCurrentPosition();
	}

	/**
	 * Restores the playhead position of a paused linear asset.
	 */
	public void restorePosition() {
		mVideoPlayer.seekTo(mSavedVideoPosition);
	}

	public ViewGroup getVideoPlayerContainer() {
		return mVideoPlayerContainer;
	}

	public VideoAdPlayer getVideoAdPlayer() {
		return mVideoAdPlayer;
	}

	public boolean getIsAdDisplayed() {
		return mIsAdDisplayed;
	}

	public ContentProgressProvider getContentProgressProvider() {
		return mContentProgressProvider;
	}

	public void pauseContentForAdPlayback() {
		// The position is saved before stopping so the content can resume at that point after the
		// ad.
		savePosition();
		mVideoPlayer.stopPlayback();
	}

	/**
	 * Resumes the content playback after an ad break has completed,
	 * or stops it if the content already played entirely.
	 */
	public void resumeContentAfterAdPlayback() {

		// Without a content URL nothing happens and mIsAdDisplayed stays true, so player events
		// keep going to the ad callbacks.
		if (mContentVideoUrl != null && !mContentVideoUrl.isEmpty()) {
			mIsAdDisplayed = false;
			mVideoPlayer.setVideoPath(mContentVideoUrl);

			// The seek comes after setVideoPath so it applies to the content just loaded, not to
			// the ad.
			restorePosition();

			// Content that already played through is loaded and positioned but stopped, not
			// replayed.
			if (!mIsContentComplete) {
				mVideoPlayer.play();
			} else {
				mVideoPlayer.stopPlayback();
			}
		}
	}
}
