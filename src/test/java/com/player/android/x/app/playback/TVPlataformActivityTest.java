package com.player.android.x.app.playback;

import static com.player.android.x.app.testsupport.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.androidtv.activities.details.TVDetailsActivity;
import com.player.android.x.app.androidtv.activities.plataform.TVPlataformActivity;
import com.player.android.x.app.androidtv.fragments.plataform.TVPlataformFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A platform's catalogue on the TV, as the feed's platform row opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TVPlataformActivityTest {
    private final Playback playback = new Playback();
    private Application app;
    private Playback.ServerLog server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Playback.signIn(app);
        server = Playback.ServerLog.mark();
    }

    @After
    public void tearDown() {
        playback.finish();
    }

    private static boolean shows(TVPlataformFragment page, String genreId, String contentId) {
        if (page.adapter == null || !genreId.equals(page.actualGenreId)) return false;
        for (int i = 0; i < page.adapter.getItemCount(); i++) {
            String id = page.adapter.movies != null ? page.adapter.movies.get(i).getId() : page.adapter.series.get(i).getId();
            if (contentId.equals(id)) return true;
        }
        return false;
    }

    @Test
    public void moviesThenSeriesOfThePlatformByGenre() {
        Intent intent = new Intent(app, TVPlataformActivity.class).putExtra("plataformId", "501").putExtra("plataformName", "Estela+");
        TVPlataformActivity platform = playback.start(TVPlataformActivity.class, intent).get();
        assertEquals("Estela+", platform.tvPlataformTitle.getText().toString());

        // the first genre is picked; "Estrenos" is left out on a platform, so it is Acción (28)
        waitFor("movies of the platform", () -> shows(platform.tvPlataformFragmentMovies, "28", "mv101")
                && server.saw("GET /api/plataforms/501?contentType=movie&category=28&offset=0&limit=50&field=popularity&order=desc 200"));

        platform.tabLayout.getTabAt(1).select();
        waitFor("series of the platform", () -> shows(platform.tvPlataformFragmentSeries, "10759", "sr201")
                && server.saw("GET /api/plataforms/501?contentType=serie&category=10759&offset=0&limit=50&field=popularity&order=desc 200"));

        RecyclerView grid = platform.tvPlataformFragmentSeries.recyclerView;
        waitFor("grid items", () -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        assertEquals(TVDetailsActivity.class.getName(), shadowOf(platform).getNextStartedActivity().getComponent().getClassName());
    }
}
