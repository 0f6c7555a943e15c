/*
 * Runs a two-step profile screen in a pager the user cannot swipe. The avatar chooser is page 0
 * and the save page is page 1. Editing data comes from the intent extras and is passed to the
 * chooser. When the chooser reports an avatar through onAvatarSelected, the choice and the editing
 * data go to the save page and the pager moves to it.
 */
package com.player.android.x.app.ui.activities.profiles;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.player.android.x.app.databinding.CreateProfileActivityBinding;
import com.player.android.x.app.ui.adapters.coreadapters.CoreActivityAdapter;
import com.player.android.x.app.ui.fragments.profiles.ChooseAvatarFragment;
import com.player.android.x.app.ui.fragments.profiles.SaveProfileFragment;
import com.player.android.x.app.ui.interfaces.AvatarSelection;

import java.util.ArrayList;
import java.util.List;

public class CreateProfileActivity extends AppCompatActivity implements AvatarSelection {
    public CreateProfileActivityBinding binding;
    public ViewPager2 viewPager;
    public Bundle bundle;
    /**
     * These default to false and empty strings. They keep those values only when the intent has no
     * extras at all. A present bundle without a key gives null for that string.
     */
    public boolean editing_mode = false;
    public String profile_id = "", name = "", profile_avatar = "";
    public SaveProfileFragment SaveProfileFragment;

    public boolean isEditing_mode() {
        return editing_mode;
    }

    public String getProfile_id() {
        return profile_id;
    }

    public String getName() {
        return name;
    }

    public String getProfile_avatar() {
        return profile_avatar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards against building the layout twice if binding is already set.
        if (binding != null) {
            return;
        }

        // Inicializar el binding
        binding = CreateProfileActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must follow setContentView, because doInit ends in setViewPagerAdapter, which reads
        // binding.viewPager.
        doInit();
    }

    public final void doInit() {
        // The extras are read before the pager is built, because the chooser fragment is created
        // with these values.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            profile_id = bundle.getString("profile_id");
            editing_mode = bundle.getBoolean("editing_mode");
            name = bundle.getString("name");
            profile_avatar = bundle.getString("profile_avatar");
        }

        setViewPagerAdapter();
    }

    public final void setViewPagerAdapter() {
        viewPager = binding.viewPager;

        List<Fragment> fragments = new ArrayList<>();
        // Kept in a field so onAvatarSelected can reach the same instance the pager shows.
        SaveProfileFragment = new SaveProfileFragment();
        fragments.add(new ChooseAvatarFragment(this, editing_mode, profile_id, name, profile_avatar));
        fragments.add(SaveProfileFragment);

        viewPager.setAdapter(new CoreActivityAdapter(this, fragments));
        // Pages change only through setCurrentItem, which happens in onAvatarSelected.
        viewPager.setUserInputEnabled(false); // Deshabilita el desplazamiento manual
    }

    @Override
    public void onAvatarSelected(String url, boolean editing_mode, String profile_id, String name, String profile_avatar) {
        // The save page gets the URL before the pager switches to it, so it has the data when it
        // appears.
        SaveProfileFragment.setAvatarUrl(url, editing_mode, profile_id, name, profile_avatar);
        binding.viewPager.setCurrentItem(1);
    }
}
