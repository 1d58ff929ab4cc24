package com.syvemex.soundation.soundation;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.soundation.music.R;
import com.syvemex.soundation.soundation.adapters.TrackListAdapter;
import com.syvemex.soundation.soundation.fragments.TracksFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    static List<String> chartTitles(MainActivity activity) {
        TracksFragment fragment = (TracksFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        List<String> titles = new ArrayList<>();
        if (fragment != null && fragment.getView() != null) {
            RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
            for (int i = 0; i < list.getChildCount(); i++) {
                titles.add(((TextView) list.getChildAt(i).findViewById(R.id.text_view_track_name)).getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void showsGenresAndTheChartOfTheTappedGenre() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView genres = activity.findViewById(R.id.recycler_view);
        StandIn.waitFor(() -> genres.getChildCount() == 3);
        assertEquals("Electronic", ((TextView) genres.getChildAt(0).findViewById(R.id.text_view_genre)).getText().toString());
        assertEquals("Hip-hop & Rap", ((TextView) genres.getChildAt(1).findViewById(R.id.text_view_genre)).getText().toString());

        StandIn.waitFor(() -> !chartTitles(activity).isEmpty());
        List<String> expected = new ArrayList<>();
        expected.add("Pulse Line");
        expected.add("Night Drive");
        expected.add("Circuit Rain");
        assertEquals(expected, chartTitles(activity));

        genres.getChildAt(1).performClick();
        StandIn.waitFor(() -> chartTitles(activity).contains("Block Echo"));
        expected.clear();
        expected.add("Block Echo");
        expected.add("Corner Verse");
        assertEquals(expected, chartTitles(activity));
    }
}
