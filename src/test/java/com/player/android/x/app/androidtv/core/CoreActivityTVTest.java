package com.player.android.x.app.androidtv.core;

import static com.player.android.x.app.testsupport.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.core.CoreActivityTV;
import com.player.android.x.app.androidtv.activities.details.TVDetailsActivity;
import com.player.android.x.app.androidtv.activities.profiles.TVProfileSelectActivity;
import com.player.android.x.app.androidtv.adapters.movies.TVMovieSerieItemAdapter;
import com.player.android.x.app.androidtv.adapters.mylist.TVMyListAdapterItems;
import com.player.android.x.app.androidtv.fragments.feed.TVFeedFragment;
import com.player.android.x.app.androidtv.fragments.movies.TVMoviesFragment;
import com.player.android.x.app.androidtv.fragments.myList.TVMyListFragment;
import com.player.android.x.app.androidtv.fragments.search.TVSearchFragment;
import com.player.android.x.app.androidtv.fragments.series.TVSeriesFragment;
import com.player.android.x.app.androidtv.fragments.settings.TVSettingsFragment;
import com.player.android.x.app.database.CacheDatabaseManager;
import com.player.android.x.app.database.models.ContinueWatching.ContinueWatching;
import com.player.android.x.app.database.models.Favorite.FavoriteDB;
import com.player.android.x.app.database.models.Movies.MoviesDB;
import com.player.android.x.app.database.models.Recent.ContentEntity;
import com.player.android.x.app.database.models.Recent.RecentDB;
import com.player.android.x.app.database.models.Series.SeriesDB;
import com.google.common.reflect.TypeToken;
import com.player.android.x.app.network.model.FavoriteProfileModel;
import com.player.android.x.app.shared.SplashActivity;
import com.player.android.x.app.testsupport.LocalImagesOnly;
import com.player.android.x.app.testsupport.TestSupport;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.viewModels.ContinueWatchingViewModel;
import com.player.android.x.app.viewModels.ProfileViewModel;
import com.player.android.x.app.viewModels.Sessions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class CoreActivityTVTest {
    private Application app;
    private ActivityController<CoreActivityTV> controller;
    private CoreActivityTV core;

    @Before
    public void setUp() throws Exception {
        TestSupport.install();
        app = RuntimeEnvironment.getApplication();
        TestSupport.useServer(app);
        LocalImagesOnly.install(app);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The account login and the profile pick, then the home screen. */
    private void startAs(String email, String profileId, String profileName) throws Exception {
        startAs(email, profileId, profileName, () -> {});
    }

    private interface Step {
        void run() throws Exception;
    }

    private void startAs(String email, String profileId, String profileName, Step beforeHome) throws Exception {
        Sessions.signIn(app, email, profileId, profileName);
        beforeHome.run();
        controller = Robolectric.buildActivity(CoreActivityTV.class).setup();
        core = controller.get();
    }

    private Fragment shown() {
        return core.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private void open(View drawerItem, String tag) {
        drawerItem.performClick();
        waitFor(tag, () -> shown() != null && tag.equals(shown().getTag()));
    }

    @Test
    public void drawerReachesEachSection() throws Exception {
        startAs("ana@example.com", "pf-ana", "Ana");
        waitFor("feed", () -> shown() != null);
        assertEquals("recent", shown().getTag());
        // the sections begin to the right of the collapsed drawer's rail
        assertTrue(core.binding.drawerLayout.getRoot().getRight() <= core.binding.frameLayout.getLeft());
        // Back opens the drawer: the labels, the profile and the subscription's end
        core.onBackPressed();
        assertTrue(core.binding.drawerLayout.tvMovies.isShown());
        assertEquals("Ana", core.binding.drawerLayout.tvProfileName.getText().toString());
        assertEquals("VTO: 31/12/2099 23:59", core.binding.drawerLayout.tvExpDate.getText().toString());
        // a second Back asks before leaving the app
        core.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("¿Estás seguro de que quieres cerrar la aplicacion?", ((TextView) exit.findViewById(R.id.tvTitle)).getText().toString());
        exit.findViewById(R.id.btnCancel).performClick();
        assertFalse(exit.isShowing());
        open(core.binding.drawerLayout.llMovies, "movies");
        open(core.binding.drawerLayout.llSeries, "series");
        open(core.binding.drawerLayout.llAdd, "mylist");
        open(core.binding.drawerLayout.llSearch, "search");
        open(core.binding.drawerLayout.llChannels, "channels");
        open(core.binding.drawerLayout.llSettings, "settings");
        open(core.binding.drawerLayout.llHome, "recent");
        core.binding.drawerLayout.tvProfile.performClick();
        assertEquals(TVProfileSelectActivity.class.getName(), shadowOf(core).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recreatedFromSavedStateTheScreenBuildsItselfAgain() throws Exception {
        startAs("ana@example.com", "pf-ana", "Ana");
        waitFor("feed", () -> shown() != null);
        controller.recreate();
        core = controller.get();
        waitFor("feed again", () -> shown() != null);
        core.onBackPressed();
        assertTrue(core.binding.drawerLayout.tvMovies.isShown());
    }

    @Test
    public void aDrawerItemPickedBeforeTheAccountIsCheckedLeavesTheHomeToCome() throws Exception {
        Sessions.signIn(app, "ana@example.com", "pf-ana", "Ana");
        // created but not started, so the account check's answer is not delivered yet
        controller = Robolectric.buildActivity(CoreActivityTV.class).create();
        core = controller.get();
        assertNull(core.tvMoviesFragment);
        core.onBackPressed();
        core.binding.drawerLayout.llMovies.performClick();
        controller.start().resume().visible();
        waitFor("feed", () -> shown() != null);
        assertEquals("recent", shown().getTag());
    }

    @Test
    public void feedRowsAndHeaderPreview() throws Exception {
        startAs("ana@example.com", "pf-ana-kids", "Kids");
        waitFor("feed", () -> shown() instanceof TVFeedFragment);
        TVFeedFragment feed = (TVFeedFragment) shown();
        RecyclerView rows = feed.binding.mainRecycler;
        waitFor("rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 6);

        // row 0: the platforms; then a row for each feed row, titled as the server names them
        RecyclerView platforms = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_recycler);
        assertEquals(3, platforms.getAdapter().getItemCount());
        List<String> titles = new ArrayList<>();
        for (int i = 1; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            titles.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.sectionlabel)).getText().toString());
        }
        titles.remove("Seguir viendo");
        // binding a row pads what it shows, not the row's own list
        for (RecentDB row : feed.recentItemList) {
            assertFalse(row.getContent(false) != null && row.getContent(false).contains(null));
        }
        assertEquals(Arrays.asList("Estrenos", "Series populares", "Canales en vivo", "Acción", "Solo en Estela+"), titles);

        // the header previews the focused item once focus rests on it
        int estrenosRow = titles.size() == rows.getAdapter().getItemCount() - 1 ? 1 : 2;
        rows.scrollToPosition(estrenosRow);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView estrenos = rows.findViewHolderForAdapterPosition(estrenosRow).itemView.findViewById(R.id.main_recycler_child);
        ContentEntity second = feed.recentItemList.get(estrenosRow - 1).getContent(false).get(1);
        // (the second item: the first shares its image with the first slide, which Glide would take as the same load)
        // D-pad right on the first poster moves the focus along the row
        View first = estrenos.findViewHolderForAdapterPosition(0).itemView;
        first.requestFocus();
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(estrenos.findViewHolderForAdapterPosition(1).itemView.isFocused());
        waitFor("preview", () -> second.getOverview().equals(feed.binding.tvOverview.getText().toString()));
        assertEquals(second.getReleaseDate(), feed.binding.tvYear.getText().toString());

        // the slider part of the header: D-pad right moves to the second slide, which "more details" opens
        feed.binding.tvMoreDetails.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        feed.binding.tvMoreDetails.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(feed.binding.indicatorContainer.getChildAt(1).isSelected());
        feed.binding.tvMoreDetails.performClick();
        Intent details = shadowOf(core).getNextStartedActivity();
        assertEquals(TVDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("sr201", details.getStringExtra("id"));
        assertEquals("serie", details.getStringExtra("type"));
    }

    @Test
    public void continueWatchingRowLongPressDeletes() throws Exception {
        startAs("ana@example.com", "pf-ana-kids", "Kids", () -> {
            ContinueWatching watched = new ContinueWatching();
            watched.setItemId("mv104");
            watched.setContentType("movie");
            watched.setProgress(600);
            watched.setDuration(5400);
            assertNotNull(Sessions.await("continue watching saved", new ContinueWatchingViewModel(app).postContinueWatching(watched)));
        });
        waitFor("feed", () -> shown() instanceof TVFeedFragment);
        TVFeedFragment feed = (TVFeedFragment) shown();
        RecyclerView rows = feed.binding.mainRecycler;
        waitFor("continue-watching row", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 7);
        TextView label = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sectionlabel);
        assertEquals("Seguir viendo", label.getText().toString());
        RecyclerView row = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.main_recycler_child);
        int before = row.getAdapter().getItemCount();

        row.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals(before - 1, row.getAdapter().getItemCount());
        waitFor("removed on the server", () -> "Eliminado de la lista".equals(ShadowToast.getTextOfLatestToast()));
    }

    private List<String> gridIds(RecyclerView grid) {
        List<String> ids = new ArrayList<>();
        if (!(grid.getAdapter() instanceof TVMovieSerieItemAdapter)) return ids;
        TVMovieSerieItemAdapter adapter = (TVMovieSerieItemAdapter) grid.getAdapter();
        if (adapter.movies != null) for (MoviesDB movie : adapter.movies) ids.add(movie.getId());
        if (adapter.series != null) for (SeriesDB serie : adapter.series) ids.add(serie.getId());
        return ids;
    }

    private void pickGenre(RecyclerView genres, int position) {
        genres.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        genres.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void moviesAndSeriesByGenre() throws Exception {
        startAs("ana@example.com", "pf-ana", "Ana");
        waitFor("feed", () -> shown() != null);
        open(core.binding.drawerLayout.llMovies, "movies");
        TVMoviesFragment movies = (TVMoviesFragment) shown();
        waitFor("first genre", () -> gridIds(movies.recyclerView).equals(Arrays.asList("mv101", "mv104", "mv107")));
        assertEquals("Peliculas - Estrenos", movies.binding.tvTitle.getText().toString());
        pickGenre(movies.binding.rvGenres, 2);
        waitFor("comedies", () -> gridIds(movies.recyclerView).equals(Arrays.asList("mv102", "mv106")));
        assertEquals("Peliculas - Comedia", movies.binding.tvTitle.getText().toString());

        open(core.binding.drawerLayout.llSeries, "series");
        TVSeriesFragment series = (TVSeriesFragment) shown();
        waitFor("first genre", () -> gridIds(series.recyclerView).equals(Arrays.asList("sr201")));
        pickGenre(series.binding.rvGenres, 1);
        waitFor("mysteries", () -> gridIds(series.recyclerView).equals(Arrays.asList("sr201", "sr202")));
        assertEquals("Series - Misterio", series.binding.tvTitle.getText().toString());
    }

    @Test
    public void myListShowsTheFavourites() throws Exception {
        startAs("ana@example.com", "pf-ana-kids", "Kids");
        waitFor("feed", () -> shown() != null);
        open(core.binding.drawerLayout.llAdd, "mylist");
        TVMyListFragment empty = (TVMyListFragment) shown();
        waitFor("no content", () -> empty.binding.tvNoContent.isShown());

        ProfileViewModel profiles = new ProfileViewModel(app);
        assertNotNull(Sessions.await("favourite added", profiles.addFavorite("mv105", new FavoriteProfileModel("mv105", "movie", "Órbita Baja", "/img/8e44ad/mv105-poster.png"))));
        try {
            // the same screen reloads when the TV comes back to it, and shows the row instead of the text
            controller.pause().stop().restart().start().resume();
            TVMyListFragment myList = (TVMyListFragment) shown();
            waitFor("favourites row", () -> myList.rvList.getAdapter() instanceof TVMyListAdapterItems);
            List<FavoriteDB> items = ((TVMyListAdapterItems) myList.rvList.getAdapter()).items;
            assertEquals(1, items.size());
            assertEquals("mv105", items.get(0).get_id());
            assertTrue(myList.rvList.isShown());
            assertFalse(myList.binding.tvNoContent.isShown());
        } finally {
            Sessions.await("favourite removed", profiles.removeFavorite("mv105"));
        }
    }

    @Test
    public void searchThroughTheOnScreenKeys() throws Exception {
        startAs("ana@example.com", "pf-ana-kids", "Kids");
        waitFor("feed", () -> shown() != null);
        open(core.binding.drawerLayout.llSearch, "search");
        TVSearchFragment search = (TVSearchFragment) shown();
        for (int key : new int[] {R.id.key_f, R.id.key_a, R.id.key_r, R.id.key_o, R.id.key_space, R.id.key_delete}) {
            search.root.findViewById(key).performClick();
        }
        assertEquals("faro", search.edSearch.getText().toString());
        waitFor("results", () -> search.mAdapter.categoryItemList.size() == 1 && "sr202".equals(search.mAdapter.categoryItemList.get(0).getId()));
        assertEquals("La Casa del Faro", search.mAdapter.categoryItemList.get(0).getTitle());
    }

    private boolean feedCached() {
        AtomicReference<List<RecentDB>> cached = new AtomicReference<>();
        CountDownLatch read = new CountDownLatch(1);
        CacheDatabaseManager.getInstance(app).getCachedListData(CacheDatabaseManager.RECENT_CACHE_KEY, new TypeToken<List<RecentDB>>() {}, data -> {
            cached.set(data);
            read.countDown();
        });
        try {
            read.await();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return cached.get() != null;
    }

    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        startAs("ana@example.com", "pf-ana-kids", "Kids");
        waitFor("feed cached", () -> shown() != null && feedCached());
        open(core.binding.drawerLayout.llSettings, "settings");
        TVSettingsFragment settings = (TVSettingsFragment) shown();

        settings.binding.tvDeleteCache.performClick();
        assertEquals("Cache eliminada correctamente.", ShadowToast.getTextOfLatestToast());
        waitFor("cache cleared", () -> !feedCached());

        settings.binding.tvCerrarSesion.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        Intent splash = shadowOf(core).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(core.isFinishing());
        assertEquals("", SecureStorageManager.getInstance(app).getString("CURRENT_EMAIL_ADDRESS"));
    }

    @Test
    public void expiredAccountGetsTheExpiredDialog() throws Exception {
        startAs("old@example.com", "pf-old", "Pedro");
        waitFor("expired dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals("old@example.com", ((TextView) expired.findViewById(R.id.tvEmail)).getText().toString());
        assertFalse(shadowOf(expired).isCancelable());
        // the home is drawn behind the dialog, which stays
        waitFor("home behind the dialog", () -> shown() instanceof TVFeedFragment && ((TVFeedFragment) shown()).mainCategoryAdapter != null);
        assertTrue(expired.isShowing());

        expired.findViewById(R.id.btnCloseSession).performClick();
        assertTrue(core.isFinishing());
        assertEquals("", SecureStorageManager.getInstance(app).getString("CURRENT_EMAIL_ADDRESS"));
    }
}
