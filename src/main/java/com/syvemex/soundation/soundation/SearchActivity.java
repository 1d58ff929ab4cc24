/*
 * Lets the user type a query and shows matching tracks in a fragment. Submitting reports the query
 * to YandexMetrica and calls search, which starts loadSearchResults. That method downloads results
 * on a background thread. On the UI thread parseTracks keeps only entries of kind "track", and
 * showTracks replaces the container's fragment.
 */
package com.syvemex.soundation.soundation;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;

import com.syvemex.soundation.soundation.fragments.TracksFragment;
import com.syvemex.soundation.soundation.c.Track;
import com.soundation.music.R;
import com.yandex.metrica.YandexMetrica;

import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;
import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchActivity extends AppCompatActivity {
    // Searches tracks in the background and shows them on the UI thread
    private final void loadSearchResults(final String query) {
        // An empty query sends no request and leaves the current list on screen.
        if (query.length() > 0) {
            AsyncKt.doAsync(this, new Function1<AnkoAsyncContext<SearchActivity>, Unit>() {
                @Override
                public Unit invoke(AnkoAsyncContext<SearchActivity> receiver) {
                    try {
                        // The query is percent-encoded as UTF-8, so spaces and symbols cannot
                        // break the URL; up to 100 results are requested.
                        String url = SoundcloudApi.Companion.getApiUrl() + "/tracks/?client_id=" + SoundcloudApi.Companion.getClientId() + "&q=" + URLEncoder.encode(query, "UTF-8") + "&limit=100&offset=0";
                        URL urlRequest = new URL(url);
                        Charset charset = Charsets.UTF_8;
                        byte[] textData = TextStreamsKt.readBytes(urlRequest);
                        final String response = new String(textData, charset);
                        AsyncKt.uiThread(receiver, new Function1<SearchActivity, Unit>() {
                            @Override
                            public Unit invoke(SearchActivity it) {
                                Log.d("Request", response);
                                ArrayList<Track> tracks = SearchActivity.this.parseTracks(response);
                                showTracks(tracks);
                                return Unit.INSTANCE;
                            }
                        });
                    } catch (Throwable e) {
                        // Rethrown unchecked on the background thread, never to the caller of
                        // loadSearchResults.
                        throw sneakyThrow(e);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Expects a top-level JSON array. Entries of another kind are skipped, but malformed JSON, or
     * an entry missing "kind" or any track field, stops the loop. The error is printed and the
     * tracks read so far are returned, so the result is never null.
     */
    public final ArrayList<Track> parseTracks(String json) {
        ArrayList<Track> tracks = new ArrayList<>();

        try {
            JSONArray results = new JSONArray(json);

            int index = 0;
            int lastIndex = results.length() - 1;

            if (index <= lastIndex) {
                do {
                    JSONObject trackJsonObject = results.getJSONObject(index);
                    // Results may contain other kinds than tracks
                    if (trackJsonObject.getString("kind").equals("track")) {
                        String title = trackJsonObject.getString("title");
                        int likesCount = trackJsonObject.getInt("likes_count");
                        String artworkUrl = trackJsonObject.getString("artwork_url");
                        String permalinkUrl = trackJsonObject.getString("permalink_url");
                        Track track = new Track(title, "publisher", likesCount, artworkUrl, permalinkUrl, "");
                        tracks.add(track);
                    }

                    if (index == lastIndex) {
                        break;
                    }

                    ++index;
                } while (true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>(tracks);
    }

    // Puts the track list into the fragment container
    public final void showTracks(ArrayList<Track> tracks) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, (Fragment) TracksFragment.Companion.newInstance(tracks));
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search);
        SearchView searchView = (SearchView) this.findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // JSONObject.quote escapes and quotes the query, so the event payload stays valid
                // JSON whatever was typed.
                YandexMetrica.reportEvent("search", "{\"value\":" + JSONObject.quote(query) + "}");
                SearchActivity.search(SearchActivity.this, query);
                // Returning true tells SearchView the submit was handled, so it skips its default
                // action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Reports the change as handled only when the text is exactly 3 characters ("abc"
                // gives true, "ab" false); typing never starts a search.
                return newText.length() == 3;
            }
        });
        searchView.setIconifiedByDefault(false);
        // The int-taking setFocusable overload exists only from API 26, so older devices keep the
        // default focus setting.
        if (Build.VERSION.SDK_INT >= 26) {
            searchView.setFocusable(View.FOCUSABLE);
        }

        searchView.requestFocusFromTouch();
    }

    /**
     * Static entry point used by the query listener; it forwards to the private loader, which
     * ignores empty queries.
     */
    public static final void search(SearchActivity activity, String query) {
        activity.loadSearchResults(query);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
