/*
 * First login page: it focuses the Next button and, on click, moves the host activity's pager to
 * the second page.
 */
package com.player.android.x.app.androidtv.fragments.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.player.android.x.app.androidtv.activities.login.LoginActivityTV;
import com.player.android.x.app.databinding.WelcomeScreenBinding;

public class TVWelcomeScreenFragment  extends Fragment {
    public WelcomeScreenBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WelcomeScreenBinding.inflate(inflater, container, false);
        doInit();
        return binding.getRoot();
    }


    public final void doInit() {
        binding.btnNext.requestFocus();
        // The host must be LoginActivityTV or the cast throws; page index 1 is the second page.
        binding.btnNext.setOnClickListener(v -> ((LoginActivityTV) requireActivity()).viewPager.setCurrentItem(1));
    }
}
