/*
 * TrackAdapter shows PlaylistTrack rows in a RecyclerView, each with a numbered title, album art
 * loaded by Glide and a progress bar made of two weighted views. updateProgress finds the row
 * whose audio matches, stores its progress in progressByPosition and asks RecyclerView to rebind
 * that row. bindTrack then reads the stored value and draws the bar. Clicks go by adapter position
 * to the listener set through setListener.
 */
package com.syvemex.soundation.soundation.d.a;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.example.jean.jcplayer.model.JcAudio;
import com.syvemex.soundation.soundation.c.PlaylistTrack;
import com.soundation.music.R;

import java.util.List;

public class TrackAdapter extends RecyclerView.Adapter {
    private static final String TAG = "TrackAdapter";
    private List<PlaylistTrack> tracks;
    private static ItemClickListener listener;
    /**
     * Maps a row position to its playback fraction; a row with no entry binds with 0.
     */
    private SparseArray<Float> progressByPosition = new SparseArray<>();

    public TrackAdapter(List<PlaylistTrack> tracks) {
        this.tracks = tracks;
        this.setHasStableIds(true);
    }

    /**
     * Splits the row width between the two views by layout weight. A percentage of 0.25 gives the
     * progress view weight 0.25 and the other view 0.75, so the filled part covers a quarter of
     * the row. Both weights stay non-negative only for values from 0 to 1.
     */
    private void applyProgress(TrackViewHolder holder, float percentage) {
        Log.d(TAG, "applyProgressPercentage() with percentage = " + percentage);
        LinearLayout.LayoutParams progressLayoutParams = (LinearLayout.LayoutParams)
                holder.songProgressView.getLayoutParams();
        LinearLayout.LayoutParams antiProgressLayoutParams = (LinearLayout.LayoutParams)
                holder.songAntiProgressView.getLayoutParams();

        progressLayoutParams.weight = percentage;
        holder.songProgressView.setLayoutParams(progressLayoutParams);

        antiProgressLayoutParams.weight = 1 - percentage;
        holder.songAntiProgressView.setLayoutParams(antiProgressLayoutParams);
    }

    @Override
    public int getItemCount() {
        return tracks == null ? 0 : tracks.size();
    }

    @Override
    public long getItemId(int i) {
        // The position itself is the stable id, so an id belongs to the slot, not to the track.
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public TrackViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_list_track_catche, parent, false);
        return new TrackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTrack((TrackViewHolder) holder, position);
    }

    public void updateProgress(JcAudio audio, float progress) {
        // The row is the one whose PlaylistTrack holds the audio. If audio matches no row, the
        // position is -1 and the progress is stored under key -1.
        int position = -1;
        // The loop stops at the first match, once position becomes non-negative. audio must not be
        // null, because equals is called on it.
        for (int i = 0; i < tracks.size() && position < 0; i++) {
            if (audio.equals(tracks.get(i).getAudio())) position = i;
        }
        Log.d(TAG, "Progress = " + progress);
        progressByPosition.put(position, progress);
        // Only the current track keeps its progress; other rows are reset and refreshed.
        if (progressByPosition.size() > 1) {
            for (int i = 0; i < progressByPosition.size(); i++) {
                if (progressByPosition.keyAt(i) != position){
                    Log.d(TAG, "KeyAt(" + i + ") = " + progressByPosition.keyAt(i));
                    notifyItemChanged(progressByPosition.keyAt(i));
                    progressByPosition.delete(progressByPosition.keyAt(i));
                }
            }
        }
        notifyItemChanged(position);
    }

    public void bindTrack(TrackViewHolder holder, int position) {
        // Rows are numbered from 1: position 0 with the title "Intro" shows as "1    Intro", with
        // four spaces.
        String name = (position + 1) + "    " + tracks.get(position).getTrack().getTitle();
        holder.trackNameView.setText(name);
        // The item view keeps its PlaylistTrack as its tag.
        holder.itemView.setTag(tracks.get(position));
        com.bumptech.glide.Glide
                .with(holder.itemView)
                .load(tracks.get(
                        position)
                        .getTrack().getImageLink())
                .apply(new RequestOptions().placeholder(R.drawable.album_placeholder))
                .into(holder.albumImageView);
        // Reads the stored progress for this position, so rows that updateProgress rebinds through
        // notifyItemChanged show the new value.
        applyProgress(holder, progressByPosition.get(position, 0f));
    }


    public void setListener(ItemClickListener listener) {
        TrackAdapter.listener = listener;
    }


    static class TrackViewHolder extends RecyclerView.ViewHolder {
        private TextView trackNameView;
        private ImageView albumImageView;
        private View songProgressView;
        private View songAntiProgressView;

        public TrackViewHolder(View itemView) {
            super(itemView);
            songProgressView = itemView.findViewById(R.id.song_progress_view);
            songAntiProgressView = itemView.findViewById(R.id.song_anti_progress_view);
            trackNameView = (TextView) itemView.findViewById(R.id.text_view_track_name);
            albumImageView = (ImageView) itemView.findViewById(R.id.image_view_album);

            // getAdapterPosition is read at click time, so the listener gets the row's current
            // position, not the one it had at inflation.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(getAdapterPosition());
                }
            });

        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
