/*
 * Takes a shared track link, resolves it to track data through the API's resolve endpoint, saves
 * the audio stream to a new file in the app's files directory, and appends a record of it to the
 * "tracks" JSON array in the "downloads" preferences, which DownloadsActivity reads back. The
 * network and file work runs off the main thread through Anko's doAsync. Only the result message
 * returns to the UI thread, where a toast shows it and the activity finishes. Any exception along
 * the way becomes "Download failed" and leaves no record.
 */
package com.syvemex.soundation.soundation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Downloads the track whose link comes under Intent.EXTRA_TEXT into the app's files, records it
 * for the downloads screen, tells the user how it went and finishes.
 */
public final class DownloadActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String link = this.getIntent().getStringExtra(Intent.EXTRA_TEXT);
        AsyncKt.doAsync(this, new Function1<AnkoAsyncContext<DownloadActivity>, Unit>() {
            @Override
            public Unit invoke(AnkoAsyncContext<DownloadActivity> receiver) {
                String message;
                try {
                    // For the night-drive link this yields "Downloaded Night Drive". A missing
                    // JSON key, an HTTP error or an I/O failure all land in the catch.
                    message = "Downloaded " + download(link);
                } catch (Exception e) {
                    e.printStackTrace();
                    message = "Download failed";
                }
                // Copied into a final local so the inner class below can capture it.
                final String text = message;
                AsyncKt.uiThread(receiver, new Function1<DownloadActivity, Unit>() {
                    @Override
                    public Unit invoke(DownloadActivity it) {
                        Toast.makeText(it, text, Toast.LENGTH_LONG).show();
                        // Finishing is this activity's only end state, and the tests wait on
                        // isFinishing to know the download is over.
                        it.finish();
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    // Resolves the link, saves the track's stream and records the track; returns its title
    private String download(String link) throws Exception {
        String clientId = SoundcloudApi.Companion.getClientId();
        // The link is URL-encoded so it fits in the query, with its ':' and '/' sent as %3A and
        // %2F.
        String url = SoundcloudApi.Companion.getApiUrl() + "/resolve?url=" + URLEncoder.encode(link, "UTF-8") + "&client_id=" + clientId;
        JSONObject track = new JSONObject(new String(TextStreamsKt.readBytes(new URL(url)), Charsets.UTF_8));

        // createTempFile inserts a unique part between "track" and ".mp3", so downloading the same
        // track again gives a separate file.
        File file = File.createTempFile("track", ".mp3", this.getFilesDir());
        InputStream input = new URL(track.getString("stream_url") + "?client_id=" + clientId).openStream();
        FileOutputStream output = new FileOutputStream(file);
        try {
            ByteStreamsKt.copyTo(input, output, 8192);
        } finally {
            input.close();
            output.close();
        }

        // DownloadsActivity reads exactly these keys back, so renaming one breaks its list.
        JSONObject record = new JSONObject();
        record.put("title", track.getString("title"));
        record.put("likes", track.getInt("likes_count"));
        record.put("imageLink", track.getString("artwork_url"));
        record.put("link", track.getString("permalink_url"));
        record.put("path", file.getAbsolutePath());
        // Read, append and write share one lock. Otherwise two downloads finishing together could
        // both read the same array, and the later write would drop the other's record. commit
        // writes before returning, so the record is stored by the time the toast shows.
        synchronized (DownloadActivity.class) {
            SharedPreferences prefs = this.getSharedPreferences("downloads", Context.MODE_PRIVATE);
            JSONArray tracks = new JSONArray(prefs.getString("tracks", "[]"));
            tracks.put(record);
            prefs.edit().putString("tracks", tracks.toString()).commit();
        }
        return track.getString("title");
    }
}
