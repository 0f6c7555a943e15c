/*
 * ViewHolder that keeps the poster ImageView, looked up once from the inflated row.
 */
package com.player.android.x.app.util;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;

public class ThumbnailViewHolder extends RecyclerView.ViewHolder {

    public ImageView movie_poster_small;

    public ThumbnailViewHolder(@NonNull View itemView) {

        super(itemView);
        // Null if the inflated layout has no view with this id.
        movie_poster_small = itemView.findViewById(R.id.movie_poster_small);


    }

}
