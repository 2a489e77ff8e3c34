/*
 * Holds ad network app, unit and placement identifiers as public static non-final strings, so any
 * code can read or replace them at run time.
 */
package com.brabevex.mememaker.ads;

public class AdIds {
    public static String admobAppId = "YOUR_ADMOB_APP_ID";
    public static String interstitialAdUnitId = "YOUR_ADMOB_AD_UNIT_ID_1";
    public static String bannerAdUnitId = "YOUR_ADMOB_AD_UNIT_ID_2";
    public static String nativeAdUnitId = "YOUR_ADMOB_AD_UNIT_ID_3";
    public static String placementId1 = "YOUR_PLACEMENT_ID_1";
    public static String interstitialPlacementId = "YOUR_PLACEMENT_ID_2";
    public static String nativePlacementId = "YOUR_PLACEMENT_ID_3";
}
