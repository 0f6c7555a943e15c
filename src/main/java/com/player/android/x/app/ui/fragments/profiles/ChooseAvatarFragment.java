/*
 * Shows the avatar choices for a profile that is being created or edited. When the fragment
 * starts, it asks the activity-scoped ProfileViewModel for logo groups and passes them to a
 * vertical, sectioned RecyclerView adapter, along with the selection callback and the profile's
 * id, name and current avatar. The constructor also copies its values into the fragment arguments,
 * so onCreate can restore them when the system recreates the fragment. A loading overlay covers
 * the list until the logos arrive. In editing mode, a successful load also moves the host
 * CreateProfileActivity's pager to its second page.
 */
package com.player.android.x.app.ui.fragments.profiles;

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
import com.player.android.x.app.ui.activities.profiles.CreateProfileActivity;
import com.player.android.x.app.ui.adapters.profiles.recyclerview.ProfileParentRecyclerAdapter;
import com.player.android.x.app.ui.interfaces.AvatarSelection;
import com.player.android.x.app.viewModels.ProfileViewModel;

import java.util.List;

public class ChooseAvatarFragment extends Fragment {

    /**
     * Receives the avatar the user picks. It is passed unchanged into the adapter in
     * setRecyclerView.
     */
    public AvatarSelection avatarSelection;
    public boolean editing_mode;
    public String profile_id;
    public String name;
    public String profile_avatar;
    public FragmentSelectAvatarBinding binding;
    public ProfileViewModel profileViewModel;

    public ChooseAvatarFragment() {
    }

    public ChooseAvatarFragment(AvatarSelection avatarSelection, boolean editing_mode, String profile_id, String name, String profile_avatar) {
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
        // A null callback with arguments present means the empty constructor ran, so the fields
        // are read back from the bundle. The cast throws ClassCastException if the host activity
        // does not implement AvatarSelection.
        if (avatarSelection == null && getArguments() != null) {
            // Recreated by the system: the host activity takes the selection.
            avatarSelection = (AvatarSelection) requireActivity();
            editing_mode = getArguments().getBoolean("editing_mode");
            profile_id = getArguments().getString("profile_id");
            name = getArguments().getString("name");
            profile_avatar = getArguments().getString("profile_avatar");
        }
        // Scoping the view model to the activity means this fragment shares one ProfileViewModel
        // instance with the host's other fragments.
        profileViewModel = new ViewModelProvider(requireActivity()).get(ProfileViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSelectAvatarBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // This must run after binding is assigned, because getAllLogos and setLoading both read
        // it.
        doInit();
        return root;
    }

    public final void doInit() {
        getAllLogos();
    }

    public final void getAllLogos() {
        setLoading(true);

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. A
        // null list counts as a load failure and only shows a toast. The overlay is hidden in both
        // cases.
        profileViewModel.getLogos().observe(getViewLifecycleOwner(), parentProfiles -> {
            if (parentProfiles != null) {
                setRecyclerView(parentProfiles);
                // The cast assumes the host is CreateProfileActivity. With any other host, editing
                // mode throws here.
                if (editing_mode) {
                    ((CreateProfileActivity) requireActivity()).viewPager.setCurrentItem(1);
                }
            } else {
                Toast.makeText(getContext(), "Error al cargar los logos.", Toast.LENGTH_SHORT).show();
            }
            setLoading(false);
        });
    }

    public final void setLoading(boolean loading) {
        if (loading) {
            binding.loadingView.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.loadingView.getRoot().setVisibility(View.GONE);
        }

    }

    public final void setRecyclerView(List<ParentProfiles> parentProfiles) {
        // The adapter gets the editing flag and the profile's id, name and current avatar along
        // with the list.
        ProfileParentRecyclerAdapter sectionAdapter = new ProfileParentRecyclerAdapter(parentProfiles, avatarSelection, editing_mode, profile_id, name, profile_avatar);
        RecyclerView recyclerView = (RecyclerView) binding.rvAvatars;
        recyclerView.setAdapter(sectionAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

    }
}
