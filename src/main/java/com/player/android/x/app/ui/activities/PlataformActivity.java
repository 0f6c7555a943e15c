/*
 * Shows one platform's content in a ViewPager2 that stays in step with a bottom navigation bar.
 * Tapping Movies or Series moves the pager, and swiping checks the matching menu item. The
 * platform id and name come from the intent extras and are passed to ViewPagerAdapter. Without
 * extras, the activity finishes at once.
 */
package com.player.android.x.app.ui.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.player.android.x.app.R;
import com.player.android.x.app.databinding.PlatformActivityBinding;
import com.player.android.x.app.viewModels.RecentViewModel;

public class PlataformActivity extends AppCompatActivity {

    public PlatformActivityBinding binding;
    public Bundle extras;
    public RecentViewModel recentViewModel;

    public ViewPager2 viewPager;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PlatformActivityBinding.inflate(getLayoutInflater());

        getWindow().setNavigationBarColor(getResources().getColor(R.color.backgroundDark));
        getWindow().setStatusBarColor(getResources().getColor(R.color.backgroundDark));

        setContentView(binding.getRoot());

        extras = getIntent().getExtras();

        // The content view is already set, and return stops before the view model and the pager
        // are created.
        if(extras == null) {
            finish();
            return;
        }

        recentViewModel = new ViewModelProvider(this).get(RecentViewModel.class);

        String plataformId = extras.getString("plataformId");
        String plataformName = extras.getString("plataformName");

        initAdapter();

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this, plataformId, plataformName);

        viewPager = (ViewPager2) binding.viewPager;
        viewPager.setAdapter(viewPagerAdapter);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The page position is used directly as the menu index, so the adapter's page
                // order must match the order of the menu items.
                binding.bottomNavigationView.getMenu().getItem(position).setChecked(true);
            }
        });
    }

    public final void initAdapter() {
        // The listener always returns true, so even an item with an unmapped id shows as selected.
        binding.bottomNavigationView.setOnItemSelectedListener(item -> {

            int itemId = item.getItemId();
            int position = getTabPositionById(itemId);

            // Tint the selected item's icon white
            int xwhiteIconTint = getResources().getColor(R.color.exo_white);

            // An unknown id gives -1 and leaves the pager on its current page.
            if (position != -1) {
                try {
                    // getIcon can return null for an item without an icon. The catch keeps the
                    // pager switch below running in that case.
                    item.getIcon().setTint(xwhiteIconTint);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                viewPager.setCurrentItem(position);
            }

            return true;
        });
    }

    /**
     * Maps movies to 0 and series to 1; any other id gives -1.
     */
    public final int getTabPositionById(int itemId) {
        int position = -1;

        switch (itemId) {
            case R.id.movies:
                position = 0;
                break;

            case R.id.series:
                position = 1;
                break;
        }

        return position;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the recent view model's "view more" content after the default back handling.
        recentViewModel.setViewMoreRecentContent(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
