// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: no ad is ever
// filled, and no class is final, so a test can hand in a loaded ad.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
