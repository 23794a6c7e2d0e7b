// Stand-in for the ad service's listener, which no registry here serves: every callback does nothing,
// and the stand-in ads never call one.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
