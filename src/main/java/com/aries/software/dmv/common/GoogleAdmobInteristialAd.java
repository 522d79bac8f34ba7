package com.aries.software.dmv.common;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Starts loading an interstitial ad for the ad unit id in the given string resource.
 */
public class GoogleAdmobInteristialAd {
    private final InterstitialAd ad;

    public GoogleAdmobInteristialAd(Activity activity, int adUnitIdRes) {
        ad = new InterstitialAd(activity);
        ad.setAdUnitId(activity.getString(adUnitIdRes));
        ad.loadAd(new AdRequest.Builder().build());
    }

    public boolean isLoaded() {
        return ad.isLoaded();
    }

    public void showAds(Activity activity) {
        ad.show();
    }
}
