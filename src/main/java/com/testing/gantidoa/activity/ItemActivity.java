/*
 * Loads the file list of one category's archive, shows it, narrows it as the user types, and plays
 * the entry tapped. onCreate wires the list and search field, puts up a wait dialog that the user
 * can't dismiss, and sends one metadata GET through Volley. The response appends each file whose
 * name ends in ekstensi() to lagu, the list shared with the adapter, then refreshes and closes the
 * dialog. Subclasses change the file type, adapter, filter target and tap action by overriding
 * ekstensi, initAdapter, setFilter and klik.
 */
package com.testing.gantidoa.activity;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.testing.gantidoa.GANTI_INI;
import com.testing.gantidoa.R;
import com.testing.gantidoa.adapter.ItemAdapter;
import com.testing.gantidoa.core.App;
import com.testing.gantidoa.helper.DataLagu;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Song screen. It lists the .mp3 files of the archive of the category at the "posisi" extra,
 * filters them by the search field and plays the one tapped.
 */
public class ItemActivity extends AppCompatActivity {

    /**
     * Holds every loaded entry and is handed to the adapter in initAdapter; the search always
     * scans this full list, so clearing the field brings back all rows, not just the last filtered
     * set.
     */
    protected final List<DataLagu> lagu = new ArrayList<>();
    protected RecyclerView recyclerView;
    private ProgressDialog pDialog;
    private ItemAdapter adapter;
    /**
     * Null until the first klik; each klik releases the previous player before making a new one,
     * and onDestroy releases the last.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item);
        recyclerView = findViewById(R.id.recycleItem);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Runs before the request goes out, so recyclerView.getAdapter() is set by the time the
        // response calls notifyDataSetChanged.
        initAdapter();

        ((EditText) findViewById(R.id.cari)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both sides are lower-cased, so the match ignores case: typing "BUNGA" keeps
                // "Bunga Desa.mp3". Names keep their extension, so "mp3" matches every song, and
                // an empty field matches all, as contains("") is true.
                String cari = s.toString().toLowerCase();
                List<DataLagu> filter = new ArrayList<>();
                for (DataLagu item : lagu) {
                    if (item.getName().toLowerCase().contains(cari)) {
                        filter.add(item);
                    }
                }
                // Goes through the overridable setFilter so each subclass's own adapter gets the
                // subset.
                setFilter(filter);
            }
        });

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Not cancelable, so only the two listeners below close it: the success path after its
        // try/catch, the error path directly.
        pDialog.setCancelable(false);
        pDialog.show();
        // The category's url holds its archive id.
        String api = GANTI_INI.LINK_ARSIP + App.getInstance().menulist.get(getIntent().getIntExtra("posisi", 0)).getUrl();
        // The api above needs menulist to hold an entry at the posisi index (0 when the extra is
        // absent), or get throws before any request is sent.
        JsonObjectRequest fileReq = new JsonObjectRequest(Request.Method.GET, api, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Joined with no separator and shared by every entry; with
                            // StandInServer the server is "localhost:PORT" and dir "/lagupop",
                            // giving "localhost:PORT/lagupop".
                            String link = response.getString("server") + response.getString("dir");
                            JSONArray files = response.getJSONArray("files");
                            for (int i = 0; i < files.length(); i++) {
                                String name = files.getJSONObject(i).getString("name");
                                // endsWith is case-sensitive, so "song.MP3" is skipped; the call
                                // is virtual, so the video screen keeps ".mp4" files here instead.
                                if (name.endsWith(ekstensi())) {
                                    DataLagu info = new DataLagu();
                                    info.setName(name);
                                    info.setLink(link);
                                    // Entries are appended, never cleared, so a file listed twice
                                    // gives two rows.
                                    lagu.add(info);
                                }
                            }
                            // One refresh after the whole loop rather than one per entry.
                            recyclerView.getAdapter().notifyDataSetChanged();
                        } catch (JSONException e) {
                            // A missing key or wrong type in the reply lands here; the dialog is
                            // still closed below because the dismiss sits outside the try.
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request, such as a 404 for an unknown archive id, leaves lagu empty,
                // shows the error's message and ends the wait.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
            }
        });
        // A new queue is made each time the screen is created.
        Volley.newRequestQueue(this).add(fileReq);
    }

    /**
     * The suffix that decides which archive files become rows.
     */
    protected String ekstensi() {
        return ".mp3";
    }

    /**
     * Must set recyclerView's adapter, since the response refreshes through
     * recyclerView.getAdapter().
     */
    protected void initAdapter() {
        adapter = new ItemAdapter(lagu, this);
        recyclerView.setAdapter(adapter);
    }

    protected void setFilter(List<DataLagu> filter) {
        adapter.setFilter(filter);
    }

    /**
     * Streams the song at url, stopping the one before.
     */
    public void klik(String url, String name, int position) {
        // Releasing first stops the song that was playing, so at most one player is alive.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // A released MediaPlayer can't be reused, so each tap gets a fresh one.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once and the prepared listener above starts playback, so the
            // main thread never blocks on the download.
            mediaPlayer.prepareAsync();
            // The title is set as soon as preparation starts, before any sound; if setDataSource
            // throws, the toast shows instead and the title stays.
            setTitle(name);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the last player; it stays null if nothing was tapped.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
