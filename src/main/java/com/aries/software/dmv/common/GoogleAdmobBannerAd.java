/*
 * Wraps the AdView in the activity's layout. The constructor requests a banner at once, and the
 * activity has to forward its resume, pause and destroy calls to the matching methods.
 */
package com.aries.software.dmv.common;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads the banner of the screen's AdView and follows the screen's lifecycle.
 */
public class GoogleAdmobBannerAd {
    private final AdView adView;

    public GoogleAdmobBannerAd(Activity activity, int adViewId) {
        // The activity's content view must already be set, or no AdView is found here.
        adView = activity.findViewById(adViewId);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void resume() {
        adView.resume();
    }

    public void pause() {
        adView.pause();
    }

    public void destroy() {
        adView.destroy();
    }
}
