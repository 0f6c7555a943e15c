package com.player.android.x.app.playback;

import static com.player.android.x.app.testsupport.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.details.TVDetailsActivity;
import com.player.android.x.app.enums.Status;
import com.player.android.x.app.shared.FullscreenPlayerActivity;
import com.player.android.x.app.viewModels.ProfileViewModel;
import com.player.android.x.app.viewModels.Sessions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TVDetailsActivityTest {
    private Application app;
    private final Playback playback = new Playback();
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

    private ActivityController<TVDetailsActivity> details(String type, String id) {
        Intent intent = new Intent(app, TVDetailsActivity.class).putExtra("type", type).putExtra("id", id);
        ActivityController<TVDetailsActivity> controller = playback.start(TVDetailsActivity.class, intent);
        assertEquals(Status.SUCCESS, Sessions.keyExchange(controller.get()));
        return controller;
    }

    @Test
    public void movieDetailsThenPlay() {
        ActivityController<TVDetailsActivity> controller = details("movie", "mv106");
        TVDetailsActivity details = controller.get();
        waitFor("movie details", () -> details.movie != null);
        assertEquals("Detalles", details.binding.tabLayout.getTabAt(0).getText().toString());

        details.binding.btnPlay.performClick();
        playback.next(controller, FullscreenPlayerActivity.class);
        waitFor("stream request", () -> server.saw("GET /media/movie/mv106/index.m3u8 200"));
    }

    @Test
    public void favouriteOfAMovieOpenedFromTheSearch() {
        // search results hand the plural type on
        ActivityController<TVDetailsActivity> controller = details("movies", "mv104");
        TVDetailsActivity details = controller.get();
        waitFor("movie details", () -> details.movie != null);
        try {
            details.binding.ivAddFavorite.performClick();
            waitFor("favourite added", () -> server.saw("POST /api/profiles/account/addFavorite/mv104 200") && details.movie.isFavorite());
            assertEquals(R.drawable.baseline_done_24, icon(details.binding.ivAddFavorite));

            // removed from the player: the details screen hears it
            details.binding.btnPlay.performClick();
            playback.next(controller, FullscreenPlayerActivity.class).get().favoriteContent.performClick();
            waitFor("favourite removed", () -> server.saw("DELETE /api/profiles/account/removeFavorite/mv104 200"));
            assertFalse(details.movie.isFavorite());
            assertEquals(R.drawable.baseline_add_24, icon(details.binding.ivAddFavorite));
        } finally {
            if (details.movie.isFavorite()) Sessions.await("favourite removed", new ProfileViewModel(app).removeFavorite("mv104"));
        }
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void episodeOfTheSeasonPickedInTheEpisodesTab() {
        ActivityController<TVDetailsActivity> controller = details("serie", "sr201");
        TVDetailsActivity details = controller.get();
        waitFor("series details", () -> details.episodesFragment != null && details.episodesFragment.binding != null);
        assertEquals("Episodios", details.binding.tabLayout.getTabAt(0).getText().toString());

        RecyclerView seasons = details.episodesFragment.binding.recyclerviewTemps;
        waitFor("season rows", () -> seasons.getChildCount() == 2);
        seasons.getChildAt(1).performClick();
        RecyclerView episodes = (RecyclerView) details.episodesFragment.binding.recyclerView2;
        waitFor("season 2 episodes", () -> episodes.getAdapter().getItemCount() == 2 && episodes.getChildCount() > 0);

        episodes.getChildAt(0).performClick();
        playback.next(controller, FullscreenPlayerActivity.class);
        waitFor("episode stream", () -> server.saw("GET /media/serie/sr201/2/1/index.m3u8 200"));
    }

    @Test
    public void seriesDetailsRecreatedFromSavedState() {
        ActivityController<TVDetailsActivity> controller = details("serie", "sr201");
        waitFor("series details", () -> controller.get().episodesFragment != null && controller.get().episodesFragment.binding != null);
        // as after the process was restored: the pages come back through their empty constructors
        controller.recreate();
        waitFor("series details again", () -> controller.get().serie != null);
    }
}
