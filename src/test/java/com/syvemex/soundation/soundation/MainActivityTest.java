package com.syvemex.soundation.soundation;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.soundation.music.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void showsGenresAndTheChartOfTheTappedGenre() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView genres = activity.findViewById(R.id.recycler_view);
        // Three rows are awaited because the genres arrive from the network after setup.
        StandIn.waitFor(() -> genres.getChildCount() == 3);
        assertEquals("Electronic", ((TextView) genres.getChildAt(0).findViewById(R.id.text_view_genre)).getText().toString());
        assertEquals("Hip-hop & Rap", ((TextView) genres.getChildAt(1).findViewById(R.id.text_view_genre)).getText().toString());

        // The first genre's chart, by likes
        StandIn.waitFor(() -> !StandIn.titles(activity).isEmpty());
        assertEquals(Arrays.asList("Pulse Line", "Night Drive", "Circuit Rain"), StandIn.titles(activity));

        genres.getChildAt(1).performClick();
        // Waiting for a title from the new chart and then comparing the whole list also proves the
        // first chart's titles are gone.
        StandIn.waitFor(() -> StandIn.titles(activity).contains("Block Echo"));
        assertEquals(Arrays.asList("Block Echo", "Corner Verse"), StandIn.titles(activity));
    }
}
