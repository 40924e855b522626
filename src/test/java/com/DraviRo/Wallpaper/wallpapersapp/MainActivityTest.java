/*
 * Robolectric tests that start MainActivity through the shared launch helper, online or offline,
 * then check the toolbar, the banner container, the grid of wallpapers, the toasts, the refresh
 * menu action and back handling. Each test reads the state that the activity leaves after
 * start-up, and the toast tests read only the latest toast. The image test serves a real PNG from
 * a local HTTP server and polls until Picasso delivers it. Start reuses the same launch helper.
 */
package com.DraviRo.Wallpaper.wallpapersapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.services.banners.BannerView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts MainActivity as the launcher does, with or without an active network. */
    static MainActivity launch(boolean online) {
        // Robolectric's application context, whose system services the shadows can change before
        // the activity exists.
        Context app = RuntimeEnvironment.getApplication();
        if (!online) {
            // With the active network info set to null, ConnectivityManager reports no active
            // network, so the activity runs its offline path.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        // An ACTION_MAIN plus CATEGORY_LAUNCHER intent, as the launcher sends. The refresh test
        // compares the restarted intent with this one through filterEquals.
        Intent intent = Intent.makeMainActivity(new ComponentName(app, MainActivity.class));
        // setup() drives create, start, postCreate, resume and visible, so the views are laid out
        // and the grid has child cells before any test reads them.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the work that start-up posted to the main looper before the caller inspects the
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launchShowsToolbarBannerAndNetworkToast() {
        MainActivity activity = launch(true);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Masking with both flags gives zero only if neither the up arrow nor the home icon is
        // shown.
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions()
                & (ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME));
        assertNotNull(toolbar.getMenu().findItem(R.id.action_search)); // the menu went to the toolbar
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof BannerView);
        // When online, "Loading.." is the last toast shown during launch.
        assertEquals("Loading..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launchOfflineToastsNoConnection() {
        launch(false);
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridHoldsTheWallpapersInOrderThreeToARow() {
        // The grid is filled even offline, so its wallpaper list does not depend on the network.
        RecyclerView grid = launch(false).findViewById(R.id.recyclerview);
        CustomAdapter adapter = (CustomAdapter) grid.getAdapter();
        assertEquals(101, adapter.getItemCount());
        assertEquals("https://mfiles.alphacoders.com/876/876416.jpg", adapter.list.get(0).getUrl());
        // Index 100 is the last of the 101 items.
        assertEquals("https://i.pinimg.com/564x/be/5f/ac/be5facc1c7f2aa1eec2d9626e46b8bbf.jpg", adapter.list.get(100).getUrl());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // With three cells to a row, cells 0 and 2 share a row and cell 3 starts the next row.
        View first = grid.getChildAt(0), third = grid.getChildAt(2), fourth = grid.getChildAt(3);
        assertEquals(first.getTop(), third.getTop());
        assertTrue(fourth.getTop() > first.getTop());
    }

    @Test
    public void cellShowsItsImageOrKeepsThePlaceholder() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 7x5 image, so the decoded bitmap's size shows that this file, and not some other
        // drawable, reached the cell.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, which is read back when the base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /wallpaper.png has a handler. A request for /missing.png matches no context prefix,
        // and the server answers 404.
        server.createContext("/wallpaper.png", exchange -> {
            // The content length must equal the exact byte count written below.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png.toByteArray());
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            MainActivity activity = launch(true);
            // A separate adapter over two local URLs, so no item depends on outside hosts.
            CustomAdapter adapter = new CustomAdapter(Arrays.asList(
                    new Custom_Items(base + "/wallpaper.png"), new Custom_Items(base + "/missing.png")), activity);
            RecyclerView grid = activity.findViewById(R.id.recyclerview);
            // The holders are inflated with the grid as parent but are never attached, so only the
            // adapter's own binding fills them.
            CustomAdapter.ViewHolder shown = adapter.onCreateViewHolder(grid, 0);
            CustomAdapter.ViewHolder missing = adapter.onCreateViewHolder(grid, 0);
            adapter.onBindViewHolder(shown, 0);
            adapter.onBindViewHolder(missing, 1);
            // Picasso fetches and decodes off the main thread and delivers on the main looper.
            // Each pass waits 20 ms of real time for the network and then runs the paused looper,
            // for at most 100 passes.
            for (int i = 0; i < 100 && shown.imageView.getDrawable() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
            Bitmap bitmap = ((BitmapDrawable) shown.imageView.getDrawable()).getBitmap();
            assertEquals(7, bitmap.getWidth());
            assertEquals(5, bitmap.getHeight());
            // A failed load sets no drawable, while the background from the layout stays in place.
            assertNull(missing.imageView.getDrawable());
            assertNotNull(missing.imageView.getBackground());
        } finally {
            // stop(0) closes at once, and the finally block frees the port even when an assertion
            // fails.
            server.stop(0);
        }
    }

    @Test
    public void refreshRestartsAndRebuildsTheGrid() {
        MainActivity activity = launch(true);
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        RecyclerView.Adapter<?> before = grid.getAdapter();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The action_search item acts as the refresh.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        assertTrue(activity.isFinishing());
        // The activity restarts itself with an intent equal in filter terms to its launch intent.
        assertTrue(activity.getIntent().filterEquals(shadowOf(activity).getNextStartedActivity()));
        // Before it finishes, the activity also puts a new adapter on the same grid and keeps it
        // in its adapter field.
        assertNotSame(before, grid.getAdapter());
        assertSame(activity.adapter, grid.getAdapter());
    }

    @Test
    public void refreshOfflineToastsNotConnected() {
        MainActivity activity = launch(false);
        RecyclerView.Adapter<?> before = ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // Offline, refresh still finishes the activity but builds no new adapter.
        assertTrue(activity.isFinishing());
        assertEquals("Internet Not Connected!", ShadowToast.getTextOfLatestToast());
        assertSame(before, activity.adapter);
    }

    @Test
    public void backClosesAnOpenDrawerElseLeaves() {
        MainActivity activity = launch(true);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opening without animation makes isDrawerOpen true at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Closing is animated. Drawing the decor view lets the drawer advance its settling, and
        // idling 16 ms per frame runs the frame callbacks, for at most 100 frames.
        activity.onBackPressed();
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only closed the drawer.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // With the drawer closed, back now finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
