/*
 * Shows the profiles in edit mode as a flexbox layout and removes the "Crear Perfil" entry the
 * selection screen adds. Profiles arrive in two ways: before the view exists, setProfileList
 * stores a filtered copy that onCreateView uses; afterward, onProfileData passes them to
 * setProfiles, which rebuilds the adapter only while the fragment is added. btnNext moves the host
 * TVProfileSelectActivity back to page 0.
 */
package com.player.android.x.app.androidtv.fragments.profiles;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.player.android.x.app.androidtv.activities.profiles.TVProfileSelectActivity;
import com.player.android.x.app.androidtv.adapters.profile.TVProfileAdapter;
import com.player.android.x.app.database.models.Profiles.Profile;
import com.player.android.x.app.databinding.EditProfilesBinding;
import com.player.android.x.app.ui.interfaces.ProfileDataInterface;
import com.player.android.x.app.util.ProfileSelectedInterface;
import com.player.android.x.app.viewModels.AccountViewModel;

import java.util.ArrayList;
import java.util.List;

public class TVEditProfileFragment extends Fragment implements ProfileSelectedInterface, ProfileDataInterface {
    /**
     * Starts empty, so a view created before setProfileList is called shows no profiles.
     */
    public List<Profile> profileList = new ArrayList<>();
    public RecyclerView recyclerView;
    public EditProfilesBinding binding;
    public ProfileDataInterface profileDataInterface;
    public TVEditProfileFragment() {
    }

    public TVEditProfileFragment(ProfileDataInterface profileDataInterface) {
        this.profileDataInterface = profileDataInterface;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EditProfilesBinding.inflate(inflater, container, false);
        setData(profileList);
        return binding.getRoot();
    }

    /**
     * Ignored while not added, since setData needs the binding and the activity. Unlike
     * setProfileList, this removes entries from the list passed in, changing the caller's list.
     */
    public void setProfiles(List<Profile> profiles) {
        if (isAdded()) {
            for (int i = 0; i < profiles.size(); i++) {
                // Entries are matched by this exact literal name.
                if (profiles.get(i).getName().equals("Crear Perfil")) {
                    profiles.remove(i);
                }
            }
            setData(profiles);
        }
    }

    public final void setData(List<Profile> profiles) {
        recyclerView = binding.recyclerView;
        // requireActivity is cast to TVProfileSelectActivity, so this fragment works only in that
        // host.
        binding.btnNext.setOnClickListener(v -> {
            ((TVProfileSelectActivity) requireActivity()).setCurrentItem(0);
        });
        setRecyclerAdapter(profiles);
    }

    public final void setRecyclerAdapter(List<Profile> profile) {
        // Passes true where the selection screen passes false, and takes the profile limit from
        // AccountViewModel's static maxProfiles.
        TVProfileAdapter profileAdapter = new TVProfileAdapter(profile, true, false, this, AccountViewModel.maxProfiles);
        recyclerView.setAdapter(profileAdapter);
        recyclerView.setLayoutManager(new FlexboxLayoutManager(getContext()));


        recyclerView.requestFocus();

        profileAdapter.notifyDataSetChanged();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Null until a view has been built; after that, focus goes back to the list each time the
        // fragment resumes.
        if(recyclerView != null) {
            recyclerView.requestFocus();
        }
    }
    @Override
    public void onProfileSelected(String profile_id, String profile_avatar, String profile_name, Context context) {
    }
    @Override
    public void onProfileData(List<Profile> profiles) {
        setProfiles(profiles);
    }

    /**
     * Filters a copy, so the caller's list is left unchanged; the copy is only read on the next
     * onCreateView.
     */
    public void setProfileList(List<Profile> profiles) {
        List<Profile> profileList = new ArrayList<>(profiles);
        for (int i = 0; i < profileList.size(); i++) {
            if (profileList.get(i).getName().equals("Crear Perfil")) {
                profileList.remove(i);
            }
        }
        this.profileList = profileList;
    }
}
