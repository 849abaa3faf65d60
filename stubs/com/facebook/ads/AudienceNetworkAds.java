package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook Audience Network, an ad service that is not rebuilt here: nothing is
 * set up, and no process of this app is the network's own.
 */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
