/*
 * Shows the profile picker, adds a create-profile entry while under the stored limit, and logs
 * into the chosen profile. fetchProfiles shows a pulsing skeleton, observes getProfiles, passes
 * the list to the host through ProfileDataInterface, then fills a horizontal list. Choosing a
 * profile stores its details, builds a signed token from profile and device claims, and calls
 * loginProfile. On success, the tokens, expiry and issue time are stored, CoreActivityTV opens and
 * the host finishes. The host must implement ProfileDataInterface and be a TVProfileSelectActivity
 * for btnNext to work.
 */
package com.player.android.x.app.androidtv.fragments.profiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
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

import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.core.CoreActivityTV;
import com.player.android.x.app.androidtv.activities.profiles.TVProfileSelectActivity;
import com.player.android.x.app.androidtv.adapters.profile.TVProfileAdapter;
import com.player.android.x.app.database.models.Profiles.DeviceInfoModel;
import com.player.android.x.app.database.models.Profiles.Profile;
import com.player.android.x.app.databinding.WhoAreYouBinding;
import com.player.android.x.app.ui.interfaces.ProfileDataInterface;
import com.player.android.x.app.util.ProfileAuth;
import com.player.android.x.app.util.ProfileSelectedInterface;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.util.skeletons.SuspenseSkeletonLoader;
import com.player.android.x.app.viewModels.ProfileViewModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TVListProfileSelectFragment extends Fragment implements ProfileSelectedInterface {
    /**
     * Set in onAttach and used for preferences, strings, the Android ID and, through the
     * listeners, the activity casts.
     */
    public Context mContext;
    public WhoAreYouBinding binding;
    /**
     * Kept after the first build and returned by later onCreateView calls, so doInit and the
     * profile request run once per fragment instance.
     */
    public View rootView;
    public RecyclerView recyclerView;
    public ProfileViewModel profileViewModel;
    public ProfileDataInterface profileDataInterface;
    public SecureStorageManager securePrefsManager;
    public SuspenseSkeletonLoader skeletonLoader = new SuspenseSkeletonLoader();

    public TVListProfileSelectFragment() {
    }

    /**
     * The value set here is replaced in onAttach by the host cast.
     */
    public TVListProfileSelectFragment(ProfileDataInterface profileDataInterface) {
        this.profileDataInterface = profileDataInterface;
    }

    //-- Fragment Lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Inicializar el ViewModel
        profileViewModel = new ViewModelProvider(requireActivity()).get(ProfileViewModel.class); // Obtener el ViewModel
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }
        binding = WhoAreYouBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        doInit();
        return rootView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            mContext = context;
            profileDataInterface = (ProfileDataInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement ProfileDataInterface");
        }
    }
    /**
     * Preferences must be ready before fetchProfiles, because getMaxProfiles reads them inside the
     * observer.
     */
    public final void doInit() {
        recyclerView = binding.recyclerView;
        securePrefsManager = SecureStorageManager.getInstance(mContext);

        setEditFocus();
        fetchProfiles();
    }

    public final void setEditFocus() {
        View nextButton = binding.btnNext;
        if (nextButton == null) {
            throw new AssertionError();
        }
        // The focused button is fully opaque and scaled to 1.1 over 200 ms; on losing focus it
        // returns to scale 1 and alpha 0.7.
        nextButton.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.btnNext.setAlpha(1.0f);
                binding.btnNext.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
            } else {
                binding.btnNext.setAlpha(.7f);
                binding.btnNext.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
            }
        });
        binding.btnNext.setOnClickListener(v -> {
            ((TVProfileSelectActivity) mContext).setCurrentItem(1);
        });
    }

    public final void setupProfilesSkeleton() {
        // Five placeholder items of item_profile_skeleton; the pulse is stopped only after real
        // profiles are set.
        recyclerView.setAdapter(skeletonLoader.getCustomSkeletonAdapter(getContext(), 5, R.layout.item_profile_skeleton));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        skeletonLoader.startPulseAnimation(recyclerView);
    }

    public final void fetchProfiles() {
        setupProfilesSkeleton();
        profileViewModel.getProfiles().observe(getViewLifecycleOwner(), profiles -> {
            if (profiles != null) {
                List<Profile> profileList = new ArrayList<>(profiles);
                // Example: with a limit of 5 and 3 profiles the list shows 4 entries, the last one
                // for creating a profile; with 5 profiles no entry is added.
                if (profileList.size() < getMaxProfiles())
                    profileList.add(new Profile(mContext.getString(R.string.crear_perfil), "", new DeviceInfoModel(), false));
                // The host gets the list including the create entry; TVEditProfileFragment removes
                // it again.
                profileDataInterface.onProfileData(profileList);
                setRecyclerAdapter(profileList);
                skeletonLoader.stopPulseAnimation(recyclerView);
            } else {
                // On a null reply the skeleton adapter stays in place.
                Toast.makeText(mContext, "Error: No profiles found", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public int getMaxProfiles() {
        return securePrefsManager.getEncryptedInt("MaxProfiles");
    }

    public final void setRecyclerAdapter(List<Profile> profile) {
        // Rebuilt on every reply; the profile limit is read again from the preferences.
        TVProfileAdapter profileAdapter = new TVProfileAdapter(profile, false, false, this, getMaxProfiles());
        recyclerView.setAdapter(profileAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.requestFocus();
    }
    @Override
    public void onResume() {
        super.onResume();
        if(recyclerView != null) {
            recyclerView.requestFocus();
        }
    }
    @Override
    public void onProfileSelected(String profile_id, String profile_avatar, String profile_name, Context context) {
        // These values are saved before the login result and again on success, so a failed login
        // still leaves them saved.
        securePrefsManager.saveEncryptedString("profile_url", profile_avatar);
        securePrefsManager.saveEncryptedString("profile_id", profile_id);
        securePrefsManager.saveEncryptedString("profile_name", profile_name);
        String email = securePrefsManager.getString("CURRENT_EMAIL_ADDRESS");
        // The loading view stays visible until the login reply arrives and is hidden after either
        // outcome.
        binding.loadingView.getRoot().setVisibility(View.VISIBLE);
        loginIntoProfile(context, profile_name, email, profile_id, profile_avatar);
    }

    /**
     * The claims hold the email, profile fields, Android ID, current time in milliseconds, app
     * values, device model, manufacturer and SDK level. The key material is the Base64 of
     * "email:password" read from preferences, encoded with NO_WRAP so it has no line break. The
     * Android ID, claims and this value go to ProfileAuth.createJWT. getBytes uses the platform
     * default charset.
     */
    public final String generateAuthTokenForProfile(String profile_id, String profile_avatar, String profile_name) throws UnsupportedEncodingException {
        ProfileAuth auth = new ProfileAuth();
        Map<String, Object> claims = new HashMap<>();
        String email = this.securePrefsManager.getString("CURRENT_EMAIL_ADDRESS");
        String password =  this.securePrefsManager.getString("password");
        String token = Base64.encodeToString((email + ":" + password).getBytes(), Base64.NO_WRAP);
        claims.put("email", email);
        claims.put("profile_url", profile_avatar);
        claims.put("profile_name", profile_name);
        claims.put("profile_id", profile_id);
        claims.put("android_id", getAndroidID());
        claims.put("date", new Date().getTime());
        claims.put("AppVersion", "4.0.0 ");
        claims.put("AppBuild", 4400000);
        claims.put("DeviceModel", Build.MODEL);
        claims.put("DeviceManufacturer", Build.MANUFACTURER);
        claims.put("appId", "com.player.android.x.app");
        claims.put("DeviceOS", Build.VERSION.SDK_INT);
        return auth.createJWT(getAndroidID(), claims, token);
    }

    /**
     * The mContext parameter hides the field; it is the context given by the adapter callback and
     * must be an Activity for the finish casts.
     */
    public final void loginIntoProfile(Context mContext, String profile_name, String email, String profile_id, String profile_url) {
        String token;
        try {
            token = generateAuthTokenForProfile(profile_id, profile_url, profile_name);
        } catch (UnsupportedEncodingException e) {
            // The declared encoding exception is wrapped, so a failure ends the call with an
            // unchecked exception before any request.
            throw new RuntimeException(e);
        }
        // Sends the token, email, Android ID and profile id; the observer is bound to the view
        // lifecycle.
        profileViewModel.loginProfile(token, email, getAndroidID(), profile_id).observe(getViewLifecycleOwner(), loginResponse -> {
            if (loginResponse != null) {
                securePrefsManager.saveEncryptedString("profile_url", profile_url);
                // The profile id is stored both through saveCurrentProfileId and under the
                // encrypted "profile_id" key.
                securePrefsManager.saveCurrentProfileId(profile_id);
                securePrefsManager.saveEncryptedString("profile_id", profile_id);
                securePrefsManager.saveEncryptedString("profile_name", profile_name);
                // The expiry is stored as the server returns it, and the issue time is the local
                // clock in milliseconds.
                securePrefsManager.saveEncryptedString("expDate", loginResponse.getExpirationDate());
                securePrefsManager.saveLong("TokenIssuedAt", new Date().getTime());
                // The access token is saved with the "Bearer " prefix attached; the refresh token
                // is saved bare, as the token refresh sends it back.
                securePrefsManager.saveEncryptedString("AUTH_TOKEN", "Bearer " + loginResponse.getAccessToken().getToken());
                securePrefsManager.saveEncryptedString("REFRESH_TOKEN", loginResponse.getRefreshToken().getToken());
                // The nonce from the response is stored next to the tokens.
                securePrefsManager.saveEncryptedString("NONCE", loginResponse.getNonce());
                securePrefsManager.saveEncryptedBoolean("needsFetchFavoritesAndContinueWatchings", true);
                // startActivityCore already finishes the activity before this line runs.
                startActivityCore(mContext);
                ((Activity) mContext).finish();
            } else {
                Toast.makeText(mContext, "Error: No se ha podido iniciar sesión en el perfil", Toast.LENGTH_SHORT).show();
            }
            // Runs after both outcomes, so the loading view is hidden even on failure.
            binding.loadingView.getRoot().setVisibility(View.GONE);
        });
    }

    public final void startActivityCore(Context mContext) {
        Intent intent = new Intent(mContext, CoreActivityTV.class);
        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }

    public final String getAndroidID() {
        // Read on each call; the same ID appears in the claims, as the first createJWT argument
        // and in the loginProfile request.
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
