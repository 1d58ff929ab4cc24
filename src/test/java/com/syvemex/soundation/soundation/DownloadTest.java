package com.syvemex.soundation.soundation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.soundation.music.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import kotlin.io.ByteStreamsKt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void yesInTheDialogDownloadsTheTappedTrackAndRecordsIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three rows mean the first genre's chart has loaded and been laid out.
        StandIn.waitFor(() -> StandIn.titles(activity).size() == 3);
        RecyclerView chart = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(R.id.recycler_view);
        // The second row of the first chart is Night Drive
        chart.getChildAt(1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work the button click posted, before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://soundcloud.com/neon-avenue/night-drive", intent.getStringExtra(Intent.EXTRA_TEXT));
        // Robolectric records the Intent instead of launching it, so the test builds
        // DownloadActivity from it by hand.
        DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        StandIn.waitFor(download::isFinishing);
        assertEquals("Downloaded Night Drive", ShadowToast.getTextOfLatestToast());

        JSONArray tracks = new JSONArray(download.getSharedPreferences("downloads", 0).getString("tracks", "[]"));
        // Exactly one record is expected because Robolectric gives each test fresh preferences.
        assertEquals(1, tracks.length());
        JSONObject track = tracks.getJSONObject(0);
        assertEquals(Arrays.asList("Night Drive", 840, "https://soundcloud.com/neon-avenue/night-drive"),
                Arrays.asList(track.get("title"), track.get("likes"), track.get("link")));
        assertTrue(track.getString("imageLink").endsWith("/artwork/3949AB.png"));
        try (InputStream stream = new URL(StandIn.server.getUrl() + "/tracks/101/stream?client_id=test-client").openStream()) {
            assertArrayEquals(ByteStreamsKt.readBytes(stream), Files.readAllBytes(Paths.get(track.getString("path"))));
        }
    }

    @Test
    public void aLinkThatDoesNotResolveIsReportedAsFailed() throws Exception {
        Intent intent = new Intent().putExtra(Intent.EXTRA_TEXT, "https://soundcloud.com/nobody/nothing");
        DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        StandIn.waitFor(download::isFinishing);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        // The record is written only after both resolve and stream succeed, so a failed resolve
        // leaves the preference unset.
        assertEquals("[]", download.getSharedPreferences("downloads", 0).getString("tracks", "[]"));
    }
}
