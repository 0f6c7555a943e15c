package com.player.android.x.app.playback;

import static com.player.android.x.app.testsupport.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.enums.Status;
import com.player.android.x.app.shared.FullscreenPlayerActivity;
import com.player.android.x.app.shared.managers.MediaPlaybackManager;
import com.player.android.x.app.ui.activities.DetailsActivity;
import com.player.android.x.app.viewModels.Sessions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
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

    /** DetailsActivity as the home rows open it; the stream key comes from the key exchange the home screen runs. */
    private ActivityController<DetailsActivity> details(String type, String id) {
        Intent intent = new Intent(app, DetailsActivity.class).putExtra("type", type).putExtra("id", id);
        ActivityController<DetailsActivity> controller = playback.start(DetailsActivity.class, intent);
        assertEquals(Status.SUCCESS, Sessions.keyExchange(controller.get()));
        return controller;
    }

    @Test
    public void movieDetailsThenPlayRequestsTheDecryptedStream() {
        ActivityController<DetailsActivity> controller = details("movie", "mv101");
        DetailsActivity details = controller.get();
        waitFor("movie details", () -> details.movie != null);
        assertEquals("2025-03-14 ● 118 min", details.binding.tvDateAndRuntime.getText().toString());
        assertEquals("Sugerencias", details.binding.tabLayout.getTabAt(0).getText().toString());

        details.binding.btnPlay.performClick();
        playback.next(controller, FullscreenPlayerActivity.class);
        waitFor("stream request", () -> server.saw("GET /media/movie/mv101/index.m3u8 200"));
    }

    @Test
    public void episodeFromTheEpisodesTabOfThePickedSeason() {
        ActivityController<DetailsActivity> controller = details("serie", "sr201");
        DetailsActivity details = controller.get();
        waitFor("series details", () -> details.serie != null && details.episodesFragment.binding != null);
        assertEquals("Episodios", details.bindingSerie.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Temporada 1", details.episodesFragment.binding.tvCategories.getText().toString());
        // turning the phone keeps the screen: its tabs are built with their series and episodes
        Configuration turned = new Configuration(details.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        assertSame(details, controller.get());

        // the seasons picker: season 2's episodes replace season 1's
        details.episodesFragment.binding.tvCategories.performClick();
        waitFor("seasons sheet", () -> details.bottomSheetDialogFragment.getView() != null);
        RecyclerView seasons = details.bottomSheetDialogFragment.requireView().findViewById(R.id.recyclerView);
        waitFor("season rows", () -> seasons.getChildCount() == 2);
        seasons.getChildAt(1).performClick();
        RecyclerView episodes = (RecyclerView) details.episodesFragment.binding.recyclerView2;
        waitFor("season 2 episodes", () -> episodes.getAdapter().getItemCount() == 2 && episodes.getChildCount() == 2);

        episodes.getChildAt(1).performClick();
        playback.next(controller, FullscreenPlayerActivity.class);
        waitFor("episode stream", () -> server.saw("GET /media/serie/sr201/2/2/index.m3u8 200"));
    }

    @Test
    public void aStreamThatCannotPlayIsRetriedReportedThenGivenUp() {
        // a web channel's address is a page, not a stream: the player fails on it
        ActivityController<DetailsActivity> controller = details("channel", "ch303");
        DetailsActivity details = controller.get();
        waitFor("channel details", () -> details.channel != null);
        details.bindingChannel.btnPlay.performClick();
        playback.next(controller, FullscreenPlayerActivity.class);

        // each attempt's loads are retried for about ten seconds of player time
        waitFor("given up", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
            return "No se pudo reproducir el contenido".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(MediaPlaybackManager.instance.maxRetries, MediaPlaybackManager.instance.retryNumber);
        assertTrue(server.count("GET /web/channel/ch303 200") > MediaPlaybackManager.instance.maxRetries);
        assertTrue(server.saw("POST /api/activity/reportActivity 200"));
    }
}
