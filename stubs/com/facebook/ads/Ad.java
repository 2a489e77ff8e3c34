// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: no ad is
// ever filled, and no class is final, so a test can hand in a loaded ad.
package com.facebook.ads;

public interface Ad {
}
