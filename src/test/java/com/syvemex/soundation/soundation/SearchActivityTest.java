/*
 * Checks under Robolectric that submitting the query "drive" on the search screen lists only the
 * two track titles, in order, with StandIn started once before the class runs.
 */
package com.syvemex.soundation.soundation;

import android.support.v7.widget.SearchView;

import com.soundation.music.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void showsOnlyTheTracksAmongTheMatches() throws Exception {
        // setup() takes the activity through create, start and resume, so its search view exists
        // before the query is set.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchView searchView = activity.findViewById(R.id.search_view);
        // "drive" matches two tracks, a user and a playlist
        searchView.setQuery("drive", true);
        // The titles may arrive after setQuery returns, so asserting at once could see an empty
        // list.
        StandIn.waitFor(() -> !StandIn.titles(activity).isEmpty());
        assertEquals(Arrays.asList("Night Drive", "Rain Drive Home"), StandIn.titles(activity));
    }
}
