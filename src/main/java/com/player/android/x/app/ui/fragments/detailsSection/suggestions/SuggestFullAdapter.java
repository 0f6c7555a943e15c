/*
 * Binds posters for one of three lists, movies, series or channels, the one chosen by whichever
 * constructor ran. Count, binding and click handling all check the lists in the same order, movies
 * first, so the first non-null list drives the item count, the image source and the details type
 * sent on click. A null entry inside the list is drawn as a loading row instead of a poster, and
 * clicking a poster opens DetailsActivity with that item's type and id. The append, reset,
 * diff-update and loading-removal methods change the list reference passed in, and each needs its
 * kind of list to have been supplied.
 */
package com.player.android.x.app.ui.fragments.detailsSection.suggestions;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;
import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Channels.ChannelsDB;
import com.player.android.x.app.database.models.Movies.MoviesDB;
import com.player.android.x.app.database.models.Series.SeriesDB;
import com.player.android.x.app.ui.activities.DetailsActivity;

import java.util.List;

/**
 * Suggestion adapter
 */
public class SuggestFullAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: a poster row, or a loading row drawn for a null entry.
     */
    public final int VIEW_TYPE_ITEM = 0;
    public final int VIEW_TYPE_LOADING = 1;
    public List<MoviesDB> movies;
    public List<SeriesDB> series;
    public List<ChannelsDB> channels;
    /**
     * Taken from the parent in onCreateViewHolder; placeholder and the click handler use it, so a
     * holder must have been created first.
     */
    public Context context;

    /**
     * Constructor
     *
     * @param movies List<MoviesDB>
     */
    public SuggestFullAdapter(List<MoviesDB> movies) {
        // Stores the caller's list itself, not a copy, so later appends and clears change the
        // caller's list too.
        this.movies = movies;
    }

    /**
     * Constructor
     *
     * @param series List<SeriesDB>
     */
    public SuggestFullAdapter(List<SeriesDB> series, int x) {
        // The int only separates this overload from the movie one: List<MoviesDB> and
        // List<SeriesDB> erase to the same type, so two single-List constructors could not
        // coexist.
        this.series = series;

    }

    /**
     * Constructor
     *
     * @param channels List<ChannelsDB>
     */
    public SuggestFullAdapter(List<ChannelsDB> channels, int x, boolean y) {
        // The int and boolean give this overload its own signature, as in the series constructor.
        this.channels = channels;
    }

    /**
     * Get item view type
     *
     * @param position int
     * @return int
     */
    @Override
    public int getItemViewType(int position) {
        // Check if the item at the position is a placeholder
        if (movies != null && position < movies.size() && movies.get(position) == null) {
            // Example: movies [a, b, null] gives a loading row at position 2 and poster rows at 0
            // and 1; a position past the list end falls through to a poster row.
            return VIEW_TYPE_LOADING;
        }
        if (series != null && position < series.size() && series.get(position) == null) {
            return VIEW_TYPE_LOADING;
        }
        if (channels != null && position < channels.size() && channels.get(position) == null) {
            return VIEW_TYPE_LOADING;
        }
        return VIEW_TYPE_ITEM;
    }

    /**
     * Create view holder
     *
     * @param parent   ViewGroup
     * @param viewType int
     * @return RecyclerView.ViewHolder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Any other type, here only the loading type, gets the progress-bar layout.
        if (viewType == VIEW_TYPE_ITEM) {
            // Inflate the layout for your item
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item_full_backup, parent, false);
            return new ViewHolder(view);
        } else {
            // Inflate the layout for your loading indicator (ProgressBar)
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    /**
     * Bind view holder
     *
     * @param holder   RecyclerView.ViewHolder
     * @param position int
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the data rather than read from the holder; the cast below
        // relies on the two agreeing.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            // Bind your item data
            ViewHolder itemViewHolder = (ViewHolder) holder;
            // Movies take precedence over series and series over channels, matching getItemCount.
            if (movies != null){
                MoviesDB moviesDBS = movies.get(position);

                String linkPoster = moviesDBS.getPosterPath();
                // A null path is passed on as null, a path starting with "http" is used as is, and
                // any other path is treated as relative and appended to a fixed image base, so
                // "/p.jpg" becomes that base followed by "/p.jpg".
                if (linkPoster  == null) {

                } else if (!linkPoster.startsWith("http")) {
                    linkPoster = "https://image.tmdb.org/t/p/w600_and_h900_bestv2" + moviesDBS.getPosterPath();
                }

                // Load image
                Glide.with(context)
                        .load(linkPoster)
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                        .placeholder(placeholder())
                        .into(itemViewHolder.itemImage);

            } else if (series != null) {
                SeriesDB seriesDBS = series.get(position);

                String linkPoster = seriesDBS.getPosterPath();
                // Same rule as for movies, folded into one condition.
                if (linkPoster != null && !linkPoster.startsWith("http")) {
                    linkPoster = "https://image.tmdb.org/t/p/w600_and_h900_bestv2" + seriesDBS.getPosterPath();
                }

                // Load image
                Glide.with(context)
                        .load(linkPoster)
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                        .placeholder(placeholder())
                        .into(itemViewHolder.itemImage);
            }  else {
                if (channels != null) {
                    // Channel images are loaded as given, with no prefix.
                    ChannelsDB channelsDBS = channels.get(position);

                    // Load image
                    Glide.with(context)
                            .load(channelsDBS.getImage())
                            .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                            .placeholder(placeholder())
                            .into(itemViewHolder.itemImage);
                }
            }

            //set onclick listener
            itemViewHolder.itemImage.setOnClickListener(v -> {
                Intent intent = new Intent(context, DetailsActivity.class);
                // Same precedence: "movie" if movies exist, then "serie", otherwise "channel".
                intent.putExtra("type", movies != null ? "movie" : (series != null ? "serie" : "channel"));

                String id;
                if (movies != null) {
                    id = movies.get(position).getId();
                } else if (series != null) {
                    id = series.get(position).getId();
                } else {
                    id = channels.get(position).getId();
                }

                intent.putExtra("id", id);
                context.startActivity(intent);
            });

        } else {
            // Bind loading indicator
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The loading row shows an endless spinner rather than a fixed value.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Set placeholder
     *
     * @return Drawable
     */
    public final Drawable placeholder() {
        // A fresh shimmer is built for each load: an 1800 ms left-to-right sweep over the
        // solid_black colour at 0.7 base alpha and 0.6 highlight alpha, starting by itself.
        Shimmer shimmer = new Shimmer.ColorHighlightBuilder()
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

    /**
     * Get item count
     *
     * @return int
     */
    @Override
    public int getItemCount() {
        // Returns zero when no list was supplied, so such an adapter shows nothing.
        if (movies != null) {
            return movies.size();
        } else if (series != null) {
            return series.size();
        } else if (channels != null) {
            return channels.size();
        } else {
            return 0;
        }
    }

    /**
     * Add movie data
     *
     * @param moviesDBS List<MoviesDB>
     */
    public void addMovieData(List<MoviesDB> moviesDBS) {
        // Appends and announces only the new range: with 20 items and 10 added, positions 20 to 29
        // are reported inserted; needs the movie constructor.
        int startPosition = movies.size();
        movies.addAll(moviesDBS);
        notifyItemRangeInserted(startPosition, moviesDBS.size());
    }

    /**
     * Reset movies list
     */
    public void resetMoviesList(){
        // Clears the shared list in place and forces a full rebind.
        movies.clear();
        notifyDataSetChanged();
    }

    /**
     * Reset series list
     */
    public void resetSeriesList(){
        // Same as resetMoviesList, for the series list.
        series.clear();
        notifyDataSetChanged();
    }

    /**
     * Update movies list
     *
     * @param newMovies List<MoviesDB>
     */
    public void updateMoviesList(List<MoviesDB> newMovies) {
        // The diff is computed against the old contents before they are replaced, then the list is
        // refilled and the changes dispatched; moves are not detected, so reordered items appear
        // as removals plus insertions.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MoviesDiffCallback(movies, newMovies), false);
        movies.clear();
        movies.addAll(newMovies);
        diffResult.dispatchUpdatesTo(this);

    }

    /**
     * Add series data
     *
     * @param seriesDBS List<SeriesDB>
     */
    public void addSeriesData(List<SeriesDB> seriesDBS){
        int startPosition = series.size();
        series.addAll(seriesDBS);
        // Reports only the appended range, as addMovieData does for movies.
        notifyItemRangeInserted(startPosition, seriesDBS.size());
    }

    /**
     * Remove loading indicator
     */
    public void removeLoadingIndicator(){
        // Removes only a trailing null from the movie list; after removal movies.size() equals the
        // old last index, so size 21 with null at 20 becomes size 20 and index 20 is reported
        // removed.
        if(movies != null && !movies.isEmpty() && movies.get(movies.size() - 1) == null){
            movies.remove(movies.size() - 1);
            notifyItemRemoved(movies.size());
        }
    }

    /**
     * Add a list movies
     *
     * @param newMovies List<MoviesDB>
     */
    public void addMoviesList(List<MoviesDB> newMovies){
        // Behaves the same as addMovieData.
        int startPosition = movies.size();
        movies.addAll(newMovies);
        notifyItemRangeInserted(startPosition, newMovies.size());
    }


    /**
     * MoviesDiffCallback class for diff util.
     */
    public static class MoviesDiffCallback extends DiffUtil.Callback {
        /**
         * Holds the lists themselves; calculateDiff reads them before the adapter replaces the old
         * contents.
         */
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
            // Two rows are the same movie when their ids are equal.
            return oldMovies.get(oldItemPosition).getId().equals(newMovies.get(newItemPosition).getId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Compare the content of the items
            return oldMovies.get(oldItemPosition).equals(newMovies.get(newItemPosition));
        }
    }

    /**
     * View holder class
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemImage;
        public ViewHolder(View itemView) {
            super(itemView);
            // The poster view that binding loads into and attaches the click handler to.
            itemImage = itemView.findViewById(R.id.movie_poster_small);
        }
    }

    /**
     * Loading view holder class
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        /**
         * Constructor
         *
         * @param itemView View
         */
        public LoadingViewHolder(View itemView) {
            super(itemView);
            // The spinner that binding switches to indeterminate mode.
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
