// Stand-in for the IMA ad SDK's com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer and
// its VideoAdPlayerCallback (not served by any registry): only the members the app uses.
package com.google.ads.interactivemedia.v3.api.player;

/**
 * The player the SDK plays ads through.
 */
public interface VideoAdPlayer {

    /**
     * Player events the SDK listens to while an ad plays.
     */
    interface VideoAdPlayerCallback {

        void onPlay();

        void onPause();

        void onResume();

        void onError();

        void onEnded();
    }

    void playAd();

    void loadAd(String url);

    void stopAd();

    void pauseAd();

    void resumeAd();

    void addCallback(VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayerCallback callback);

    VideoProgressUpdate getAdProgress();
}
