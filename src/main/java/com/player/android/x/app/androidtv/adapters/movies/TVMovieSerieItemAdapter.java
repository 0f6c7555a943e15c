/*
 * Shows backdrop images for either movies or series, depending on which constructor built the
 * adapter; that constructor sets one list and leaves the other null, and every method checks
 * movies before series. A null entry in the active list is drawn as a loading spinner, so a caller
 * can append a placeholder and later add pages with addMovieData or addSeriesData. Clicking an
 * image opens TVDetailsActivity with a "movie" or "serie" type and the item's id. Focus changes
 * scroll the parent list and change each item's alpha and scale. Glide loads every image, and
 * relative paths get a fixed image base URL in front.
 */
package com.player.android.x.app.androidtv.adapters.movies;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.details.TVDetailsActivity;
import com.player.android.x.app.database.models.Movies.MoviesDB;
import com.player.android.x.app.database.models.Series.SeriesDB;

import java.util.List;

public class TVMovieSerieItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns these view types, and onCreateViewHolder inflates the image layout
     * for 0 and the loading layout for anything else.
     */
    public final int VIEW_TYPE_ITEM = 0;
    public final int VIEW_TYPE_LOADING = 1;
    public List<MoviesDB> movies; // List to hold the movie data
    public List<SeriesDB> series; // List to hold the series data

    public Context context;

    public TVMovieSerieItemAdapter(List<MoviesDB> movies) {
        this.movies = movies;
    }

    /**
     * In series mode movies stays null, so every movies-first check below falls through to the
     * series list.
     */
    public TVMovieSerieItemAdapter(List<SeriesDB> series, int loadMoreSeriesCount) {
        this.series = series;
    }

    @Override
    public int getItemViewType(int position) {
        // The size check keeps get in range. For example, a list [m1, m2, null] yields types 0, 0
        // and 1, so only the last row shows the spinner.
        if (movies != null && position < movies.size() && movies.get(position) == null) {
            return VIEW_TYPE_LOADING;
        }
        if (series != null && position < series.size() && series.get(position) == null) {
            return VIEW_TYPE_LOADING;
        }
        return VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This saved context is also used by the click listener and both preload methods, so those
        // preload methods depend on a holder having been created first.
        context = parent.getContext();
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item_smal_landscape, parent, false);
            return new ViewHolder(view);
        } else { // VIEW_TYPE_LOADING
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            ViewHolder itemViewHolder = (ViewHolder) holder;

            String backdrop = null;
            if (movies != null) {
                final MoviesDB movie = movies.get(position);
                backdrop = movie.getBackdropPath();
                // Absolute URLs pass through unchanged. A relative path such as "/abc.jpg" gets
                // the base URL prepended, which produces a full image URL.
                if (backdrop != null && !backdrop.startsWith("http")) {
                    backdrop = "https://image.tmdb.org/t/p/w1280" + backdrop;
                }
                // A movie with no backdrop returns before Glide and the listeners are set, so the
                // recycled holder's previous image and click target are cleared first. Series
                // continue on with a null backdrop.
                if (backdrop == null) {
                    Glide.with(context).clear(itemViewHolder.itemImage);
                    itemViewHolder.itemView.setOnClickListener(null);
                    return;
                }
            } else if (series != null) {
                final SeriesDB serie = series.get(position);
                backdrop = serie.getBackdropPath();
                if (backdrop != null && !backdrop.startsWith("http")) {
                    backdrop = "https://image.tmdb.org/t/p/w1280" + backdrop;
                }
            }

            // CenterInside keeps the whole image visible before the corners are rounded with a
            // 3-pixel radius. RESOURCE caching stores the transformed result on disk, so rebinding
            // does not redo the transform.
            Glide.with(context)
                    .load(backdrop)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(new CenterInside(), new RoundedCorners(3))
                    .error("https://asahimotors.com/images/nodisponible.png")
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(itemViewHolder.itemImage);

            // The click reads the list at the bound position when the click happens, not at bind
            // time, and passes the type string and id as intent extras.
            itemViewHolder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, TVDetailsActivity.class);
                intent.putExtra("type", movies != null ? "movie" : "serie");
                intent.putExtra("id", movies != null ? movies.get(position).getId() : series.get(position).getId());
                context.startActivity(intent);
            });

            // The casts require the parent to be a RecyclerView with a LinearLayoutManager. On
            // focus the row scrolls to this item's current adapter position and shows it fully
            // opaque at 1.05x; on focus loss it drops to 0.7 alpha and normal scale.
            holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) ((RecyclerView) view.getParent()).getLayoutManager();
                    layoutManager.smoothScrollToPosition((RecyclerView) view.getParent(), null, holder.getAbsoluteAdapterPosition());
                    holder.itemView.setAlpha(1.0f);
                    holder.itemView.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200).start();
                } else {
                    holder.itemView.setAlpha(0.7f);
                    holder.itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
                }
            });

        } else { // VIEW_TYPE_LOADING
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    public final void makeBlurBackground() {
    }

    @Override
    public int getItemCount() {
        if (movies != null) return movies.size();
        if (series != null) return series.size();
        return 0;
    }

    /**
     * Only the appended range is notified, so existing rows are not rebound. For example, 20 items
     * plus 10 new ones inserts rows 20 to 29. The adapter must be in movie mode, because movies is
     * read directly.
     */
    public void addMovieData(List<MoviesDB> data) {
        int start = movies.size();
        movies.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /**
     * This clears the same list object the constructor received. A full dataset notify is used
     * because every row disappears at once.
     */
    public void resetMoviesList() {
        if (movies != null) {
            movies.clear();
            notifyDataSetChanged();
        }
    }

    public void resetSeriesList() {
        if (series != null) {
            series.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns true only when the last movie entry is the null placeholder: [m1, null] gives true,
     * while an empty list or series mode gives false.
     */
    public boolean isLoading() {
        return movies != null && !movies.isEmpty() && movies.get(movies.size() - 1) == null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemImage;

        public ViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.movie_poster_small);
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    public void addSeriesData(List<SeriesDB> seriesResponseList) {
        int start = series.size();
        series.addAll(seriesResponseList);
        notifyItemRangeInserted(start, seriesResponseList.size());
    }

    /**
     * Requests each movie's poster into Glide's cache ahead of display, applying the same
     * relative-path prefix. This starts one preload per movie and uses the saved context.
     */
    public void preloadMovieImages() {
        for (MoviesDB movie : movies) {
            String posterUrl = movie.getPosterPath();
            if (posterUrl != null && !posterUrl.startsWith("http")) {
                posterUrl = "https://image.tmdb.org/t/p/w1280" + movie.getPosterPath();
            }
            Glide.with(context).load(posterUrl).preload();
        }
    }

    /**
     * The series version of the poster preload, with the same prefix rule and one request per
     * series.
     */
    public void preloadSerieImages() {
        for (SeriesDB serie : series) {
            String posterUrl = serie.getPosterPath();
            if (posterUrl != null && !posterUrl.startsWith("http")) {
                posterUrl = "https://image.tmdb.org/t/p/w1280" + serie.getPosterPath();
            }
            Glide.with(context).load(posterUrl).preload();
        }
    }
}
