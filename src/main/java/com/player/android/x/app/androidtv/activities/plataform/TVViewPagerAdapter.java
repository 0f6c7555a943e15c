/*
 * Supplies ViewPager2 with two fragments built once in the constructor for one platform: movies at
 * position 0 and series at position 1.
 */
package com.player.android.x.app.androidtv.activities.plataform;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.player.android.x.app.androidtv.fragments.movies.TVMoviesFragment;
import com.player.android.x.app.androidtv.fragments.series.TVSeriesFragment;

import java.util.ArrayList;
import java.util.List;

public  class TVViewPagerAdapter extends FragmentStateAdapter {

  public List<Fragment> fragments;

  public TVViewPagerAdapter(@NonNull FragmentActivity fragmentActivity, String plataformId, String plataformName) {
    super(fragmentActivity);
    fragments = new ArrayList<>();
    fragments.add(new TVMoviesFragment(true, plataformId, plataformName));
    fragments.add(new TVSeriesFragment(true, plataformId, plataformName));
  }

  @NonNull
  @Override
  public Fragment createFragment(int position) {
    // Returns the instance built in the constructor, not a new fragment, for position 0 or 1.
    return fragments.get(position);
  }

  @Override
  public int getItemCount() {
    // Always 2, since the constructor adds exactly two fragments.
    return fragments.size();
  }
}
