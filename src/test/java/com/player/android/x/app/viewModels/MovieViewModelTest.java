package com.player.android.x.app.viewModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import androidx.activity.ComponentActivity;

import com.player.android.x.app.database.models.Movies.MoviesDB;
import com.player.android.x.app.enums.Status;
import com.player.android.x.app.shared.managers.DomainManager;
import com.player.android.x.app.testsupport.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MovieViewModelTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.install();
        app = RuntimeEnvironment.getApplication();
        TestSupport.useServer(app);
        assertNotNull(Sessions.accountLogin(app, "ana@example.com", "secret123"));
        assertNotNull(Sessions.profileLogin(app, "pf-ana"));
        // the key of the cache database
        assertEquals(Status.SUCCESS, Sessions.keyExchange(Robolectric.buildActivity(ComponentActivity.class).setup().get()));
    }

    private static List<String> ids(List<MoviesDB> movies) {
        List<String> ids = new ArrayList<>();
        for (MoviesDB movie : movies) ids.add(movie.getId());
        return ids;
    }

    @Test
    public void aCategoryPageComesFromTheServerAndTheSecondTimeFromTheCacheDatabase() {
        List<MoviesDB> page = Sessions.await("action movies",
                new MovieViewModel(app).getMoviesByCategory("28", 0, 50, "popularity", "desc"));
        assertEquals(List.of("mv101", "mv104"), ids(page));

        // no server can be reached now: only the cache database can answer
        DomainManager.getInstance().setAvailableDomains(Collections.singletonList("http://localhost:9/api/"));
        List<MoviesDB> again = Sessions.await("action movies again",
                new MovieViewModel(app).getMoviesByCategory("28", 0, 50, "popularity", "desc"));
        assertEquals(List.of("mv101", "mv104"), ids(again));
    }
}
