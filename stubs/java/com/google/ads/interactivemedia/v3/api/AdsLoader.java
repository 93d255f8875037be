// Stand-in for the IMA ad SDK's com.google.ads.interactivemedia.v3.api.AdsLoader (not served by
// any registry): only the members the app uses. It serves no ad: every request ends in an ad
// error, as the real SDK reports an ad tag with no ad for it.
package com.google.ads.interactivemedia.v3.api;

import java.util.ArrayList;
import java.util.List;

public class AdsLoader {

    private final List<AdErrorEvent.AdErrorListener> adErrorListeners = new ArrayList<AdErrorEvent.AdErrorListener>(1);

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        adErrorListeners.add(listener);
    }

    public void requestAds(AdsRequest request) {
        AdErrorEvent event = new AdErrorEvent();
        // Listeners run inside this call, whereas IMA calls back later.
        for (AdErrorEvent.AdErrorListener listener : adErrorListeners) {
            listener.onAdError(event);
        }
    }
}
