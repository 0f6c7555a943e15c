/*
 * Shows one platform's catalogue: the title and id come from the intent, two tabs hold a movie
 * fragment and a series fragment, and a genre list beside them is reloaded whenever the tab
 * changes. A genre choice is forwarded to the fragment that matches actualContentType, which the
 * tab listener keeps in step with the selected tab. setIds must run before setupGenres because
 * setupGenres requires recyclerviewGenres to be set.
 */
package com.player.android.x.app.androidtv.activities.plataform;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.adapters.channels.TVCategoriesChannelTV;
import com.player.android.x.app.androidtv.fragments.plataform.TVPlataformFragment;
import com.player.android.x.app.androidtv.interfaces.GenreSelectInterface;
import com.player.android.x.app.databinding.PlatformActivityBinding;
import com.player.android.x.app.ui.adapters.suggest.ViewPagerAdapter;
import com.player.android.x.app.util.CustomTabLayout;
import com.player.android.x.app.util.layoutmanagers.SlowVerticalLayoutManager;
import com.player.android.x.app.viewModels.GenreViewModel;

import java.util.Objects;

@SuppressWarnings("deprecation")
public class TVPlataformActivity extends AppCompatActivity implements GenreSelectInterface {

  public RecyclerView recyclerviewGenres;
  public Bundle extras;
  public String plataformId;

  public TextView tvPlataformTitle;
  public String plataformName;
  public CustomTabLayout tabLayout;
  public ViewPager viewPager;

  public TVPlataformFragment tvPlataformFragmentMovies;
  public TVPlataformFragment tvPlataformFragmentSeries;
  public GenreViewModel genreViewModel;

  /**
   * Holds either "movie" or "serie"; it picks which genres are loaded and which fragment receives
   * a genre choice.
   */
  public String actualContentType = "movie";

  public PlatformActivityBinding binding;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = PlatformActivityBinding.inflate(getLayoutInflater());
    setupStatusColors();
    setContentView(binding.getRoot());
    extras = getIntent().getExtras();
    // Without extras there is no platform id or name, so the screen closes before any view model
    // or view setup.
    if (extras == null) {
      finish();
      return;
    }

    plataformId = extras.getString("plataformId");
    plataformName = extras.getString("plataformName");

    setupViewModel();
    setIds();
    setupGenres();
    setupTabLayout();
  }

  public final void setupTabLayout() {
    CustomTabLayout tabLayout = findViewById(R.id.tabLayout);
    ViewPager viewPager = findViewById(R.id.viewPager);

    ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

    tvPlataformFragmentMovies = new TVPlataformFragment(plataformId, plataformName, "movie");
    tvPlataformFragmentSeries = new TVPlataformFragment(plataformId, plataformName, "serie");

    adapter.addFragment(tvPlataformFragmentMovies, "Peliculas");
    adapter.addFragment(tvPlataformFragmentSeries, "Series");
    // Tab titles come from the adapter's page titles, "Peliculas" and "Series".
    tabLayout.setupWithViewPager(viewPager);
    viewPager.setAdapter(adapter);

    // Swiping is disabled; tabs switch the pages
    viewPager.setOnTouchListener((view, motionEvent) -> true);

    tabLayout.addOnTabSelectedListener(
        new TabLayout.OnTabSelectedListener() {
          @Override
          public void onTabSelected(TabLayout.Tab tab) {
            // Position 0 is movies and any other position is series; each change fetches the genre
            // list for that type again.
            if (tab.getPosition() == 0) {
              actualContentType = "movie";
            } else {
              actualContentType = "serie";
            }
            setupGenres();
          }

          @Override
          public void onTabUnselected(TabLayout.Tab tab) {}

          @Override
          public void onTabReselected(TabLayout.Tab tab) {}
        });
  }

  public final void setupViewModel() {
    genreViewModel = new ViewModelProvider(this).get(GenreViewModel.class);
  }

  /**
   * Each call sets a new layout manager and starts a new genre observation for the current content
   * type.
   */
  public final void setupGenres() {
    Objects.requireNonNull(this.recyclerviewGenres);
    recyclerviewGenres.setLayoutManager(
        new SlowVerticalLayoutManager(this, RecyclerView.VERTICAL, false));
    genreViewModel
        .getGenre(actualContentType)
        .observe(
            this,
            genresDBS -> {
              if (genresDBS != null) {
                // When a platform id is set, genres whose lowercased name contains "estren" or
                // whose name contains "202" are removed; for example, "Estrenos" is dropped and
                // "Drama" stays.
                if (plataformId != null && !plataformId.isEmpty()) {
                  genresDBS.removeIf(
                      genresDB ->
                          genresDB.getName().toLowerCase().contains("estren")
                              || genresDB.getName().contains("202"));
                }
                TVCategoriesChannelTV TVCategoriesChannelTV =
                    new TVCategoriesChannelTV(genresDBS, this);
                recyclerviewGenres.setAdapter(TVCategoriesChannelTV);
                setupGenresAdapter();
              }
            });
  }

  /**
   * After a new adapter is set, the work is posted so that it runs once the list has laid out its
   * rows.
   */
  public final void setupGenresAdapter() {
    RecyclerView recyclerView = recyclerviewGenres;
    recyclerView.setHasFixedSize(true);
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.post(
        () -> {
          recyclerView.smoothScrollToPosition(0);
          recyclerView.scrollToPosition(0);
          RecyclerView.LayoutManager layoutManagerRecycler =
              Objects.requireNonNull(recyclerView.getLayoutManager());
          // If row 0 is not laid out yet, the view is null and nothing gets focus or a click.
          View view = layoutManagerRecycler.findViewByPosition(0);
          if (view != null) {
            view.requestFocus();
            recyclerView.requestFocus();
            // A programmatic click on the first row, after focus is given to it and to the list.
            view.performClick();
          }
        });
  }

  public final void setIds() {

    recyclerviewGenres = binding.recyclerviewGenres;
    tvPlataformTitle = binding.tvPlataformTitle;
    tabLayout = binding.tabLayout;
    viewPager = (ViewPager) binding.viewPager;
    tvPlataformTitle.setText(plataformName);
  }

  public final void setupStatusColors() {
    // Both system bars use the dark background colour; the class-wide deprecation suppression
    // covers this form of getColor.
    getWindow().setNavigationBarColor(getResources().getColor(R.color.backgroundDark));
    getWindow().setStatusBarColor(getResources().getColor(R.color.backgroundDark));
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onGenreSelected(String genre, String genreId) {
    if (actualContentType.equals("movie")) {
      tvPlataformFragmentMovies.setActualGenreId(genreId);
    } else {
      tvPlataformFragmentSeries.setActualGenreId(genreId);
    }
  }
}
