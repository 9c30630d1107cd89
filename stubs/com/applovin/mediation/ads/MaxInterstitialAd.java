// Stand-in for the AppLovin MAX ad SDK: no ad is ever served.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    public final String adUnitId;
    public MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Always fails at once, and the activity is ignored; the real ad loads content.
        if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError());
    }
}
