/*
 * Shows search results as rounded poster tiles and reports clicks as content with continueWatching
 * set to false. isMobile chooses the row layout, and the channel check in onBindViewHolder chooses
 * which Glide branch loads the poster. When a tile gains focus, its parent list smooth-scrolls to
 * it. setData replaces the list in place and uses a DiffUtil result so that only the changed rows
 * are updated.
 */
package com.player.android.x.app.androidtv.adapters.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Search.ContentEntity;
import com.player.android.x.app.util.diffUtil.SearchDiffCallback;

import java.util.List;

public class TvSearchItemsAdapter extends RecyclerView.Adapter<TvSearchItemsAdapter.SearchViewHolder> {

    public final List<ContentEntity> categoryItemList;
    public final Context context;
    public final OnItemClickListener mListener;
    /**
     * Set only through the four-argument constructor; when true, rows use the mobile layout
     * instead of the vertical search layout.
     */
    public boolean isMobile = false;

    public TvSearchItemsAdapter(Context context, List<ContentEntity> itemList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.categoryItemList = itemList;
        this.mListener = onItemClickListener;
    }

    public TvSearchItemsAdapter(Context context, List<ContentEntity> itemList, OnItemClickListener onItemClickListener, boolean isMobile) {
        this.context = context;
        this.categoryItemList = itemList;
        this.mListener = onItemClickListener;
        this.isMobile = isMobile;
    }


    /**
     * Loads the poster with a cross-fade, 10-pixel rounded corners and a fallback image on error.
     * Only the transformed result is cached on disk. A true flag adds a CenterInside transform and
     * sets FIT_XY; a false flag sets FIT_CENTER.
     */
    public final void GlideWith(Context context, String imagePath, ImageView imageView, boolean centerCrop) {
        String ImageUrl = imagePath;
        // Relative paths are resolved against the TMDB image base
        if (ImageUrl != null && !ImageUrl.startsWith("http")) {
            // A path such as "/abc.jpg" becomes the w1280 URL, while a path starting with "http"
            // is loaded as it stands and null is passed on unchanged.
            ImageUrl = "https://image.tmdb.org/t/p/w1280" + imagePath;
        }
        if(centerCrop){
            Glide.with(context)
                    .load(ImageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(new CenterInside(),new RoundedCorners(10))
                    .error("https://asahimotors.com/images/nodisponible.png")
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
            // The scale type is set right after the asynchronous load is queued, so it already
            // applies when the image arrives.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }else{
            Glide.with(context)
                    .load(ImageUrl)
                    .transform(new RoundedCorners(10))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerInside()
                    .error("https://asahimotors.com/images/nodisponible.png")
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }


    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = R.layout.search_item_vertical;
        if(isMobile){
            layout = R.layout.movie_item_full_backup;
        }
        return new SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        final ContentEntity categoryItem = categoryItemList.get(position);

        holder.itemView.setOnClickListener(view -> mListener.onContentClick(categoryItem,false));

        // Items whose type contains "channels" take the false branch of GlideWith; all other items
        // take the true branch. getItemtype() must not be null here.
        boolean isChannel = categoryItem.getItemtype().contains("channels");
        GlideWith(context, categoryItem.getPoster_path(), holder.itemImage, !isChannel);

        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // This assumes the parent is a RecyclerView using a LinearLayoutManager; the
                // position is read when focus arrives, not at bind time.
                LinearLayoutManager layoutManager =((LinearLayoutManager)((RecyclerView) view.getParent()).getLayoutManager());
                layoutManager.smoothScrollToPosition(((RecyclerView) view.getParent()), null, holder.getAbsoluteAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryItemList.size();
    }

    public interface OnItemClickListener {
        void onContentClick(ContentEntity contentEntity, boolean continueWatching);
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemImage;


        public SearchViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.movie_poster_small);
        }
    }
    /**
     * Because the list field is final, the new items are copied into the same list object.
     */
    public void setData(List<ContentEntity> searchDBS) {

        // The diff must be computed before clear(), because the callback compares the old contents
        // with the new ones. The calculation runs on the calling thread.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SearchDiffCallback(categoryItemList, searchDBS));
        categoryItemList.clear();
        categoryItemList.addAll(searchDBS);
        // Dispatching after the list has changed makes RecyclerView see the new contents when it
        // processes the inserts, removals and moves.
        diffResult.dispatchUpdatesTo(this);
    }
}
