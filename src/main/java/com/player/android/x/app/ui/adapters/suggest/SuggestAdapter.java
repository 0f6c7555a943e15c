/*
 * Shows a grid of poster tiles for one kind of content (movies, series or channels), chosen by
 * which constructor builds the adapter, and opens the details screen with the tapped item's id and
 * type. Each constructor fills only its own list. The list methods test movies, then series, then
 * channels for null to find the active one. A null entry in the active list is a loading
 * placeholder drawn as a spinner row; callers append pages with the add methods and drop the
 * trailing placeholder with removeLoadingIndicator. Posters load through Glide with rounded
 * corners and a blurred low-resolution thumbnail shown first.
 */
package com.player.android.x.app.ui.adapters.suggest;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Channels.ChannelsDB;
import com.player.android.x.app.database.models.Movies.MoviesDB;
import com.player.android.x.app.database.models.Series.SeriesDB;
import com.player.android.x.app.ui.activities.DetailsActivity;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class SuggestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only one of these three lists is non-null in an instance built by the constructors below.
     * The other two stay null, and which list is set acts as the mode flag.
     */
    public List<MoviesDB> movies;
    public List<SeriesDB> series;
    public List<ChannelsDB> channels;

    /**
     * Assigned in onCreateViewHolder, not in a constructor, so it is null until the RecyclerView
     * has created at least one holder. The preload methods and clearItem rely on it being set by
     * then.
     */
    public Context context;
    /**
     * Returned by getItemViewType and compared in onCreateViewHolder and onBindViewHolder to
     * choose between the poster layout and the spinner layout.
     */
    public final int VIEW_TYPE_ITEM = 0;
    public final int VIEW_TYPE_LOADING = 1;

    public SuggestAdapter(List<MoviesDB> movies) {
        this.movies = movies;

    }


    /**
     * Java erases List<MoviesDB>, List<SeriesDB> and List<ChannelsDB> to the same type, so the
     * extra int and boolean parameters are what keep the three constructors from clashing. Their
     * values are not stored.
     */
    public SuggestAdapter(List<SeriesDB> series, int currentPage) {
        this.series = series;
    }

    public SuggestAdapter(List<ChannelsDB> ChannelDB, int currentPage,boolean x) {
        this.channels = ChannelDB;
    }

    // *** Override getItemViewType to specify type per position ***
    @Override
    public int getItemViewType(int position) {
        // Check if the item at the current position is a loading placeholder
        if (movies != null && position < movies.size()) {
            // The bound check keeps get from throwing when a list is tested at a position past its
            // end. A position counts as loading only if a list holds null there.
            if (movies.get(position) == null) {
                return VIEW_TYPE_LOADING;
            }
        }
        if (series != null && position < series.size()) {
            if (series.get(position) == null) {
                return VIEW_TYPE_LOADING;
            }
        }
        if (channels != null && position < channels.size()) {
            if (channels.get(position) == null) {
                return VIEW_TYPE_LOADING;
            }
        }
        // Otherwise, it's a regular item
        return VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Loading rows use a separate layout and holder class, so onBindViewHolder must cast
        // according to the same view type that is returned here.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item_full, parent, false);
            return new ViewHolder(view);
        } else { // VIEW_TYPE_LOADING
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String imageUrl;
        // The type is recomputed from the list rather than read from the holder, and it decides
        // which of the two casts below is made.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            ViewHolder viewHolder = (ViewHolder) holder;
            if (movies != null) {
                MoviesDB item = movies.get(position);
                imageUrl = item.getPosterPath();
                // Items without a poster path show the placeholder and get no click listener, so a
                // recycled holder loses the previous item's image and click target.
                if (item.getPosterPath() == null) {
                    clearItem(viewHolder);
                    return;
                }
                // Relative poster paths get the fixed base and size segment, e.g. /p.jpg becomes
                // .../t/p/w600_and_h900_bestv2/p.jpg, which getThumbnail then rewrites to the w200
                // size. Absolute http URLs are kept as they are.
                if (imageUrl != null && !imageUrl.startsWith("http"))
                    imageUrl = "https://image.tmdb.org/t/p/w600_and_h900_bestv2" + item.getPosterPath();
                Glide.with(context)
                        .load(imageUrl)
                        .apply(new RequestOptions().transforms(
                                new RoundedCorners(23),
                                new CenterCrop()
                        ))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .thumbnail(getThumbnail(context, imageUrl))
                        .error(R.drawable.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(viewHolder.itemImage);
            } else if (series != null) {
                SeriesDB item=series.get(position);
                imageUrl = item.getPosterPath();
                // Series follow the same rule as movies: a missing poster path shows the
                // placeholder and leaves the tile without a click listener.
                if (item.getPosterPath() == null) {
                    clearItem(viewHolder);
                    return;
                }
                if (!imageUrl.startsWith("http"))
                    imageUrl = "https://image.tmdb.org/t/p/w600_and_h900_bestv2" + item.getPosterPath();
                Glide.with(context)
                        .load(imageUrl)
                        .apply(new RequestOptions().transforms(
                                new RoundedCorners(23),
                                new CenterCrop()
                        ))
                        .transition(DrawableTransitionOptions.withCrossFade())

                        .thumbnail(getThumbnail(context, imageUrl))
                        .error(R.drawable.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(viewHolder.itemImage);
            }
            else if (channels != null) {
                // Channel images are loaded from getImage exactly as given, with no base URL
                // prefix, so their thumbnail request uses the same URL as the full image.
                ChannelsDB item=channels.get(position);

                Glide.with(context)
                        .load(item.getImage())
                        .apply(new RequestOptions().transforms(
                                new RoundedCorners(23),
                                new CenterCrop()
                        ))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .thumbnail(getThumbnail(context, item.getImage()))
                        .error(R.drawable.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(viewHolder.itemImage);
            }
            viewHolder.itemImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // Click Listener
            viewHolder.itemImage.setOnClickListener(v -> {
                // Runs at tap time with the position captured during this bind. The type extra
                // follows the same movies, series, channels null-test order used throughout,
                // giving movie, serie or channel.
                Intent intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("type", movies != null ? "movie" : series != null ? "serie" : "channel");
                String id;
                if (movies != null) {
                    id=movies.get(position).getId();
                } else if (series != null) {
                    id=series.get(position).getId();
                } else {
                    id=channels.get(position).getId();
                }
                intent.putExtra("id", id);
                context.startActivity(intent);
            });

        } else {
            LoadingViewHolder viewHolder1 = (LoadingViewHolder) holder ;
            // Loading rows have no data to bind, so the bar is only switched to indeterminate
            // mode.
            viewHolder1.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Loads the placeholder drawable into the tile and removes any listener left from the item the
     * holder showed before, so tapping a poster-less tile does nothing.
     */
    public final void clearItem(ViewHolder viewHolder) {
        Glide.with(context).load(R.drawable.placeholder).into(viewHolder.itemImage);
        viewHolder.itemImage.setOnClickListener(null);
    }

    /**
     * Builds the blurred preview passed to thumbnail(). The size segment w600_and_h900_bestv2 is
     * swapped for w200 so a smaller file is fetched, and the result is blurred with radius 5 and
     * sampling 3, center-cropped and given small rounded corners. A URL without that segment is
     * requested unchanged.
     */
    public final RequestBuilder<Drawable> getThumbnail(Context context, String imageUrl) {
        imageUrl=imageUrl.replace("w600_and_h900_bestv2","w200");
        return Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions().transform(
                        new BlurTransformation(5, 3),
                        new CenterCrop(),
                        new RoundedCorners(3)
                ))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                ;
    }
    @Override
    public int getItemCount() {
        // Follows the same movies, series, channels priority and returns 0 only when all three
        // lists are null.
        if (movies!=null) {
            return movies.size();
        } else if (series!=null){
            return series.size();
        }else if (channels!=null) {
            return channels.size();
        }
        return 0;
    }

  public void addMovieData(List<MoviesDB> newMovies) {
        // The start index is read before addAll so the inserted range is reported where the new
        // rows land. For example, 20 existing and 10 new items give an insert of 10 rows from
        // position 20. The movie list must already be non-null.
        int startPos = movies.size(); // Get position before adding
        movies.addAll(newMovies);
        notifyItemRangeInserted(startPos, newMovies.size());
    }
    public void addSeriesData(List<SeriesDB> seriesDBS) {
        // Works the same way as addMovieData for the series list, which must be the active one.
        int startPos = series.size(); // Get position before adding
        series.addAll(seriesDBS);
        notifyItemRangeInserted(startPos, seriesDBS.size());
    }
    public void resetMoviesList(){
        // Empties the stored list in place, which is the same list object the constructor
        // received, and redraws every row since no range is reported.
        movies.clear();
        notifyDataSetChanged();
    }

    public void preloadSerieImages() {
        // Skips placeholders and entries without a poster path, and builds the same full-size URL
        // that binding loads. It needs context to have been set by onCreateViewHolder.
        if(series ==null)return;
        for (SeriesDB item : series) {
            if(item==null||item.getPosterPath()==null)continue;
            String imageUrl=item.getPosterPath();
            if (imageUrl != null && !imageUrl.startsWith("http"))
                imageUrl = "https://image.tmdb.org/t/p/w600_and_h900_bestv2" + item.getPosterPath();
            // Don't actually load into ImageView, just add to cache
            Glide.with(context)
                    .load(imageUrl)
                    .preload(); // Preload doesn't display the image
        }
    }
    public void preloadMovieImages(List<MoviesDB> movies) {
        // Iterates the list passed in, not the stored one. The stored movie list is only checked
        // to confirm the adapter is in movie mode.
        if(this.movies==null)return;
        for (int i = 0; i < movies.size(); i++) {
            MoviesDB item = movies.get(i);
            String imageUrl=item.getPosterPath();
            if (imageUrl != null && !imageUrl.startsWith("http"))
                imageUrl = "https://image.tmdb.org/t/p/w600_and_h900_bestv2" + item.getPosterPath();
            // Don't actually load into ImageView, just add to cache
            Glide.with(context)
                    .load(imageUrl)
                    .preload(); // Preload doesn't display the image
        }
    }
    public void resetSeriesList() {
        series.clear();
        notifyDataSetChanged();
    }
    // *** Call this to remove the loading indicator ***
    public void removeLoadingIndicator() {
        // Check if the last item is the loading placeholder
        if (movies!=null && !movies.isEmpty()) {
            // The placeholder is expected as the last entry, and after removing it the list size
            // equals its old index. For example, 11 entries with null at index 10 leave size 10,
            // and removal is reported at 10.
            if ( movies.get(movies.size() - 1) == null) { // Check for the null placeholder
                movies.remove(movies.size() - 1); // Remove it from the list
                notifyItemRemoved(movies.size()); // Notify adapter
                return;
            }
        }
        // Only the first list found with a trailing null is handled, because the movie branch
        // returns after its removal.
        if (series!=null && !series.isEmpty()) {
            if ( series.get(series.size() - 1) == null) { // Check for the null placeholder
                series.remove(series.size() - 1); // Remove it from the list
                notifyItemRemoved(series.size()); // Notify adapter
                return;
            }
        }
        if (channels!=null && !channels.isEmpty()) {
            if ( channels.get(channels.size() - 1) == null) { // Check for the null placeholder
                channels.remove(channels.size() - 1); // Remove it from the list
                notifyItemRemoved(channels.size()); // Notify adapter
            }

        }
    }

    // *** ViewHolder for regular items (Uses R.layout.movie_item_full) ***
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemImage;

        public ViewHolder(View view) {

            super(view);
            itemImage = view.findViewById(R.id.movie_poster_small);
        }
    }

    // *** ViewHolder for the loading state (Uses a specific loading layout) ***
    // Make sure you have a layout like R.layout.item_loading with R.id.progressBar
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            // Find the ProgressBar within your loading layout
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
    /**
     * Compares two movie lists for DiffUtil. Rows are the same item when their ids are equal and
     * unchanged when MoviesDB.equals holds, so both lists must hold non-null entries with non-null
     * ids.
     */
    public static class MoviesDiffCallback extends DiffUtil.Callback {
        public final List<MoviesDB> oldMovies;
        public final List<MoviesDB> newMovies;

        public MoviesDiffCallback(List<MoviesDB> oldMovies, List<MoviesDB> newMovies) {
            this.oldMovies = oldMovies;
            this.newMovies = newMovies;
        }

        @Override
        public int getOldListSize() {
            return oldMovies.size();
        }

        @Override
        public int getNewListSize() {
            return newMovies.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Check if the items represent the same entity (e.g., same ID)
            return oldMovies.get(oldItemPosition).getId().equals(newMovies.get(newItemPosition).getId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Check if the data within the items is the same.
            // If you implement equals() in MoviesDB, this works well.
            return oldMovies.get(oldItemPosition).equals(newMovies.get(newItemPosition));
        }
    }
}
