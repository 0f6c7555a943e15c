/*
 * Hands a fixed list of already-built fragments to a ViewPager2 through FragmentStateAdapter, one
 * page per list entry, so the page count and order follow the list passed in.
 */
package com.player.android.x.app.ui.adapters.coreadapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class CoreActivityAdapter extends FragmentStateAdapter {
    public static final String TAG = "CoreActivityAdapter";
    public List<Fragment> fragments;

    public CoreActivityAdapter(FragmentActivity fragmentActivity, List<Fragment> fragmentList) {
        super(fragmentActivity);
        this.fragments = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than building a new one, so position must lie within
        // 0 to size minus 1.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

}
