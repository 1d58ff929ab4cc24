/*
 * Shows a horizontal list of music genres, the track chart for the chosen genre, and a side drawer
 * that opens search or downloads. onCreate parses the genre list from SoundcloudApi and binds it
 * to a GenreListAdapter, whose click callback indexes the same genres list. It then loads the
 * first genre's chart at once. loadTracks downloads the chart on a background thread; on the UI
 * thread parseTracks turns the JSON into Track objects and showTracks swaps a new TracksFragment
 * into the container. A counter in the "prefs" SharedPreferences decides when the rating dialog
 * appears.
 */
package com.syvemex.soundation.soundation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.syvemex.soundation.soundation.adapters.GenreListAdapter;
import com.syvemex.soundation.soundation.fragments.TracksFragment;
import com.syvemex.soundation.soundation.c.Genre;
import com.syvemex.soundation.soundation.c.Track;
import com.soundation.music.R;
import com.codemybrainsout.ratingdialog.RatingDialog;

import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.text.Charsets;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;
import org.json.JSONArray;
import org.json.JSONObject;

public final class MainActivity extends AppCompatActivity {
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    /**
     * Filled once in onCreate and handed straight to the adapter and the click listener, so a
     * clicked position maps to the same Genre that was drawn there.
     */
    private List<Genre> genres;
    private RecyclerView.LayoutManager viewManager;
    private RecyclerView.Adapter<?> viewAdapter;
    private RecyclerView recyclerView;

    // Loads the tracks of the genre at the clicked position
    private final Function3<View, Integer, Integer, Unit> itemClickListener = new Function3<View, Integer, Integer, Unit>() {
        @Override
        public Unit invoke(View view, Integer position, Integer ignored) {
            this.onItemClick(view, position.intValue(), ignored.intValue());
            return Unit.INSTANCE;
        }

        public final void onItemClick(View view, int position, int ignored) {
            loadTracks(genres.get(position));
        }
    };

    /**
     * Parses the string from SoundcloudApi.Companion.fetchGenres as an object whose "data" array
     * holds genre objects, each needing string fields "name", "images" and "code"; array order is
     * kept. Malformed JSON or a missing field is rethrown unchecked through sneakyThrow, so the
     * caller gets the exception instead of a partial list.
     */
    public final List<Genre> loadGenres() {
        try {
            ArrayList<Genre> result = new ArrayList<>();
            String genresJson = SoundcloudApi.Companion.fetchGenres();

            JSONArray data = (new JSONObject(genresJson)).getJSONArray("data");

            // Walks indices 0 through length - 1 inclusive: for 3 entries lastIndex is 2 and the
            // body runs for 0, 1 and 2, while an empty array gives lastIndex -1, skips the body
            // and returns an empty list.
            int index = 0;
            int lastIndex = data.length() - 1;
            if (index <= lastIndex) {
                do {
                    JSONObject item = data.getJSONObject(index);
                    String name = item.getString("name");
                    String images = item.getString("images");
                    String code = item.getString("code");
                    Genre genre = new Genre(name, images, code);

                    result.add(genre);
                    if (index == lastIndex) {
                        break;
                    }

                    ++index;
                } while (true);
            }

            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private final void maybeShowRateDialog() {
        SharedPreferences prefs = this.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // A missing key reads as 1, so the first run stores 2 without a dialog; the third call
        // reads 3 and shows it, and so on at 6, 9 and later multiples.
        int clicks = prefs.getInt("rate", 1);
        // Ask for a rating on every third start of this screen
        if (clicks % 3 == 0) {
            RatingDialog.Builder rateDialogBuilder = new RatingDialog.Builder((Context) this);

            // Text typed into the dialog's feedback form goes to the shared RateListener instance.
            rateDialogBuilder.threshold(4.0F).session(1).titleTextColor(R.color.statusbar_color).onRatingBarFormSumbit((RatingDialog.Builder.RatingDialogFormListener) RateListener.INSTANCE).build().show();

        }

        // Written back after the check on every call, whether or not the dialog was shown; apply
        // saves the value asynchronously.
        this.getSharedPreferences("prefs", Context.MODE_PRIVATE)
                .edit()
                .putInt("rate", clicks + 1)
                .apply();

    }

    /**
     * Expects an object with a "collection" array whose entries each wrap a "track" object with
     * title, likes_count, artwork_url and permalink_url. Any parse error is printed and swallowed.
     * The result then holds the tracks read before the failing entry, or none if the root is bad,
     * and is never null.
     */
    public final ArrayList<Track> parseTracks(String json) {
        ArrayList<Track> tracks = new ArrayList<>();

        try {
            JSONObject root = new JSONObject(json);
            JSONArray collection = root.getJSONArray("collection");

            int index = 0;
            int lastIndex = collection.length() - 1;

            if (index <= lastIndex) {
                do {
                    JSONObject trackJsonObject = collection.getJSONObject(index).getJSONObject("track");
                    String title = trackJsonObject.getString("title");
                    int likesCount = trackJsonObject.getInt("likes_count");
                    String artworkUrl = trackJsonObject.getString("artwork_url");
                    String permalinkUrl = trackJsonObject.getString("permalink_url");
                    // The second and last constructor arguments are fixed values, not read from
                    // the JSON.
                    Track track = new Track(title, "publisher", likesCount, artworkUrl, permalinkUrl, "");
                    tracks.add(track);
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

    // Fetches the genre's top chart in the background and shows it on the UI thread
    public final void loadTracks(final Genre genre) {
        AsyncKt.doAsync(this, new Function1<AnkoAsyncContext<MainActivity>, Unit>() {
            @Override
            public Unit invoke(AnkoAsyncContext<MainActivity> receiver) {
                try {
                    // The genre code is appended to the genre parameter as is, without encoding,
                    // and only the first 50 chart entries are requested.
                    String url = SoundcloudApi.Companion.getApiV2Url() + "/charts?kind=top&genre=soundcloud%3Agenres%3A" + genre.getCode() + "&client_id=" + SoundcloudApi.Companion.getClientId() + "&limit=50&offset=0";
                    URL urlRequest = new URL(url);
                    Charset charset = Charsets.UTF_8;
                    // Blocks the background thread until the whole response body is read; any I/O
                    // failure ends up in the catch below.
                    byte[] textData = TextStreamsKt.readBytes(urlRequest);
                    final String response = new String(textData, charset);
                    // Parsing and display are handed to the UI thread, where showTracks can change
                    // fragments.
                    AsyncKt.uiThread(receiver, new Function1<MainActivity, Unit>() {
                        @Override
                        public Unit invoke(MainActivity it) {
                            Log.d("Request", response);
                            ArrayList<Track> tracks = MainActivity.this.parseTracks(response);
                            showTracks(tracks);
                            return Unit.INSTANCE;
                        }
                    });
                } catch (Throwable e) {
                    // Rethrown unchecked on the background thread; the caller of loadTracks has
                    // already returned and never sees it.
                    throw sneakyThrow(e);
                }
                return Unit.INSTANCE;
            }
        });
    }

    // Puts the track list into the fragment container
    public final void showTracks(ArrayList<Track> tracks) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the container held, so only the latest list is shown;
        // commit schedules the change instead of running it at once.
        transaction.replace(R.id.fragment_container, (Fragment) TracksFragment.Companion.newInstance(tracks));
        transaction.commit();
    }

    /**
     * Only the search and downloaded items start an activity; any other item id does nothing here,
     * though the caller still closes the drawer.
     */
    private final void navigate(MenuItem item) {
        if (item.getItemId() == R.id.nav_search) {
            Intent intent = new Intent((Context) this, SearchActivity.class);
            this.startActivity(intent);
        } else if (item.getItemId() == R.id.nav_downloaded) {
            Intent intent = new Intent((Context) this, DownloadsActivity.class);
            this.startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main_2);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
        this.navigationView = (NavigationView) this.findViewById(R.id.nvView);

        this.navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                MainActivity.this.navigate(item);
                // Close the drawer after navigating
                MainActivity.this.drawerLayout.closeDrawer(Gravity.START);
                return true;
            }
        });
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setTitle((CharSequence) "");
        // Genres must be loaded before the adapter is built, because GenreListAdapter receives
        // this list directly.
        this.genres = this.loadGenres();
        this.viewManager = (RecyclerView.LayoutManager) (new LinearLayoutManager((Context) this, LinearLayoutManager.HORIZONTAL, false));
        WindowManager windowManager = this.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        this.viewAdapter = new GenreListAdapter(this.genres, this.itemClickListener);
        RecyclerView genreList = (RecyclerView) this.findViewById(R.id.recycler_view);
        genreList.setHasFixedSize(true);

        genreList.setLayoutManager(this.viewManager);

        genreList.setAdapter(this.viewAdapter);
        this.recyclerView = genreList;

        // Shows the first genre's chart before any click; if loadGenres returned an empty list,
        // get(0) throws IndexOutOfBoundsException.
        this.loadTracks(this.genres.get(0));
        this.maybeShowRateDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toggle the drawer on the start side
        DrawerLayout drawer = this.drawerLayout;
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            drawer.openDrawer(Gravity.START);
        }

        // Every toolbar item toggles the drawer, whichever item it is, before the default handling
        // runs.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
