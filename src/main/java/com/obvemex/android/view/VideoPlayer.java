package com.obvemex.android.view;

/**
 * Interface to generalize Video Players
 */
public interface VideoPlayer {
    /**
     * Callback
     */
    interface PlayerCallback {
        /**
         * Implementations call these methods to report playback state changes to each registered
         * callback.
         */
        void onPlay();

        void onPause();

        void onResume();

        void onError();

        void onCompleted();
    }

    /**
     * Adds a callback to listen the video player events.
     *
     * @param callback
     */
    void addPlayerCallback(PlayerCallback callback);

    /**
     * @see android.widget.VideoView
     */
    void pause();

    /**
     * @see android.widget.VideoView
     */
    void play();

    /**
     * @see android.widget.VideoView
     */
    void seekTo(int millis);

    /**
     * @see android.widget.VideoView
     */
    void setVideoPath(String pathToVideo);

    /**
     * @see android.widget.VideoView
     */
    int getCurrentPosition();

    /**
     * @see android.widget.VideoView
     */
    int getDuration();

    /**
     * @see android.widget.VideoView
     */
    void stopPlayback();
}
