/*
 * Launches MainActivity online through MainActivityTest.launch and prints the latest toast, the
 * toolbar title and first menu item, the grid's item and cell counts, and the banner's size. It
 * then draws the decor view into a bitmap and writes it as a PNG. Native graphics mode makes the
 * drawing produce real pixels.
 */
package com.DraviRo.Wallpaper.wallpapersapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start here (not a test; the default test run leaves it out): launches MainActivity in
 * Robolectric as the launcher does, prints what the screen holds and saves target/screenshot.png.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        MainActivity activity = MainActivityTest.launch(true);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        // getItem(0) needs the toolbar menu to hold at least one item.
        System.out.println("Toolbar: " + toolbar.getTitle() + ", menu item: " + toolbar.getMenu().getItem(0).getTitle());
        System.out.println("Grid: " + grid.getAdapter().getItemCount() + " wallpapers, "
                + grid.getChildCount() + " cells on screen");
        System.out.println("Banner container: " + banner.getChildCount() + " banner, "
                + banner.getChildAt(0).getWidth() + "x" + banner.getChildAt(0).getHeight() + " px");
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size, and createBitmap fails if the window was never
        // laid out with a nonzero size.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
