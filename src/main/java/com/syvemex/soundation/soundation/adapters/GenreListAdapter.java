/*
 * Feeds a RecyclerView with one row per Genre: the row shows the genre's name as text and its
 * image as a circle with a white ring, and each click is reported to a three-argument callback
 * supplied by the caller. onCreateViewHolder inflates item_genres_list into a GenreViewHolder,
 * which looks up the image and text views once. onBindViewHolder fills those views from the list
 * entry at that position. The image is loaded through Glide with a circle crop, and roundBitmap
 * then adds the border before a circular drawable is set on the view.
 */
package com.syvemex.soundation.soundation.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.RequestOptions;
import com.syvemex.soundation.soundation.c.Genre;
import com.soundation.music.R;

import java.util.List;

public final class GenreListAdapter extends RecyclerView.Adapter {
    /**
     * The list object passed in is held, not a copy, and positions index straight into it, so
     * later changes to it appear only after the adapter is notified.
     */
    private final List<Genre> items;
    /**
     * Invoked on each row click with the clicked view, the holder's current adapter position and
     * its view type.
     */
    private final Function3<View, Integer, Integer, Unit> itemClickListener;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public GenreListAdapter(List<Genre> list, Function3<? super View, ? super Integer, ? super Integer, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(list, "items");
        Intrinsics.checkParameterIsNotNull(listener, "itemClickListener");
        this.items = list;
        // The unchecked cast only narrows the wildcards, and the adapter only ever passes a View
        // and two Integers to the callback.
        this.itemClickListener = (Function3<View, Integer, Integer, Unit>) listener;
    }

    // Crops the bitmap to a circle and draws a white border of the given width around it.
    public final Bitmap roundBitmap(Bitmap bitmap, float borderWidth) {
        Bitmap bitmap2 = bitmap;

        Intrinsics.checkParameterIsNotNull(bitmap2, "receiver$0");
        // Padding added to each dimension is one border width on each side, truncated to whole
        // pixels.
        int i = (int) (borderWidth * 2);
        // Example: a 100x80 bitmap with borderWidth 10 gives i = 20, radius = min(40, 50) = 40, an
        // output of 120x100 and a centre at (60, 50). With odd sizes, integer division drops half
        // a pixel.
        int radius = Math.min(bitmap.getHeight() / 2, bitmap.getWidth() / 2);
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth() + i, bitmap.getHeight() + i, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        float centreX = ((float) (bitmap.getWidth() / 2)) + borderWidth;
        float centreY = ((float) (bitmap.getHeight() / 2)) + borderWidth;
        Canvas canvas = new Canvas(createBitmap);

        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent, so only what is drawn after this shows.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setStyle(Paint.Style.FILL);
        // This filled circle is a mask, and only its alpha matters for the SRC_IN step that
        // follows.
        canvas.drawCircle(centreX, centreY, (float) radius, paint);
        // SRC_IN keeps the source bitmap only where the circle was painted, which cuts the bitmap
        // to the disc.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Offsetting by borderWidth centres the bitmap on the circle; in the example the bitmap's
        // centre lands at (10+50, 10+40) = (60, 50).
        canvas.drawBitmap(bitmap, borderWidth, borderWidth, paint);
        // The transfer mode is cleared before the ring is drawn; otherwise the stroke would also
        // be limited to pixels that are already painted.
        paint.setXfermode(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(borderWidth);
        // The stroke is centred on the same radius, so it straddles the edge: with radius 40 and
        // width 10 it covers 35 to 45, which fits inside the output's 50-pixel half-height.
        canvas.drawCircle(centreX, centreY, (float) radius, paint);
        Intrinsics.checkExpressionValueIsNotNull(createBitmap, "output");
        return createBitmap;
    }

    /**
     * Each bind replaces the row's previous listener. GenreClickListener reads the holder's
     * position when the row is clicked, not when it is bound.
     */
    public final <T extends RecyclerView.ViewHolder> T bindClickListener(T holder, Function3<? super View, ? super Integer, ? super Integer, Unit> event) {
        Intrinsics.checkParameterIsNotNull(holder, "receiver$0");
        Intrinsics.checkParameterIsNotNull(event, "event");
        holder.itemView.setOnClickListener(new GenreClickListener(holder, event));
        return holder;
    }

    /**
     * Glide delivers the source as a circle-cropped bitmap into a custom target, which adds the
     * border and sets a circular drawable.
     */
    public final <T> void loadGenreImage(ImageView imageView, T source, final float borderWidth) {
        Intrinsics.checkParameterIsNotNull(imageView, "receiver$0");
        Glide.with(imageView.getContext()).asBitmap().load((Object) source).apply(RequestOptions.circleCropTransform()).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap bitmap) {
                Context context = imageView.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                Resources resources = context.getResources();
                // With borderWidth 0 or less, the cropped bitmap is used as delivered; a null
                // bitmap passes through to the drawable factory as null.
                if (borderWidth > 0.0f) {
                    if (bitmap != null) {
                        bitmap = GenreListAdapter.this.roundBitmap(bitmap, borderWidth);
                    } else {
                        bitmap = null;
                    }
                }
                RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(resources, bitmap);
                Intrinsics.checkExpressionValueIsNotNull(create, "RoundedBitmapDrawableFac\u2026                        )");
                // The drawable is made circular too; for a non-square result such as the 120x100
                // example, the circle follows the shorter side.
                create.setCircular(true);
                imageView.setImageDrawable(create);
            }
        });
    }

    /**
     * Fills one row: the name text, the image with a 10-pixel border through loadGenreImage, and
     * the click callback.
     */
    public void bindGenre(GenreViewHolder genreViewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(genreViewHolder, "holder");

        TextView genreTextView = genreViewHolder.getGenreTextView();
        Intrinsics.checkExpressionValueIsNotNull(genreTextView, "holder.genreTextView");
        genreTextView.setText(items.get(i).getName());

        ImageView genreImageView = genreViewHolder.getGenreImageView();
        Intrinsics.checkExpressionValueIsNotNull(genreImageView, "holder.genreImageView");
        // 10.0f is the border width in pixels of the bitmap handed to roundBitmap.
        loadGenreImage(genreImageView, items.get(i).getImageLink(), 10.0f);

        bindClickListener(genreViewHolder, itemClickListener);
    }

    public GenreViewHolder createGenreViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself. The view type i is
        // ignored, since every row uses this layout.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_genres_list, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(pare\u2026nres_list, parent, false)");
        return new GenreViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates GenreViewHolder instances.
        bindGenre((GenreViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createGenreViewHolder(viewGroup, i);
    }


    /**
     * Caches the row's image and text views, so binding does not search the view tree each time.
     */
    public static final class GenreViewHolder extends RecyclerView.ViewHolder {
        private final ImageView genreImageView;
        private final TextView genreTextView;

        public final ImageView getGenreImageView() {
            return genreImageView;
        }

        public final TextView getGenreTextView() {
            return genreTextView;
        }

        public GenreViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "itemView");

            genreImageView = (ImageView) view.findViewById(com.syvemex.soundation.soundation.R.id.image_view_genre);
            genreTextView = (TextView) view.findViewById(com.syvemex.soundation.soundation.R.id.text_view_genre);
        }
    }
}
