/*
 * Shows two device-sync buttons. One moves the host DeviceSyncActivity's pager to index 1, but
 * only after deviceHasAccountLogged finds the stored credentials filled in. The other launches
 * ScanActivity. onCreateView inflates the binding before doInit, because doInit attaches listeners
 * to the bound buttons and fetches the SecureStorageManager instance that the credential check
 * reads.
 */
package com.player.android.x.app.ui.fragments.deviceSync;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.player.android.x.app.databinding.FragmentSyncDeviceBinding;
import com.player.android.x.app.ui.activities.DeviceSyncActivity;
import com.player.android.x.app.ui.activities.ScanActivity;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

public class DeviceSyncFragment extends Fragment {
    /**
     * Assigned in onCreateView; doInit reads it to reach both buttons.
     */
    public FragmentSyncDeviceBinding binding;

    /**
     * Set in doInit and read again on each tap of the generate button.
     */
    public SecureStorageManager secureStorageManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentSyncDeviceBinding.inflate(inflater, container, false);
        doInit();
        return binding.getRoot();
    }




    public final void doInit() {
        secureStorageManager = SecureStorageManager.getInstance(requireContext());
        // The host must be a DeviceSyncActivity, because the cast fails with ClassCastException
        // otherwise.
        binding.btnGenerateQR.setOnClickListener(view -> {
            if(deviceHasAccountLogged()) {
                DeviceSyncActivity activity = (DeviceSyncActivity) requireActivity();
                activity.viewPager.setCurrentItem(1);
            } else {
                Toast.makeText(requireContext(), "No tienes cuenta vinculada para utilizar esta funcion.", Toast.LENGTH_LONG).show();
            }
        });

        binding.btnScanQR.setOnClickListener(view -> {
            Intent i = new Intent(getContext(), ScanActivity.class);
            // NEW_TASK together with CLEAR_TOP: if ScanActivity is already in the target task, the
            // activities above it are removed instead of stacking another copy.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        });

    }

    public final boolean deviceHasAccountLogged() {
        String email = secureStorageManager.getString("CURRENT_EMAIL_ADDRESS");
        String password = secureStorageManager.getString("password");
        String token = secureStorageManager.getString("AUTH_TOKEN");
        String profileId = secureStorageManager.getString("profile_id");
        // True only when all four stored values are non-empty; a saved token with an empty
        // profile_id still returns false and shows the toast.
        return !email.isEmpty() && !password.isEmpty() && !token.isEmpty() && !profileId.isEmpty();
    }
}
