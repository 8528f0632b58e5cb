/*
 * Launches whatever activity the manifest names as launcher, as a device would, against
 * StandInServer, waits for its list to fill, prints each row and draws the window to a PNG. Native
 * graphics mode makes the drawing produce real pixels rather than a blank bitmap.
 */
package com.testing.gantidoa;

import static com.testing.gantidoa.Support.text;
import static com.testing.gantidoa.Support.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.testing.gantidoa.core.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import standin.StandInServer;

/**
 * Starts the app on its host (mvn test -Dtest=StartApp, see README): the manifest's launcher
 * activity against the stand-in server. Prints the rows the list shows and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        StandInServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the manifest's launch intent, so the cast can't be checked at
        // compile time.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        Dialog wait = ShadowDialog.getLatestDialog();
        RecyclerView list = activity.findViewById(R.id.recycleKategori);
        // Both conditions are needed: the dialog can close before the rows are laid out, and the
        // row count has to match what the config loaded into menulist.
        waitFor(() -> !wait.isShowing() && list.getChildCount() == App.getInstance().menulist.size());

        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(text(list, i, R.id.itung) + "  " + text(list, i, R.id.jRingtone));
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which setup has already measured.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect; the relative path is
            // resolved from the working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
