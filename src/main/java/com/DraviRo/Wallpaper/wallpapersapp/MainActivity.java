/*
 * Builds the main screen: it starts the Unity Ads SDK, adds a banner ad, sets up the toolbar,
 * shows a toast based on whether a network is active, then fills a three-column RecyclerView grid
 * with a fixed list of image URLs wrapped in Custom_Items. onCreate must fill the list field
 * before getdata hands it to a new CustomAdapter. The network snapshot taken in onCreate is kept
 * in info and reused by the menu handler when it decides whether to rebuild the adapter. A back
 * press closes an open start-side drawer before falling through to the default back behaviour.
 */
package com.DraviRo.Wallpaper.wallpapersapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Grid that shows the images; assigned in onCreate and read by getdata, so getdata must not
     * run before onCreate has looked it up.
     */
    private RecyclerView recyclerView;
    /**
     * Entries keep the order of the list.add calls, and that order is the order the grid shows
     * them in.
     */
    private List<Custom_Items> list;
    /**
     * Replaced with a new adapter each time getdata runs.
     */
    public CustomAdapter adapter;

    Handler handler;
    /**
     * Result of getActiveNetworkInfo, taken once in onCreate; null when no network is active.
     * Nothing else in this class refreshes it, so onOptionsItemSelected sees the state from when
     * this instance was created.
     */
    NetworkInfo info;
    ProgressDialog dialog;
    /**
     * Passed to UnityAds.initialize as the test-mode flag; false requests live ads rather than
     * test ads.
     */
    boolean isTestMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
         handler = new Handler();

        // The SDK is initialized before unityBannerAds runs on the next line, so the banner's load
        // call comes after initialization has been started.
        UnityAds.initialize(getApplicationContext() , "YOUR_UNITY_GAME_ID" ,isTestMode);

        unityBannerAds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Clearing FLAG_FULLSCREEN keeps the status bar visible, so the toolbar sits below it
        // instead of under it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar after setSupportActionBar has run; called
        // earlier it would be null and these calls would throw. Together the two calls hide both
        // the up arrow and the home icon.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);


        dialog = new ProgressDialog(MainActivity.this);

        // Asks the system connectivity service for the currently active network; the result
        // decides which toast is shown.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        info = connectivityManager.getActiveNetworkInfo();
        // Only the toast depends on this check; the list and the adapter below are built in both
        // branches.
        if (info != null) {
            Toast.makeText(MainActivity.this, "Loading..", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(MainActivity.this, "No Internet Connection!", Toast.LENGTH_LONG).show();
        }


        // Requires activity_main to contain a RecyclerView with this id; a missing view would make
        // the next call throw.
        recyclerView = findViewById(R.id.recyclerview);
        // false tells RecyclerView that adapter changes may change its own size, so it re-measures
        // itself instead of assuming fixed bounds.
        recyclerView.setHasFixedSize(false);

        // Span count 3 lays items out three per row; for example 13 items give four full rows and
        // a fifth row holding one item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);

        recyclerView.setLayoutManager(gridLayoutManager);

        // A fresh list is made on every onCreate, so a relaunched activity does not add onto
        // entries from an earlier instance.
        list = new ArrayList<>();


        // Each entry wraps one image URL; its position in the list is its position in the grid,
        // counting across rows of three.
        list.add(new Custom_Items("https://mfiles.alphacoders.com/876/876416.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/873/873577.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/873/873096.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/755/755906.png"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/755/755904.png"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/755/755905.png"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/752/752568.png"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/829/829870.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/829/829869.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/829/829868.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/872/872812.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/879/879988.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/864/864680.png"));

        list.add(new Custom_Items("https://i.pinimg.com/564x/47/2e/36/472e36a1a1fb3bbcd41d8b686208a151.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/18/a6/93/18a693861a069d8ab242d3c570161e2b.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/2a/78/a8/2a78a88af0659f838b82c6a2afc48eb3.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/a8/54/0d/a8540d85d5350c35443e458318cb5e61.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/57/13/e8/5713e883170e78734ee997a5fd07c62d.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/e5/6d/9e/e56d9ee803371df7ead7ae64cd7753f9.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/25/e1/02/25e102e99ff66a2eb77f62a3662e083e.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/871/871143.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/867/867385.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/865/865673.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/861/861741.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/873/873578.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/873/873164.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/866/866836.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/843/843894.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/853/853064.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/841/841827.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/858/858415.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/852/852731.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/837/837721.png"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/859/859244.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/702/702856.png"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/665/665448.png"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/625/625876.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/633/633017.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/617/617704.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/618/618048.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/617/617703.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/608/608090.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/518/518395.jpg"));

        list.add(new Custom_Items("https://mfiles.alphacoders.com/796/796418.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/791/791374.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/787/787549.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/784/784947.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/787/787547.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/755/755908.png"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/755/755911.png"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/755/755909.png"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/21/b4/96/21b49622c3f1b12d745b182d3c2562b9.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/49/78/17/49781760574f9268386e40579dd18c41.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/755/755910.png"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/755/755914.png"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/755/755913.png"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/755/755907.png"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/822/822794.png"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/819/819166.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/817/817127.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/814/814661.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/809/809891.png"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/805/805586.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/e7/02/18/e702180d0c1e4487afecdd7f2658d4fd.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/e3/c6/35/e3c63580c025b269a476b20219689f64.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/47/2e/36/472e36a1a1fb3bbcd41d8b686208a151.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/18/a6/93/18a693861a069d8ab242d3c570161e2b.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/2a/78/a8/2a78a88af0659f838b82c6a2afc48eb3.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/a8/54/0d/a8540d85d5350c35443e458318cb5e61.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/57/13/e8/5713e883170e78734ee997a5fd07c62d.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/e5/6d/9e/e56d9ee803371df7ead7ae64cd7753f9.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/25/e1/02/25e102e99ff66a2eb77f62a3662e083e.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/1e/4a/5a/1e4a5a95fb7b0db1a5432e3b246394f1.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/dc/a0/c6/dca0c6e23cec43072a7a703bee706be4.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/778/778796.png"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/764/764635.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/837/837717.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/829/829870.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/829/829869.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/829/829868.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/829/829867.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/829/829858.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/829/829864.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/829/829149.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/829/829801.png"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/824/824027.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/731/731572.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/757/757900.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/756/756692.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/756/756127.png"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/756/756128.png"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/756/756452.jpg"));
        list.add(new Custom_Items("https://mfiles.alphacoders.com/756/756451.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/7b/d3/de/7bd3debc59bd2b9f6048eb4dbf35e5da.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/c2/70/b1/c270b19d4f818f9f36cbd6b5f7cf7fae.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/64/91/75/649175e50a6b172eeea836c7d2be9d23.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/13/47/c4/1347c4740a6925254691e7423a7826c1.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/1e/6e/2f/1e6e2fd6b8446f8c6030fa002f79b7ef.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/39/ea/8c/39ea8c4186e59987c78d9d9ef9fd088d.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/64/68/49/646849ba87041db34fae0085c52edb1b.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/be/5f/ac/be5facc1c7f2aa1eec2d9626e46b8bbf.jpg"));

        // Called last so the adapter is created only after every entry has been added to the list.
        getdata();
    }

    /**
     * Creates a new adapter around the current list and attaches it, replacing any adapter set
     * earlier; it is called both from onCreate and from the menu handler.
     */
    private void  getdata(){
        this.adapter = new CustomAdapter(list,MainActivity.this);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onBackPressed() {
        // The drawer is looked up on every press; activity_main must contain a DrawerLayout with
        // this id, or isDrawerOpen would be called on null.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // GravityCompat.START means the left edge in left-to-right layouts and the right edge in
        // right-to-left ones.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Only reached when the drawer is already closed, so a single press never both closes
            // the drawer and leaves the screen.
            super.onBackPressed();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu appear in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_search) {
            // finish followed by startActivity(getIntent()) relaunches this activity with the same
            // intent; the new instance runs onCreate from the start, rebuilding the list, the
            // banner and the network check.
            finish();
            startActivity(getIntent());
            // This still runs on the finishing instance and tests the snapshot taken in its own
            // onCreate, not a fresh network check.
            if (info != null) {
                getdata();

            } else {
                Toast.makeText(MainActivity.this, "Internet Not Connected!", Toast.LENGTH_SHORT).show();
            }
        }


        // Every selection, including action_search, is passed on to the superclass, and its return
        // value is what this method reports.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Creates a 320 by 50 banner for the "Banner_Android" placement, starts its load, and adds it
     * to the container; banner_container must be a LinearLayout in activity_main, or the cast or
     * addView would fail.
     */
    void unityBannerAds() {

        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        BannerView bannerView =
                new BannerView(this, "Banner_Android", new UnityBannerSize(320, 50));
        // load starts the ad request; the view is added right after, without waiting for the
        // request to finish.
        bannerView.load();
        bannerContainer.addView(bannerView);
    }
}
