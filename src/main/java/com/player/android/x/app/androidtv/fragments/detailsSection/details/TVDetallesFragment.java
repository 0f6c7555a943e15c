/*
 * Fills a landscape details screen with the title, overview, release date, rating, cast and genres
 * of either a movie or a series, chosen by the type string given at construction. onCreateView
 * inflates the binding and then calls doInits, which picks the movie or series filler. Both
 * fillers write into the same binding views.
 */
package com.player.android.x.app.androidtv.fragments.detailsSection.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.player.android.x.app.database.models.Movies.GenresEntity;
import com.player.android.x.app.database.models.Movies.MoviesDB;
import com.player.android.x.app.database.models.Series.GenresEntitySeries;
import com.player.android.x.app.database.models.Series.SeriesDB;
import com.player.android.x.app.databinding.FragmentDetailsLandBinding;

import java.util.List;

public class TVDetallesFragment extends Fragment {

    public FragmentDetailsLandBinding binding;
    public String type;
    public MoviesDB movie;
    public SeriesDB series;

    /**
     * With this constructor, type stays null, and doInits then leaves every view unfilled.
     */
    public TVDetallesFragment() {
    }

    /**
     * type decides which of movie and series is read, and that object must be non-null by the time
     * the view is created.
     */
    public TVDetallesFragment(String type, MoviesDB movie, SeriesDB series) {
        this.type = type;
        this.movie = movie;
        this.series = series;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDetailsLandBinding.inflate(inflater, container, false);
        // Runs after inflation, so binding is set before any filler writes to it.
        doInits();
        return binding.getRoot();
    }

    public final void doInits() {
        if (type == null) return;
        // Accepts "movie" or "movies" and "series" or "serie"; any other value leaves the views
        // unfilled, as a null type does.
        switch (type){
            case "movie":
            case "movies":
                setDetailsForMovie();
                break;
            case "series":
            case "serie":
                setDetailsForSeries();
                break;
        }
    }

    public final void setDetailsForSeries() {
        binding.tvTitle.setText(series.getName());
        binding.tvDescription.setText(series.getOverview());
        binding.tvReleaseDate.setText(series.getFirstAirDate());
        // The rating is shown as String.valueOf of getVoteAverage.
        binding.tvRating.setText(String.valueOf(series.getVoteAverage()));
        binding.tvCast.setText(series.getCastToString());
        StringBuilder genres = new StringBuilder();
        List<GenresEntitySeries> genresList = series.getGenres();
        // Joins genre names with a line break between them and none after the last. For example,
        // Drama and Crime become "Drama\nCrime", and an empty list gives empty text.
        for (int i = 0; i < genresList.size(); i++) {
            genres.append(genresList.get(i).getName());
            if (i != genresList.size() - 1) genres.append("\n");
        }
        binding.tvGenre.setText(genres.toString());
    }

    public final void setDetailsForMovie() {
        binding.tvTitle.setText(movie.getTitle());
        binding.tvDescription.setText(movie.getOverview());
        binding.tvReleaseDate.setText(movie.getReleaseDate());
        binding.tvRating.setText(String.valueOf(movie.getVoteAverage()));
        // Example: a runtime of 120 displays as "120 min". The series filler never sets
        // tvDuration.
        binding.tvDuration.setText(String.valueOf(movie.getRuntime() + " min"));
        binding.tvCast.setText(movie.getCastToString());
        StringBuilder genres = new StringBuilder();
        List<GenresEntity> genresList = movie.getGenres();
        for (int i = 0; i < genresList.size(); i++) {
            genres.append(genresList.get(i).getName());
            if (i != genresList.size() - 1) genres.append("\n");
        }
        binding.tvGenre.setText(genres.toString());
    }
}
