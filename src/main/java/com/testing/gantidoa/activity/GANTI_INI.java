/*
 * Shows a list of categories loaded from a remote JSON config, with a bottom banner ad and an exit
 * dialog that promotes other apps. onCreate sets up the image loader and progress dialog and
 * requests the banner. When connected, it then sends a Volley GET to LINK_INDUK and builds the
 * list at once. onResponse refills the shared App lists menulist, adsLayout and adsContent, which
 * the list adapter and the exit dialog read. Tapping a row passes its position as the "posisi"
 * extra to the screen picked by SC and asks App for an interstitial.
 */
package com.testing.gantidoa.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.testing.gantidoa.R;
import com.testing.gantidoa.adapter.KategoriAdapter;
import com.testing.gantidoa.core.App;
import com.testing.gantidoa.helper.AdsContent;
import com.testing.gantidoa.helper.AdsLayout;
import com.testing.gantidoa.helper.DataKategori;
import com.testing.gantidoa.helper.Permisiom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GANTI_INI extends AppCompatActivity {

    private ProgressDialog pDialog;
    /**
     * Shared singleton; it must be initialised in onCreate before dialogku calls displayImage on
     * it.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Memory caching, used for all three promo images in the exit dialog.
     */
    private DisplayImageOptions displayImageOptions;
    private ProgressBar progressBar;
    Permisiom dp;
    /**
     * Assigned only in initRecyclerView. onResponse calls its adapter, which works because the
     * request is only sent on the online path that also builds the list.
     */
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kategori);
        // Images are cached in memory, so reopening the exit dialog need not reload them.
        displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).build();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Not cancelable, so it stays up until a success, parse error or network error path hides
        // it.
        pDialog.setCancelable(false);

        // The banner is requested whether or not the device is online.
        urusanIklan();

        // When offline, neither the data nor the list is set up, and back then exits without the
        // exit dialog.
        if (isOnline()) {

            data();
            // This runs before the response arrives. The adapter gets App.menulist, which
            // onResponse fills later and then redraws.
            initRecyclerView();
        } else {
            Toast.makeText(this, "You are not connected to Internet", Toast.LENGTH_SHORT).show();
        }
    }

    private void data() {

        // Shown before the request is queued; each of the three outcomes below hides it again.
        showpDialog();
        // Creating volley request obj
        String api = com.testing.gantidoa.GANTI_INI.LINK_INDUK;
        // GET with a null body; both callbacks run later on the main thread, after onCreate has
        // returned.
        JsonObjectRequest configReq = new JsonObjectRequest(Request.Method.GET,
                api, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The App lists are refilled, so a recreated screen does not repeat them. A
                        // missing key stops parsing at that point, and rows added before it stay.
                        App.getInstance().menulist.clear();
                        App.getInstance().adsLayout.clear();
                        App.getInstance().adsContent.clear();
                        try {
                            JSONObject menu;
                            // getJSONArray throws JSONException when the key is absent or not an
                            // array, which jumps to the catch below.
                            JSONArray menuArray = response.getJSONArray("menu");
                            for (int i = 0; i < menuArray.length(); i++) {
                                menu = (JSONObject) menuArray.get(i);

                                DataKategori info = new DataKategori();
                                info.setId(menu.getString("id"));
                                info.setJudul(menu.getString("name"));
                                // Only the archive id is stored here, not a full address.
                                info.setUrl(menu.getString("archive_id"));
                                App.getInstance().menulist.add(info);
                            }

                            JSONObject adslayout;
                            JSONArray adslayoutArray = response.getJSONArray("adslayout");
                            for (int i = 0; i < adslayoutArray.length(); i++) {
                                adslayout = (JSONObject) adslayoutArray.get(i);
                                AdsLayout info = new AdsLayout();
                                // dialogku compares this string with "ya" to decide whether the
                                // promo section shows.
                                info.setTampilkan(adslayout.getString("tampilkan"));
                                App.getInstance().adsLayout.add(info);
                            }

                            JSONObject adscontent1;
                            // The exit dialog reads indices 0, 1 and 2 of this array, so fewer
                            // than three rows keep it from opening.
                            JSONArray adscontentArray = response.getJSONArray("adscontent1");
                            for (int i = 0; i < adscontentArray.length(); i++) {
                                adscontent1 = (JSONObject) adscontentArray.get(i);
                                AdsContent info = new AdsContent();
                                info.setTampilkan(adscontent1.getString("tampilkan"));
                                info.setApptitle(adscontent1.getString("appTitle"));
                                info.setImage(adscontent1.getString("img"));
                                // Holds a package id that dialogku appends to a Play Store details
                                // link.
                                info.setUrl(adscontent1.getString("url"));
                                App.getInstance().adsContent.add(info);
                            }

                            hidepDialog();
                        } catch (JSONException e) {
                            // The message shown is the JSON error's text, for example a missing
                            // key name.
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                            hidepDialog();
                        }
                        // Rows parsed before a missing key show as well.
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                // hide the progress dialog
                hidepDialog();
            }
        });

        // A new request queue is created on each call rather than reused.
        Volley.newRequestQueue(this).add(configReq);
    }


    /**
     * The guard keeps a second show call from acting on a dialog that is already visible.
     */
    private void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    /**
     * Safe to reach from both callbacks: dismiss runs only while the dialog is showing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycleKategori);

        // The adapter holds the App list itself, so clearing and refilling it, then
        // notifyDataSetChanged, updates the rows in place.
        KategoriAdapter adapter = new KategoriAdapter(App.getInstance().menulist, getApplication(), new KategoriAdapter.ActionListener() {
            @Override
            public void playClick(View v, int position) {

                // The target screen is started first, and then the interstitial is requested.
                ShowContent(position);
                App.getInstance().showInterstitial();

            }
        });

        // Used only to read the orientation for the divider; a separate vertical
        // LinearLayoutManager is set below.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                ((LinearLayoutManager) mLayoutManager).getOrientation());

        recyclerView.addItemDecoration(mDividerItemDecoration);

        recyclerView.setAdapter(adapter);
        // Until the config arrives the list is empty, so no rows are drawn.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public void ShowContent(int position) {
        // With the build value SC = 2, a tap opens ItemVideoActivity. Any value other than 1 or 2
        // opens nothing, and only the interstitial is requested.
        if (com.testing.gantidoa.GANTI_INI.SC == 1) {
            Intent i = new Intent(this, ItemActivity.class);
            i.putExtra("posisi", position);
            startActivity(i);
        } else if (com.testing.gantidoa.GANTI_INI.SC == 2) {
            Intent i = new Intent(this, ItemVideoActivity.class);
            i.putExtra("posisi", position);
            startActivity(i);
        }

    }

    private void urusanIklan() {
        // The banner is added to adsBawah only after it loads, so the slot stays empty when
        // loading fails.
        final AdView adView = new AdView(this);
        adView.setAdUnitId(com.testing.gantidoa.GANTI_INI.KODE_ADMOB_BANNER);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                ((LinearLayout) findViewById(R.id.adsBawah)).removeAllViews();
                ((LinearLayout) findViewById(R.id.adsBawah)).addView(adView);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Without a loaded config the exit dialog has nothing to show, so back exits directly.
        if (App.getInstance().adsLayout.isEmpty() || App.getInstance().adsContent.size() < 3) {
            super.onBackPressed();
            return;
        }
        dialogku();
    }

    public void dialogku() {
        final Dialog MyDialog = new Dialog(this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = getLayoutInflater();
        // The layout is inflated without a parent and then becomes the dialog's content view.
        View layout = inflater.inflate(R.layout.custom_dialog, null);
        MyDialog.setContentView(layout);

        ImageView closedialog = MyDialog.findViewById(R.id.close);
        ImageView ads1 = MyDialog.findViewById(R.id.ads1img);
        ImageView ads2 = MyDialog.findViewById(R.id.ads2img);
        ImageView ads3 = MyDialog.findViewById(R.id.ads3img);


        closedialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyDialog.cancel();
            }
        });

        TextView titleDialog = MyDialog.findViewById(R.id.titleDialog);
        TextView app1title = MyDialog.findViewById(R.id.appTitle1);
        TextView app2title = MyDialog.findViewById(R.id.appTitle2);
        TextView app3title = MyDialog.findViewById(R.id.appTitle3);
        LinearLayout adsLayout = MyDialog.findViewById(R.id.adsShowLayout);
        // The match is exact and case-sensitive; any other value hides the whole promo section and
        // switches the title to the exit text.
        if (App.getInstance().adsLayout.get(0).getTampilkan().equals("ya")) {
            adsLayout.setVisibility(View.VISIBLE);
            titleDialog.setText("Aplikasi Lainnya");
        } else {
            adsLayout.setVisibility(View.GONE);
            titleDialog.setText("Keluar Aplikasi");
        }

        CardView app1 = MyDialog.findViewById(R.id.app1);
        // Each of the three cards is shown or hidden on its own flag, independent of the section
        // flag above.
        if (App.getInstance().adsContent.get(0).getTampilkan().equals("ya")) {
            app1.setVisibility(View.VISIBLE);
        } else {
            app1.setVisibility(View.GONE);
        }

        CardView app2 = MyDialog.findViewById(R.id.app2);
        if (App.getInstance().adsContent.get(1).getTampilkan().equals("ya")) {
            app2.setVisibility(View.VISIBLE);
        } else {
            app2.setVisibility(View.GONE);
        }

        CardView app3 = MyDialog.findViewById(R.id.app3);
        if (App.getInstance().adsContent.get(2).getTampilkan().equals("ya")) {
            app3.setVisibility(View.VISIBLE);
        } else {
            app3.setVisibility(View.GONE);
        }

        Button ya = MyDialog.findViewById(R.id.ya);
        Button rate = MyDialog.findViewById(R.id.rate);

        app1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the Play Store details page for the first promo entry's package id through
                // an ACTION_VIEW intent.
                startActivity(new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + App.getInstance().adsContent.get(0).getUrl())));
            }
        });

        app1title.setText(App.getInstance().adsContent.get(0).getApptitle());
        // The image loads asynchronously, so the dialog can show before the picture appears.
        imageLoader.displayImage(App.getInstance().adsContent.get(0).getImage(), ads1, displayImageOptions);

        app2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + App.getInstance().adsContent.get(1).getUrl())));
            }
        });

        app2title.setText(App.getInstance().adsContent.get(1).getApptitle());
        imageLoader.displayImage(App.getInstance().adsContent.get(1).getImage(), ads2, displayImageOptions);

        app3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + App.getInstance().adsContent.get(2).getUrl())));
            }
        });

        app3title.setText(App.getInstance().adsContent.get(2).getApptitle());
        imageLoader.displayImage(App.getInstance().adsContent.get(2).getImage(), ads3, displayImageOptions);

        ya.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The lists are cleared before finishing, so nothing of this config stays behind.
                App.getInstance().menulist.clear();
                App.getInstance().adsLayout.clear();
                App.getInstance().adsContent.clear();
                // Finishes only this activity; the dialog is not dismissed first.
                finish();
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses this app's own package name to open its Play Store page.
                startActivity(new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });


        // Tapping outside or pressing back also cancels it, since cancelable is left unchanged.
        MyDialog.show();


    }

    /**
     * A network that is still connecting counts as online, so the request can still fail and reach
     * onErrorResponse.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
