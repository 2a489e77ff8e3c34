// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: no ad is
// ever filled, and no class is final, so a test can hand in a loaded ad.
package com.facebook.ads;

/** Both the builder and the config of one load: it carries the listener to loadAd. */
public class LoadAdConfig<L> {
    L listener;

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }
}
