/*
 * Fills a details layout with a movie's or a series' fields, chosen by the type string passed to
 * the constructor. onCreateView inflates the layout once and returns the same root on later calls,
 * so the fields are filled only on the first inflation. doInits sends "movie" or "movies" to the
 * movie setter and "series" or "serie" to the series setter. A null or other type leaves the
 * layout unfilled.
 */
package com.player.android.x.app.ui.fragments.detailsSection.details;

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
import com.player.android.x.app.databinding.FragmentDetailsBinding;

import java.util.List;

public class DetallesFragment extends Fragment {
    public FragmentDetailsBinding binding;
    public String type;
    public MoviesDB movie;
    public SeriesDB series;

    public DetallesFragment(){}

    /**
     * Only the object matching type is read, so the other one may be null.
     */
    public DetallesFragment(String type, MoviesDB movie, SeriesDB series) {
        this.type = type;
        this.movie = movie;
        this.series = series;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A retained binding is reused instead of inflating again, which keeps the fields already
        // set.
        if(binding!=null) return binding.getRoot();
        binding = FragmentDetailsBinding.inflate(inflater, container, false);
        doInits();
        return binding.getRoot();
    }

    public final void doInits() {
        if (type == null) return;
        switch (type){
            case "movie":
            case "movies":
                setDetailsForMovie();
                break;
            case "series":
            case "serie":
                setDetailsForSeries();
                break;
            default:
                break;
        }
    }

    public final void setDetailsForSeries(){
        binding.tvTitle.setText(series.getName());
        binding.tvDescription.setText(series.getOverview());
        binding.tvReleaseDate.setText(series.getFirstAirDate());
        binding.tvRating.setText(String.valueOf(series.getVoteAverage()));
        binding.tvCast.setText(series.getCastToString());
        StringBuilder genres = new StringBuilder();
        List<GenresEntitySeries> genresList = series.getGenres();
        // Genre names are joined with newlines and no trailing one; for example ["Drama","Comedy"]
        // gives "Drama\nComedy", and an empty list gives "".
        for (int i = 0; i < genresList.size(); i++) {
            genres.append(genresList.get(i).getName());
            if (i != genresList.size() - 1) {
                genres.append("\n");
            }
        }
        binding.tvGenre.setText(genres.toString());
    }

    public final void setDetailsForMovie(){
        binding.tvTitle.setText(movie.getTitle());
        binding.tvDescription.setText(movie.getOverview());
        binding.tvReleaseDate.setText(movie.getReleaseDate());
        binding.tvRating.setText(String.valueOf(movie.getVoteAverage()));
        // The runtime is shown with a unit suffix, for example 120 becomes "120 min". The series
        // setter leaves this field untouched.
        binding.tvDuration.setText(String.valueOf(movie.getRuntime() + " min"));
        binding.tvCast.setText(movie.getCastToString());
        StringBuilder genres = new StringBuilder();
        List<GenresEntity> genresList = movie.getGenres();
        for (int i = 0; i < genresList.size(); i++) {
            genres.append(genresList.get(i).getName());
            if (i != genresList.size() - 1) {
                genres.append("\n");
            }
        }
        binding.tvGenre.setText(genres.toString());
    }
}
