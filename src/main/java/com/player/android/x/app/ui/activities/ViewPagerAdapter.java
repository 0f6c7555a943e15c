package com.player.android.x.app.ui.activities;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.player.android.x.app.ui.fragments.movies.MoviesFragment;
import com.player.android.x.app.ui.fragments.series.SeriesFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Two fixed pages: movies at 0 and series at 1, both filtered by the given platform.
 */
public class ViewPagerAdapter extends FragmentStateAdapter {

  public List<Fragment> fragments;

  public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity, String plataformId, String plataformName) {
    super(fragmentActivity);
    fragments = new ArrayList<>();
    fragments.add(new MoviesFragment(true, plataformId, plataformName));
    fragments.add(new SeriesFragment(true, plataformId, plataformName));
  }

  @NonNull
  @Override
  public Fragment createFragment(int position) {
    // Returns the prebuilt instances, so each position always maps to the same fragment object.
    return fragments.get(position);
  }

  @Override
  public int getItemCount() {
    return fragments.size();
  }
}
