/*
 * Provides the name-and-avatar page of CreateProfileActivity's pager, used both to create a
 * profile and to edit one. It checks the entered name and then sends a create or update request
 * through the activity-scoped ProfileViewModel. After a confirmation dialog, it can instead send a
 * delete request. In editing mode, onAttach copies the profile id, avatar URL and name from the
 * host, and the delete card is shown. setAvatarUrl lets the host push in a newly chosen avatar.
 * Each request shows the loading overlay until its LiveData answers. On success it opens
 * ProfileSelectActivity and finishes the host; on failure it only shows a toast.
 */
package com.player.android.x.app.ui.fragments.profiles;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Profiles.DeviceInfoModel;
import com.player.android.x.app.database.models.Profiles.Profile;
import com.player.android.x.app.databinding.SetAvatarNameBinding;
import com.player.android.x.app.ui.activities.LoginActivity;
import com.player.android.x.app.ui.activities.profiles.CreateProfileActivity;
import com.player.android.x.app.ui.activities.profiles.ProfileSelectActivity;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.viewModels.ProfileViewModel;

import java.util.Objects;

public class SaveProfileFragment extends Fragment {

    public SetAvatarNameBinding binding;
    public TextInputEditText etName;
    public ProfileViewModel profileViewModel;
    /**
     * Stays empty until editing mode or setAvatarUrl supplies a URL. createProfile sends it as the
     * profile image URL, and startMainActivity stores it.
     */
    public String avatarUrl = "";
    public boolean editing_mode;
    public String profile_id;
    public SecureStorageManager securePrefsManager;
    public CreateProfileActivity activity;
    public String name;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profileViewModel = new ViewModelProvider(requireActivity()).get(ProfileViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SetAvatarNameBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        doInit();
        return root;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws if the host is not CreateProfileActivity. In create mode nothing is
        // copied, so editing_mode stays false, avatarUrl stays empty and name stays null.
        activity = (CreateProfileActivity) context;
        if (activity.isEditing_mode()) {
            profile_id = activity.getProfile_id();
            avatarUrl = activity.getProfile_avatar();
            editing_mode = activity.isEditing_mode();
            name = activity.getName();
        }

    }

    public final void doInit() {
        securePrefsManager = SecureStorageManager.getInstance(requireActivity());
        activity = (CreateProfileActivity) requireActivity();
        etName = binding.editTextName;
        if (editing_mode) {
            binding.cardViewDeleteProfile.setVisibility(View.VISIBLE);
        }
        // In create mode name is null, and setText with null leaves the field empty.
        setImage(name);

        // Tapping the avatar or the back button sends the pager back to its first page.
        binding.roundedImageView.setOnClickListener(view -> {
            activity.viewPager.setCurrentItem(0);
        });
        binding.btnBackEmail.setOnClickListener(view -> {
            activity.viewPager.setCurrentItem(0);
        });

        binding.tvGuardar.setOnClickListener(view -> {
            if (isProfileNameValid()) {
                SaveProfile();
            }
        });
        binding.btnDeleteProfile.setOnClickListener(view -> DeleteProfile());
    }

    public final boolean isProfileNameValid() {
        // Length is counted on the raw text, spaces included. For example, "Al" is rejected with 2
        // characters, while "Ana" passes with 3.
        String name = binding.editTextName.getText().toString();
        if (name.isEmpty()) {
            Toast.makeText(requireActivity(), "El nombre no puede estar vacío", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (name.length() < 3) {
            Toast.makeText(requireActivity(), "El nombre debe tener al menos 3 caracteres", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public final void DeleteProfile() {
        // Confirming closes the dialog, hides the keyboard and sends the delete request.
        // Cancelling only closes it and hides the overlay.
        AppCompatDialog dialog = new AppCompatDialog(requireActivity());
        dialog.setContentView(R.layout.dialog_ui);
        TextView tvConfirmDelete = dialog.findViewById(R.id.tvConfirm);
        TextView tvCancelar = dialog.findViewById(R.id.tvCancelar);
        tvConfirmDelete.setOnClickListener(view -> {
            dialog.dismiss();
            LoginActivity.hideKeyboard(requireActivity());
            sendDeleteRequest();
        });
        tvCancelar.setOnClickListener(view -> {
            dialog.dismiss();
            setLoading(false);
        });
        dialog.show();
    }

    public final void sendDeleteRequest() {
        setLoading(true);
        profileViewModel.deleteProfile(profile_id).observe(getViewLifecycleOwner(), jsonObject -> {
            if (jsonObject != null) {
                // If the deleted profile is the one currently in use, the stored session is closed
                // before returning to profile selection.
                if (Objects.equals(profile_id, securePrefsManager.getCurrentProfileId())) {
                    securePrefsManager.closeSession();
                }
                Toast.makeText(requireActivity(), "Perfil eliminado con éxito", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(requireActivity(), ProfileSelectActivity.class);
                startActivity(intent);
                requireActivity().finish();
            } else {
                Toast.makeText(requireActivity(), "Error al eliminar el perfil", Toast.LENGTH_SHORT).show();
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

    public final void SaveProfile() {
        // The profile is built from the current text before the overlay and keyboard change. In
        // editing mode, the update targets profile_id as set by onAttach or setAvatarUrl.
        Profile profile = createProfile();
        setLoading(true);
        LoginActivity.hideKeyboard(requireActivity());
        if (editing_mode) {
            sendUpdateProfile(profile);
        } else {
            sendCreateRequest(profile);
        }
    }

    public final void sendUpdateProfile(Profile profile) {
        profileViewModel.updateProfile(profile_id, profile).observe(getViewLifecycleOwner(), jsonObject -> {
            if (jsonObject != null) {
                Toast.makeText(requireActivity(), "Perfil actualizado con éxito", Toast.LENGTH_SHORT).show();
                startMainActivity();
            } else {
                Toast.makeText(requireActivity(), "Error al actualizar el perfil", Toast.LENGTH_SHORT).show();
            }
            setLoading(false);
        });
    }

    public final void sendCreateRequest(Profile profile) {
        profileViewModel.createProfile(profile).observe(getViewLifecycleOwner(), jsonObject -> {
            if (jsonObject != null) {
                Toast.makeText(requireActivity(), "Perfil creado con éxito", Toast.LENGTH_SHORT).show();
                startMainActivity();
            } else {
                Toast.makeText(requireActivity(), "Error al crear el perfil", Toast.LENGTH_SHORT).show();
            }
            setLoading(false);
        });
    }

    public final void startMainActivity() {
        // The entered name and avatar URL are stored under their own keys before
        // ProfileSelectActivity starts, and the host is then finished.
        securePrefsManager.saveEncryptedString("profileName", binding.editTextName.getText().toString());
        securePrefsManager.saveEncryptedString("profileImageUrl", avatarUrl);
        Intent intent = new Intent(requireActivity(), ProfileSelectActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }

    public final Profile createProfile() {
        Profile profile = new Profile();
        // Device information sent with the profile: the Android ID, the OS release string (not the
        // SDK number) and the model.
        DeviceInfoModel deviceInfo = new DeviceInfoModel();
        deviceInfo.setDeviceID(getAndroidID());
        deviceInfo.setDeviceOS(Build.VERSION.RELEASE);
        deviceInfo.setDeviceModel(Build.MODEL);
        profile.setDeviceInfo(deviceInfo);
        profile.setName(binding.editTextName.getText().toString());
        profile.setProfileImageUrl(avatarUrl);
        return profile;
    }

    public final String getAndroidID() {
        return Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void setImage(String name) {
        Glide.with(requireActivity())
                .load(avatarUrl)
                .into(binding.roundedImageView);
        etName.setText(name);
    }

    /**
     * avatarUrl is always replaced. When attached, the picture is reloaded and the name field is
     * overwritten with the passed name. The profile id is only taken over when editingMode is
     * true.
     */
    public void setAvatarUrl(String logoUrl, boolean editingMode, String profileId, String name, String profile_avatar) {
        avatarUrl = logoUrl;
        if (isAdded()) {
            setImage(name);
            if (editingMode) {
                profile_id = profileId;

            }
        }
    }
}
