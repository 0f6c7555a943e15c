package com.player.android.x.app.playback;

import static com.player.android.x.app.testsupport.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.enums.Status;
import com.player.android.x.app.shared.FullscreenPlayerActivity;
import com.player.android.x.app.shared.managers.MediaPlaybackManager;
import com.player.android.x.app.ui.activities.CoreActivity;
import com.player.android.x.app.ui.activities.DetailsActivity;
import com.player.android.x.app.viewModels.ContinueWatchingViewModel;
import com.player.android.x.app.viewModels.Sessions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Progress saved while a movie plays and pauses, then the home's "Seguir viendo" row and the resume from details. */
@RunWith(RobolectricTestRunner.class)
public class ContinueWatchingTest {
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
        Sessions.await("clean up", new ContinueWatchingViewModel(app).removeContinueWatching("mv105", 0, 0));
    }

    private static boolean shows(View view, int id, String text) {
        if (view.getId() == id && view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), id, text)) return true;
            }
        }
        return false;
    }

    @Test
    public void progressSavedOnPlayAndPauseShownOnTheHomeRowAndResumed() {
        Intent intent = new Intent(app, DetailsActivity.class).putExtra("type", "movie").putExtra("id", "mv105");
        ActivityController<DetailsActivity> detailsController = playback.start(DetailsActivity.class, intent);
        DetailsActivity details = detailsController.get();
        assertEquals(Status.SUCCESS, Sessions.keyExchange(details));
        waitFor("movie details", () -> details.movie != null);
        details.binding.btnPlay.performClick();
        ActivityController<FullscreenPlayerActivity> player = playback.next(detailsController, FullscreenPlayerActivity.class);

        waitFor("saved on play", () -> server.saw("POST /api/profiles/account/addContineWatching 200"));
        waitFor("a second played", () -> MediaPlaybackManager.instance.player.getCurrentPosition() >= 1000);
        Playback.ServerLog paused = Playback.ServerLog.mark();
        player.pause();
        waitFor("saved on pause", () -> paused.saw("POST /api/profiles/account/addContineWatching 200"));
        player.stop().destroy();
        detailsController.destroy();

        ActivityController<CoreActivity> home = playback.start(CoreActivity.class, null);
        waitFor("home rows", () -> home.get().findViewById(R.id.mainRecycler) != null);
        RecyclerView rows = home.get().findViewById(R.id.mainRecycler);
        waitFor("the home row", () -> {
            rows.scrollBy(0, 200);
            return shows(rows, R.id.movie_title_small, "Órbita Baja");
        });

        ActivityController<DetailsActivity> again = playback.start(DetailsActivity.class, intent);
        DetailsActivity resumed = again.get();
        waitFor("saved progress", () -> resumed.movie != null && resumed.binding.progressBar.getVisibility() == View.VISIBLE
                && resumed.resumePosition >= 1000);
        assertEquals(4000, resumed.binding.progressBar.getMax());
        resumed.binding.btnPlay.performClick();
        assertEquals(resumed.resumePosition, MediaPlaybackManager.instance.player.getCurrentPosition());
    }
}
