/*
 * Loads and shows ads from two SDKs, Audience Network and Google Mobile Ads, as interstitials,
 * native ads and an adaptive banner, all through one shared object. Each load method creates an ad
 * and stores it in a field. The matching show or populate method later reads that field and draws
 * only if the ad has finished loading, so a show called too early does nothing or starts another
 * load. Both interstitials reload themselves from their close or dismiss callbacks, so after the
 * first load the field is refilled without further calls. initAds starts both SDKs and belongs
 * ahead of the load methods.
 */
package com.brabevex.mememaker.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.nextgen.MemeGenerator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * All ad state is held in fields so that a later show call can use what an earlier load call
 * fetched. Callers reach this state through getInstance.
 */
public class AdManager {
    /**
     * Log tags that keep each network's messages apart in logcat.
     */
    private static String facebookTag = "Facebook Ad";
    private static String admobTag = "Admob Ad";
    /**
     * Created when the class is initialised, so getInstance already finds it non-null.
     */
    private static AdManager instance = new AdManager();
    /**
     * Google interstitial. Each loadAdmobInterstitial call replaces it, and its own onAdClosed
     * callback requests a new ad.
     */
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Audience Network interstitial. Each loadFacebookInterstitial call destroys it and replaces
     * it.
     */
    public InterstitialAd interstitialAd;
    /**
     * Static, unlike the other ad fields, so it is shared across instances.
     * showFacebookNativeBanner reads it and checks isAdLoaded before drawing.
     */
    public static NativeAd nativeAd;
    /**
     * Last Google native ad delivered by the loader callback. It stays null until the first load
     * succeeds, and both native show methods test it first.
     */
    public UnifiedNativeAd admobNativeAd;
    /**
     * Set by loadAdmobNativeAd. The show and populate methods treat null as "no load started" and
     * begin a load instead of drawing.
     */
    public AdLoader adLoader;

    // Banner size derived from the screen width in dp.
    private AdSize buildAdSize(Context context) {
        // Metrics come from the default display, so the width is the whole display's and not the
        // container's.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // Example: 1080 pixels at density 2.75 is 392.7 dp, which the int cast truncates to 392.
        // The anchored adaptive height is then chosen for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (displayMetrics.widthPixels / displayMetrics.density));
    }

    /**
     * Returns the one shared object, so every caller sees the same ad fields.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Releases the current Audience Network interstitial. The field still points at the destroyed
     * object until the next load replaces it.
     */
    public void destroyInterstitialAd() {
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
    }

    /**
     * Starts both SDKs. The Google call takes the application id from AdIds.
     */
    public void initAds(Context context) {
        AudienceNetworkAds.initialize(context);
        MobileAds.initialize(context, AdIds.admobAppId);
    }

    /**
     * Creates a fresh Google interstitial on each call and requests an ad. The listener attached
     * below reloads it after each close, so a shown ad is followed by a new request.
     */
    public void loadAdmobInterstitial(Context context) {
        // Exceptions from creating or loading are swallowed. The caller gets no signal, and
        // showAdmobInterstitial simply finds nothing loaded.
        try {
            this.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
            this.admobInterstitial.setAdUnitId(AdIds.interstitialAdUnitId);
            // A newly created object is neither loading nor loaded, so on this path the request
            // always starts. The same check in onAdClosed keeps a second request from starting
            // while one is still in flight.
            if (!this.admobInterstitial.isLoading() && !this.admobInterstitial.isLoaded()) {
                AdRequest admobRequest = new AdRequest.Builder().build();
                this.admobInterstitial.loadAd(admobRequest);
            }
        } catch (Exception unused) {
        }
        this.admobInterstitial.setAdListener(new AdListener() {
            @Override public void onAdClosed() {
                Log.d(AdManager.admobTag, "AdmobInterstitialAdClosed");
                // Closing starts the next request, so an ad can be ready for the next
                // showAdmobInterstitial call.
                if (!AdManager.this.admobInterstitial.isLoading() && !AdManager.this.admobInterstitial.isLoaded()) {
                    AdRequest admobRequest = new AdRequest.Builder().build();
                    AdManager.this.admobInterstitial.loadAd(admobRequest);
                }
            }

            // Failures are only logged. No retry happens here, so the next attempt must come from
            // another load call.
            @Override public void onAdFailedToLoad(int i) {
                Log.d(AdManager.admobTag, "AdmobInterstitialAdFailedToLoaded");
            }

            @Override public void onAdLeftApplication() {
                Log.d(AdManager.admobTag, "AdmobInterstitialAdLeftApplication");
            }

            @Override public void onAdLoaded() {
                Log.d(AdManager.admobTag, "AdmobInterstitialAdLoaded");
            }

            @Override public void onAdOpened() {
                Log.d(AdManager.admobTag, "AdmobInterstitialAdOpened");
            }
        });
    }

    /**
     * Builds a loader for the native unit and starts one request. When an ad arrives, the callback
     * stores it in admobNativeAd.
     */
    public void loadAdmobNativeAd(Context context) {
        AdLoader.Builder builder = new AdLoader.Builder(context, AdIds.nativeAdUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The previous ad is destroyed before the field moves on, so only one Google
                // native ad is held, even when the old one was never shown.
                if (AdManager.this.admobNativeAd != null) {
                    AdManager.this.admobNativeAd.destroy();
                }
                AdManager.this.admobNativeAd = unifiedNativeAd;
            }
        });
        VideoOptions.Builder videoBuilder = new VideoOptions.Builder();
        // Video in native ads starts muted.
        videoBuilder.setStartMuted(true);
        VideoOptions videoOptions = videoBuilder.build();
        NativeAdOptions.Builder nativeAdOptions = new NativeAdOptions.Builder();
        nativeAdOptions.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(nativeAdOptions.build());
        builder.withAdListener(new AdListener() {
            @Override public void onAdFailedToLoad(int errorCode) {
                Log.e("AdmobNativeFailed", "onAdFailedToLoad: " + errorCode);
            }

            @Override public void onAdLoaded() {
                Log.e("AdmobNativeLoaded", "onAdLoaded: ");
                super.onAdLoaded();
            }
        });
        // The loader is kept in a field. The show methods read a non-null loader as proof that a
        // load has already been started.
        this.adLoader = builder.build();
        // One request per call, so at most one ad reaches the callback above for each call.
        this.adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void loadFacebookInterstitial(Context context) {
        // Releases the previous ad before the field is overwritten. On the first call the field is
        // null and nothing is destroyed.
        destroyInterstitialAd();
        this.interstitialAd = new InterstitialAd(context, AdIds.interstitialPlacementId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            // Load errors are only logged and trigger no retry. showInterstitialAd then finds the
            // ad not loaded and does nothing.
            public void onError(Ad ad, AdError adError) {
                Log.e(AdManager.facebookTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                Log.d(AdManager.facebookTag, "Interstitial ad is loaded and ready to be displayed!");
            }

            public void onAdClicked(Ad ad) {
                Log.d(AdManager.facebookTag, "Interstitial ad clicked!");
            }

            public void onLoggingImpression(Ad ad) {
                Log.d(AdManager.facebookTag, "Interstitial ad impression logged!");
            }

            public void onInterstitialDisplayed(Ad ad) {
                Log.e(AdManager.facebookTag, "Interstitial ad displayed.");
            }

            public void onInterstitialDismissed(Ad ad) {
                Log.e(AdManager.facebookTag, "Interstitial ad dismissed.");
                // Each dismissal starts a new load with the context captured at the first call. A
                // new InterstitialAd and listener replace the field every time, and the old ad is
                // destroyed.
                AdManager.this.loadFacebookInterstitial(context);
            }
        };
        // The listener travels in the load config, so these callbacks apply to this ad object
        // only.
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    public void loadFacebookNativeAd(Context context) {
        // The field is static, so every caller shares this ad, which holds only the application
        // context. Each call destroys and replaces it, even if an earlier one is still loading.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = new NativeAd(context.getApplicationContext(), AdIds.nativePlacementId);
        // Every callback only logs. Readiness is read later through isAdLoaded in
        // showFacebookNativeBanner.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            public void onMediaDownloaded(Ad ad) {
                Log.d(AdManager.facebookTag, "Facebook Native ad finished downloading all assets.");
            }

            public void onError(Ad ad, AdError adError) {
                Log.d(AdManager.facebookTag, "Facebook Native ad failed to load: " + adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                Log.d(AdManager.facebookTag, "Facebook Native ad is loaded and ready to be displayed!");
            }

            public void onAdClicked(Ad ad) {
                Log.d(AdManager.facebookTag, "Facebook Native ad clicked!");
            }

            public void onLoggingImpression(Ad ad) {
                Log.d(AdManager.facebookTag, "Facebook Native ad impression logged!");
            }
        }).build());
    }

    public void showAdmobBanner(Context context, FrameLayout frameLayout) {
        // Each call creates a new AdView and clears the container before adding it. The listener
        // is set after loadAd has started.
        AdView admobAdView = new AdView(context);
        // The size is set before the unit id and the load, because an AdView needs its size before
        // loadAd.
        admobAdView.setAdSize(buildAdSize(context));
        admobAdView.setAdUnitId(AdIds.bannerAdUnitId);
        frameLayout.removeAllViews();
        frameLayout.addView(admobAdView);
        admobAdView.loadAd(new AdRequest.Builder().build());
        admobAdView.setAdListener(new AdListener() {
            @Override public void onAdLoaded() {
                // Only success is logged. No failure handling is attached to the banner.
                Log.e(AdManager.admobTag, "onAdLoaded");
                super.onAdLoaded();
            }
        });
    }

    /**
     * Shows the Google interstitial only once it reports loaded. Otherwise the call does nothing,
     * and any exception from show is swallowed.
     */
    public void showAdmobInterstitial(Context context) {
        try {
            if (this.admobInterstitial != null && this.admobInterstitial.isLoaded()) {
                this.admobInterstitial.show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Inflates a new native view, fills it from admobNativeAd and puts it in frameLayout. With no
     * stored ad, nothing happens. With an ad but no loader, it starts a load and returns, leaving
     * the container unchanged.
     */
    public void showAdmobNativeAd(Context context, FrameLayout frameLayout, int layoutId) {
        UnifiedNativeAdView adView;
        if (admobNativeAd != null) {
            if (adLoader == null) {
                loadAdmobNativeAd(context);
                return;
            } else if (layoutId == 0) {
                adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_native_small_view, null);
            } else {
                adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.native_new_layout, null);
            }
            // Each asset view is registered with the ad view so the SDK can attribute clicks and
            // impressions to it.
            MediaView mediaView = adView.findViewById(R.id.ad_media);

            adView.setMediaView(mediaView);
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            if (admobNativeAd != null) {
                ((TextView) adView.getHeadlineView()).setText(admobNativeAd.getHeadline());
                if (admobNativeAd.getBody() == null) {
                    // A missing body takes no space. The other missing assets below are handled the
                    // same way.
                    adView.getBodyView().setVisibility(View.GONE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(admobNativeAd.getBody());
                }
                if (admobNativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.GONE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(admobNativeAd.getCallToAction());
                }
                if (admobNativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(admobNativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
                if (admobNativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.GONE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(admobNativeAd.getPrice());
                }
                if (admobNativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.GONE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(admobNativeAd.getStore());
                }
                // The rating is a Double on the ad and is narrowed to float for the RatingBar.
                if (admobNativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.GONE);
                } else {
                    ((RatingBar) adView.getStarRatingView()).setRating(admobNativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }
                if (admobNativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.GONE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(admobNativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                // Binding happens after every asset view is registered and filled, so the SDK ties
                // the ad to the finished view.
                adView.setNativeAd(admobNativeAd);
                // Video lifecycle callbacks are registered only when the ad has video content.
                VideoController vc = admobNativeAd.getVideoController();
                if (vc.hasVideoContent()) {
                    vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                        @Override public void onVideoEnd() {
                            super.onVideoEnd();
                        }
                    });
                }
                // The container is cleared only once the view is fully built. On either early
                // return above, its old content stays.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        }
    }

    /**
     * Fills a view the caller supplies instead of inflating one. It uses the tv_title, btn_click,
     * icon_ad and ad_media ids and sets only the headline, call to action, icon and media. With no
     * ad it hides the view. With an ad but no loader it starts a load and returns, leaving the
     * view's visibility unchanged.
     */
    public void populateAdmobNativeView(Context context, UnifiedNativeAdView unifiedNativeAdView) {
        if (admobNativeAd == null) {
            unifiedNativeAdView.setVisibility(View.GONE);
            return;
        }

        if (adLoader == null) {
            loadAdmobNativeAd(context);
            return;
        } else {
            unifiedNativeAdView.setVisibility(View.VISIBLE);
        }

        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
        // Media images are cropped to fill the media view's bounds.
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        unifiedNativeAdView.setMediaView(mediaView);
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.tv_title));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.btn_click));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.icon_ad));

        if (admobNativeAd != null) {
            ((TextView) unifiedNativeAdView.getHeadlineView()).setText(admobNativeAd.getHeadline());

            if (admobNativeAd.getCallToAction() == null) {
                unifiedNativeAdView.getCallToActionView().setVisibility(View.GONE);
            } else {
                unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) unifiedNativeAdView.getCallToActionView()).setText(admobNativeAd.getCallToAction());
            }

            if (admobNativeAd.getIcon() == null) {
                unifiedNativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                // The icon drawable goes through Glide with a center crop. showAdmobNativeAd
                // instead sets the drawable directly.
                Glide.with(context)
                        .load(admobNativeAd.getIcon().getDrawable())
                        .centerCrop()
                        .into((ImageView) unifiedNativeAdView.getIconView());
                unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
            }

            // Binding comes after the assets are filled, as in showAdmobNativeAd.
            unifiedNativeAdView.setNativeAd(admobNativeAd);

            VideoController vc = admobNativeAd.getVideoController();

            if (vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
            }

        }
    }

    /**
     * Shows the Audience Network interstitial only when it reports loaded, and swallows any
     * exception. Dismissing it triggers the reload in the listener from loadFacebookInterstitial.
     */
    public void showInterstitialAd(Context context) {
        try {
            if (this.interstitialAd != null && this.interstitialAd.isAdLoaded()) {
                this.interstitialAd.show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Draws the shared Audience Network native ad into frameLayout once it has loaded. If there is
     * no ad, it is still loading, or it has been invalidated, the method starts a load and
     * returns, so a banner can only appear on a later call.
     */
    public void showFacebookNativeBanner(Context context, FrameLayout frameLayout) {
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            // An invalidated ad can no longer be shown, so a new one is loaded for a later call.
            if (nativeAd.isAdInvalidated()) {
                loadFacebookNativeAd(context);
                return;
            }
            // Detaches the ad from any view an earlier call bound it to, before it is registered
            // with the new one.
            nativeAd.unregisterView();
            NativeAdLayout nativeAdLayout = new NativeAdLayout(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            // The layout is inflated without attaching and then added by hand. The container is
            // cleared first, so a later call replaces the banner.
            RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.fb_native_banner, frameLayout, false);
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            // The ad options view is tied to this ad and layout and is placed first in its emptied
            // container.
            AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.icon_ad);
            TextView nativeAdTitle = adView.findViewById(R.id.tv_title);
            com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.btn_click);
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            // INVISIBLE rather than GONE keeps the button's space in the layout when there is no
            // call to action. The text is still set from the ad either way.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            nativeAdSocialContext.setText(nativeAd.getSponsoredTranslation());
            // Only the title and the button are passed as clickable, so taps on the rest of the
            // banner are not sent to the ad.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // The media and icon views are handed to the SDK, which fills them. The code sets no
            // image for them itself.
            nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            // Returning here skips the load below once a banner has been drawn.
            return;
        }
        // Reached when there is no ad or it has not finished loading. A call made while a load is
        // still running destroys that ad and starts another, since loadFacebookNativeAd always
        // replaces the field.
        loadFacebookNativeAd(context);
    }
}
