/*
 * Lists Track rows, each with a title, a like count and album art, and turns a tap on a track with
 * an empty path into a download prompt. onCreateViewHolder inflates item_list_track into a
 * TrackViewHolder, and bindTrack fills that holder from the track at the position and installs its
 * click listener. For an empty path, the listener opens an AlertDialog; its positive button starts
 * DownloadActivity with the track's link as EXTRA_TEXT. Tracks with a non-empty path ignore taps
 * and hide the likes area.
 */
package com.syvemex.soundation.soundation.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syvemex.soundation.soundation.DownloadActivity;
import com.syvemex.soundation.soundation.c.Track;
import com.soundation.music.R;

import java.util.List;

public final class TrackListAdapter extends RecyclerView.Adapter {
    /**
     * Held as passed in. getTracks returns this same list, so edits made through it change what is
     * shown once the adapter is notified.
     */
    private final List<Track> items;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final List<Track> getTracks() {
        return this.items;
    }

    public TrackListAdapter(List<Track> list) {
        Intrinsics.checkParameterIsNotNull(list, "items");
        this.items = list;
    }

    /**
     * Static route to the private showDownloadDialog, used from the row's anonymous click
     * listener.
     */
    public static final void openDownloadDialog(TrackListAdapter trackListAdapter, Context context, int i) {
        trackListAdapter.showDownloadDialog(context, i);
    }

    /**
     * The dialog title is the track title. The negative button has no listener, so pressing it
     * only dismisses the dialog.
     */
    private final void showDownloadDialog(final Context context, final int i) {
        new AlertDialog.Builder(context).setTitle((CharSequence) ((Track) this.items.get(i)).getTitle()).setMessage((int) R.string.is_load).setPositiveButton(android.R.string.yes, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Intent intent = new Intent(context, DownloadActivity.class);
                // The list is read again when the button is pressed, so the link comes from
                // whatever track is at index i at that moment.
                intent.putExtra(Intent.EXTRA_TEXT, ((Track) getTracks().get(i)).getLink());

                context.startActivity(intent);
            }
        }).setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Each bind replaces the row's click listener. The listener keeps the position i from bind
     * time rather than asking the holder when clicked.
     */
    public void bindTrack(final TrackViewHolder trackViewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(trackViewHolder, "holder");
        trackViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty path is the only case that reacts to a tap; any other path leaves the
                // click without effect.
                if (((Track) getTracks().get(i)).getPath().equals("")) {
                    TrackListAdapter trackListAdapter = TrackListAdapter.this;

                    View view2 = trackViewHolder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view2, "holder.itemView");
                    Context context = view2.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "holder.itemView.context");
                    openDownloadDialog(trackListAdapter, context, i);
                }
            }
        });

        // Both branches set the visibility because a recycled row keeps the previous track's
        // state. INVISIBLE keeps the layout space.
        if (((Track) this.items.get(i)).getPath().equals("")) {
            View view = trackViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
            LinearLayout linearLayout = (LinearLayout) view.findViewById(com.syvemex.soundation.soundation.R.id.layout_likes);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "holder.itemView.layout_likes");
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            View view2 = trackViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, "holder.itemView");
            LinearLayout linearLayout2 = (LinearLayout) view2.findViewById(com.syvemex.soundation.soundation.R.id.layout_likes);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "holder.itemView.layout_likes");
            linearLayout2.setVisibility(View.INVISIBLE);
        }

        // The TrackViewHolder constructor already checked this view for null, so no check is
        // repeated here.
        trackViewHolder.getTrackNameTextView().setText(((Track) this.items.get(i)).getTitle());

        TextView likesTextView = trackViewHolder.getLikesTextView();
        Intrinsics.checkExpressionValueIsNotNull(likesTextView, "holder.listeningsTextView");
        // The like count is shown as its decimal text; for example, 42 becomes "42".
        likesTextView.setText(String.valueOf(((Track) this.items.get(i)).getLikes()));


        // The load is tied to the row's own view. The placeholder shows until the image arrives,
        // and a new load into a recycled ImageView replaces the earlier request.
        Glide.with(trackViewHolder.itemView)
                .load((Object) ((Track) this.items.get(i)).getImageLink())
                .apply(new RequestOptions().placeholder(R.drawable.album_placeholder)).into(trackViewHolder.getAlbumImageView());
    }

    public TrackViewHolder createTrackViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the view type i is
        // unused.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_track, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(pare\u2026ist_track, parent, false)");
        return new TrackViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns TrackViewHolder instances.
        bindTrack((TrackViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createTrackViewHolder(viewGroup, i);
    }


    /**
     * Looks up the row's views once, when the holder is created; of these, only the track name
     * view is checked for null.
     */
    public static final class TrackViewHolder extends RecyclerView.ViewHolder {
        private final ImageView albumImageView;
        private final TextView likesTextView;
        private final LinearLayout likesLayout;
        private final TextView trackNameTextView;

        public final ImageView getAlbumImageView() {
            return albumImageView;
        }

        public final TextView getLikesTextView() {
            return likesTextView;
        }

        public final TextView getTrackNameTextView() {
            return trackNameTextView;
        }

        public TrackViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "itemView");

            TextView findViewById = (TextView) view.findViewById(com.syvemex.soundation.soundation.R.id.text_view_track_name);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.text_view_track_name");
            trackNameTextView = findViewById;

            likesTextView = (TextView) view.findViewById(com.syvemex.soundation.soundation.R.id.text_view_likes);
            albumImageView = (ImageView) view.findViewById(com.syvemex.soundation.soundation.R.id.image_view_album);
            likesLayout = (LinearLayout) view.findViewById(com.syvemex.soundation.soundation.R.id.layout_likes);
        }
    }
}
