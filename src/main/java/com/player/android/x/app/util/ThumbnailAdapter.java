/*
 * RecyclerView adapter that shows a list of Bitmaps, with Glide loading each one into a
 * ThumbnailViewHolder's poster ImageView. The list can be replaced or appended to, and each change
 * redraws every row.
 */
package com.player.android.x.app.util;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.player.android.x.app.R;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailViewHolder> {

    /**
     * The constructor replaces this initial list with the caller's list, kept by reference, so
     * addBitmap also changes the caller's list; it must not be null.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();

    public ThumbnailAdapter(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        notifyDataSetChanged();
    }

    public void addBitmap(Bitmap bitmap) {
        bitmaps.add(bitmap);
        // notifyDataSetChanged rebinds every row, even though only one item was appended.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item_smal_landscape, parent, false);
        return new ThumbnailViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailViewHolder holder, int position) {
        Glide.with(holder.itemView.getContext()).load(bitmaps.get(position)).into(holder.movie_poster_small);
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }
}
