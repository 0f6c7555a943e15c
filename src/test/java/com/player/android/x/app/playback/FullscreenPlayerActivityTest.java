package com.player.android.x.app.playback;

import static com.player.android.x.app.testsupport.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.player.android.x.app.R;
import com.player.android.x.app.TrackSelectionDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullscreenPlayerActivityTest {
    private Application app;
    private final Playback playback = new Playback();
    private Playback.ServerLog server;
    private ActivityController<DetailsActivity> detailsController;
    private DetailsActivity details;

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

    private void movieDetails(String id) {
        Intent intent = new Intent(app, DetailsActivity.class).putExtra("type", "movie").putExtra("id", id);
        detailsController = playback.start(DetailsActivity.class, intent);
        details = detailsController.get();
        assertEquals(Status.SUCCESS, Sessions.keyExchange(details));
        waitFor("movie details", () -> details.movie != null);
    }

    private FullscreenPlayerActivity play() {
        details.binding.btnPlay.performClick();
        FullscreenPlayerActivity player = playback.next(detailsController, FullscreenPlayerActivity.class).get();
        waitFor("stream request", () -> server.saw("GET /media/movie/" + details.movie.getId() + "/index.m3u8 200"));
        return player;
    }

    @Test
    public void favouriteAddedFromDetailsAndRemovedFromThePlayer() {
        movieDetails("mv102");
        assertFalse(details.movie.isFavorite());
        details.binding.ivAddFavorite.performClick();
        waitFor("favourite added", () -> server.saw("POST /api/profiles/account/addFavorite/mv102 200") && details.movie.isFavorite());
        assertEquals("Agregado a favoritos", ShadowToast.getTextOfLatestToast());

        FullscreenPlayerActivity player = play();
        player.favoriteContent.performClick();
        waitFor("favourite removed", () -> server.saw("DELETE /api/profiles/account/removeFavorite/mv102 200"));
        // the details screen hears it from the player
        assertFalse(details.movie.isFavorite());
        assertEquals("Eliminado de favoritos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportSentFromThePlayer() {
        movieDetails("mv103");
        FullscreenPlayerActivity player = play();
        player.reportContent.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(dialog.findViewById(R.id.btnSubmit).isEnabled());
        ((RadioButton) dialog.findViewById(R.id.option2)).performClick();

        Playback.ServerLog sent = Playback.ServerLog.mark();
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Reporte enviado", ShadowToast.getTextOfLatestToast());
        waitFor("report", () -> sent.saw("POST /api/activity/reportActivity 200"));
    }

    @Test
    public void trackSelectionListsTheStreamsAudio() {
        movieDetails("mv106");
        FullscreenPlayerActivity player = play();
        waitFor("tracks known", () -> TrackSelectionDialog.willHaveContent(MediaPlaybackManager.instance.player));
        player.selectTracksButton.performClick();
        waitFor("track dialog", () -> trackDialog(player) != null && trackDialog(player).getView() != null);
        ViewPager pages = trackDialog(player).requireView().findViewById(R.id.track_selection_dialog_view_pager);
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals("Audio", pages.getAdapter().getPageTitle(0).toString());
        // the theme's white text needs a dark dialog
        TypedValue light = new TypedValue();
        trackDialog(player).requireDialog().getContext().getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, light, true);
        assertEquals(0, light.data);

        trackDialog(player).requireView().findViewById(R.id.track_selection_dialog_ok_button).performClick();
        waitFor("dialog closed", () -> trackDialog(player) == null);
    }

    private static TrackSelectionDialog trackDialog(FullscreenPlayerActivity player) {
        for (Fragment fragment : player.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TrackSelectionDialog) return (TrackSelectionDialog) fragment;
        }
        return null;
    }
}
