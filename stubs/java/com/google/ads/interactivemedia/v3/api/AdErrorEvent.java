// Stand-in for the IMA ad SDK's com.google.ads.interactivemedia.v3.api.AdErrorEvent (not served by
// any registry): only its listener, which the app uses.
package com.google.ads.interactivemedia.v3.api;

/**
 * An ad request or an ad that failed; here, always "no ad for this tag".
 */
public class AdErrorEvent {

    public interface AdErrorListener {

        void onAdError(AdErrorEvent adErrorEvent);
    }
}
