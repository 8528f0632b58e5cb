/*
 * Runs the song and video screens under Robolectric against StandInServer, using the files of its
 * lagupop folder. Each test loads the category screen through Support, taps a category, redirects
 * the started intent to the screen class under test and waits for rows, because Volley answers on
 * other threads while Robolectric runs only the main looper when asked.
 */
package com.testing.gantidoa;

import static com.testing.gantidoa.Support.fileUrl;
import static com.testing.gantidoa.Support.loaded;
import static com.testing.gantidoa.Support.text;
import static com.testing.gantidoa.Support.waitFor;
import static com.testing.gantidoa.Support.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.testing.gantidoa.activity.GANTI_INI;
import com.testing.gantidoa.activity.ItemActivity;
import com.testing.gantidoa.activity.ItemVideoActivity;
import com.testing.gantidoa.core.App;
import com.testing.gantidoa.helper.KategoriItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemTest {

    /** Opens the first category's screen with the intent that ShowContent gives. */
    private static Activity open(GANTI_INI categories, Class<? extends ItemActivity> screen) {
        ((KategoriItem) ((RecyclerView) categories.findViewById(R.id.recycleKategori)).getChildAt(0)).bindNext().performClick();
        Intent intent = shadowOf(categories).getNextStartedActivity().setClass(categories, screen);
        // setup runs create, start and resume, so onCreate has already sent the metadata request
        // when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static RecyclerView rows(Activity screen, int count) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recycleItem);
        waitForRows(list, count);
        return list;
    }

    @Test
    public void theSongScreenListsTheSongsAndPlaysTheOneTapped() throws Exception {
        // Two rows are expected from the two .mp3 files; "itung" counts from 1.
        RecyclerView list = rows(open(loaded(), ItemActivity.class), 2);
        assertEquals("1", text(list, 0, R.id.itung));
        assertEquals("Bunga Desa", text(list, 0, R.id.jRingtone));
        assertEquals("Kopi Pagi", text(list, 1, R.id.jRingtone));

        // Registered under the percent-encoded url, the form the tap is expected to pass to
        // setDataSource; without it the shadow player can't prepare the source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(fileUrl("Kopi%20Pagi.mp3")), new ShadowMediaPlayer.MediaInfo(1000, 0));
        list.getChildAt(1).performClick();
        // The title is the raw file name with its extension, as klik sets it.
        assertEquals("Kopi Pagi.mp3", ((Activity) list.getContext()).getTitle().toString());
    }

    @Test
    public void theVideoScreenListsTheVideosAndPlaysTheOneTapped() throws Exception {
        Activity screen = open(loaded(), ItemVideoActivity.class);
        RecyclerView list = rows(screen, 2);
        assertEquals("2", text(list, 1, R.id.itung));
        assertEquals("Senja", text(list, 1, R.id.jRingtone));

        list.getChildAt(1).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // Same encoded url form as the song test, now carried by the view intent's data.
        assertEquals(fileUrl("Senja.mp4"), play.getDataString());
        assertEquals("video/*", play.getType());
    }

    @Test
    public void typingNarrowsTheRowsAndClearingRestoresThem() throws Exception {
        GANTI_INI categories = loaded();
        // Both screen classes run on one category screen, so each open taps the same first row
        // again.
        for (Class<? extends ItemActivity> screenClass : List.of(ItemActivity.class, ItemVideoActivity.class)) {
            Activity screen = open(categories, screenClass);
            RecyclerView list = rows(screen, 2);
            EditText search = screen.findViewById(R.id.cari);
            // Upper case checks that the filter ignores case.
            search.setText("BUNGA");
            waitForRows(list, 1);
            assertEquals("Bunga Desa", text(list, 0, R.id.jRingtone));
            search.setText("");
            waitForRows(list, 2);
        }
    }

    @Test
    public void aFailedRequestIsToldAndTheWaitEnds() throws Exception {
        GANTI_INI categories = loaded();
        // Set before open, so the api points at /metadata/missing; StandInServer has no such
        // folder and answers 404, which goes to the error listener.
        App.getInstance().menulist.get(0).setUrl("missing");
        Activity screen = open(categories, ItemActivity.class);
        Dialog wait = ShadowDialog.getLatestDialog();
        // The dialog closing shows the error path ended the wait even with no rows.
        waitFor(() -> !wait.isShowing());
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycleItem)).getChildCount());
    }
}
