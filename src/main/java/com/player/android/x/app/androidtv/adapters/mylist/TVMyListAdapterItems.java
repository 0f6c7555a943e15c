/*
 * Shows favourite entries as poster cards, each loaded through GlideWith. Entries whose type
 * contains "channel" are drawn as padded, centred images on a placeholder background. A click
 * opens TVDetailsActivity with the entry's own type and id, followed by a custom fade transition.
 * Focus changes and left/right D-pad keys scroll the parent RecyclerView so that neighbouring
 * cards come into view.
 */
package com.player.android.x.app.androidtv.adapters.mylist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.details.TVDetailsActivity;
import com.player.android.x.app.database.models.Favorite.FavoriteDB;

import java.util.List;

public class TVMyListAdapterItems extends RecyclerView.Adapter<TVMyListAdapterItems.ViewHolder> {
    public List<FavoriteDB> items;
    public Context context;

    public TVMyListAdapterItems(List<FavoriteDB> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item_vertical, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final FavoriteDB item = items.get(position);
        // A relative path such as "/p.jpg" is prefixed once here. GlideWith then sees a string
        // starting with "http" and leaves it unchanged.
        String Image = item.getPoster_path();
        if (Image != null && !Image.startsWith("http")) {
            Image = "https://image.tmdb.org/t/p/w600_and_h900_bestv2" + item.getPoster_path();
        }

        // getType must be non-null. "channel" anywhere in it, for example "live_channel", selects
        // the padded live-channel style.
        GlideWith(context, Image, holder.itemImage, item.getType().contains("channel"));

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, TVDetailsActivity.class);
            intent.putExtra("type", item.getType());
            intent.putExtra("id", item.get_id());
            // The following cast requires the parent view's context to be an Activity.
            // overridePendingTransition runs right after startActivity so the fade applies to this
            // launch.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
        });

        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Exceptions while scrolling, such as a failed cast, are caught and ignored, so
                // the alpha and scale changes below still run.
                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) ((RecyclerView) v.getParent()).getLayoutManager();
                    if (layoutManager == null) {
                        throw new AssertionError();
                    }
                    layoutManager.smoothScrollToPosition((RecyclerView) v.getParent(), null, holder.getAbsoluteAdapterPosition());
                } catch (Exception e) {
                }

                holder.itemView.setAlpha(1.0f);
                holder.itemView.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200).start();
            } else {
                holder.itemView.setAlpha(0.7f);
                holder.itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
            }
        });

        // The listener returns false for every key, so the view's default handling, including
        // focus movement to the neighbouring card, still runs after the scroll request.
        holder.itemView.setOnKeyListener((v, keyCode, keyEvent) -> {
            switch (keyCode) {

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    calculateRightSmoothScroll(holder, position, item);
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    calculateLeftSmoothScroll(holder, position, item);
                    break;
            }
            return false;
        });
    }

    /**
     * Uses the position captured at bind time and targets the next index, bounded by items.size().
     * On the last of 5 items (position 4), nothing scrolls.
     */
    public final void calculateRightSmoothScroll(ViewHolder holder, int position, Object item) {
        final RecyclerView container = (RecyclerView) holder.itemView.getParent();
        if (position + 1 < items.size() && container != null) {
            container.smoothScrollToPosition(position + 1);
        }
    }

    /**
     * At position 0 it scrolls to 0 itself to keep the first card in view; otherwise it goes one
     * back, so for example 3 scrolls to 2.
     */
    public final void calculateLeftSmoothScroll(ViewHolder holder, int position, Object item) {
        final RecyclerView container = (RecyclerView) holder.itemView.getParent();
        if (position - 1 >= 0) {
            if (container != null)
                container.smoothScrollToPosition(position - 1);
        } else {
            if (container != null)
                container.smoothScrollToPosition(position);
        }
    }

    /**
     * Both styling branches below set the scale type, background and padding explicitly, because a
     * recycled ImageView may still carry the other style.
     */
    public final void GlideWith(Context context, String fullImageUrl, ImageView imageView, boolean isLive){
        String ImageUrl = fullImageUrl;
        if (ImageUrl != null && !ImageUrl.startsWith("http")) {
            ImageUrl = "https://image.tmdb.org/t/p/w600_and_h900_bestv2" + fullImageUrl;
        }

        Glide.with(context)
                .load(ImageUrl)
                .transform(new RoundedCorners(5))
                .transition(DrawableTransitionOptions.withCrossFade())
                .error("https://asahimotors.com/images/nodisponible.png")
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);

        // Live-channel images sit inside 35-pixel padding on every side over the placeholder
        // colour; other images fill the view with no padding on a transparent background.
        if (isLive) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.assetPlaceholderBg));
            imageView.setPadding(35, 35, 35 ,35);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            imageView.setPadding(0,0,0,0);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemImage;

        public ViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.movie_poster_small);
        }
    }
}
