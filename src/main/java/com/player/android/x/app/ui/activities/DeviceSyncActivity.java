package com.player.android.x.app.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.player.android.x.app.androidtv.fragments.login.OTPCodeFragment;
import com.player.android.x.app.databinding.ViewpagerLayoutBinding;
import com.player.android.x.app.ui.adapters.coreadapters.CoreActivityAdapter;
import com.player.android.x.app.ui.fragments.deviceSync.DeviceSyncFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairing another device: page 0 offers to scan a code (ScanActivity) or to show this device's
 * own, page 1 shows the code.
 */
public class DeviceSyncActivity extends AppCompatActivity {
    public ViewpagerLayoutBinding binding;
    public ViewPager2 viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ViewpagerLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.loadingView.getRoot().setVisibility(View.GONE);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DeviceSyncFragment());
        fragments.add(new OTPCodeFragment());

        viewPager = binding.viewPager;
        viewPager.setAdapter(new CoreActivityAdapter(this, fragments));
        // Page 1 is reached only through DeviceSyncFragment's button, which checks the account.
        viewPager.setUserInputEnabled(false);
    }
}
