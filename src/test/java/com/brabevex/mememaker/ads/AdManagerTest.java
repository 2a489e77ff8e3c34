/*
 * Checks that AdManager binds a loaded AdMob or Facebook native ad into the ad views of
 * MyWorkActivity, ShareActivity and MainActivity. The stub SDKs never fill a load, so each test
 * plants a loaded fake straight into AdManager's fields, calls its load or show methods, and reads
 * the inflated views back. Those fields outlive a test, so forgetAds clears all three afterwards
 * and no test sees an ad planted by another.
 */
package com.brabevex.mememaker.ads;

import static com.brabevex.mememaker.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brabevex.mememaker.activites.MainActivity;
import com.brabevex.mememaker.activites.MyWorkActivity;
import com.brabevex.mememaker.activites.ShareActivity;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.nextgen.MemeGenerator.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /** An AdMob ad as if loaded, with no body and no price. */
    static class LoadedAdmobAd extends UnifiedNativeAd {
        @Override public String getHeadline() {
            return "Meme Pro";
        }

        @Override public String getCallToAction() {
            return "Install";
        }

        @Override public Image getIcon() {
            return new Image(new ColorDrawable(Color.RED));
        }

        @Override public String getStore() {
            return "Play";
        }

        @Override public Double getStarRating() {
            return 4.5;
        }

        @Override public String getAdvertiser() {
            return "Acme";
        }
    }

    private final AdManager adManager = AdManager.getInstance();

    @After
    public void forgetAds() {
        // Clearing all three, the static nativeAd included, keeps an ad planted in one test out of
        // later ones.
        adManager.admobNativeAd = null;
        adManager.adLoader = null;
        AdManager.nativeAd = null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void myWorkSlotShowsTheAdmobAdByLayout() {
        Activity myWork = Robolectric.setupActivity(MyWorkActivity.class);
        FrameLayout slot = myWork.findViewById(R.id.ad_container);
        // The slot starts empty, so the one child checked below was added by showAdmobNativeAd.
        assertEquals(0, slot.getChildCount());

        adManager.admobNativeAd = new LoadedAdmobAd();
        // The fake ad is set before the load call; the stub load itself only ever reports no fill.
        adManager.loadAdmobNativeAd(myWork);
        adManager.showAdmobNativeAd(myWork, slot, 0);
        View ad = slot.getChildAt(0);
        assertEquals("Meme Pro", text(ad, R.id.ad_headline));
        // The null body and price from the fake leave those views GONE rather than empty.
        assertEquals(View.GONE, ad.findViewById(R.id.ad_body).getVisibility());
        assertEquals("Install", text(ad, R.id.ad_call_to_action));
        assertNotNull(((ImageView) ad.findViewById(R.id.ad_app_icon)).getDrawable());
        assertEquals(View.GONE, ad.findViewById(R.id.ad_price).getVisibility());
        assertEquals("Play", text(ad, R.id.ad_store));
        assertEquals(4.5f, ((RatingBar) ad.findViewById(R.id.ad_stars)).getRating(), 0f);
        assertEquals("Acme", text(ad, R.id.ad_advertiser));

        adManager.showAdmobNativeAd(myWork, slot, 1);
        // Showing layout 1 into the same slot leaves one child, so the earlier view is swapped out
        // rather than stacked.
        assertEquals(1, slot.getChildCount());
        // The media view is 150 dp tall in px: 150 × density, which is 150 at density 1.
        assertEquals(150 * myWork.getResources().getDisplayMetrics().density, slot.findViewById(R.id.ad_media).getLayoutParams().height, 0f);
    }

    @Test
    public void shareScreenShowsTheAdmobAd() {
        adManager.admobNativeAd = new LoadedAdmobAd();
        // The ad is planted and loaded before ShareActivity is built, so it is already present
        // when the screen sets itself up.
        adManager.loadAdmobNativeAd(RuntimeEnvironment.getApplication());
        ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
        settle();
        // This screen uses its own layout with tv_title, btn_click and icon_ad rather than the
        // ad_* ids above.
        View ad = share.findViewById(R.id.unfied_native_ads);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Meme Pro", text(ad, R.id.tv_title));
        assertEquals("Install", text(ad, R.id.btn_click));
        assertNotNull(((ImageView) ad.findViewById(R.id.icon_ad)).getDrawable());
    }

    @Test
    public void launcherSlotShowsTheFacebookBanner() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        FrameLayout slot = main.findViewById(R.id.ad_container);
        assertEquals(0, slot.getChildCount());

        // The anonymous subclass claims to be loaded; hasCallToAction keeps the stub's false.
        AdManager.nativeAd = new NativeAd(main, AdIds.nativePlacementId) {
            @Override public boolean isAdLoaded() {
                return true;
            }

            @Override public String getAdvertiserName() {
                return "Acme";
            }

            @Override public String getSponsoredTranslation() {
                return "Sponsored";
            }
        };
        adManager.showFacebookNativeBanner(main, slot);
        View banner = slot.getChildAt(0);
        assertEquals("Acme", text(banner, R.id.tv_title));
        assertEquals("Sponsored", text(banner, R.id.native_ad_sponsored_label));
        // With no call to action the button is INVISIBLE, keeping its space, not GONE.
        assertEquals(View.INVISIBLE, banner.findViewById(R.id.btn_click).getVisibility());
        // The ad choices container gets exactly one child from the show call.
        assertEquals(1, ((LinearLayout) banner.findViewById(R.id.ad_choices_container)).getChildCount());

        NativeAd expired = new NativeAd(main, AdIds.nativePlacementId) {
            @Override public boolean isAdLoaded() {
                return true;
            }

            @Override public boolean isAdInvalidated() {
                return true;
            }
        };
        // An ad that reports itself invalidated must not stay in nativeAd after a show.
        AdManager.nativeAd = expired;
        adManager.showFacebookNativeBanner(main, slot);
        assertNotSame(expired, AdManager.nativeAd);
    }
}
