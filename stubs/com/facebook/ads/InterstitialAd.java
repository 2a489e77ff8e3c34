// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: no ad is
// ever filled, and no class is final, so a test can hand in a loaded ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    /** Reports no fill to the listener on the main thread. */
    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        new Handler(Looper.getMainLooper()).post(() -> config.listener.onError(this, new AdError("No fill")));
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Always false and shows nothing here, whereas the SDK displays a loaded ad.
     */
    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
