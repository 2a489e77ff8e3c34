// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: no ad is ever
// filled, and no class is final, so a test can hand in a loaded ad.
package com.google.android.gms.ads;

public class VideoController {
    /** Whether the ad has video content: a stand-in ad has none. */
    public boolean hasVideoContent() {
        return false;
    }

    /**
     * The callbacks are dropped, so onVideoEnd never fires.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        /** Called when the video ends. */
        public void onVideoEnd() {
        }
    }
}
