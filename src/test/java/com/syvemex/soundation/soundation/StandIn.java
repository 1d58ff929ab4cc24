/*
 * One server is shared by every test class in the JVM through the static field. Its URL goes into
 * the properties SoundcloudApi reads on each call. waitFor and titles are the polling helpers the
 * tests use to wait for asynchronous loads and to read the fragment's track list.
 */
package com.syvemex.soundation.soundation;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.soundation.music.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.SoundcloudStandIn;

import static org.robolectric.Shadows.shadowOf;

// Starts the SoundCloud stand-in, points the app's settings at it, and waits for the app's work
final class StandIn {
    static SoundcloudStandIn server;

    static SoundcloudStandIn start() throws Exception {
        // Later calls reuse the first server, so the properties are set only once.
        if (server == null) {
            server = new SoundcloudStandIn("test-client");
            System.setProperty("soundcloud.api.url", server.getUrl());
            System.setProperty("soundcloud.api-v2.url", server.getUrl());
            System.setProperty("soundcloud.client_id", "test-client");
        }
        return server;
    }

    // Runs the main looper until the condition holds, while background tasks finish
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the main looper's clock by 20 ms, which runs delayed tasks. It also
        // sleeps 20 ms of real time so background threads progress. After 500 rounds, about 10
        // seconds of sleeping, the final check fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    // The titles that the track list in the screen's fragment container shows
    static List<String> titles(FragmentActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        List<String> titles = new ArrayList<>();
        // A missing fragment or view yields an empty list, which callers wait past.
        if (fragment != null && fragment.getView() != null) {
            RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
            // Only rows attached to the RecyclerView are counted, not every adapter item.
            for (int i = 0; i < list.getChildCount(); i++) {
                titles.add(((TextView) list.getChildAt(i).findViewById(R.id.text_view_track_name)).getText().toString());
            }
        }
        return titles;
    }
}
