package com.player.android.x.app.ui.core;

import static com.player.android.x.app.testsupport.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.adapters.search.TvSearchItemsAdapter;
import com.player.android.x.app.network.model.FavoriteProfileModel;
import com.player.android.x.app.shared.managers.MediaPlaybackManager;
import com.player.android.x.app.ui.activities.DetailsActivity;
import com.player.android.x.app.ui.fragments.mylist.MyListFragment;
import com.player.android.x.app.ui.fragments.search.SearchFragment;
import com.player.android.x.app.viewModels.ProfileViewModel;
import com.player.android.x.app.viewModels.SearchViewModel;
import com.player.android.x.app.viewModels.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

/** The Search and My list sections of the bottom navigation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class SearchAndMyListTest extends CoreScreen {

    @Test
    public void searchShowsResultsByKindAndKeepsTheQuery() throws Exception {
        signIn("pf-ana", "Ana");
        startCore();
        tap(R.id.navigation_search);
        SearchFragment search = (SearchFragment) shown();
        assertEquals("SearchFragment", search.getTag());

        search.autotextView.setText("Código");
        search.tvSearchNow.performClick();
        waitFor("results", () -> texts(R.id.section_label).size() == 2);
        assertEquals(Arrays.asList("Películas(1)", "Series(1)"), texts(R.id.section_label));

        // the query is kept among the recent ones, shown once the field is cleared; its icon removes it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        search.autotextView.setText("");
        waitFor("recent queries", () -> texts(R.id.text1).contains("Código"));
        View recent = rowWithText(search.recentSearchesRecyclerView, "Código");
        assertTrue(recent.findViewById(R.id.Icon).isShown());
        recent.findViewById(R.id.Icon).performClick();
        waitFor("query removed", () -> !texts(R.id.text1).contains("Código"));
    }

    @Test
    public void aTrendingTileOpensItsDetailsWhereFavouriteAndBackWork() throws Exception {
        signIn("pf-ana", "Ana");
        startCore();
        tap(R.id.navigation_search);
        SearchFragment search = (SearchFragment) shown();
        waitFor("trending", () -> search.rvTrendingContent.getAdapter() instanceof TvSearchItemsAdapter
                && search.rvTrendingContent.getChildCount() > 1);
        TvSearchItemsAdapter trending = (TvSearchItemsAdapter) search.rvTrendingContent.getAdapter();
        int position = 0;
        while (!trending.categoryItemList.get(position).getId().equals("mv101")) position++;
        search.rvTrendingContent.getChildAt(position).performClick();
        Intent intent = nextStarted();
        // trending items carry the plural kind
        assertEquals("movies", intent.getStringExtra("type"));

        ActivityController<DetailsActivity> controller = Robolectric.buildActivity(DetailsActivity.class, intent).setup();
        DetailsActivity details = controller.get();
        try {
            waitFor("details", () -> details.movie != null);
            boolean was = details.movie.isFavorite();
            details.binding.ivAddFavorite.performClick();
            waitFor("favourite changed", () -> details.movie.isFavorite() != was);
            details.binding.ivAddFavorite.performClick();
            waitFor("favourite restored", () -> details.movie.isFavorite() == was);
            details.binding.btnBack.performClick();
            assertTrue(details.isFinishing());
        } finally {
            controller.pause().stop().destroy();
            MediaPlaybackManager.instance.player.release();
            Sessions.await("remove query", new SearchViewModel(app).removeQuery(trending.categoryItemList.get(position).getTitle()));
        }
    }

    @Test
    public void myListIsEmptyThenShowsTheFavourite() throws Exception {
        signIn("pf-ana-kids", "Kids");
        startCore();
        tap(R.id.navigation_my_list);
        MyListFragment myList = (MyListFragment) shown();
        waitFor("empty list", () -> myList.binding.tvNoContent.isShown());
        assertEquals(View.GONE, myList.rvList.getVisibility());

        // a favourite added (as the details screen adds it) is listed when the section is shown again
        ProfileViewModel profiles = new ProfileViewModel(app);
        Sessions.await("add favourite", profiles.addFavorite("mv103", new FavoriteProfileModel("mv103", "movie", "Raíces", "")));
        try {
            tap(R.id.navigation_home);
            tap(R.id.navigation_my_list);
            waitFor("favourite listed", () -> myList.rvList.isShown() && myList.rvList.getAdapter().getItemCount() == 1);
            assertTrue(!myList.binding.tvNoContent.isShown());
        } finally {
            Sessions.await("remove favourite", profiles.removeFavorite("mv103"));
        }
    }

    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.text1);
            if (label != null && text.contentEquals(label.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }
}
