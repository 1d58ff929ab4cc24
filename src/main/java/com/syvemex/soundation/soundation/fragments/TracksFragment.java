/*
 * Shows a vertical list of tracks with dividers, where the tracks are handed in through the
 * fragment's arguments. Companion.newInstance stores the given tracks as a parcelable list under
 * the key "tracks" and sets the result as the arguments. onCreateView reads the tracks back under
 * the same key, inflates fragment_tracks and attaches a TrackListAdapter over that list to its
 * RecyclerView. A fragment created without those arguments fails in onCreateView with a
 * null-pointer exception.
 */
package com.syvemex.soundation.soundation.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.syvemex.soundation.soundation.adapters.TrackListAdapter;
import com.syvemex.soundation.soundation.c.Track;
import com.soundation.music.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TracksFragment extends Fragment {
    /**
     * Holds the factory method and the argument key for callers.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * newInstance and onCreateView share this key, so the tracks written into the arguments can be
     * read back.
     */
    private static String tracksKey = "tracks";
    private List<Track> tracks;
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTracksKey() {
            return TracksFragment.tracksKey;
        }

        /**
         * Use this rather than the bare constructor, since onCreateView needs the tracks argument
         * to be set.
         */
        public final TracksFragment newInstance(ArrayList<Track> arrayList) {
            Intrinsics.checkParameterIsNotNull(arrayList, "tracks");
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(getTracksKey(), arrayList);
            TracksFragment tracksFragment = new TracksFragment();
            tracksFragment.setArguments(bundle);

            return tracksFragment;
        }
    }

    static {
        tracksKey = "tracks";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Bundle arguments = getArguments();

        List list;
        if (arguments != null) {
            list = arguments.getParcelableArrayList(tracksKey);
        } else {
            list = null;
        }

        tracks = list;
        View inflate = layoutInflater.inflate(R.layout.fragment_tracks, viewGroup, false);

        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(com.pro\u2026tracks, container, false)");

        View findViewById = inflate.findViewById(R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById<Recycl\u2026ation.R.id.recycler_view)");

        RecyclerView recyclerView = (RecyclerView) findViewById;
        List list2 = tracks;
        if (list2 == null) {
            // If the arguments or the list under tracksKey are missing, onCreateView ends here
            // with a null-pointer exception.
            Intrinsics.throwNpe();
        }
        TrackListAdapter trackListAdapter = new TrackListAdapter(list2);
        recyclerView.setAdapter(trackListAdapter);

        Context context = getContext();
        // Not reversed, and vertical like the divider added below.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        Context dividerContext = getContext();
        recyclerView.addItemDecoration(new DividerItemDecoration(dividerContext, DividerItemDecoration.VERTICAL));
        // Asks the RecyclerView to rebind every row from the list.
        trackListAdapter.notifyDataSetChanged();

        return inflate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Empties the view cache map if one was created; onDestroyView calls this so cached entries
     * are dropped together with the view.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
