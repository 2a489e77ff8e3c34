package com.brabevex.mememaker.ads;

/**
 * Public mutable statics: any code can reassign them, and readers see the latest value.
 */
public class AdIds {
    public static String admobAppId = "YOUR_ADMOB_APP_ID";
    public static String adUnitId1 = "YOUR_ADMOB_AD_UNIT_ID_1";
    public static String adUnitId2 = "YOUR_ADMOB_AD_UNIT_ID_2";
    public static String adUnitId3 = "YOUR_ADMOB_AD_UNIT_ID_3";
    public static String placementId1 = "YOUR_PLACEMENT_ID_1";
    public static String placementId2 = "YOUR_PLACEMENT_ID_2";
    public static String placementId3 = "YOUR_PLACEMENT_ID_3";
}
