package com.testing.gantidoa;

/**
 * Build settings read by the activity: LINK_INDUK for the config, SC for the target screen and
 * KODE_ADMOB_BANNER for the banner. LINK_ARSIP + a category's archive id lists that category's files.
 */
public interface GANTI_INI {

    String LINK_INDUK = "https://config.example/testingscterbaru.json";

    String LINK_ARSIP = "https://archive.org/metadata/";

    int SC = 2; // SC = 1 maka buka ItemActivity, 2 maka buka ItemVideoActivity

    int JARAK_INTERS = 0;

    String KUNCIQ = "Y29tLm5hbWFnZGV2Lmt3MS5rdzIua3cz";

    String KODE_ADMOB_BANNER = "ca-app-pub-3940256099942544/6300978111"; // Banner Ads

    String KODE_ADMOB_INTERS = "ca-app-pub-3940256099942544/1033173712"; // Interstitial Ads
}
