/*
 * Pager adapter with two pages for one platform: movies at position 0 and series at position 1.
 * Both take the same platform id and name.
 */
package com.player.android.x.app.ui.activities;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.player.android.x.app.ui.fragments.movies.MoviesFragment;
import com.player.android.x.app.ui.fragments.series.SeriesFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentStateAdapter {

  /**
   * The list only sets the page count, which is always two. createFragment swaps each slot for the
   * instance it hands out.
   */
  public List<Fragment> fragments;
  private final String plataformId;
  private final String plataformName;

  public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity, String plataformId, String plataformName) {
    super(fragmentActivity);
    this.plataformId = plataformId;
    this.plataformName = plataformName;
    fragments = new ArrayList<>();
    fragments.add(new MoviesFragment(true, plataformId, plataformName));
    fragments.add(new SeriesFragment(true, plataformId, plataformName));
  }

  @NonNull
  @Override
  public Fragment createFragment(int position) {
    // Builds a new instance each time and keeps the list pointing at the current one.
    Fragment fragment = position == 0
        ? new MoviesFragment(true, plataformId, plataformName)
        : new SeriesFragment(true, plataformId, plataformName);
    fragments.set(position, fragment);
    return fragment;
  }

  @Override
  public int getItemCount() {
    return fragments.size();
  }
}
