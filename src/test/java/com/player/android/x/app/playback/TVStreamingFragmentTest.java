package com.player.android.x.app.playback;

import static com.player.android.x.app.testsupport.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.core.CoreActivityTV;
import com.player.android.x.app.androidtv.fragments.streamingtv.TVStreamingFragment;
import com.player.android.x.app.shared.FullscreenPlayerActivity;
import com.player.android.x.app.shared.exo.MetadataExtras;
import com.player.android.x.app.shared.managers.MediaPlaybackManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Live channels on the TV: the drawer's channels entry of CoreActivityTV opens TVStreamingFragment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TVStreamingFragmentTest {
    private final Playback playback = new Playback();
    private Playback.ServerLog server;
    private ActivityController<CoreActivityTV> coreController;
    private TVStreamingFragment channels;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Playback.signIn(app);
        server = Playback.ServerLog.mark();
        coreController = playback.start(CoreActivityTV.class, null);
        CoreActivityTV core = coreController.get();
        waitFor("sections", () -> core.tvStreamingFragment != null);
        core.binding.drawerLayout.llChannels.performClick();
        channels = core.tvStreamingFragment;
        waitFor("first genre playing", () -> server.saw("GET /media/channel/ch301/index.m3u8 200"));
    }

    @After
    public void tearDown() {
        playback.finish();
    }

    /** A genre row clicked, then its channels listed. */
    private RecyclerView pickGenre(int row, int channelCount) {
        RecyclerView genres = channels.binding.recyclerViewGenres;
        waitFor("genre rows", () -> genres.getAdapter() == channels.categoriesStreamingTVAdapter && genres.getChildCount() > row);
        genres.getChildAt(row).performClick();
        RecyclerView list = channels.binding.recyclerViewChannels;
        waitFor("channel rows", () -> list.getAdapter() == channels.contentStreamingTVAdapter
                && channels.contentStreamingTVAdapter.getItemCount() == channelCount && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void channelWithHeadersPlaysThenOpensFullscreen() {
        RecyclerView list = pickGenre(1, 3);
        waitFor("stream with the channel's headers", () -> server.saw("GET /media/channel/ch302/index.m3u8 200"));
        assertFalse(server.saw("GET /media/channel/ch302/index.m3u8 403"));

        list.getChildAt(0).performClick();
        playback.next(coreController, FullscreenPlayerActivity.class);
        assertTrue(channels.mediaPlaybackManager.isFullscreen());
    }

    @Test
    public void leavingWhileTheStreamBuffersKeepsItFromStartingUnseen() {
        SimpleExoPlayer player = channels.player;
        RecyclerView list = pickGenre(1, 3);
        // focus moves to the next channel, whose stream starts buffering
        View next = list.getChildAt(1);
        next.getOnFocusChangeListener().onFocusChange(next, true);
        assertEquals(Player.STATE_BUFFERING, player.getPlaybackState());
        coreController.pause();
        assertFalse(player.getPlayWhenReady());
        coreController.resume();
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void focusOnAPinChannelAsksForThePinAndAWrongOneIsRefused() {
        RecyclerView list = pickGenre(3, 3);
        assertEquals("ch304", channels.channelsDBListSorted.get(0).getId());
        // the list does not autoplay, also when the screen comes back after other media played
        channels.mediaPlaybackManager.setCurrentMediaType("movie");
        coreController.pause().resume();
        assertNotEquals("ch304", MetadataExtras.mediaId(MediaPlaybackManager.instance.player.getCurrentMediaItem().mediaMetadata));
        Playback.ServerLog afterList = Playback.ServerLog.mark();

        View pinChannel = list.getChildAt(0);
        pinChannel.getOnFocusChangeListener().onFocusChange(pinChannel, true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        // the buttons don't take the app's dark background colour on the dark dialog
        assertNotEquals(channels.requireContext().getColor(R.color.colorPrimary), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());
        ((EditText) shadowOf(dialog).getView()).setText("9999");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("refusal", () -> "PIN incorrecto".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(afterList.saw("GET /media/channel/ch304/index.m3u8 200"));
    }
}
