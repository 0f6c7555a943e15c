/*
 * Lets the user pick an avatar from sections loaded through ProfileViewModel.getLogos, then hands
 * the sections, the selection callback and the profile details to ProfileParentRecyclerAdapter.
 * The values come from the five-argument constructor or, after the system recreates the fragment,
 * from its arguments, with the host activity taking the callback role. The loading view shows from
 * the request until the first reply, whether that reply holds data or not.
 */
package com.player.android.x.app.androidtv.fragments.profiles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.database.models.Profiles.ParentProfiles;
import com.player.android.x.app.databinding.FragmentSelectAvatarBinding;
import com.player.android.x.app.ui.adapters.profiles.recyclerview.ProfileParentRecyclerAdapter;
import com.player.android.x.app.ui.interfaces.AvatarSelection;
import com.player.android.x.app.viewModels.ProfileViewModel;

import java.util.List;

public class TVChooseAvatarFragment extends Fragment {
    public AvatarSelection avatarSelection;
    /**
     * Passed through unchanged to the adapter together with profile_id, name and profile_avatar.
     */
    public boolean editing_mode;
    public String profile_id;
    public String name;
    public String profile_avatar;
    public FragmentSelectAvatarBinding binding;
    //-- ViewModels
    public ProfileViewModel profileViewModel;

    /**
     * Used by the system on recreation; onCreate then fills the fields from the arguments.
     */
    public TVChooseAvatarFragment() {
    }

    /**
     * The callback is not put into the arguments because it is not a bundle value; after
     * recreation onCreate takes the activity instead.
     */
    public TVChooseAvatarFragment(AvatarSelection avatarSelection, boolean editing_mode, String profile_id, String name, String profile_avatar)
    {
        this.avatarSelection = avatarSelection;
        this.editing_mode = editing_mode;
        this.profile_id = profile_id;
        this.name = name;
        this.profile_avatar = profile_avatar;
        // Kept in the arguments too, so a fragment the system recreates through the empty
        // constructor gets them back in onCreate.
        Bundle args = new Bundle();
        args.putBoolean("editing_mode", editing_mode);
        args.putString("profile_id", profile_id);
        args.putString("name", name);
        args.putString("profile_avatar", profile_avatar);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A callback set by the constructor means the fields are already filled, so the arguments
        // are read only after recreation. The host activity must implement AvatarSelection, or the
        // cast throws ClassCastException.
        if (avatarSelection == null && getArguments() != null) {
            // Recreated by the system: the host activity takes the selection.
            avatarSelection = (AvatarSelection) requireActivity();
            editing_mode = getArguments().getBoolean("editing_mode");
            profile_id = getArguments().getString("profile_id");
            name = getArguments().getString("name");
            profile_avatar = getArguments().getString("profile_avatar");
        }
        //Inicializar el ViewModel
        profileViewModel = new ViewModelProvider(requireActivity()).get(ProfileViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // doInit runs each time a view is created, so each new view starts its own logo request
        // and observer.
        binding = FragmentSelectAvatarBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        doInit();
        return view;
    }

    public final void doInit() {
        getAllLogos();
    }
    public final void getAllLogos() {
        setLoading(true);
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed. A
        // null reply shows an error toast and leaves the list empty, and the loading view is
        // hidden in both cases.
        profileViewModel.getLogos().observe(getViewLifecycleOwner(), parentProfiles -> {
            if (parentProfiles != null) {
                setRecyclerView(parentProfiles);
            } else {
                Toast.makeText(getContext(), "Error al cargar los logos.", Toast.LENGTH_SHORT).show();
            }
            setLoading(false);
        });
    }

    public final void setLoading(boolean b) {
        if (b)
        {
            binding.loadingView.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.loadingView.getRoot().setVisibility(View.GONE);
        }
    }

    public final void setRecyclerView(List<ParentProfiles> parentProfiles) {
        // A new adapter is built for each reply, carrying the selection callback and the profile
        // values this fragment received.
        ProfileParentRecyclerAdapter sectionAdapter = new ProfileParentRecyclerAdapter(parentProfiles, avatarSelection, editing_mode, profile_id, name,profile_avatar);
        ((RecyclerView) binding.rvAvatars).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) binding.rvAvatars).setAdapter(sectionAdapter);
        // Focus moves into the list so D-pad navigation starts on the avatars.
        binding.rvAvatars.requestFocus();
    }
}
