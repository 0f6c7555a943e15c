/*
 * First pager page of the login flow; its single button moves the LoginActivity pager to index 1,
 * which is also where PasswordFragment's and RegisterFragment's back buttons lead.
 */
package com.player.android.x.app.ui.fragments.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.player.android.x.app.databinding.WelcomeScreenBinding;
import com.player.android.x.app.ui.activities.LoginActivity;

public class WelcomeFragment extends Fragment {

    public WelcomeScreenBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WelcomeScreenBinding.inflate(inflater, container, false);
        doInit();
        return binding.getRoot();
    }
    public final void doInit() {
        binding.btnNext.setOnClickListener((v) -> {
            // The host must be a LoginActivity, or the cast throws ClassCastException.
            LoginActivity activity = (LoginActivity) requireActivity();
            activity.setCurrentItem(1);
        });
    }
}
