/*
 * Downloads two tracks through DownloadActivity and opens DownloadsActivity. It then checks that
 * the records appear in download order and that tapping rows plays them, with each row's bar moved
 * by the progress updates.
 */
package com.syvemex.soundation.soundation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soundation.music.R;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadsActivityTest {
    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    /**
     * Returns only once the activity is finishing, which happens after its record is committed.
     */
    static void download(String link) throws Exception {
        Intent intent = new Intent().putExtra(Intent.EXTRA_TEXT, link);
        DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        StandIn.waitFor(download::isFinishing);
    }

    /**
     * Looks the row up by adapter position, then reads the bar as its progress view's layout
     * weight.
     */
    static float progress(RecyclerView list, int position) {
        return ((LinearLayout.LayoutParams) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.song_progress_view).getLayoutParams()).weight;
    }

    @Test
    public void playsTheTappedTrackWithItsBarFollowing() throws Exception {
        download("https://soundcloud.com/neon-avenue/night-drive");
        download("https://soundcloud.com/stillwater/slow-tide");

        DownloadsActivity activity = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getChildCount());
        // Rows are numbered from 1 in front of the title, in the order the records were appended.
        assertEquals("1    Night Drive", ((TextView) list.getChildAt(0).findViewById(R.id.text_view_track_name)).getText().toString());
        assertEquals("2    Slow Tide", ((TextView) list.getChildAt(1).findViewById(R.id.text_view_track_name)).getText().toString());

        // Robolectric's player plays what it is told of: each file lasts 2 seconds
        JSONArray tracks = new JSONArray(activity.getSharedPreferences("downloads", 0).getString("tracks", "[]"));
        for (int i = 0; i < tracks.length(); i++) {
            // Without a registered MediaInfo the shadow player knows no duration for the file. At
            // 2000 ms, one 500 ms tick gives 0.25, past the 0.1 waited for below.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tracks.getJSONObject(i).getString("path")), new ShadowMediaPlayer.MediaInfo(2000, 0));
        }

        list.getChildAt(0).performClick();
        // waitFor advances the main looper's clock, which is what lets the handler's delayed
        // updates run.
        StandIn.waitFor(() -> progress(list, 0) > 0.1f);
        list.getChildAt(1).performClick();
        StandIn.waitFor(() -> progress(list, 1) > 0.1f);
        // After the switch, the first row's bar must read exactly 0, and the second must not yet
        // be at the end.
        assertEquals(0f, progress(list, 0), 0f);
        assertTrue(progress(list, 1) < 1f);
    }
}
