/*
 * Runs the TV settings screen: it shows the stored expiration date, clears caches, logs out, and
 * checks for app updates through Firebase Remote Config. The update path runs checkForAppUpdates,
 * then fetchRemoteConfigValues, then checkAppUpdates. The last step hands the config JSON to
 * UpdateChecker and drives one dialog through its progress callbacks, and isUpdating makes
 * onResume retry the install. Selecting a profile builds a JWT payload from stored credentials and
 * device data, logs in through the profile view model, stores the returned tokens, and restarts
 * the core activity.
 */
package com.player.android.x.app.androidtv.fragments.settings;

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

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.core.CoreActivityTV;
import com.player.android.x.app.database.CacheDatabaseManager;
import com.player.android.x.app.databinding.FragmentSettingsBinding;
import com.player.android.x.app.shared.SplashActivity;
import com.player.android.x.app.util.ProfileAuth;
import com.player.android.x.app.util.ProfileSelectedInterface;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.util.updater.UpdateChecker;
import com.player.android.x.app.viewModels.ProfileViewModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TVSettingsFragment extends Fragment implements ProfileSelectedInterface {

    public FragmentSettingsBinding binding;
    public SecureStorageManager securePrefsManager;
    public UpdateChecker updateChecker;
    public CacheDatabaseManager cacheHelper;
    public ProfileViewModel profileViewModel;
    /**
     * Shared Remote Config singleton: the delete-cache option resets it, and the update check
     * fetches from it.
     */
    public final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    /**
     * Set once an update download starts, so coming back to this fragment in onResume retries
     * installing the downloaded APK.
     */
    public boolean isUpdating = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity-scoped, so the view model outlives a recreation of this fragment.
        profileViewModel = new ViewModelProvider(requireActivity()).get(ProfileViewModel.class);
        cacheHelper = CacheDatabaseManager.getInstance(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        doInit();
        return binding.getRoot();
    }

    public final void doInit(){
        // The prefs must exist before the expiration date is read a few steps below.
        securePrefsManager = SecureStorageManager.getInstance(requireActivity());
        // Gives the update option the first focus for D-pad navigation.
        binding.tvCheckForUpdates.requestFocus();

        binding.tvCerrarSesion.setOnClickListener(v -> {
            showAreYouSureDialog();
        });

        binding.tvVersion.setText("Version: 4.0.0 ");
        // getFormatedDate expects a timestamp that contains "T"; an empty stored value is shown as
        // ERROR.
        binding.tvExpDate.setText("Expiración: " + getFormatedDate(securePrefsManager.getString("expDate")));

        binding.tvCheckForUpdates.setOnClickListener(v -> {
            checkForAppUpdates();
        });

        // Clears both the Remote Config values and the local cache database.
        binding.tvDeleteCache.setOnClickListener(v -> {
            mFirebaseRemoteConfig.reset();
            cacheHelper.clearCache();
            Toast.makeText(getContext(), "Cache eliminada correctamente.", Toast.LENGTH_SHORT).show();
        });

        setOnFocusChangeListeners();
    }

    /**
     * Reorders the date part to day/month/year and keeps the time before any fraction. For
     * example, "YYYY-MM-DDThh:mm:ss.fff" splits into YYYY, MM and DD plus "hh:mm:ss", giving
     * "DD/MM/YYYY hh:mm:ss". A non-empty string without "T" throws ArrayIndexOutOfBoundsException
     * at split[1].
     */
    public final String getFormatedDate(String date){
        if(date.isEmpty()){return "ERROR";}
        String[] split = date.split("T");
        String[] date_ = split[0].split("-");
        String[] time_ = split[1].split("\\.");

        return date_[2] + "/" +  date_[1] + "/" + date_[0] + " " + time_[0];
    }

    /**
     * Shows the progress dialog first, then asks for a zero minimum fetch interval so the fetch is
     * not held back by cached values. The same dialog is passed on, and the later steps update or
     * dismiss it.
     */
    public final void checkForAppUpdates() {
        AppCompatDialog mDialog = new AppCompatDialog(getContext());
        mDialog.setContentView(R.layout.dialog_checking_for_updates);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        fetchRemoteConfigValues(mDialog);
    }

    /**
     * The listener is tied to the activity. On failure it shows a toast and dismisses the dialog;
     * on success it passes the "app_update_settings" string on to checkAppUpdates.
     */
    public final void fetchRemoteConfigValues(AppCompatDialog mDialog) {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(requireActivity(), task -> {
                    if (task.isSuccessful()) {
                        String app_update_settings = mFirebaseRemoteConfig.getString("app_update_settings");
                        checkAppUpdates(app_update_settings, mDialog);
                    } else {
                        Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * The config string must parse as JSON, or the dialog is dismissed with an error toast. Its
     * re-serialized form goes to UpdateChecker. The callbacks switch the dialog from the spinner
     * to the horizontal bar when an update exists, start the download, and send progress to
     * updateProgressView.
     */
    public final void checkAppUpdates(String apkRemoteConfigURLString, AppCompatDialog mDialog) {
        JSONObject apkRemoteConfigUrlJSON;
        try {
            apkRemoteConfigUrlJSON = new JSONObject(apkRemoteConfigURLString);
        } catch (JSONException e) {
            mDialog.dismiss();
            Toast.makeText(getContext(), "Error al obtener la configuración de actualización", Toast.LENGTH_LONG).show();
            return;
        }

        TextView tvTitle = mDialog.findViewById(R.id.tvTitle);
        ProgressBar horizontal = mDialog.findViewById(R.id.progressBar2);
        ProgressBar progressBar = mDialog.findViewById(R.id.roundProgressbar);

        tvTitle.setText("Buscando actualizaciones...");

        // Assigned to the field before checkForUpdates runs, because onUpdateAvailable and
        // forceShowInstallDialog reach the checker through this field.
        updateChecker = new UpdateChecker(requireActivity(), apkRemoteConfigUrlJSON.toString(), new UpdateChecker.UpdateHandler() {
            @Override
            public void onUpdateAvailable(UpdateChecker.UpdateInfo updateInfo) {
                isUpdating = true;
                tvTitle.setText("Descargando actualización...");
                progressBar.setVisibility(View.GONE);
                horizontal.setVisibility(View.VISIBLE);
                updateChecker.downloadAndInstallUpdate(updateInfo);
            }

            @Override
            public void onNoUpdateAvailable() {
                isUpdating = false;
                mDialog.dismiss();
                Toast.makeText(getContext(), "No hay actualizaciones disponibles!", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onDownloadUpdateProgress(long bytesRead, long contentLength, boolean done) {
                updateProgressView(bytesRead, contentLength, done, tvTitle, horizontal);
            }
        });

        updateChecker.checkForUpdates();
    }
    @Override
    public void onResume(){
        super.onResume();
        // Only after a download has started does resuming try the install; until then
        // updateChecker may still be null.
        if (isUpdating) {
            forceShowInstallDialog();
        }
    }

    /**
     * Looks for update.apk in the app's external Downloads directory and starts the installer only
     * when that file exists.
     */
    public final void forceShowInstallDialog(){
        File downloadedFile = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),"update.apk");
        String filePath = downloadedFile.getAbsolutePath();

        if (updateChecker.fileExists(filePath)) {
            updateChecker.installApk(requireContext(), filePath);
        }
    }

    /**
     * Views are updated on the UI thread. For example, 2,500,000 of 10,000,000 bytes sets max to
     * 10,000,000 and progress to 2,500,000, and shows 25%. A length of 0 or less makes the bar
     * indeterminate. When done, the bar is filled and the completion text replaces the percentage.
     */
    public final void updateProgressView(final long bytesRead, final long contentLength, final boolean done, TextView tvTitle, ProgressBar horizontal) {
        requireActivity().runOnUiThread(() -> {
            if (contentLength > 0) {
                horizontal.setIndeterminate(false);
                horizontal.setMax((int) contentLength);
                horizontal.setProgress((int) bytesRead);
                String message = String.format("Descargando actualizacion... \nAguarde por favor.: %d%%",(100 * bytesRead / contentLength));
                tvTitle.setText(message);
            } else {
                horizontal.setIndeterminate(true);
            }

            if (done) {
                horizontal.setProgress(horizontal.getMax());
                tvTitle.setText("Descarga completada! \n Instale la actualización. ✅");
            }
        });
    }

    /**
     * Confirm disconnects the websocket through the hosting CoreActivityTV, so that cast requires
     * that host. It then clears all secure prefs, starts the splash screen in a new task with
     * CLEAR_TOP, and finishes this activity. Window sizing is applied after show().
     */
    public final void showAreYouSureDialog() {
        AppCompatDialog mDialog = new AppCompatDialog(getContext());
        mDialog.setContentView(R.layout.dialog_close_session_app);

        mDialog.findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            Toast.makeText(getContext(), "Cerrando sesión...", Toast.LENGTH_SHORT).show();
            ((CoreActivityTV) requireActivity()).DisconnectWebsocket();
            securePrefsManager.clear();
            Intent intent = new Intent(getContext(), SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            requireActivity().finish();
        });

        mDialog.findViewById(R.id.btnCancel).setOnClickListener(v -> {
            mDialog.dismiss();
        });

        mDialog.show();

        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Each of the three options turns black on white while focused and back to white on
     * transparent otherwise, which gives the D-pad focus highlight.
     */
    public final void setOnFocusChangeListeners() {

        binding.tvCheckForUpdates.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.tvCheckForUpdates.setTextColor(getResources().getColor(R.color.solid_black));
                binding.tvCheckForUpdates.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                binding.tvCheckForUpdates.setTextColor(getResources().getColor(android.R.color.white));
                binding.tvCheckForUpdates.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        });

        binding.tvCerrarSesion.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.tvCerrarSesion.setTextColor(getResources().getColor(R.color.solid_black));
                binding.tvCerrarSesion.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                binding.tvCerrarSesion.setTextColor(getResources().getColor(android.R.color.white));
                binding.tvCerrarSesion.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        });

        binding.tvDeleteCache.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.tvDeleteCache.setTextColor(getResources().getColor(R.color.solid_black));
                binding.tvDeleteCache.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                binding.tvDeleteCache.setTextColor(getResources().getColor(android.R.color.white));
                binding.tvDeleteCache.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        });
    }

    /**
     * Shows the loading overlay before the login starts; the login observer hides it again.
     */
    @Override
    public void onProfileSelected(String profileId, String profile_url, String profile_name, Context context) {
        String username = securePrefsManager.getString("CURRENT_EMAIL_ADDRESS");
        binding.loadingView.getRoot().setVisibility(View.VISIBLE);
        loginIntoProfile(context, profile_name, username, profileId, profile_url);
    }

    /**
     * Builds claims from the profile fields, the stored email, the Android ID, the current epoch
     * milliseconds and device and app info. It hands ProfileAuth.createJWT the Android ID, these
     * claims and the "email:password" pair, Base64-encoded with NO_WRAP so the value stays on one
     * line. getBytes uses the platform's default charset.
     */
    public final String generateAuthTokenForProfile(String profileId, String profile_url, String profile_name) throws UnsupportedEncodingException {
        ProfileAuth profileAuth = new ProfileAuth();
        Map<String, Object> payload = new HashMap<>();
        String email = securePrefsManager.getString("CURRENT_EMAIL_ADDRESS");
        String password = securePrefsManager.getString("password");
        String base64Credentials = Base64.encodeToString((email + ":" + password).getBytes(), Base64.NO_WRAP);
        payload.put("email", email);
        payload.put("profile_url", profile_url);
        payload.put("profile_name", profile_name);
        payload.put("profile_id", profileId);
        payload.put("android_id", getAndroidID());
        payload.put("date", new Date().getTime());

        // App info
        payload.put("AppVersion", "4.0.0 ");
        payload.put("AppBuild", 4400000);
        payload.put("DeviceModel", Build.MODEL);
        payload.put("DeviceManufacturer", Build.MANUFACTURER);
        payload.put("appId", "com.player.android.x.app");
        payload.put("DeviceOS", Build.VERSION.SDK_INT);

        return profileAuth.createJWT(getAndroidID(), payload, base64Credentials);
    }

    /**
     * The checked encoding exception is rethrown unchecked, so the observer is never reached
     * without a token. A non-null response clears the recent and watch-later caches, stores the
     * profile data, the expiration date, the issue time and the returned tokens, flags favorites
     * for refetching, and restarts the core activity. A null response shows an error toast. The
     * overlay is hidden in both cases.
     */
    public final void loginIntoProfile(Context context, String profile_name, String email, String profileId, String profile_url) {
        String token = null;
        try {
            token = generateAuthTokenForProfile(profileId, profile_url, profile_name);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        profileViewModel.loginProfile(token, email, getAndroidID(), profileId).observe(getViewLifecycleOwner(), profileResponse -> {
            if(profileResponse != null){
                cacheHelper.clearCacheByKey(CacheDatabaseManager.RECENT_CACHE_KEY);
                cacheHelper.clearCacheWatchlaters();

                securePrefsManager.saveEncryptedString("profile_url", profile_url);
                securePrefsManager.saveCurrentProfileId(profileId);
                securePrefsManager.saveEncryptedString("profile_id", profileId);
                securePrefsManager.saveEncryptedString("profile_name", profile_name);
                securePrefsManager.saveEncryptedString("expDate", profileResponse.getExpirationDate());
                securePrefsManager.saveLong("TokenIssuedAt", new Date().getTime());
                // Stored with the "Bearer " prefix, the form of an HTTP Bearer authorization
                // value, so readers can use the value as it is.
                securePrefsManager.saveEncryptedString("AUTH_TOKEN", "Bearer " + profileResponse.getAccessToken().getToken());
                securePrefsManager.saveEncryptedString("REFRESH_TOKEN", "Bearer " + profileResponse.getRefreshToken().getToken());
                securePrefsManager.saveEncryptedString("NONCE", profileResponse.getNonce());
                securePrefsManager.saveEncryptedBoolean("needsFetchFavoritesAndContinueWatchings", true);

                startActivity(context);
            }else{
                Toast.makeText(context, "Error: No se ha podido iniciar sesión en el perfil", Toast.LENGTH_SHORT).show();
            }

            binding.loadingView.getRoot().setVisibility(View.GONE);
        });
    }

    /**
     * Takes a Context instead of an Intent, so it overloads Fragment.startActivity. The context
     * must be an Activity, because it is cast in order to finish it.
     */
    public final void startActivity(Context context){
        Intent intent = new Intent(context, CoreActivityTV.class);
        context.startActivity(intent);
        ((Activity)context).finish();
    }

    /**
     * Reads Settings.Secure.ANDROID_ID; the value goes into the claims, serves as createJWT's
     * first argument, and is sent as a login parameter.
     */
    public final String getAndroidID() {
        return Settings.Secure.getString(
                getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
