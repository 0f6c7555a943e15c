package com.player.android.x.app.viewModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.player.android.x.app.database.models.Search.SearchDB;
import com.player.android.x.app.testsupport.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchViewModelTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.install();
        app = RuntimeEnvironment.getApplication();
        TestSupport.useServer(app);
        assertNotNull(Sessions.accountLogin(app, "ana@example.com", "secret123"));
        assertNotNull(Sessions.profileLogin(app, "pf-ana"));
    }

    @Test
    public void aSearchFindsTheMovieAndTheQueryIsKeptUntilRemoved() {
        SearchViewModel search = new SearchViewModel(app);

        List<SearchDB> groups = Sessions.await("search", search.search("horizonte"));
        assertEquals(1, groups.size());
        assertEquals("movie", groups.get(0).getType());
        assertEquals("mv101", groups.get(0).getContent().get(0).getId());

        assertNotNull(Sessions.await("add query", search.addQuery("horizonte")));
        assertEquals("horizonte", Sessions.await("recent queries", search.getRecentQueries()).get(0));
        assertNotNull(Sessions.await("remove query", search.removeQuery("horizonte")));
        assertFalse(Sessions.await("recent queries", search.getRecentQueries()).contains("horizonte"));
    }
}
