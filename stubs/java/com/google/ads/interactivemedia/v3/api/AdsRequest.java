// Stand-in for the IMA ad SDK's com.google.ads.interactivemedia.v3.api.AdsRequest (not served by
// any registry): only the member the app uses.
package com.google.ads.interactivemedia.v3.api;

/**
 * A request for the ads of one ad tag.
 */
public class AdsRequest {

    private String adTagUrl;

    public void setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }
}
