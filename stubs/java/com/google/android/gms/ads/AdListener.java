package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads, which is not rebuilt here: told when a banner has loaded.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
