// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: no ad is ever
// filled, and no class is final, so a test can hand in a loaded ad.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** An adaptive banner as wide as the given width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
