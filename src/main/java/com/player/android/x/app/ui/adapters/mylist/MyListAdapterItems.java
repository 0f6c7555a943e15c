/*
 * Shows a list of saved favorites as poster tiles in a RecyclerView and opens the details screen
 * for the tapped one. onCreateViewHolder captures the parent's context, which onBindViewHolder,
 * GlideWith and placeholder then read, so binding depends on a holder having been created first.
 * Each bind builds a full image URL from the poster path and loads it with Glide behind a shimmer
 * placeholder. It then styles the tile one way for channel types and another way for everything
 * else.
 */
package com.player.android.x.app.ui.adapters.mylist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;
import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Favorite.FavoriteDB;
import com.player.android.x.app.ui.activities.DetailsActivity;

import java.util.List;

public class MyListAdapterItems extends RecyclerView.Adapter<MyListAdapterItems.ViewHolder> {

    /**
     * The adapter keeps the caller's list reference and reads it on every bind and count, so
     * changes to it only show after a matching notify call.
     */
    public List<FavoriteDB> items;
    public Context context;

    public MyListAdapterItems(List<FavoriteDB> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout for each item
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.movie_item_full_backup, parent, false);
        // Stored for binds, Glide calls and click intents; the click handler casts it to Activity
        // to set the transition, so the RecyclerView must sit inside an Activity.
        this.context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Obtener el elemento en la posición actual
        final FavoriteDB item = items.get(position);
        String Image = item.getPoster_path();
        // Relative poster paths get the fixed image base URL prefixed, while a null path or one
        // already starting with http passes through unchanged.
        if (Image != null && !Image.startsWith("http")) {
            Image = "https://image.tmdb.org/t/p/w600_and_h900_bestv2" + item.getPoster_path();
        }
        // The type test is a substring match, so any type containing "channel" gets the channel
        // styling and placeholder.
        GlideWith(context, Image, holder.itemImage, item.getType().contains("channel"));
        // Configurar un listener de click para el botón
        holder.itemView.setOnClickListener(v -> {
            // Crear el Intent para abrir la nueva actividad
            Intent intent = new Intent(context, DetailsActivity.class);

            // The type and id extras are all that DetailsActivity receives from this tile.
            intent.putExtra("type", item.getType());
            intent.putExtra("id", item.get_id());

            // Iniciar la actividad
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);

        });
    }
    public final void GlideWith(Context context, String Image, ImageView img_movie, boolean isChannel) {

        // Repeats the prefix check so the method also works when called on its own; a URL already
        // prefixed in onBindViewHolder starts with http and is left as is.
        if (Image != null && !Image.startsWith("http")) {
            Image = "https://image.tmdb.org/t/p/w600_and_h900_bestv2" + Image;
        }


        // Glide shows the shimmer while loading, cross-fades to the result, rounds corners by 3
        // pixels, falls back to a fixed remote image on error, and caches the decoded resource on
        // disk.
        Glide.with(context)
                .load(Image)
                .transform(new RoundedCorners(3))
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(placeholder(isChannel))
                .error("https://cdn.example/images/nodisponible.png")
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(img_movie);

        // Both branches set scale type, background and padding on every bind because a recycled
        // ImageView keeps whatever the previous tile left on it.
        if (isChannel) {
            img_movie.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            img_movie.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.assetPlaceholderBg)
            );
            img_movie.setPadding(35, 35, 35, 35);
        } else {
            img_movie.setScaleType(ImageView.ScaleType.FIT_XY);
            img_movie.setBackgroundColor(
                    ContextCompat.getColor(context, android.R.color.transparent)
            );
            img_movie.setPadding(0, 0, 0, 0);
        }
    }
    /**
     * Channels get a default ShimmerDrawable; other items get a black-based shimmer sweeping left
     * to right over 1800 ms. It reads the context field, so it needs a prior onCreateViewHolder.
     */
    public final Drawable placeholder(boolean channel) {
        if (channel) {
            return new ShimmerDrawable();
        } else {
            final Shimmer shimmer = new Shimmer.ColorHighlightBuilder()
                    .setBaseColor(ContextCompat.getColor(context, R.color.solid_black))
                    .setDuration(1800)
                    .setBaseAlpha(0.7f)
                    .setHighlightAlpha(0.6f)
                    .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                    .setAutoStart(true)
                    .build();
            ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
            shimmerDrawable.setShimmer(shimmer);
            return shimmerDrawable;
        }
    }
    @Override
    public int getItemCount() {
        // Devuelve el tamaño de tu lista de elementos
        return items.size();
    }

    // ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemImage;

        public ViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.movie_poster_small);
        }
    }
}
