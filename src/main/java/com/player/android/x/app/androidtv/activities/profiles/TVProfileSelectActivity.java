/*
 * Hosts the TV profile-selection screen, which switches between a profile list fragment and an
 * edit fragment in one frame. The window is set to lay out without limits before the content view
 * is inflated. Both fragments are built in doInit with this activity as their
 * ProfileDataInterface, and the list is shown first. When onProfileData reports a profile list, it
 * is passed on to the edit fragment.
 */
package com.player.android.x.app.androidtv.activities.profiles;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.fragments.profiles.TVEditProfileFragment;
import com.player.android.x.app.androidtv.fragments.profiles.TVListProfileSelectFragment;
import com.player.android.x.app.database.models.Profiles.Profile;
import com.player.android.x.app.databinding.ActivityProfileSelectBinding;
import com.player.android.x.app.ui.interfaces.ProfileDataInterface;

import java.util.List;

public class TVProfileSelectActivity extends AppCompatActivity implements ProfileDataInterface {

    public ActivityProfileSelectBinding binding;
    public FrameLayout frameLayout;
    public TVListProfileSelectFragment listProfileSelectFragment;
    public TVEditProfileFragment editProfileFragment;
    /**
     * Always this activity; it is kept as a field so both fragments get the same callback.
     */
    public ProfileDataInterface profileDataInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (binding != null)
            return;
        // Fullscreen the View
        fullScreen();
        binding = ActivityProfileSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Initialize the View
        doInit();
    }

    // Set a fullscreen view
    public final void fullScreen() {
        // Lets the window extend past the screen's decor limits. It is applied before
        // setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    // Init controls
    public final void doInit() {
        frameLayout = binding.frameLayout;
        profileDataInterface = this;
        // Both fragments report profile data to this activity, which routes it to the edit
        // fragment.
        listProfileSelectFragment = new TVListProfileSelectFragment(profileDataInterface);
        editProfileFragment = new TVEditProfileFragment(profileDataInterface);
        // The container is still empty here, so this list step is not added to the back stack.
        setCurrentItem(0);
    }

    /**
     * Fixed tags identify each fragment. Every switch after the first is added to the back stack.
     */
    public void setCurrentItem(int position) {
        Fragment fragment = null;
        String TAG = "";
        switch (position) {
            case 0:
                fragment = listProfileSelectFragment;
                TAG = "listProfileSelectFragment";
                break;
            case 1:
                fragment = editProfileFragment;
                TAG = "editProfileFragment";
                break;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.frameLayout, fragment, TAG);
        // Only a switch made while a fragment is already showing can be undone with Back.
        if (getSupportFragmentManager().findFragmentById(R.id.frameLayout) != null)
            transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onProfileData(List<Profile> profileList) {
        // editProfileFragment is created in doInit, so this callback relies on onCreate having run
        // first.
        editProfileFragment.setProfileList(profileList);
    }
}
