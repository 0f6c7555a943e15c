/*
 * Runs the two-step TV flow for creating or editing a profile, with both steps hosted as fragments
 * in one frame. On start it reads the profile fields from the launch extras and builds both
 * fragments, giving the avatar picker this activity as its callback along with those fields. A new
 * profile opens on the avatar picker. Editing mode opens straight on the save step. Picking an
 * avatar hands it to the save fragment before switching to it, and letter taps are forwarded to
 * the same fragment.
 */
package com.player.android.x.app.androidtv.activities.profiles;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.fragments.profiles.TVChooseAvatarFragment;
import com.player.android.x.app.androidtv.fragments.profiles.TVSaveProfileFragment;
import com.player.android.x.app.databinding.CreateProfileActivityBinding;
import com.player.android.x.app.ui.interfaces.AvatarSelection;

public class TVCreateProfileActivity extends AppCompatActivity implements AvatarSelection {
    public FrameLayout frameLayout;
    public TVChooseAvatarFragment TVChooseAvatarFragment;
    public TVSaveProfileFragment SaveProfileFragment;
    public CreateProfileActivityBinding binding;
    public Bundle bundle;
    public boolean editing_mode = false;
    public String profile_id = "", name = "", profile_avatar = "";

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
        // Skips inflation when a binding already exists, so the view and fragments are built only
        // once per instance.
        if (binding != null)
            return;
        binding = CreateProfileActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        doInit();
    }

    public final void doInit() {
        // Must run before setViewPagerAdapter, because the avatar fragment is constructed with
        // these field values. A key missing from a non-null bundle makes getString return null,
        // which replaces the empty-string default.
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
        frameLayout = binding.frameLayout;
        SaveProfileFragment = new TVSaveProfileFragment();
        // Passes this activity as the AvatarSelection callback, so a chosen avatar comes back
        // through onAvatarSelected.
        TVChooseAvatarFragment = new TVChooseAvatarFragment(this, editing_mode, profile_id, name, profile_avatar);
        if (editing_mode) {
            setCurrentItem(1);
        } else {
            setCurrentItem(0);
        }
    }

    @Override
    public void onAvatarSelected(String avatarUrl, boolean editing_mode, String profile_id, String name, String profile_avatar) {
        // Hands over the avatar and edit context before the switch, so the save step has its data
        // when it appears.
        SaveProfileFragment.setAvatarUrl(avatarUrl, editing_mode, profile_id, name, profile_avatar);
        setCurrentItem(1);
    }

    /**
     * Only 0 and 1 map to a fragment. Each switch after the first is pushed on the back stack, so
     * Back returns to the previous step.
     */
    public void setCurrentItem(int position) {
        Fragment fragment = null;
        String TAG = "";
        switch (position) {
            case 0:
                fragment = TVChooseAvatarFragment;
                // The tag is the fragment's simple class name.
                TAG = TVChooseAvatarFragment.getClass().getSimpleName();
                break;
            case 1:
                fragment = SaveProfileFragment;
                TAG = SaveProfileFragment.getClass().getSimpleName();
                break;
        }
        // Checked before the replace. On the first call from onCreate the container is empty, so
        // the opening step stays off the back stack and Back from it leaves the activity.
        boolean hasShownStep = getSupportFragmentManager().findFragmentById(R.id.frameLayout) != null;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.frameLayout, fragment, TAG);
        if (hasShownStep) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void onLetterClick(View view) {
        // The cast requires the clicked view to be a TextView. Its text is sent to the save
        // fragment as the chosen letter.
        TextView tvLetter = (TextView) view;
        String letter = tvLetter.getText().toString();
        SaveProfileFragment.setLetter(letter);
    }
}
