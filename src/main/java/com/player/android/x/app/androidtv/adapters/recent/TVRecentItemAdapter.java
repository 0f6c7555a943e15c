/*
 * Binds one horizontal strip of recent items, each either a ContentEntity or a ContinueWatching,
 * and picks the bind routine from the item's runtime type. The view type is the poster size given
 * at construction and chooses the layout: 22 gives watch_later_item, and any other value gives
 * channel_item_small. Both kinds load artwork through GlideWith, scale when focused, smooth-scroll
 * their strip to the focused item and open TVDetailsActivity on click. Continue-watching items
 * also show a progress bar and are removed on a long click, after being reported to
 * RecentAdapterInterface.
 */
package com.player.android.x.app.androidtv.adapters.recent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.details.TVDetailsActivity;
import com.player.android.x.app.database.models.ContinueWatching.ContinueWatching;
import com.player.android.x.app.database.models.Recent.ContentEntity;
import com.player.android.x.app.ui.interfaces.RecentAdapterInterface;

import java.util.List;

public class TVRecentItemAdapter extends RecyclerView.Adapter<TVRecentItemAdapter.ItemView1Holder> {
    public final Context context;
    /**
     * Wildcard-typed because it holds either element kind; onBindViewHolder leaves elements of any
     * other type unbound.
     */
    public final List<?> categoryItemList;
    /**
     * When this equals "channels", content items show poster art with no placeholder. The value is
     * also passed to the details screen.
     */
    public final String type;
    public final int sizeOfPosters;
    public final RecentAdapterInterface listener;

    public TVRecentItemAdapter(Context context, List<?> categoryItemList, String type, int sizeOfPosters, RecentAdapterInterface listener) {
        this.context = context;
        this.categoryItemList = categoryItemList;
        this.type = type;
        this.sizeOfPosters = sizeOfPosters;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemView1Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(viewType == 22 ? R.layout.watch_later_item : R.layout.channel_item_small, parent, false);
        return new ItemView1Holder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ItemView1Holder holder, int position) {
        Object item = categoryItemList.get(position);
        if (item instanceof ContentEntity){
            onBindContentEntity(holder, (ContentEntity) item);
        } else if (item instanceof ContinueWatching) {
            onBindContinueWatchingDB(holder, (ContinueWatching) item, position);
        }
    }

    @Override
    public int getItemCount() {
        return categoryItemList.size();
    }

    public final void onBindContentEntity(ItemView1Holder holder, ContentEntity item) {
        // Channels show the poster fitted inside the frame without a placeholder. Other types show
        // the backdrop stretched to fill the frame, with a shimmer placeholder.
        if (type.equals("channels")) {
            GlideWith(context, item.getPosterPath(), holder.itemImage, false);
        } else {
            GlideWith(context, item.getBackdropPath(), holder.itemImage, true);
        }

        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            // Runs on focus loss as well as gain, and each time it targets this holder's own
            // position.
            performSmoothScroll(view, holder);
            if (hasFocus) {
                holder.itemView.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
            } else {
                holder.itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
            }
        });

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, TVDetailsActivity.class)
                    .putExtra("id", item.getId())
                    .putExtra("type", type);
            // The cast on the following step requires the context to be an Activity so that the
            // fade transition can be applied.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
        });
    }

    /**
     * Smooth-scrolls the item's parent RecyclerView to this holder's absolute adapter position and
     * stops early if there is no parent. Any exception, such as a parent that is not a
     * RecyclerView or a layout manager that is not linear, is swallowed so that a focus change
     * does not throw.
     */
    public final void performSmoothScroll(View view, ItemView1Holder holder) {
        try {
            RecyclerView parent = (RecyclerView) view.getParent();
            if (parent == null) return;
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            if (layoutManager != null)
                layoutManager.smoothScrollToPosition((RecyclerView) view.getParent(), null, holder.getAbsoluteAdapterPosition());
        } catch (Exception ignored) {
        }
    }

    /**
     * A path not starting with "http" gets a fixed image-host base prepended, so "/abc.jpg"
     * becomes that base followed by "/abc.jpg". A null URL passes through unchanged. Both branches
     * use the same error image and cache the transformed result on disk.
     */
    public final void GlideWith(Context context, String url, ImageView imageView, boolean withPlaceHolder) {
        String ImageUrl;
        ImageUrl = url;

        if (ImageUrl != null && !ImageUrl.startsWith("http")) {
            ImageUrl = "https://image.tmdb.org/t/p/w1280" + url;
        }

        if (withPlaceHolder) {
            Glide.with(context)

                    .load(ImageUrl)
                    .transform(new RoundedCorners(5))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(placeholder())
                    .error("https://asahimotors.com/images/nodisponible.png")
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
            // FIT_XY stretches the result to the view's bounds, unlike the fitted, uncropped
            // result of the other branch.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        } else {
            Glide.with(context)
                    .load(ImageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(new CenterInside(), new RoundedCorners(5))
                    .error("https://asahimotors.com/images/nodisponible.png")
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        }

    }

    public final void onBindContinueWatchingDB(ItemView1Holder holder, ContinueWatching item, int position) {
        holder.tvTitleHeader.setText(item.getTitle());
        GlideWith(context, item.getBackdrop_path(), holder.itemImage, true);

        // The bar fills by progress over duration, so a duration of 5400 with progress 2700 fills
        // it halfway. Both values are cast to int, which drops any fraction.
        holder.progressBar.setMax((int) item.getDuration());
        holder.progressBar.setProgress((int) item.getProgress());

        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            performSmoothScroll(view, holder);
            if (hasFocus) {
                // Only the image scales here, not the whole item as for content entities, so the
                // title and progress bar keep their size.
                holder.itemImage.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).start();
            } else {
                holder.itemImage.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
            }
        });

        holder.itemView.setOnLongClickListener(v -> {
            // The listener is told first. Then the element at the position captured at bind time
            // is removed, and the rows from that position on are rebound.
            listener.onDeleteContinueWatching(item);
            categoryItemList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, categoryItemList.size());
            return true;
        });

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, TVDetailsActivity.class)
                    .putExtra("id", item.getItemId())
                    .putExtra("type", item.getContentType());
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same value, so all rows in one adapter share one layout.
        return sizeOfPosters;
    }

    public final Drawable placeholder() {
        // return a new ShimmerDrawable
        Shimmer shimmer = new Shimmer.ColorHighlightBuilder()
                .setBaseColor(ContextCompat.getColor(context, R.color.solid_black))
                .setDuration(1800) // how long the shimmering animation takes to do one full sweep
                .setBaseAlpha(0.7f) //the alpha of the underlying children
                .setHighlightAlpha(0.6f) // the shimmer alpha amount
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                .setAutoStart(true)
                .build();

        // A new ShimmerDrawable is built on each call, so each placeholder runs its own animation.
        ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
        shimmerDrawable.setShimmer(shimmer);

        return shimmerDrawable;
    }

    /**
     * progressBar and tvTitleHeader are read only when binding continue-watching items.
     */
    public static class ItemView1Holder extends RecyclerView.ViewHolder {
        public ImageView itemImage;
        public ProgressBar progressBar;
        public TextView tvTitleHeader;

        public ItemView1Holder(View v) {
            super(v);

            itemImage = v.findViewById(R.id.movie_poster_small);
            progressBar = v.findViewById(R.id.progressBar);
            tvTitleHeader = v.findViewById(R.id.movie_title_small);
        }
    }
}
