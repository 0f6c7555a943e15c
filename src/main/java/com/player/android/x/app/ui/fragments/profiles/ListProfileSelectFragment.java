/*
 * Lets the user pick a profile from a two-column grid. A "create profile" tile is appended when
 * the account has fewer profiles than the stored maximum, and each list is forwarded to the host
 * through ProfileDataInterface. A pulsing skeleton grid fills the space until the profiles arrive.
 * Picking a profile builds a JWT from stored account data and device details, then calls the view
 * model's profile login. On success, the returned tokens and profile details are saved in
 * SecureStorageManager, CoreActivity is opened and the host is finished. The host context saved in
 * onAttach must be both a ProfileDataInterface and a ProfileSelectActivity.
 */
package com.player.android.x.app.ui.fragments.profiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Profiles.DeviceInfoModel;
import com.player.android.x.app.database.models.Profiles.Profile;
import com.player.android.x.app.databinding.WhoAreYouBinding;
import com.player.android.x.app.ui.activities.CoreActivity;
import com.player.android.x.app.ui.activities.profiles.ProfileSelectActivity;
import com.player.android.x.app.ui.adapters.profiles.ProfileAdapter;
import com.player.android.x.app.ui.interfaces.ProfileDataInterface;
import com.player.android.x.app.util.ProfileAuth;
import com.player.android.x.app.util.ProfileSelectedInterface;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.util.skeletons.SuspenseSkeletonLoader;
import com.player.android.x.app.viewModels.AccountViewModel;
import com.player.android.x.app.viewModels.ProfileViewModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListProfileSelectFragment extends Fragment implements ProfileSelectedInterface {

    public Context mContext;
    public ProfileDataInterface profileDataInterface;
    public ProfileViewModel profileViewModel;
    public RecyclerView recyclerView;
    public SecureStorageManager securePrefsManager;
    public WhoAreYouBinding binding;
    /**
     * Created with the fragment, so one loader instance serves both starting and stopping the
     * pulse on the same RecyclerView.
     */
    public SuspenseSkeletonLoader skeletonLoader = new SuspenseSkeletonLoader();
    public View rootView;

    public ListProfileSelectFragment() {
    }

    public ListProfileSelectFragment(ProfileDataInterface profileDataInterface) {
        this.profileDataInterface = profileDataInterface;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so profile and login requests go through the
        // instance shared with the host's other fragments.
        profileViewModel = new ViewModelProvider(requireActivity()).get(ProfileViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the current view while it exists. It is cleared in onDestroyView, so each new
        // view runs doInit and registers its own profile observer.
        if (rootView != null) {
            return rootView;
        }
        binding = WhoAreYouBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        doInit();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This replaces any callback given to the constructor with the host context. A host that
        // does not implement ProfileDataInterface fails here, with a message naming the host.
        try {
            mContext = context;
            profileDataInterface = (ProfileDataInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement ProfileDataInterface");
        }
    }

    public final void doInit() {
        recyclerView = binding.recyclerView;
        // Storage is looked up here, before fetchProfiles, because getMaxProfiles and the login
        // path read securePrefsManager.
        securePrefsManager = SecureStorageManager.getInstance(mContext);
        View editProfiles = binding.editProfiles;
        // The edit button is required. A binding without it fails immediately instead of later
        // with a null pointer.
        if (editProfiles == null) {
            throw new AssertionError();
        }
        // The cast assumes the host is ProfileSelectActivity. The click moves the host to page
        // index 1.
        editProfiles.setOnClickListener(v -> ((ProfileSelectActivity) mContext).setCurrentItem(1));
        fetchProfiles();
    }

    public final void setupProfilesSkeleton() {
        // Five placeholder cells using the skeleton item layout. setRecyclerAdapter replaces them
        // once real data arrives.
        recyclerView.setAdapter(skeletonLoader.getCustomSkeletonAdapter(getContext(), 5, R.layout.item_profile_skeleton_full));
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        skeletonLoader.startPulseAnimation(recyclerView);
    }

    public final void fetchProfiles() {
        setupProfilesSkeleton();
        // Each emission rebuilds the grid from scratch. On a null response only a toast is shown,
        // and the skeleton adapter and its pulse stay in place.
        profileViewModel.getProfiles().observe(getViewLifecycleOwner(), responseData -> {
            if (responseData != null) {
                // Copying keeps the tile added below out of the list held by the LiveData.
                List<Profile> profiles = new ArrayList<>(responseData);
                // Example: with a stored maximum of 5 and 3 profiles, the list becomes 4 items
                // with the create tile last. With 5 profiles, no tile is added.
                if (profiles.size() < getMaxProfiles()) {

                    profiles.add(new Profile(mContext.getString(R.string.crear_perfil), "", new DeviceInfoModel(), false));
                }
                // The host is notified before the grid is rebuilt, and it receives the list with
                // the create tile included.
                profileDataInterface.onProfileData(profiles);
                setRecyclerAdapter(profiles);
                skeletonLoader.stopPulseAnimation(recyclerView);

            } else {
                Toast.makeText(mContext, "Error: No profiles found", Toast.LENGTH_SHORT).show();
            }
        });
    }


    public int getMaxProfiles() {
        // Depends on securePrefsManager having been set in doInit.
        return securePrefsManager.getEncryptedInt("MaxProfiles");
    }

    public final void setRecyclerAdapter(List<Profile> profile) {
        ProfileAdapter adapter = new ProfileAdapter(profile, false, true, ListProfileSelectFragment.this, AccountViewModel.maxProfiles);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
    }

    @Override
    public void onProfileSelected(String id, String profile_url, String profile_name, Context activity) {
        String email = securePrefsManager.getString("CURRENT_EMAIL_ADDRESS");
        // The overlay stays visible until the login observer hides it.
        binding.loadingView.getRoot().setVisibility(View.VISIBLE);
        loginIntoProfile(activity, profile_name, email, id, profile_url);
    }

    public final String generateAuthTokenForProfile(String profile_id, String profile_url, String profile_name) throws UnsupportedEncodingException {
        String email = securePrefsManager.getString("CURRENT_EMAIL_ADDRESS");
        ProfileAuth profileAuth = new ProfileAuth();
        Map<String, Object> customClaims = new HashMap<>();
        String password = securePrefsManager.getString("password");
        // The JWT secret is the Base64 of "email:password" with no line wrapping. The bytes come
        // from getBytes, which uses the platform's default charset.
        String base64HashPwd = Base64.encodeToString((email + ":" + password).getBytes(), Base64.NO_WRAP);

        customClaims.put("email", email);
        customClaims.put("profile_url", profile_url);
        customClaims.put("profile_name", profile_name);
        customClaims.put("profile_id", profile_id);
        customClaims.put("android_id", getAndroidID());
        // Milliseconds since the epoch at the moment the token is built.
        customClaims.put("date", new Date().getTime());
        customClaims.put("AppVersion", "4.0.0 ");
        customClaims.put("AppBuild", 4400000);
        customClaims.put("DeviceModel", android.os.Build.MODEL);
        customClaims.put("DeviceManufacturer", android.os.Build.MANUFACTURER);
        customClaims.put("appId", "com.player.android.x.app");
        customClaims.put("DeviceOS", android.os.Build.VERSION.SDK_INT);

        // The device's Android ID is passed as the first argument to createJWT, together with the
        // claims map and the derived secret.
        return profileAuth.createJWT(getAndroidID(), customClaims, base64HashPwd);
    }

    public final void loginIntoProfile(Context activity, String profile_name, String email, String profile_id, String profile_url) {
        String TempAuthToken;
        try {
            TempAuthToken = generateAuthTokenForProfile(profile_id, profile_url, profile_name);
        } catch (UnsupportedEncodingException e) {
            // Rethrown as an unchecked exception, so a failure to build the token ends the
            // selection instead of sending a request without one.
            throw new RuntimeException(e);
        }
        // The same Android ID used inside the token is also sent as its own parameter, together
        // with the email and profile id.
        profileViewModel.loginProfile(TempAuthToken, email, getAndroidID(), profile_id).observe(getViewLifecycleOwner(), loginResponse -> {
            if (loginResponse != null) {
                // Everything is saved before CoreActivity starts, so the next screen finds the
                // profile, tokens, nonce and the favorites-refetch flag already stored.
                securePrefsManager.saveEncryptedString("profile_url", profile_url);
                securePrefsManager.saveCurrentProfileId(profile_id);
                securePrefsManager.saveEncryptedString("profile_id", profile_id);
                securePrefsManager.saveEncryptedString("profile_name", profile_name);
                securePrefsManager.saveEncryptedString("expDate", loginResponse.getExpirationDate());
                // The issue time is recorded locally in milliseconds, separate from the server's
                // expiration date saved above.
                securePrefsManager.saveLong("TokenIssuedAt", new Date().getTime());
                securePrefsManager.saveAuthToken(loginResponse.getAccessToken().getToken());
                securePrefsManager.saveRefreshToken(loginResponse.getRefreshToken().getToken());
                securePrefsManager.saveNonce(loginResponse.getNonce());
                securePrefsManager.saveEncryptedBoolean("needsFetchFavoritesAndContinueWatchings", true);
                startActivity(activity);
            } else {
                Toast.makeText(activity, "Error: No se ha podido iniciar sesión en el perfil", Toast.LENGTH_SHORT).show();
            }
            // Runs in both branches. On success, it runs after startActivity has already been
            // called.
            binding.loadingView.getRoot().setVisibility(View.GONE);
        });
    }

    /**
     * The context is cast to Activity so it can be finished. Finishing removes the selection
     * screen from the back stack, so Back does not return to it.
     */
    public final void startActivity(Context activity) {
        Intent intent = new Intent(activity, CoreActivity.class);
        activity.startActivity(intent);
        ((Activity) activity).finish();
    }

    public final String getAndroidID() {
        // Uses mContext, which is assigned in onAttach, so this only works while the fragment is
        // attached.
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
