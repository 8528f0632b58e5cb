/*
 * Reuses the whole load-and-filter flow of ItemActivity but keeps ".mp4" files and hands a tapped
 * one to another app instead of a MediaPlayer.
 */
package com.testing.gantidoa.activity;

import android.content.Intent;
import android.net.Uri;

import com.testing.gantidoa.adapter.ItemVideoAdapter;
import com.testing.gantidoa.helper.DataLagu;

import java.util.List;

/**
 * Video screen: the song screen for .mp4 files, playing the one tapped in the device's player.
 */
public class ItemVideoActivity extends ItemActivity {

    /**
     * A separate field from the superclass's private adapter, which stays null because initAdapter
     * is overridden; that is why setFilter is overridden too.
     */
    private ItemVideoAdapter adapter;

    @Override
    protected String ekstensi() {
        return ".mp4";
    }

    @Override
    protected void initAdapter() {
        adapter = new ItemVideoAdapter(lagu, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setFilter(List<DataLagu> filter) {
        adapter.setFilter(filter);
    }

    @Override
    public void klik(String url, String name, int position) {
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"));
    }
}
