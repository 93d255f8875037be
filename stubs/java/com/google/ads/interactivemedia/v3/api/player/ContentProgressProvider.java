// Stand-in for the IMA ad SDK's com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
// (not served by any registry): only the member the app uses.
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {

    VideoProgressUpdate getContentProgress();
}
