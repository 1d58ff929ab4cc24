package com.syvemex.soundation.soundation.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

// Forwards a click on the item view to the callback together with two values of the holder.
final class GenreClickListener implements View.OnClickListener {
    final RecyclerView.ViewHolder holder;
    final Function3 listener;

    GenreClickListener(RecyclerView.ViewHolder viewHolder, Function3 callback) {
        this.holder = viewHolder;
        this.listener = callback;
    }

    /**
     * The two holder values are read when the click happens, not when the listener is created, so
     * they follow the holder through rebinding.
     */
    @Override
    public final void onClick(View view) {
        Intrinsics.checkExpressionValueIsNotNull(view, "it");
        this.listener.invoke(view, Integer.valueOf(this.holder.getAdapterPosition()), Integer.valueOf(this.holder.getItemViewType()));
    }
}
