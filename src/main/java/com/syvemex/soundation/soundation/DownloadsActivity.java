/*
 * Builds a list from the download records in the "downloads" preferences and plays a tapped
 * entry's file with a MediaPlayer. play always goes through stop first, so at most one player and
 * one pending progress update exist at a time. The progress runnable then reposts itself every 500
 * ms on the main-thread handler while the player plays, feeding the adapter the played fraction
 * for the playing entry's audio. onDestroy releases whatever is still playing.
 */
package com.syvemex.soundation.soundation;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.jean.jcplayer.model.JcAudio;
import com.syvemex.soundation.soundation.c.PlaylistTrack;
import com.syvemex.soundation.soundation.c.Track;
import com.syvemex.soundation.soundation.d.a.TrackAdapter;
import com.soundation.music.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the tracks that DownloadActivity recorded and plays the tapped one from its file, with the
 * row's bar following the playback.
 */
public final class DownloadsActivity extends AppCompatActivity {
    private final Handler handler = new Handler();
    private final List<PlaylistTrack> tracks = new ArrayList<>();
    private TrackAdapter adapter;
    private MediaPlayer player;
    /**
     * The entry whose audio the progress runnable reports on; it is set only after start succeeds.
     */
    private PlaylistTrack playing;

    // Hands the played share of the current track to its row while it plays
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // The fraction is position over duration: 500 ms into a 2000 ms file gives 0.25.
            adapter.updateProgress(playing.getAudio(), player.getCurrentPosition() / (float) player.getDuration());
            // Once playback ends, the chain stops, so the last reported fraction is the one from
            // the final tick.
            if (player.isPlaying()) {
                handler.postDelayed(this, 500);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_tracks);
        // One bad record ends the loop through the catch, keeping the entries read before it. A
        // missing preference reads as an empty array.
        try {
            JSONArray saved = new JSONArray(this.getSharedPreferences("downloads", Context.MODE_PRIVATE).getString("tracks", "[]"));
            for (int index = 0; index < saved.length(); index++) {
                JSONObject item = saved.getJSONObject(index);
                String path = item.getString("path");
                PlaylistTrack playlistTrack = new PlaylistTrack();
                playlistTrack.setTrack(new Track(item.getString("title"), "publisher", item.getInt("likes"), item.getString("imageLink"), item.getString("link"), path));
                playlistTrack.setAudio(new JcAudio(path));
                tracks.add(playlistTrack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter and the click handler share the tracks list, so a clicked position maps
        // straight to its entry.
        adapter = new TrackAdapter(tracks);
        adapter.setListener(new TrackAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                play(tracks.get(position));
            }
        });
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void play(PlaylistTrack track) {
        // Releases the previous player and cancels its pending update before the new one starts.
        stop();
        try {
            player = new MediaPlayer();
            player.setDataSource(track.getAudio().getPath());
            // prepare is synchronous, so start follows only once the file is ready.
            player.prepare();
            player.start();
            playing = track;
            handler.post(progressUpdater);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stop() {
        handler.removeCallbacks(progressUpdater);
        if (player != null) {
            player.release();
            // Nulled so that a later stop, such as the one in onDestroy, does not release the same
            // player twice.
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        stop();
        super.onDestroy();
    }
}
