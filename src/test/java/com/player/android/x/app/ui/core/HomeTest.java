package com.player.android.x.app.ui.core;

import static com.player.android.x.app.testsupport.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.database.models.ContinueWatching.ContinueWatching;
import com.player.android.x.app.database.models.Movies.MoviesDB;
import com.player.android.x.app.database.models.Series.SeriesDB;
import com.player.android.x.app.ui.activities.DetailsActivity;
import com.player.android.x.app.ui.activities.PlataformActivity;
import com.player.android.x.app.ui.activities.ViewMoreActivity;
import com.player.android.x.app.ui.fragments.movies.MoviesFragment;
import com.player.android.x.app.ui.fragments.series.SeriesFragment;
import com.player.android.x.app.viewModels.ContinueWatchingViewModel;
import com.player.android.x.app.viewModels.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home of the main screen: its rows, a row's "see all", a platform's catalogue, continue watching. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class HomeTest extends CoreScreen {

    @Test
    public void homeShowsSliderPlatformsAndTheFeedRows() throws Exception {
        signIn("pf-ana", "Ana");
        startCore();
        List<String> rows = texts(R.id.section_label);
        // a continue-watching row comes first only when the profile has watched something
        rows.remove("Seguir viendo");
        assertEquals(Arrays.asList("Estrenos", "Series populares", "Canales en vivo", "Acción", "Solo en Estela+"), rows);
        // the live row shows its channels as content tiles, not as continue-watching cards
        RecyclerView live = rowTitled("Canales en vivo").findViewById(R.id.recyclerview);
        assertNull(live.getChildAt(0).findViewById(R.id.progressBar));
        assertEquals(3, ((RecyclerView) core.findViewById(R.id.sliderRecyclerView)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) core.findViewById(R.id.main_recycler)).getAdapter().getItemCount());
        assertEquals(R.id.navigation_home, core.binding.bottomNavigationView.getSelectedItemId());
    }

    @Test
    public void seeAllListsTheRowAndOpensAnItem() throws Exception {
        signIn("pf-ana", "Ana");
        startCore();
        rowTitled("Acción").findViewById(R.id.see_all).performClick();
        Intent intent = nextStarted();
        assertEquals(ViewMoreActivity.class.getName(), intent.getComponent().getClassName());

        ViewMoreActivity more = Robolectric.buildActivity(ViewMoreActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Acción", more.binding.tvContentTitle.getText().toString());
        List<String> titles = new ArrayList<>();
        collect(more.binding.rvContent, R.id.movie_title, titles);
        assertEquals(Arrays.asList("El Último Horizonte", "Persecución en el Puerto"), titles);

        more.binding.rvContent.getChildAt(1).performClick();
        Intent details = nextStarted();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("mv104", details.getStringExtra("id"));
        assertEquals("movie", details.getStringExtra("type"));
    }

    @Test
    public void aPlatformShowsItsMoviesAndSeries() throws Exception {
        signIn("pf-ana", "Ana");
        startCore();
        ((RecyclerView) core.findViewById(R.id.main_recycler)).getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals(PlataformActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("501", intent.getStringExtra("plataformId"));

        ActivityController<PlataformActivity> shown = Robolectric.buildActivity(PlataformActivity.class, intent).setup();
        // turning the phone keeps the platform's pages (they are built with its id and name)
        Configuration turned = new Configuration(shown.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        shown.configurationChange(turned);
        // and so does a screen recreated from its saved state, as after the process was restored
        shown.recreate();
        PlataformActivity platform = shown.get();
        waitFor("platform movies", () -> pageOf(platform, MoviesFragment.class) != null
                && !pageOf(platform, MoviesFragment.class).adapter.movies.isEmpty());
        MoviesFragment movies = pageOf(platform, MoviesFragment.class);
        assertEquals("Estela+", movies.binding.textView2.getText().toString());
        // "Estrenos" is left out on a platform: its first genre is Acción, where Estela+ has mv101
        assertEquals("Acción", movies.binding.tvCategories.getText().toString());
        List<String> ids = new ArrayList<>();
        for (MoviesDB movie : movies.adapter.movies) ids.add(movie.getId());
        assertEquals(Arrays.asList("mv101"), ids);

        platform.findViewById(R.id.series).performClick();
        waitFor("platform series", () -> pageOf(platform, SeriesFragment.class) != null
                && !pageOf(platform, SeriesFragment.class).adapter.series.isEmpty());
        assertEquals(1, platform.viewPager.getCurrentItem());
        List<String> seriesIds = new ArrayList<>();
        for (SeriesDB serie : pageOf(platform, SeriesFragment.class).adapter.series) seriesIds.add(serie.getId());
        assertEquals(Arrays.asList("sr201"), seriesIds);
    }

    @Test
    public void continueWatchingComesFirstAndALongPressRemovesIt() throws Exception {
        signIn("pf-ana-kids", "Kids");
        ContinueWatching watched = new ContinueWatching();
        watched.setItemId("mv103");
        watched.setContentType("movie");
        watched.setProgress(1200);
        watched.setDuration(5400);
        // saved as the player saves it
        Sessions.await("continue watching", new ContinueWatchingViewModel(app).postContinueWatching(watched));
        startCore();
        waitFor("continue-watching row", () -> "Seguir viendo".equals(texts(R.id.section_label).get(0)));

        RecyclerView items = rowTitled("Seguir viendo").findViewById(R.id.recyclerview);
        assertEquals(1, items.getAdapter().getItemCount());
        items.getChildAt(0).performLongClick();
        waitFor("removed", () -> "Eliminado de la lista".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, items.getAdapter().getItemCount());
    }

    private View rowTitled(String title) {
        RecyclerView rows = (RecyclerView) core.findViewById(R.id.mainRecycler);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView label = rows.getChildAt(i).findViewById(R.id.section_label);
            if (label != null && title.contentEquals(label.getText())) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    private static <T> T pageOf(PlataformActivity platform, Class<T> type) {
        for (androidx.fragment.app.Fragment f : platform.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }
}
