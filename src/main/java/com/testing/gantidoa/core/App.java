package com.testing.gantidoa.core;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.testing.gantidoa.GANTI_INI;
import com.testing.gantidoa.helper.AdsContent;
import com.testing.gantidoa.helper.AdsLayout;
import com.testing.gantidoa.helper.DataKategori;

import java.util.ArrayList;

/**
 * Holds the config that the category screen loads, and the interstitial shown when a category
 * opens.
 */
public class App extends Application {
    private static App instance;

    public ArrayList<DataKategori> menulist = new ArrayList<>();
    public ArrayList<AdsLayout> adsLayout = new ArrayList<>();
    public ArrayList<AdsContent> adsContent = new ArrayList<>();

    private InterstitialAd interstitialAd;
    private int jarak;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(GANTI_INI.KODE_ADMOB_INTERS);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the loaded interstitial when JARAK_INTERS calls have passed since the last one shown,
     * then loads the next.
     */
    public void showInterstitial() {
        if (jarak++ >= GANTI_INI.JARAK_INTERS && interstitialAd.isLoaded()) {
            jarak = 0;
            interstitialAd.show();
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
