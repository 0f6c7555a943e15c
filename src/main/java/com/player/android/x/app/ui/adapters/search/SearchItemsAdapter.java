/*
 * Shows a horizontal row of poster images for one search category and opens a detail screen when
 * one is tapped. onBindViewHolder takes the entity at the position, loads its poster through
 * GlideWith and binds a tap that calls setOnClickListener. That method starts DetailsActivity with
 * the entity id and the type string shared by the whole adapter. The context has to be an
 * Activity, because the tap handler casts it to set the screen transition.
 */
package com.player.android.x.app.ui.adapters.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Search.ContentEntity;
import com.player.android.x.app.ui.activities.DetailsActivity;

import java.util.List;

public class SearchItemsAdapter extends RecyclerView.Adapter<SearchItemsAdapter.SearchViewHolder> {

    public final Context context;

    public final List<ContentEntity> categoryItemList;

    public final String type;

    public SearchItemsAdapter(Context context, List<ContentEntity> categoryItemList, String type) {
        this.context = context;
        this.categoryItemList = categoryItemList;
        this.type = type;
    }

    /**
     * A path that does not start with "http" gets a fixed image-host base with a poster size
     * segment in front of it. Full URLs and null pass through unchanged. Glide cross-fades the
     * image in, rounds the corners by 26 pixels, caches the transformed resource on disk and shows
     * a fixed fallback image if loading fails.
     */
    public final void GlideWith(Context context, String ImageUrl, ImageView imageView, boolean isMovie) {
        String final_url = ImageUrl;
        if (ImageUrl != null && !ImageUrl.startsWith("http")) {
            final_url = "https://image.tmdb.org/t/p/w600_and_h900_bestv2" + ImageUrl;
        }

        Glide.with(context)
                .load(final_url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new RoundedCorners(26))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error("https://asahimotors.com/images/nodisponible.png")
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * The id and the adapter's type go out as extras named "id" and "type". The cast throws
     * ClassCastException if the adapter was built with a context that is not an Activity.
     */
    public final void setOnClickListener(ContentEntity categoryItem) {
        context.startActivity(new Intent(context, DetailsActivity.class)
                .putExtra("id", categoryItem.getId())
                .putExtra("type", type));
        ((Activity) context).overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);

    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item_normal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        final ContentEntity categoryItem = categoryItemList.get(position);

        holder.itemView.setOnClickListener(view -> setOnClickListener(categoryItem));

        // The last argument is true unless the item type contains "channel", so getItemtype must
        // not return null here.
        GlideWith(context, categoryItem.getPoster_path(), holder.itemImage, !categoryItemList.get(position).getItemtype().contains("channel"));

    }

    @Override
    public int getItemCount() {
       return categoryItemList.size();
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {

        public ImageView itemImage;

        public SearchViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.movie_poster_small);
        }
    }

}
