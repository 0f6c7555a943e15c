/*
 * Binds a horizontal row of recent items to poster views, where the list holds either content
 * entries or continue-watching records. onBindViewHolder checks each item's runtime type and
 * routes it to onBindContentEntity or onBindContinueWatchingDB. Both load images through
 * glideWith, which stacks a blurred low-resolution thumbnail request from getThumbnail under the
 * full-size one. Clicks open a phone or TV details screen, chosen by isTvModeAdapter, with extras
 * in the Intent. Long clicks on continue-watching entries notify the listener and drop the item
 * from the list, and in TV mode D-pad left and right keys scroll the parent row by one position.
 */
package com.player.android.x.app.ui.adapters.recent;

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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.util.Log;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.details.TVDetailsActivity;
import com.player.android.x.app.database.models.ContinueWatching.ContinueWatching;
import com.player.android.x.app.database.models.Recent.ContentEntity;
import com.player.android.x.app.ui.activities.DetailsActivity;
import com.player.android.x.app.ui.interfaces.RecentAdapterInterface;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * One layout choice applies to the whole adapter: getItemViewType returns sizeOfPosters for every
 * position, so all items share one view type.
 */
public class RecentItemAdapter extends RecyclerView.Adapter<RecentItemAdapter.ItemView1Holder> {

    /**
     * Holds ContentEntity or ContinueWatching items; the long-click handler removes from this same
     * list object, so the list the caller passed in changes too.
     */
    public List<?> categoryItemList;
    public final Context context;
    public final String type;
    public final int sizeOfPosters;
    public final RecentAdapterInterface listener;
    public boolean isTvModeAdapter = false;
    public RecyclerView mainRecycler;

    public RecentItemAdapter(Context ctx, List<?> categoryItemList, String type, int sizeOfPosters, List<ContinueWatching> watchLater, RecentAdapterInterface listener, boolean isTvModeAdapter, RecyclerView mainRecycler) {
        this.context = ctx;
        // At least one of the two lists must be non-null, since getItemCount calls size() on the
        // result.
        this.categoryItemList = categoryItemList != null ? categoryItemList : watchLater;
        this.type = type;
        this.sizeOfPosters = sizeOfPosters;
        this.listener = listener;
        this.isTvModeAdapter = isTvModeAdapter;
        this.mainRecycler = mainRecycler;
    }


    public final void glideWith(Context context, String backdrop_path, ImageView itemImage, String size) {
        // A null path leaves the ImageView as it is; on a recycled holder that is the empty
        // drawable set by onViewRecycled.
        if (backdrop_path == null) {
            Log.d("ViewMoreAdapter", "No backdrop path");
            return;
        }

        // Relative paths get the image host base plus the size segment prepended, e.g. size
        // "w1280" and path "/abc.jpg" become base + "w1280/abc.jpg"; full URLs are loaded as
        // given.
        if (!backdrop_path.startsWith("http")) {
            backdrop_path = "https://image.tmdb.org/t/p/" + size + backdrop_path;
        }

        // The thumbnail request is shown until the full image arrives; RESOURCE caching stores the
        // decoded, transformed results on disk.
        Glide.with(context)
                .load(backdrop_path)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(getThumbnail(context, backdrop_path, size))
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new RoundedCorners(3))
                .into(itemImage);
        // FIT_XY stretches the drawable to the view bounds without keeping its aspect ratio.
        itemImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }
    public final RequestBuilder<Drawable> getThumbnail(Context context, String backdrop_path, String size) {
        String low_res_size = "w200";
        // Every occurrence of size in the URL becomes w200, e.g. ".../w1280/abc.jpg" becomes
        // ".../w200/abc.jpg"; if size does not appear, the thumbnail loads the same URL as the
        // main request.
        String low_res_path = backdrop_path.replace(size, low_res_size);

        // Blur with radius 5 and sampling 3 runs before CenterCrop and RoundedCorners(3), so the
        // placeholder is blurred, cropped to fill, then rounded like the main image.
        return Glide.with(context)
                .load(low_res_path)
                .transition(new DrawableTransitionOptions().crossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(new RequestOptions().
                        transform(new BlurTransformation(5, 3), new CenterCrop(), new RoundedCorners(3)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    /**
     * Casts context to Activity for the transition, so the adapter must be built with an Activity
     * context; the type extra is the adapter-wide type, not a per-item value.
     */
    public final void setOnClickListener(ContentEntity categoryItem) {
        Class<?> activity = isTvModeAdapter ? TVDetailsActivity.class : DetailsActivity.class;
        context.startActivity(new Intent(context, activity)
                .putExtra("id", categoryItem.getId())
                .putExtra("type", type));
        ((Activity) context).overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
    }
    @NonNull
    @Override
    public ItemView1Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // TV mode uses a landscape layout to match the backdrop images chosen in
        // onBindContentEntity.
        int item = isTvModeAdapter ? R.layout.landscape_item_vertical : R.layout.movie_item_normal;

        // View type 22 uses the watch-later layout
        View view;
        // viewType equals sizeOfPosters (see getItemViewType), so passing 22 as sizeOfPosters
        // gives every item this layout.
        if (viewType == 22) {
            view = inflater.inflate(R.layout.watch_later_item, parent, false);
        } else {
            view = inflater.inflate(item, parent, false);
        }

        Log.d("RecentItemAdapter", "onCreateViewHolder: " + viewType);
        return new ItemView1Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemView1Holder holder, int position) {
        Object currentItem = categoryItemList.get(position);
        // Holders are reused, so listeners are cleared first; otherwise a holder whose new item
        // has a null image path would keep the previous item's click and long-click actions.
        holder.itemView.setOnClickListener(null);
        holder.itemView.setOnLongClickListener(null);

        // Items of any other type get no image and no click listeners, but still receive the TV
        // key listener.
        if (currentItem instanceof ContentEntity) {
            // Returning early also skips the TV key listener below; click listeners from this
            // holder's earlier bind were cleared above.
            if (((ContentEntity) currentItem).getPosterPath() == null) return;
            onBindContentEntity(holder, (ContentEntity) currentItem);
        } else if (currentItem instanceof ContinueWatching) {
            if (((ContinueWatching) currentItem).getBackdrop_path() == null) return;
            onBindContinueWatchingDB(holder, position, (ContinueWatching) currentItem);
        }

        if (isTvModeAdapter) {
            holder.itemView.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_RIGHT) {
                    calculateRightSmoothScroll(holder, position, currentItem);
                } else if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_LEFT) {
                    calculateLeftSmoothScroll(holder, position);
                }
                // Returning false lets the key event continue to the default focus handling, so
                // these scrolls only add to it.
                return false;
            });
        }

    }

    /**
     * Scrolls the row holding this item toward the next position, doing nothing at the last item
     * or when the view has no parent.
     */
    public final void calculateRightSmoothScroll(@NonNull ItemView1Holder holder, int position, Object currentItem) {
        if (!isTvModeAdapter) return;
        RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();

        if (position + 1 < categoryItemList.size()) {
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(position + 1);
            }
        }
    }

    /**
     * At position 0 it scrolls to 0 itself, bringing the first item fully into view.
     */
    public final void calculateLeftSmoothScroll(@NonNull ItemView1Holder holder, int position) {
        if (!isTvModeAdapter) return;
        RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();

        if (position - 1 >= 0) {
            if (recyclerView != null)
                recyclerView.smoothScrollToPosition(position - 1);

        } else {
            if (recyclerView != null)
                recyclerView.smoothScrollToPosition(position);
        }
    }

    public final void onBindContentEntity(ItemView1Holder holder, ContentEntity categoryItem) {
        // Both poster and backdrop must be present even though only one is shown, picked by mode.
        if (categoryItem == null
                || categoryItem.getPosterPath() == null
                || categoryItem.getBackdropPath() == null)
        {
            return;
        }


        String image = isTvModeAdapter ? categoryItem.getBackdropPath() : categoryItem.getPosterPath();
        // Size segment for the URL built in glideWith: a large backdrop width on TV, the poster
        // size string otherwise.
        String quality = isTvModeAdapter ? "w1280" : "w600_and_h900_bestv2";
        glideWith(context, image, holder.itemImage, quality);

        holder.itemView.setOnClickListener(l->setOnClickListener(categoryItem));
    }

    public final void onBindContinueWatchingDB(ItemView1Holder holder, int position, ContinueWatching categoryItem) {
        String title = categoryItem.getTitle() != null ? categoryItem.getTitle() : "No title";
        holder.tvTitleHeader.setText(title);

        glideWith(context, categoryItem.getBackdrop_path(), holder.itemImage, "w1280");

        // The bar uses duration as its max, so e.g. progress 1800 with duration 3600 fills half of
        // it.
        int progress = (int) categoryItem.getProgress();
        int duration = (int) categoryItem.getDuration();
        holder.progressBar.setMax(duration);
        holder.progressBar.setProgress(progress);


        // Notifies the listener, then removes the item at the position captured at bind time;
        // notifyItemRangeChanged rebinds the items after it so their captured positions shift down
        // by one.
        holder.itemView.setOnLongClickListener(l->{
            listener.onDeleteContinueWatching(categoryItem);
            categoryItemList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, categoryItemList.size());
            return true;
        });

        // Unlike setOnClickListener, this passes the item's own content type plus its episode,
        // tempNumber, progress and duration.
        holder.itemView.setOnClickListener(l->{
            Class<?> activity = isTvModeAdapter ? TVDetailsActivity.class : DetailsActivity.class;
            context.startActivity(new Intent(context, activity)
                    .putExtra("id", categoryItem.getItemId())
                    .putExtra("episodeNumber", categoryItem.getEpisodeNumber())
                    .putExtra("tempNumber", categoryItem.getTempNumber())
                    .putExtra("progress", categoryItem.getProgress())
                    .putExtra("duration", categoryItem.getDuration())
                    .putExtra("type", categoryItem.getContentType()));
            ((Activity) context).overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Same value for all positions; onCreateViewHolder uses it to pick the layout.
        return sizeOfPosters;
    }

    @Override
    public int getItemCount(){
        return categoryItemList.size();
    }

    @Override
    public void onViewRecycled(@NonNull ItemView1Holder holder) {
        super.onViewRecycled(holder);
        // Cancels any pending Glide load so it cannot land on the holder after reuse, then drops
        // the old drawable.
        Glide.with(context).clear(holder.itemImage);
        holder.itemImage.setImageDrawable(null);
    }

    public static class ItemView1Holder extends RecyclerView.ViewHolder {
        public ImageView itemImage;
        public ProgressBar progressBar;
        public TextView tvTitleHeader;
        /**
         * Looks views up once per inflated layout; progressBar and tvTitleHeader are null when the
         * layout lacks those ids, since findViewById returns null rather than throwing.
         */
        public ItemView1Holder(@NonNull View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.movie_poster_small);
            try {
                progressBar = itemView.findViewById(R.id.progressBar);
                tvTitleHeader = itemView.findViewById(R.id.movie_title_small);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }



}
