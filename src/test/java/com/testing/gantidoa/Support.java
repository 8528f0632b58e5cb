package com.testing.gantidoa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.testing.gantidoa.activity.GANTI_INI;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Starts the app against the stand-in server and waits for what its requests bring. */
final class Support {

    static GANTI_INI launch() throws Exception {
        StandInServer.start();
        return Robolectric.buildActivity(GANTI_INI.class).setup().get();
    }

    /** Launches the app and waits until the config's three categories show. */
    static GANTI_INI loaded() throws Exception {
        GANTI_INI categories = launch();
        waitForRows(categories.findViewById(R.id.recycleKategori), 3);
        return categories;
    }

    /** Runs the main looper until done holds, as the app's requests answer from other threads. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    static void waitForRows(RecyclerView list, int rows) throws InterruptedException {
        waitFor(() -> list.getChildCount() == rows);
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    static String fileUrl(String name) {
        return "http://localhost:" + System.getProperty("standin.port") + "/lagupop/" + name;
    }
}
