/*
 * Checks the category screen under Robolectric against StandInServer: the list and ad config it
 * loads into App, the banner, the tap that opens a category with an interstitial, the exit dialog
 * and the error paths. The system property stub.data swaps the folder the server reads on each
 * request, and @After clears it so later tests get the default data again. App is one shared
 * instance, so what a test changes in its lists is seen by anything run after it in the same
 * process.
 */
package com.testing.gantidoa;

import static com.testing.gantidoa.Support.launch;
import static com.testing.gantidoa.Support.loaded;
import static com.testing.gantidoa.Support.text;
import static com.testing.gantidoa.Support.waitFor;
import static com.testing.gantidoa.Support.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.testing.gantidoa.activity.GANTI_INI;
import com.testing.gantidoa.activity.ItemVideoActivity;
import com.testing.gantidoa.core.App;
import com.testing.gantidoa.helper.DataKategori;
import com.testing.gantidoa.helper.KategoriItem;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class KategoriTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void defaultData() {
        // The property is JVM-wide and the server reads it on every request, so leaving it set
        // would feed every later test the temporary folder.
        System.clearProperty("stub.data");
    }

    @Test
    public void listsTheCategoriesOnceTheConfigArrives() throws Exception {
        GANTI_INI activity = launch();
        // Taken right after launch, so the latest dialog is this screen's wait dialog.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please wait...", shadowOf(wait).getMessage());
        RecyclerView list = activity.findViewById(R.id.recycleKategori);
        waitForRows(list, 3);
        assertEquals("2", text(list, 1, R.id.itung));
        assertEquals("Lagu Daerah", text(list, 1, R.id.jRingtone));
        assertFalse(wait.isShowing());
        // Three app entries come from the default config.
        assertEquals(3, App.getInstance().adsContent.size());

        // A second launch on the same App instance must not add to the lists: the counts stay 3
        // and 1 after its load.
        launch();
        Dialog again = ShadowDialog.getLatestDialog();
        waitFor(() -> !again.isShowing());
        assertEquals(3, App.getInstance().menulist.size());
        assertEquals(1, App.getInstance().adsLayout.size());
    }

    @Test
    public void theBannerSitsAloneInAdsBawah() throws Exception {
        LinearLayout adsBawah = launch().findViewById(R.id.adsBawah);
        // Exactly one child, the AdView, once its load task has run.
        waitFor(() -> adsBawah.getChildCount() == 1);
        assertTrue(adsBawah.getChildAt(0) instanceof AdView);
    }

    @Test
    public void aTapOpensTheCategoryAndShowsTheInterstitial() throws Exception {
        GANTI_INI activity = loaded();
        ((KategoriItem) ((RecyclerView) activity.findViewById(R.id.recycleKategori)).getChildAt(1)).bindNext().performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("posisi", -1));
        // InterstitialAd.show here toasts the ad unit; isLoaded turns true only once the main
        // looper runs the posted load task, which the waits inside loaded() allow.
        assertEquals("Interstitial ad " + com.testing.gantidoa.GANTI_INI.KODE_ADMOB_INTERS, ShadowToast.getTextOfLatestToast());
        // isPlaying is private, so reflection reads it; only the tapped index, 1, should be true.
        Field playing = DataKategori.class.getDeclaredField("isPlaying");
        playing.setAccessible(true);
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 1, playing.get(App.getInstance().menulist.get(i)));
        }
    }

    @Test
    public void theExitDialogOffersTheOtherAppsAndExits() throws Exception {
        GANTI_INI activity = loaded();
        // Back on the loaded screen opens the exit dialog rather than finishing.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Aplikasi Lainnya", ((TextView) dialog.findViewById(R.id.titleDialog)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.adsShowLayout).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.app2).getVisibility());
        // With three app entries in the config, the second slot shows and the third stays hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.app3).getVisibility());
        assertEquals("Aplikasi Satu", ((TextView) dialog.findViewById(R.id.appTitle1)).getText().toString());
        ImageView image = dialog.findViewById(R.id.ads1img);
        // The image arrives asynchronously, so the test waits for a drawable.
        waitFor(() -> image.getDrawable() != null);

        dialog.findViewById(R.id.app1).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.satu",
                shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.testing.gantidoa",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // close only dismisses the dialog; the activity keeps running.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());

        // The single layout entry drives the dialog: after setTampilkan("tidak") the next one has
        // the other title and a hidden app section.
        App.getInstance().adsLayout.get(0).setTampilkan("tidak");
        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Keluar Aplikasi", ((TextView) dialog.findViewById(R.id.titleDialog)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.adsShowLayout).getVisibility());
        // Confirming finishes the activity and empties all three App lists.
        dialog.findViewById(R.id.ya).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(App.getInstance().menulist.isEmpty() && App.getInstance().adsLayout.isEmpty()
                && App.getInstance().adsContent.isEmpty());
    }

    @Test
    public void errorsAreToldAndTheWaitEnds() throws Exception {
        // The temporary folder replaces the default data for this test only, so the config file
        // written next is what the server returns.
        System.setProperty("stub.data", folder.getRoot().getPath());
        File config = new File(folder.getRoot(), "testingscterbaru.json");
        // The config has a menu but no adslayout key: the toast reports it, yet the one menu row
        // still appears, so the categories are listed before that key is read.
        Files.writeString(config.toPath(), "{\"menu\": [{\"id\": \"1\", \"name\": \"Pop\", \"archive_id\": \"lagupop\"}]}");
        RecyclerView list = failsWith("Error: No value for adslayout").findViewById(R.id.recycleKategori);
        waitForRows(list, 1);

        // For text that isn't JSON the toast carries the exception's own string, without the
        // "Error: " prefix the case above has.
        Files.writeString(config.toPath(), "not json");
        failsWith("org.json.JSONException: Value not of type java.lang.String cannot be converted to JSONObject");

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the screen report no connection; back then finishes it at
        // once, without an exit dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GANTI_INI offline = launch();
        assertEquals("You are not connected to Internet", ShadowToast.getTextOfLatestToast());
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
    }

    /**
     * Launches, waits until the wait dialog closes and checks the latest toast, returning the
     * screen for further checks.
     */
    private static GANTI_INI failsWith(String toast) throws Exception {
        GANTI_INI activity = launch();
        Dialog wait = ShadowDialog.getLatestDialog();
        waitFor(() -> !wait.isShowing());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        return activity;
    }
}
