/*
 * Waits until both the chart and the first genre's artwork have loaded. It then reads the genre
 * names and each chart row's title and likes off the views, and draws the whole window into a
 * bitmap for the PNG.
 */
package com.syvemex.soundation.soundation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soundation.music.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README): MainActivity under Robolectric against the SoundCloud stand-in. It
 * prints what the screen shows and writes a screenshot to target/main-screen.png. Surefire's own
 * run leaves it out, since its name is not a test's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("SoundCloud stand-in at " + StandIn.start().getUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView genres = activity.findViewById(R.id.recycler_view);
        // The image check keeps the screenshot from being taken before the first artwork is in
        // place.
        StandIn.waitFor(() -> !StandIn.titles(activity).isEmpty() && ((ImageView) genres.getChildAt(0).findViewById(R.id.image_view_genre)).getDrawable() != null);

        StringBuilder screen = new StringBuilder("Genres:");
        for (int i = 0; i < genres.getChildCount(); i++) {
            screen.append("  ").append(((TextView) genres.getChildAt(i).findViewById(R.id.text_view_genre)).getText());
        }
        screen.append("\nTop chart of the first genre (title, likes):");
        // The chart sits inside the fragment container, separate from the genre list found above
        // by the same view id.
        RecyclerView chart = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < chart.getChildCount(); i++) {
            View row = chart.getChildAt(i);
            screen.append("\n  ").append(((TextView) row.findViewById(R.id.text_view_track_name)).getText())
                    .append(", ").append(((TextView) row.findViewById(R.id.text_view_likes)).getText());
        }
        System.out.println(screen);

        // The decor view covers the whole window, toolbar included.
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist there.
        File file = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
