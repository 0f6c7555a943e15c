/*
 * Second input step of the login pager. It takes the password, hands it to the host through
 * LoginInputsInterface when it is non-empty, and advances the pager to index 3. The back button
 * returns to index 1. onAttach must bind the host before the buttons are tapped.
 */
package com.player.android.x.app.ui.fragments.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.player.android.x.app.databinding.PasswordFragmentBinding;
import com.player.android.x.app.ui.activities.LoginActivity;
import com.player.android.x.app.ui.interfaces.LoginInputsInterface;

public class PasswordFragment extends Fragment {

    public PasswordFragmentBinding passwordFragmentBinding;

    /**
     * Cast from the attaching context; it receives the accepted password.
     */
    public LoginInputsInterface loginInputsInterface;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        passwordFragmentBinding = PasswordFragmentBinding.inflate(inflater,container, false);
        doInit();
        return passwordFragmentBinding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host has to implement LoginInputsInterface or attaching fails with a
            // ClassCastException.
            loginInputsInterface = (LoginInputsInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement DataListener");
        }
    }


    public final void doInit() {
        passwordFragmentBinding.btnNextPassword.setOnClickListener((v) -> {
            // The text is not trimmed, so a password of only spaces counts as non-empty and is
            // passed on unchanged.
            if(!passwordFragmentBinding.editTextTextPassword.getText().toString().isEmpty()) {
                loginInputsInterface.onPasswordInput(
                        passwordFragmentBinding.editTextTextPassword.getText().toString());
                LoginActivity activity = (LoginActivity) requireActivity();
                activity.setCurrentItem(3);
            } else {
                passwordFragmentBinding.editTextTextPassword.setError("Ingrese su contraseña");
            }
        });
        passwordFragmentBinding.btnBackPassword.setOnClickListener((v) -> {
            LoginActivity activity = (LoginActivity) requireActivity();
            // Back leads to index 1, the same index WelcomeFragment's next button opens.
            activity.setCurrentItem(1);
        });
    }

}
