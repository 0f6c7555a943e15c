/*
 * Shows the account's profiles in a two-column grid for editing, and drops any entry named "Crear
 * Perfil" before display. A list can arrive before the view exists through setProfileList, which
 * only stores it until onCreateView draws it. setProfiles and onProfileData rebuild the adapter
 * immediately, so both depend on the binding already existing. Profile selections reach this
 * fragment but are not acted on.
 */
package com.player.android.x.app.ui.fragments.profiles;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.database.models.Profiles.Profile;
import com.player.android.x.app.databinding.EditProfilesBinding;
import com.player.android.x.app.ui.adapters.profiles.ProfileAdapter;
import com.player.android.x.app.ui.interfaces.ProfileDataInterface;
import com.player.android.x.app.util.ProfileSelectedInterface;
import com.player.android.x.app.viewModels.AccountViewModel;

import java.util.ArrayList;
import java.util.List;

public class EditProfileFragment extends Fragment implements ProfileSelectedInterface, ProfileDataInterface {
    public EditProfilesBinding binding;
    public RecyclerView recyclerView;
    public List<Profile> profileList = new ArrayList<>();
    public ProfileDataInterface profileDataInterface;

    public EditProfileFragment() {
    }

    public EditProfileFragment(ProfileDataInterface profileDataInterface) {
        this.profileDataInterface = profileDataInterface;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = EditProfilesBinding.inflate(inflater, container, false);
        // Shows whatever setProfileList stored, or an empty grid if it was never called.
        setData(profileList);
        return binding.getRoot();
    }

    public void setProfileList(List<Profile> profiles) {
        // Filters a copy, so the caller's list keeps its "Crear Perfil" entry.
        List<Profile> editProfiles = new ArrayList<>(profiles);
        for (int i = 0; i < profiles.size(); i++) {
            if (editProfiles.get(i).getName().equals("Crear Perfil")) {
                editProfiles.remove(i);
            }
        }
        this.profileList = editProfiles;
    }

    public void setProfiles(List<Profile> profiles) {
        // This does nothing when the fragment is not attached. Unlike setProfileList, it removes
        // entries from the caller's own list rather than a copy.
        if (isAdded()) {
            List<Profile> editProfiles = profiles;
            for (int i = 0; i < editProfiles.size(); i++) {
                if (editProfiles.get(i).getName().equals("Crear Perfil")) {
                    editProfiles.remove(i);
                }
            }
            setData(editProfiles);
        }
    }

    /**
     * Reads binding, so it only works after onCreateView has run.
     */
    public final void setData(List<Profile> profiles) {
        recyclerView = binding.recyclerView;
        setRecyclerAdapter(profiles);
    }

    /**
     * A new ProfileAdapter is built on every call, with this fragment as its selection listener
     * and the shared AccountViewModel.maxProfiles value.
     */
    public final void setRecyclerAdapter(List<Profile> profiles) {
        // Create an adapter for the profile list
        ProfileAdapter adapter = new ProfileAdapter(profiles, true, true, EditProfileFragment.this, AccountViewModel.maxProfiles);

        // Set the adapter to the RecyclerView
        recyclerView.setAdapter(adapter);

        // Set the layout manager for the RecyclerView
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Turning off nested scrolling lets the grid scroll with an enclosing scroll container
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Selections are ignored here, so tapping a profile in this grid triggers nothing from this
     * fragment.
     */
    @Override
    public void onProfileSelected(String id, String profile_url, String profile_name, Context context) {

    }

    @Override
    public void onProfileData(List<Profile> profiles) {
        // Unlike setProfiles, this neither removes the "Crear Perfil" entry nor checks isAdded. It
        // relies on the view already being created.
        setData(profiles);
    }
}
