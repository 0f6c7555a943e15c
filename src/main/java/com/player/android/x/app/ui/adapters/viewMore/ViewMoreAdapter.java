package com.player.android.x.app.ui.adapters.viewMore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.exoplayer2.util.Log;
import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Recent.ContentEntity;
import com.player.android.x.app.databinding.LandscapeUltraBigItemBinding;
import com.player.android.x.app.ui.activities.DetailsActivity;

import java.util.List;

/**
 * The vertical list of ViewMoreActivity: one row per item of a home or search row, with its
 * backdrop, title and year. A tap opens the details of the item with the row's type.
 */
public class ViewMoreAdapter extends RecyclerView.Adapter<ViewMoreAdapter.ViewHolder> {

    public final List<ContentEntity> items;
    public final String type;

    public ViewMoreAdapter(List<ContentEntity> items, String type) {
        this.items = items;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LandscapeUltraBigItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContentEntity item = items.get(position);
        Context context = holder.itemView.getContext();
        holder.binding.movieTitle.setText(item.getTitle());
        String releaseDate = item.getReleaseDate();
        holder.binding.movieYear.setText(releaseDate != null && releaseDate.length() >= 4 ? releaseDate.substring(0, 4) : "");
        glideWith(context, item.getBackdropPath(), holder.binding.moviePosterSmall, "w1280");

        holder.itemView.setOnClickListener(v -> {
            context.startActivity(new Intent(context, DetailsActivity.class)
                    .putExtra("id", item.getId())
                    .putExtra("type", type));
            ((Activity) context).overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
        });
    }

    public final void glideWith(Context context, String backdrop_path, ImageView itemImage, String size) {
        if (backdrop_path == null) {
            Log.d("ViewMoreAdapter", "No backdrop path");
            Glide.with(context).clear(itemImage);
            itemImage.setImageDrawable(null);
            return;
        }

        if (!backdrop_path.startsWith("http")) {
            backdrop_path = "https://image.tmdb.org/t/p/" + size + backdrop_path;
        }

        Glide.with(context)
                .load(backdrop_path)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new RoundedCorners(3))
                .into(itemImage);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final LandscapeUltraBigItemBinding binding;

        public ViewHolder(LandscapeUltraBigItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
