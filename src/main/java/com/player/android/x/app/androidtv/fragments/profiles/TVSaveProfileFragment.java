/*
 * Creates or edits a viewer profile inside TVCreateProfileActivity. In editing mode, onAttach
 * copies the profile id, avatar and name from the host activity, and doInit then wires the screen
 * and shows that data. Saving checks the name in tvProfileName2 and builds a Profile with the
 * avatar URL and device details. It then sends a create or an update through the activity-scoped
 * ProfileViewModel. On success it stores the name and avatar in SecureStorageManager and goes to
 * TVProfileSelectActivity. The name is typed in a dialog that setLetter fills from an on-screen
 * keyboard, and deletion asks for confirmation first.
 */
package com.player.android.x.app.androidtv.fragments.profiles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.profiles.TVCreateProfileActivity;
import com.player.android.x.app.androidtv.activities.profiles.TVProfileSelectActivity;
import com.player.android.x.app.database.models.Profiles.DeviceInfoModel;
import com.player.android.x.app.database.models.Profiles.Profile;
import com.player.android.x.app.databinding.EditProfileBinding;
import com.player.android.x.app.databinding.SimpleDialogTextBinding;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.viewModels.ProfileViewModel;

import java.util.Objects;

public class TVSaveProfileFragment extends Fragment {


    /**
     * Set in onAttach in editing mode, or by setAvatarUrl; it keys the update and delete requests.
     */
    public String profile_id;
    public EditProfileBinding binding;
    public TVCreateProfileActivity activity;
    public SecureStorageManager secureStorageManager;
    public ProfileViewModel profileViewModel;
    /**
     * Holds the most recent name dialog so setLetter can reach its text field; DeleteProfile uses
     * its own local dialog instead.
     */
    public AppCompatDialog dialog;
    /**
     * Becomes true only in onAttach, when the host activity reports editing mode, and then selects
     * update over create and shows the delete button.
     */
    public boolean editing_mode;
    public String name;


    public TVSaveProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Replaced by onAttach in editing mode or by setAvatarUrl; it is loaded into the image, sent
     * with the profile and saved to storage on success.
     */
    public String avatarUrl = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the same ProfileViewModel instance is shared with anything
        // else in that activity.
        profileViewModel = new ViewModelProvider(requireActivity()).get(ProfileViewModel.class);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EditProfileBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // doInit dereferences binding, so it must run after the inflate above.
        doInit();

        return view;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a TVCreateProfileActivity, otherwise this cast throws
        // ClassCastException.
        activity = (TVCreateProfileActivity) context;
        // In create mode the fields keep their defaults: profile_id and name stay null and
        // avatarUrl keeps its initial value.
        if (activity.isEditing_mode()) {
            profile_id = activity.getProfile_id();
            avatarUrl = activity.getProfile_avatar();
            editing_mode = activity.isEditing_mode();
            name = activity.getName();
        }
    }

    public final void doInit() {

        secureStorageManager = SecureStorageManager.getInstance(requireActivity());
        activity = (TVCreateProfileActivity) requireActivity();

        // Switches the host activity to item 0 so the user can pick a different avatar.
        binding.llChangeAvatar.setOnClickListener(v -> activity.setCurrentItem(0));
        binding.llChangeProfileName.setOnClickListener(v -> showEditNameDialog());

        // Configurar el cambio de imagen al obtener el foco
        binding.ivProfileImage.setOnFocusChangeListener((v, hasFocus) -> {
            // Focus is shown by raising the image to full opacity and scaling it to 120% over 200
            // ms; losing focus returns it to 70% opacity and normal size.
            if (hasFocus) {
                binding.ivProfileImage.setAlpha(1.0f);
                binding.ivProfileImage.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).start();

            } else {
                binding.ivProfileImage.setAlpha(0.7f);
                binding.ivProfileImage.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
            }
        });


        binding.btnSave.setOnClickListener(v -> {
            // isProfileNameValid shows its own toast on failure, so nothing is sent for a bad
            // name.
            if (isProfileNameValid()) {
                SaveProfile();
            }
        });


        // The delete button is made visible and wired only when editing an existing profile.
        if (editing_mode) {
            binding.btnDeleteProfile.setVisibility(View.VISIBLE);
            binding.btnDeleteProfile.setOnClickListener(v -> DeleteProfile());
        }
        setImage(name);
        setOnFocusListeners();
        // Starts D-pad focus on the name row; onResume repeats this after returning to the screen.
        binding.llChangeProfileName.requestFocus();
    }

    public final boolean isProfileNameValid() {

        // tvProfileName2 is the label written by the name dialog and by setImage, so this checks
        // what will actually be saved.
        String name = binding.tvProfileName2.getText().toString();
        if (name.equals("")) {
            Toast.makeText(requireActivity(), "El nombre no puede estar vacío", Toast.LENGTH_SHORT).show();
            return false;
        }else if (name.length() < 3) {
            Toast.makeText(requireActivity(), "El nombre debe tener al menos 3 caracteres", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        binding.llChangeProfileName.requestFocus();
    }

    public final void setOnFocusListeners() {
        // Each row is paired with its two labels so that they change colour together when the row
        // gains or loses focus.
        handleFocusTextChange(binding.llChangeProfileName, binding.tvChangeName, binding.tvProfileName);
        handleFocusTextChange(binding.llChangeAvatar, binding.tvChangeAvatar, binding.tvNextAvatar);
        handleFocusTextChange(binding.llChangePIN, binding.tvChangePIN, binding.tvNextAdult);
    }

    /**
     * Labels turn solid black while the row has focus and back to white when it loses it.
     */
    public final void handleFocusTextChange(View view, TextView textView, TextView tvWithDrawable) {
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    textView.setTextColor(getResources().getColor(R.color.solid_black));
                    tvWithDrawable.setTextColor(getResources().getColor(R.color.solid_black));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.exo_white));
                    tvWithDrawable.setTextColor(getResources().getColor(R.color.exo_white));

                }

            }
        });

    }


    /**
     * Confirm closes the dialog, shows the loading overlay and sends the delete request, while
     * Cancel only closes it and hides the overlay.
     */
    public final void DeleteProfile() {

        AppCompatDialog dialog = new AppCompatDialog(requireActivity());
        dialog.setContentView(R.layout.dialog_ui);
        dialog.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            dialog.dismiss();
            setLoading(true);
            sendDeleteRequest();
        });

        dialog.findViewById(R.id.tvCancelar).setOnClickListener(v -> {
            dialog.dismiss();
            setLoading(false);
        });

        // Each button turns red while focused and white otherwise, so the D-pad selection is
        // visible.
        dialog.findViewById(R.id.tvConfirm).setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ((TextView) dialog.findViewById(R.id.tvConfirm)).setTextColor(getResources().getColor(R.color.confirmRed));
            } else {
                ((TextView) dialog.findViewById(R.id.tvConfirm)).setTextColor(getResources().getColor(R.color.white));
            }
        });

        dialog.findViewById(R.id.tvCancelar).setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ((TextView) dialog.findViewById(R.id.tvCancelar)).setTextColor(getResources().getColor(R.color.confirmRed));
            } else {
                ((TextView) dialog.findViewById(R.id.tvCancelar)).setTextColor(getResources().getColor(R.color.white));
            }
        });

        dialog.show();
    }


    public final void sendDeleteRequest() {
        setLoading(true);
        // The observer is tied to the view lifecycle, and any non-null response counts as success.
        profileViewModel.deleteProfile(profile_id).observe(getViewLifecycleOwner(), jsonObject -> {
            if (jsonObject != null) {
                // If the deleted profile is the one stored as current, the session is closed
                // before leaving.
                if (Objects.equals(profile_id, secureStorageManager.getCurrentProfileId()))
                    secureStorageManager.closeSession();

                Toast.makeText(requireActivity(), "Perfil eliminado con éxito", Toast.LENGTH_SHORT).show();

                Intent i = new Intent(requireActivity(), TVProfileSelectActivity.class);
                startActivity(i);
                // Finishing removes this screen from the back stack so the deleted profile's
                // editor cannot be returned to.
                requireActivity().finish();
            } else {
                Toast.makeText(requireActivity(), "Error al eliminar el perfil", Toast.LENGTH_SHORT).show();
            }
            // Runs after both outcomes, so the overlay is hidden whether the request succeeded or
            // failed.
            setLoading(false);
        });
    }

    public final void setLoading(boolean b) {
        if (b) {
            binding.loadingView.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.loadingView.getRoot().setVisibility(View.GONE);
        }
    }

    public final void SaveProfile() {

        // The profile is built from the current screen state before the request starts, then
        // editing_mode picks update (with profile_id) or create.
        Profile profile = createProfile();
        setLoading(true);

        if (editing_mode) {
            sendUpdateProfile(profile);
            return;
        }

        sendCreateRequest(profile);
    }

    public final void sendUpdateProfile(Profile profile) {

        // Same rule as the other requests: a non-null response means success and leads to the
        // profile selection screen.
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
        // Reads tvProfileName, which the dialog and setImage keep equal to tvProfileName2, the
        // value that was sent.
        secureStorageManager.saveEncryptedString("profileName", binding.tvProfileName.getText().toString());
        secureStorageManager.saveEncryptedString("profileImageUrl", avatarUrl);


        Intent i = new Intent(requireActivity(), TVProfileSelectActivity.class);
        startActivity(i);
        requireActivity().finish();
    }


    public final Profile createProfile() {
        Profile profile = new Profile();
        DeviceInfoModel deviceInfoModel = new DeviceInfoModel();
        // Device details attached to every profile: ANDROID_ID, the OS release string and the
        // device model.
        deviceInfoModel.setDeviceID(getAndroidID());
        deviceInfoModel.setDeviceOS(android.os.Build.VERSION.RELEASE);
        deviceInfoModel.setDeviceModel(android.os.Build.MODEL);

        profile.setDeviceInfo(deviceInfoModel);
        profile.setName(binding.tvProfileName2.getText().toString());
        profile.setProfileImageUrl(avatarUrl);
        return profile;

    }

    public final String getAndroidID() {
        return Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public final void showEditNameDialog() {


        // Kept in the field so setLetter can type into this dialog while it is showing.
        dialog = new AppCompatDialog(requireActivity());
        // This local binding shadows the fragment's field, which is why the save handler uses
        // this.binding for the profile labels.
        SimpleDialogTextBinding binding = SimpleDialogTextBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.show();
        // The transparent window background is set after show(), once the dialog window exists.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        binding.btnSave.setOnClickListener(v -> {
            String name = binding.editText.getText().toString();
            // Applies the same minimum of 3 characters as isProfileNameValid and writes the result
            // to both name labels.
            if (!name.isEmpty() && name.length() >= 3) {
                this.binding.tvProfileName2.setText(name);
                this.binding.tvProfileName.setText(name);
                dialog.dismiss();
            } else {
                Toast.makeText(requireActivity(), "El nombre no puede estar vacío o contener menos de 3 caracteres", Toast.LENGTH_SHORT).show();
            }
        });

    }


    public void setImage(String name) {
        // Glide loads avatarUrl asynchronously and, with DiskCacheStrategy.RESOURCE, caches the
        // decoded image on disk rather than the original download.
        Glide.with(requireActivity())
                .load(avatarUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.ivProfileImage);
        binding.tvProfileName2.setText(name);
        binding.tvProfileName.setText(name);

    }


    /**
     * The URL is always stored, but the image, labels and profile id are updated only while the
     * fragment is added; the editingMode argument changes profile_id but not editing_mode.
     */
    public void setAvatarUrl(String url, boolean editingMode, String profileId, String name, String profile_avatar) {
        avatarUrl = url;
        if (isAdded()) {
            setImage(name);
            if (editingMode) {
                profile_id = profileId;
            }
        }
    }


    public void setLetter(String letter) {
        // Applies an on-screen keyboard key to the text of the open name dialog


        if (dialog != null && dialog.isShowing()) {
            EditText editText = dialog.findViewById(R.id.editText);
            if (editText == null) {
                throw new AssertionError();
            }
            String text = editText.getText().toString();


            // "BORRAR" removes the last character, "ESPACIO" appends a space, and any other key is
            // appended as it is; e.g. "AN" plus "A" gives "ANA", "ANA" plus "BORRAR" gives "AN",
            // and "BORRAR" on empty text leaves it empty.
            switch (letter) {
                case "BORRAR":
                    if (text.length() > 0) {
                        text = text.substring(0, text.length() - 1);
                    }
                    break;
                case "ESPACIO":
                    text = text + " ";
                    break;
                default:
                    text = text + letter;
                    break;
            }


            // Replaces the whole field text with the edited string.
            editText.setText(text);

        }


    }
}
