// Stand-in for the IMA ad SDK's com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
// (not served by any registry): only the members the app uses.
package com.google.ads.interactivemedia.v3.api.player;

/**
 * A player's position and duration, in milliseconds.
 */
public class VideoProgressUpdate {

    /**
     * Progress of a player whose time is not known yet.
     */
    public static final VideoProgressUpdate VIDEO_TIME_NOT_READY = new VideoProgressUpdate(-1, -1);

    private final long currentTime;
    private final long duration;

    public VideoProgressUpdate(long currentTime, long duration) {
        this.currentTime = currentTime;
        this.duration = duration;
    }
}
