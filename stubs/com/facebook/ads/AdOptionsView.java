// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: no ad is
// ever filled, and no class is final, so a test can hand in a loaded ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    /**
     * An empty layout here, without the SDK's ad choices icon.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
