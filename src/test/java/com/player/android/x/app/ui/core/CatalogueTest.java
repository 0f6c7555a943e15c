package com.player.android.x.app.ui.core;

import static com.player.android.x.app.testsupport.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Movies.MoviesDB;
import com.player.android.x.app.database.models.Series.SeriesDB;
import com.player.android.x.app.playback.Playback;
import com.player.android.x.app.ui.fragments.movies.MoviesFragment;
import com.player.android.x.app.ui.fragments.series.SeriesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Movies and series from the home header: first genre, the next page, another genre from the picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class CatalogueTest extends CoreScreen {

    @Before
    public void setUp() throws Exception {
        signIn("pf-ana", "Ana");
        startCore();
    }

    @Test
    public void moviesByGenreWithTheNextPage() {
        Playback.ServerLog server = Playback.ServerLog.mark();
        tap(R.id.tvMovies);
        MoviesFragment movies = (MoviesFragment) shown();
        assertEquals("MoviesFragment", movies.getTag());
        RecyclerView grid = (RecyclerView) movies.binding.rvMovies;
        // once the first page is laid out, the grid is near its end and asks for the next page at
        // offset 3; that page is empty here, and the grid keeps the first page as it was
        waitFor("first and next page", () -> grid.getAdapter() == movies.adapter && grid.getChildCount() > 0 && !movies.isLoading);
        assertEquals("Estrenos", movies.binding.tvCategories.getText().toString());
        assertEquals(Arrays.asList("mv101", "mv104", "mv107"), sorted(movieIds(movies)));
        // the 21 placeholder cells shown meanwhile are no offset
        waitFor("next page at offset 3", () -> server.saw("GET /api/movies/category/1?offset=3&limit=50&field=popularity&order=desc 200"));
        assertFalse(server.saw("GET /api/movies/category/1?offset=21&limit=50&field=popularity&order=desc 200"));

        movies.binding.tvCategories.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickInDialog(movies.bottomSheetDialogFragment, "Comedia");
        waitFor("Comedia", () -> sorted(movieIds(movies)).equals(Arrays.asList("mv102", "mv106")));
        assertEquals("Comedia", movies.binding.tvCategories.getText().toString());
        assertFalse(movies.bottomSheetDialogFragment.isVisible());
    }

    @Test
    public void seriesByGenre() {
        tap(R.id.tvSeries);
        SeriesFragment series = (SeriesFragment) shown();
        assertEquals("SeriesFragment", series.getTag());
        waitFor("first page", () -> series.adapter != null && !series.adapter.series.isEmpty());
        assertEquals("Acción y Aventura", series.binding.tvCategories.getText().toString());
        assertEquals(Arrays.asList("sr201"), serieIds(series));

        series.binding.tvCategories.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickInDialog(series.bottomSheetDialogFragment, "Misterio");
        waitFor("Misterio", () -> sorted(serieIds(series)).equals(Arrays.asList("sr201", "sr202")));
    }

    private void pickInDialog(DialogFragment dialog, String name) {
        RecyclerView rows = dialog.getDialog().findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.widget.TextView text = rows.getChildAt(i).findViewById(R.id.textViewItem);
            if (name.contentEquals(text.getText())) {
                rows.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no genre " + name);
    }

    private static List<String> movieIds(MoviesFragment fragment) {
        List<String> ids = new ArrayList<>();
        for (MoviesDB movie : fragment.adapter.movies) ids.add(movie.getId());
        return ids;
    }

    private static List<String> serieIds(SeriesFragment fragment) {
        List<String> ids = new ArrayList<>();
        for (SeriesDB serie : fragment.adapter.series) ids.add(serie.getId());
        return ids;
    }

    private static List<String> sorted(List<String> ids) {
        List<String> copy = new ArrayList<>(ids);
        java.util.Collections.sort(copy);
        return copy;
    }
}
