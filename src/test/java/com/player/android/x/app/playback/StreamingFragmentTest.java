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
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.shared.FullscreenPlayerActivity;
import com.player.android.x.app.shared.exo.MetadataExtras;
import com.player.android.x.app.shared.managers.MediaPlaybackManager;
import com.player.android.x.app.ui.activities.CoreActivity;
import com.player.android.x.app.ui.fragments.streamingtv.StreamingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Live channels on the phone: CoreActivity's home header opens StreamingFragment. */
@RunWith(RobolectricTestRunner.class)
public class StreamingFragmentTest {
    private final Playback playback = new Playback();
    private Playback.ServerLog server;
    private ActivityController<CoreActivity> coreController;
    private StreamingFragment channels;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Playback.signIn(app);
        server = Playback.ServerLog.mark();
        coreController = playback.start(CoreActivity.class, null);
        CoreActivity core = coreController.get();
        waitFor("home header", () -> core.findViewById(R.id.tvChannels) != null);
        core.findViewById(R.id.tvChannels).performClick();
        waitFor("channels", () -> core.getSupportFragmentManager().findFragmentByTag("StreamingFragment") != null);
        channels = (StreamingFragment) core.getSupportFragmentManager().findFragmentByTag("StreamingFragment");
        // the first genre's channels play in the preview player at once
        waitFor("first genre playing", () -> server.saw("GET /media/channel/ch301/index.m3u8 200"));
    }

    @After
    public void tearDown() {
        playback.finish();
    }

    /** The genre sheet, as a tap on the category chip opens it; row is the genre's place in the list. */
    private void pickGenre(int row) {
        channels.binding.tvCategory.performClick();
        waitFor("genre sheet", () -> channels.bottomSheetDialogFragment.getView() != null);
        RecyclerView genres = channels.bottomSheetDialogFragment.requireView().findViewById(R.id.recyclerView);
        waitFor("genre rows", () -> genres.getChildCount() > row);
        genres.getChildAt(row).performClick();
    }

    /** The content id of the player's current item. */
    private static String playing() {
        return MetadataExtras.mediaId(MediaPlaybackManager.instance.player.getCurrentMediaItem().mediaMetadata);
    }

    private RecyclerView channelList() {
        return channels.binding.recyclerViewChannels;
    }

    @Test
    public void channelWithHeadersPlaysThenGoesFullscreen() {
        pickGenre(1);
        assertEquals("Deportes", channels.binding.tvCategory.getText().toString());
        // the stand-in server refuses this stream without the channel's headers
        waitFor("stream with the channel's headers", () -> server.saw("GET /media/channel/ch302/index.m3u8 200"));
        assertFalse(server.saw("GET /media/channel/ch302/index.m3u8 403"));

        channels.playerView.findViewById(R.id.btnResizePlayer).performClick();
        playback.next(coreController, FullscreenPlayerActivity.class);
        assertTrue(channels.mediaPlaybackManager.isFullscreen());
    }

    @Test
    public void updateAtPlayChannelIsFetchedAgainBeforeItPlays() {
        pickGenre(1);
        waitFor("channel rows", () -> channelList().getAdapter() == channels.contentStreamingTVAdapter
                && channels.contentStreamingTVAdapter.getItemCount() == 3);
        waitFor("first channel playing", () -> server.saw("GET /media/channel/ch302/index.m3u8 200"));
        assertEquals("ch301", channels.channelsDBListSorted.get(2).getId());
        Playback.ServerLog afterList = Playback.ServerLog.mark();

        channelList().scrollToPosition(2);
        waitFor("third row", () -> channelList().findViewHolderForAdapterPosition(2) != null);
        channelList().findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor("the channel fetched again, then played", () -> afterList.saw("GET /api/channels/find/ch301 200")
                && afterList.saw("GET /media/channel/ch301/index.m3u8 200"));
        assertEquals("ch301", playing());
    }

    @Test
    public void pinProtectedChannelRefusedWithAWrongPinWhileTheOthersPlay() {
        pickGenre(3);
        waitFor("channel rows", () -> channelList().getAdapter() == channels.contentStreamingTVAdapter
                && channels.contentStreamingTVAdapter.getItemCount() == 3 && channelList().getChildCount() > 0);
        assertEquals("ch304", channels.channelsDBListSorted.get(0).getId());
        // nor does it when the screen comes back after other media played
        channels.mediaPlaybackManager.setCurrentMediaType("movie");
        coreController.pause().resume();
        assertNotEquals("ch304", playing());
        Playback.ServerLog afterList = Playback.ServerLog.mark();

        // the list does not autoplay, but a channel without a PIN plays when chosen (ch303's
        // address is its web page)
        channelList().getChildAt(1).performClick();
        waitFor("a free channel of the list", () -> afterList.saw("GET /web/channel/ch303 200"));
        assertEquals("ch303", playing());

        channelList().getChildAt(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((EditText) shadowOf(dialog).getView()).setText("1111");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("refusal", () -> "PIN incorrecto".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ch303", playing());

        channelList().getChildAt(0).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("4321");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the right PIN plays it", () -> "ch304".equals(playing())
                && afterList.saw("GET /media/channel/ch304/index.m3u8 200"));
    }
}
