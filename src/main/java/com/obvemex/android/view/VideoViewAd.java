package com.obvemex.android.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * VideoView that plays both the ads and the content, reporting its playback changes to the
 * registered callbacks.
 */
public class VideoViewAd extends VideoView implements VideoPlayer {

    private enum PlaybackState {
        STOPPED, PAUSED, PLAYING
    }

    /**
     * Callbacks are only ever added, never removed, so each one hears every later change.
     */
    private final List<PlayerCallback> videoPlayerCallbacks = new ArrayList<PlayerCallback>(1);
    /**
     * Starts STOPPED, so the first start reports onPlay.
     */
    private PlaybackState playbackState = PlaybackState.STOPPED;

    public VideoViewAd(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Set before the callbacks run, so a callback that calls start() reports a new
                // play.
                playbackState = PlaybackState.STOPPED;
                for (PlayerCallback callback : videoPlayerCallbacks) {
                    callback.onCompleted();
                }
            }
        });

        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Set before the callbacks run, so a restart from onError reports onPlay.
                playbackState = PlaybackState.STOPPED;
                for (PlayerCallback callback : videoPlayerCallbacks) {
                    callback.onError();
                }
                // Handled here: returning false would also show the system dialog and then
                // report the error as a completion.
                return true;
            }
        });
    }

    @Override
    public void addPlayerCallback(PlayerCallback callback) {
        videoPlayerCallbacks.add(callback);
    }

    @Override
    public void play() {
        // Goes through start so both entry points report alike.
        start();
    }

    /**
     * Also reached from the MediaController, so its play button is reported like play().
     */
    @Override
    public void start() {
        super.start();
        // A start from stopped is a play, a start from paused is a resume; a start while playing
        // reports nothing.
        if (playbackState == PlaybackState.STOPPED) {
            for (PlayerCallback callback : videoPlayerCallbacks) {
                callback.onPlay();
            }
        } else if (playbackState == PlaybackState.PAUSED) {
            for (PlayerCallback callback : videoPlayerCallbacks) {
                callback.onResume();
            }
        }
        // Set after the callbacks run, so a pause() called from inside onPlay or onResume still
        // finds the old state and reports nothing.
        playbackState = PlaybackState.PLAYING;
    }

    @Override
    public void pause() {
        super.pause();
        // Reports only when leaving PLAYING, so a pause while stopped or already paused is silent.
        if (playbackState == PlaybackState.PLAYING) {
            playbackState = PlaybackState.PAUSED;
            for (PlayerCallback callback : videoPlayerCallbacks) {
                callback.onPause();
            }
        }
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        // Stopping reports nothing; the next start reports onPlay, not onResume.
        playbackState = PlaybackState.STOPPED;
    }
}
