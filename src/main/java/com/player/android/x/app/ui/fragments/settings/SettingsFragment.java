/*
 * Runs a settings screen that wires taps for device sync, profile editing, logout, cache clearing
 * and update checks, shows the stored expiration date, and lists the account's profiles. Profiles
 * come from a ProfileViewModel shared with the host activity. The observer puts the current
 * profile first, marks it online and appends a create entry while the list is under the stored
 * quota. Picking a profile builds a token, logs into that profile, stores the returned session
 * values and restarts CoreActivity. An update check forces a fresh remote-config fetch, parses its
 * JSON setting and hands it to UpdateChecker, whose callbacks drive a progress dialog; isUpdating
 * lets onResume offer the install again.
 */
package com.player.android.x.app.ui.fragments.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.player.android.x.app.R;
import com.player.android.x.app.database.CacheDatabaseManager;
import com.player.android.x.app.database.models.Profiles.DeviceInfoModel;
import com.player.android.x.app.database.models.Profiles.Profile;
import com.player.android.x.app.databinding.FragmentSettingsBinding;
import com.player.android.x.app.shared.SplashActivity;
import com.player.android.x.app.ui.activities.CoreActivity;
import com.player.android.x.app.ui.activities.DeviceSyncActivity;
import com.player.android.x.app.ui.activities.profiles.ProfileSelectActivity;
import com.player.android.x.app.ui.adapters.profiles.ProfileAdapter;
import com.player.android.x.app.util.ProfileAuth;
import com.player.android.x.app.util.ProfileSelectedInterface;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.util.skeletons.SuspenseSkeletonLoader;
import com.player.android.x.app.util.updater.UpdateChecker;
import com.player.android.x.app.viewModels.AccountViewModel;
import com.player.android.x.app.viewModels.ProfileViewModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsFragment extends Fragment implements ProfileSelectedInterface {

    /**
     * Assigned in onCreateView, and every handler and observer reaches views through it, so doInit
     * must run only after inflation.
     */
    public FragmentSettingsBinding binding;
    /**
     * Assigned in doInit rather than onCreate, so it stays null until the view is created; the
     * expiration text and fetchProfiles read it right after.
     */
    public SecureStorageManager securePrefsManager;
    public ProfileViewModel profileViewModel;
    public CacheDatabaseManager cacheHelper;
    /**
     * Shared by the cache-clearing handler, which resets it, and by the update check, which
     * reconfigures and fetches it.
     */
    public final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    /**
     * Becomes true when an update is found and false when none is; nothing else resets it, so it
     * stays true after the download finishes and onResume keeps offering the install.
     */
    public boolean isUpdating = false;
    /**
     * Replaced on every check; forceShowInstallDialog uses it only while isUpdating is true, which
     * only a callback of an existing checker sets.
     */
    public UpdateChecker updateChecker;
    /**
     * One loader instance, so the pulse started in setupProfilesSkeleton can be stopped by the
     * profiles observer.
     */
    public SuspenseSkeletonLoader skeletonLoader = new SuspenseSkeletonLoader();


    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to requireActivity, so the ViewModel and its profiles LiveData are shared with
        // the host activity and outlive this fragment's view.
        profileViewModel = new ViewModelProvider(requireActivity()).get(ProfileViewModel.class);
        cacheHelper = CacheDatabaseManager.getInstance(getContext());
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        doInit();
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    public final void doInit() {

        // Must come before the expiration text and fetchProfiles, which both read stored values
        // through it.
        securePrefsManager = SecureStorageManager.getInstance(getActivity());

        binding.tvSyncDevice.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), DeviceSyncActivity.class);
            startActivity(intent);
            // Finishing the host removes it from the back stack, so leaving for sync does not keep
            // settings underneath.
            requireActivity().finish();
        });

        binding.btnEditProfiles.setOnClickListener(view -> {
            ((CoreActivity) requireActivity()).DisconnectWebsocket();
            Intent intent = new Intent(getContext(), ProfileSelectActivity.class);
            // With CLEAR_TOP, an existing ProfileSelectActivity in the task is brought forward
            // with the activities above it removed, instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            requireActivity().finish();
        });


        binding.tvCerrarSesion.setOnClickListener(view -> showAreYouSureDialog());
        binding.tvVersion.setText("Version: 4.0.0 ");


        binding.tvCheckForUpdates.setOnClickListener(v -> {
            checkForAppUpdates();
        });

        binding.tvDeleteCache.setOnClickListener(view -> {
            // reset drops the fetched, activated and default remote-config values, so the next
            // update check has to fetch them again; the local cache database is cleared
            // separately.
            mFirebaseRemoteConfig.reset();
            cacheHelper.clearCache();
            Toast.makeText(getContext(), "Cache eliminada correctamente.", Toast.LENGTH_SHORT).show();
        });

        // Reads the same expDate key that loginIntoProfile overwrites after each successful
        // profile login.
        binding.tvExpDate.setText("Expiración: " + getFormatedDate(securePrefsManager.getString("expDate")));

        fetchProfiles();
    }

    public final void setupProfilesSkeleton() {
        // Five placeholder rows, laid out horizontally like the real list, stay until the observer
        // swaps in the real adapter.
        binding.recyclerViewProfiles.setAdapter(skeletonLoader.getCustomSkeletonAdapter(getContext(), 5, R.layout.item_profile_skeleton));
        binding.recyclerViewProfiles.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        skeletonLoader.startPulseAnimation(binding.recyclerViewProfiles);
    }

    // Turns an ISO timestamp like "yyyy-MM-ddTHH:mm:ss.SSS..." into "dd/MM/yyyy HH:mm:ss"
    public final String getFormatedDate(String dateToFormat) {
        // An empty value or the literal text "null" yields "ERROR" instead of a formatted date.
        if (dateToFormat.isEmpty() || dateToFormat.equals("null")) {
            return "ERROR";

        }
        // Example: "YYYY-MM-DDThh:mm:ss.fff" splits into "YYYY-MM-DD" and "hh:mm:ss.fff", and the
        // result is "DD/MM/YYYY hh:mm:ss". A value with no "T" or fewer than three dash-separated
        // parts throws ArrayIndexOutOfBoundsException, and a time without a fraction passes
        // through whole.
        String[] parts = dateToFormat.split("T");
        String[] dateParts = parts[0].split("-");
        String[] timeParts = parts[1].split("\\.");
        return dateParts[2] + "/" + dateParts[1] + "/" + dateParts[0] + " " + timeParts[0];
    }

    public final void showAreYouSureDialog() {
        final AppCompatDialog dialog = new AppCompatDialog(getContext());
        dialog.setContentView(R.layout.dialog_close_session_app);
        dialog.findViewById(R.id.btnConfirm).setOnClickListener(view -> {
            Toast.makeText(getContext(), "Cerrando sesión...", Toast.LENGTH_SHORT).show();
            ((CoreActivity) requireActivity()).DisconnectWebsocket();
           // Wipes the stored values this class reads, such as tokens, profile ids and expDate,
           // before the splash screen restarts the app flow.
           securePrefsManager.clear();
            Intent intent = new Intent(getContext(), SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            requireActivity().finish();
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
        // The width and background are applied after show, while checkAppUpdates applies them
        // before show.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    public final void checkForAppUpdates() {
        final AppCompatDialog dialog = new AppCompatDialog(getContext());
        dialog.setContentView(R.layout.dialog_checking_for_updates);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // A zero interval makes fetchAndActivate contact the server on every check instead of
        // serving values cached under the library's default twelve-hour throttle.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();

        // The settings task is not awaited; the fetch starts at once.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        fetchRemoteConfigValues(dialog);
    }

    public final void fetchRemoteConfigValues(AppCompatDialog dialog) {
        // The listener is tied to the activity, so the library drops it when that activity stops
        // and the dialog then stays open.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(requireActivity(), task -> {
            if (task.isSuccessful()) {
                // Expected to hold a JSON object; a missing or malformed value is handled by the
                // parse failure in checkAppUpdates.
                String app_update_settings = mFirebaseRemoteConfig.getString("app_update_settings");
                checkAppUpdates(app_update_settings, dialog);
            } else {
                Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    public final void checkAppUpdates(String app_update_settings, AppCompatDialog dialog) {
        JSONObject jsonObject;
        try {
            // On a parse failure, the dialog is dismissed and the check ends before UpdateChecker
            // is created.
            jsonObject = new JSONObject(app_update_settings);
        } catch (JSONException e) {
            dialog.dismiss();
            Toast.makeText(getContext(), "Error al obtener la configuración de actualización", Toast.LENGTH_LONG).show();
            return;
        }
        // These views belong to the dialog layout and are captured by the callbacks below, which
        // keep updating them for the rest of the download.
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        ProgressBar horizontal = dialog.findViewById(R.id.progressBar2);
        ProgressBar progressBar = dialog.findViewById(R.id.roundProgressbar);

        tvTitle.setText("Buscando actualizaciones...");
        updateChecker = new UpdateChecker(requireActivity(), jsonObject.toString(), new UpdateChecker.UpdateHandler() {
            @Override
            public void onUpdateAvailable(@NonNull UpdateChecker.UpdateInfo updateInfo) {
                // Set before the download starts, so a return to this screen from the system
                // installer reaches forceShowInstallDialog.
                isUpdating = true;
                tvTitle.setText("Descargando actualización...");
                progressBar.setVisibility(View.GONE);
                horizontal.setVisibility(View.VISIBLE);
                // The spinner gives way to the horizontal bar, which onDownloadUpdateProgress then
                // fills.
                updateChecker.downloadAndInstallUpdate(updateInfo);
            }

            @Override
            public void onNoUpdateAvailable() {
                isUpdating = false;
                dialog.dismiss();
                Toast.makeText(getContext(), "No hay actualizaciones disponibles!", Toast.LENGTH_LONG).show();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadUpdateProgress(long bytesRead, long contentLength, boolean done) {
                // Delegates to updateProgressView, which posts the work to the UI thread whatever
                // thread the checker reports from.
                updateProgressView(bytesRead, contentLength, done, tvTitle, horizontal);
            }
        });

        // Runs only after the handler is attached, so every outcome reaches the dialog.
        updateChecker.checkForUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isUpdating) {
            // Only a check that found an update leads here.
            forceShowInstallDialog();
        }
    }

    // Offers the install again if the downloaded update is present when returning to the screen
    public final void forceShowInstallDialog() {
        // Looks for update.apk in the app-specific external Downloads directory and does nothing
        // when the file is absent.
        File file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        String absolutePath = file.getAbsolutePath();
        if (updateChecker.fileExists(absolutePath)) {
            updateChecker.installApk(requireContext(), absolutePath);
        }

    }

    public final void updateProgressView(final long bytesRead, final long contentLength, final boolean done, TextView tvTitle, ProgressBar horizontal) {

        requireActivity().runOnUiThread(() -> {
            // A length of zero or less means the size is unknown, so the bar switches to
            // indeterminate mode.
            if (contentLength > 0) {
                horizontal.setIndeterminate(false);
                horizontal.setMax((int) contentLength);
                horizontal.setProgress((int) bytesRead);
                // Multiplying in long arithmetic before dividing keeps precision, and the integer
                // division truncates: bytesRead 2,500,000 of contentLength 10,000,000 gives
                // 250,000,000 / 10,000,000 = 25, shown as "25%".
                @SuppressLint("DefaultLocale") String format = String.format("Descargando actualizacion... \nAguarde por favor.: %d%%", ((100 * bytesRead) / contentLength));
                tvTitle.setText(format);
            } else {
                horizontal.setIndeterminate(true);
            }

            // Completion fills the bar and replaces the text even when the size was unknown.
            if (done) {
                horizontal.setProgress(horizontal.getMax());
                tvTitle.setText("Descarga completada! \n Instale la actualización. ✅");
            }

        });

    }

    public final void fetchProfiles() {
        setupProfilesSkeleton();

        // Observed with the view's lifecycle, so the observer goes away with the view; the
        // ViewModel outlives the view, so each new view adds a fresh observer to the same
        // LiveData.
        profileViewModel.getProfiles().observe(getViewLifecycleOwner(), profiles -> {
            if (profiles != null) {
                String actualProfileId = securePrefsManager.getString("CURRENT_PROFILE_ID");
                // Current profile goes first
                Collections.sort(profiles, (o1, o2) -> {
                    // Collections.sort is stable and this comparator returns 0 for any pair that
                    // excludes the current profile, so all other profiles keep their delivered
                    // order.
                    if (o1.get_id().equals(actualProfileId)) {
                        return -1;
                    } else if (o2.get_id().equals(actualProfileId)) {
                        return 1;
                    } else {
                        return 0;
                    }
                });

                for (Profile profile : profiles) {
                    // Only the first profile whose id matches is marked online.
                    if (profile.get_id().equals(actualProfileId)) {
                        profile.setOnline(true);
                        break;
                    }
                }
                // The quota stored at login, as the profile picker reads it; the static is only
                // set by a login in this process, not when the app reopens on a stored session.
                if (profiles.size() < securePrefsManager.getEncryptedInt("MaxProfiles")) {
                    // The extra entry has an empty id; together with the sort and the online flag,
                    // it changes the list object the LiveData delivered.
                    Profile createProfile = new Profile("Crear Perfil", "", new DeviceInfoModel(), false);
                    profiles.add(createProfile);
                }
                setRecyclerView(profiles);
                // Stopped only on a non-null result, so on an error the placeholders keep pulsing
                // behind the toast.
                skeletonLoader.stopPulseAnimation(binding.recyclerViewProfiles);
            } else {
                Toast.makeText(getContext(), "Error al obtener perfiles", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void setRecyclerView(List<Profile> profiles) {
        // The same stored quota used for the create entry is passed to the adapter; this fragment
        // is the selection callback.
        ProfileAdapter adapter = new ProfileAdapter(profiles, false, false, this, securePrefsManager.getEncryptedInt("MaxProfiles"));
        binding.recyclerViewProfiles.setAdapter(adapter);
        binding.recyclerViewProfiles.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerViewProfiles.setHasFixedSize(true);
        binding.recyclerViewProfiles.setNestedScrollingEnabled(false);
    }


    @Override
    public void onProfileSelected(String profile_id, String profile_url, String profile_name, Context context) {
        String email = securePrefsManager.getString("CURRENT_EMAIL_ADDRESS");

        // The loading overlay covers the screen and the card is hidden until the login observer
        // answers.
        binding.loadingView.getRoot().setVisibility(View.VISIBLE);
        binding.cardView6.setVisibility(View.GONE);
        loginIntoProfile(context, profile_name, email, profile_id, profile_url);
    }

    /**
     * Builds a claim map of profile, device and app details and passes it to ProfileAuth.createJWT
     * with the Android ID and a Base64 of "email:password" from storage. NO_WRAP keeps that Base64
     * on one line, and getBytes uses the platform charset, which is UTF-8 on Android.
     */
    public final String generateAuthTokenForProfile(String profile_id, String profile_url, String profile_name) throws UnsupportedEncodingException {
        ProfileAuth profileAuth = new ProfileAuth();
        Map<String, Object> payload = new HashMap<>();
        String emailSaved = securePrefsManager.getString("CURRENT_EMAIL_ADDRESS");
        String passwordSaved = securePrefsManager.getString("password");
        String concatenatedString = emailSaved + ":" + passwordSaved;
        String concatenatedBase64 = Base64.encodeToString(concatenatedString.getBytes(), Base64.NO_WRAP);
        payload.put("email", emailSaved);
        payload.put("profile_url", profile_url);
        payload.put("profile_name", profile_name);
        payload.put("profile_id", profile_id);
        payload.put("android_id", getAndroidID());
        // Milliseconds since the epoch at the moment the token is built.
        payload.put("date", new Date().getTime());
        payload.put("AppVersion", "4.0.0 ");
        payload.put("AppBuild", 4400000);
        payload.put("DeviceModel", Build.MODEL);
        payload.put("DeviceManufacturer", Build.MANUFACTURER);
        payload.put("appId", "com.player.android.x.app");
        payload.put("DeviceOS", Build.VERSION.SDK_INT);
        return profileAuth.createJWT(getAndroidID(), payload, concatenatedBase64);
    }

    public final void loginIntoProfile(Context context, String profile_name, String email, String profile_id, String profile_url) {
        String tempAuthToken;
        try {
            tempAuthToken = generateAuthTokenForProfile(profile_id, profile_url, profile_name);
        } catch (UnsupportedEncodingException e) {
            // The checked exception is rethrown unchecked, so an encoding failure ends the app
            // instead of showing the error toast.
            throw new RuntimeException(e);
        }
        profileViewModel.loginProfile(tempAuthToken, email, getAndroidID(), profile_id).observe(getViewLifecycleOwner(), defaultResponse -> {
            if (defaultResponse != null) {
                // Recent and watch-later caches are cleared first, so the next profile does not
                // start with lists cached for the previous one.
                cacheHelper.clearCacheByKey(CacheDatabaseManager.RECENT_CACHE_KEY);
                cacheHelper.clearCacheWatchlaters();
                securePrefsManager.saveEncryptedString("profile_url", profile_url);
                // The profile id is stored twice, through saveCurrentProfileId and as the
                // encrypted "profile_id"; fetchProfiles reads "CURRENT_PROFILE_ID" to pick the
                // first entry.
                securePrefsManager.saveCurrentProfileId(profile_id);
                securePrefsManager.saveEncryptedString("profile_id", profile_id);
                securePrefsManager.saveEncryptedString("profile_name", profile_name);
                securePrefsManager.saveEncryptedString("expDate",defaultResponse.getExpirationDate());
                securePrefsManager.saveLong("TokenIssuedAt", new Date().getTime());
                // Stored with its "Bearer " prefix already in place, while the refresh token is
                // stored bare.
                securePrefsManager.saveEncryptedString("AUTH_TOKEN", "Bearer " + defaultResponse.getAccessToken().getToken());
                securePrefsManager.saveEncryptedString("REFRESH_TOKEN", defaultResponse.getRefreshToken().getToken());
                securePrefsManager.saveEncryptedString("NONCE", defaultResponse.getNonce());
                // Set to true after every successful profile login.
                securePrefsManager.saveEncryptedBoolean("needsFetchFavoritesAndContinueWatchings", true);
                startActivity(context);
            } else {
                Toast.makeText(context, "Error: No se ha podido iniciar sesión en el perfil", Toast.LENGTH_SHORT).show();
                binding.cardView6.setVisibility(View.VISIBLE);
            }
            // The overlay is hidden on both outcomes, but the card is restored only on failure,
            // since success leaves the screen.
            binding.loadingView.getRoot().setVisibility(View.GONE);
        });
    }

    /**
     * Takes a Context, so it does not override Fragment.startActivity(Intent); the context must be
     * an Activity because of the cast before finish.
     */
    public final void startActivity(Context context) {
        Intent intent = new Intent(context, CoreActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public final String getAndroidID() {
        // On Android 8 and later this value differs per app signing key and per user; the same
        // value feeds the token's key argument, its claims and the login call.
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void onDestroy() {
        // Runs each time this fragment is destroyed, including after the sign-out and
        // profile-editing paths have already disconnected.
        super.onDestroy();
        ((CoreActivity) requireActivity()).DisconnectWebsocket();
    }
}
