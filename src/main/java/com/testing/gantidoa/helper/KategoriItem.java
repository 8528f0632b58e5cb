/*
 * Builds one category row as a FrameLayout holding the item_design layout, then finds its views
 * once so callers can reach them through the bind methods. KategoriAdapter puts the id in bindNo,
 * the title in bindTitle, and attaches the tap listener to bindNext's duwur layout.
 */
package com.testing.gantidoa.helper;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.testing.gantidoa.R;

public class KategoriItem extends FrameLayout {
    ImageView gambar;
    LinearLayout duwur;
    TextView itung, judul;

    public KategoriItem(Context context) {
        super(context);
        inflate(context, R.layout.item_design, this);
        // duwur must be a LinearLayout in item_design, or this assignment throws.
        duwur = findViewById(R.id.duwur);
        // These are the same itung and jRingtone ids used by the song adapters' holders, so both
        // kinds of rows share item_design.
        itung = findViewById(R.id.itung);
        judul = findViewById(R.id.jRingtone);

    }

    public TextView bindNo(){
        return itung;
    }

    public TextView bindTitle(){
        return judul;
    }

    public LinearLayout bindNext(){
        return duwur;
    }
}
