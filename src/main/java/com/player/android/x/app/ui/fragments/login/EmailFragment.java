/*
 * First step of the login pager that takes an email address. When the address passes
 * verifyEmailInput, it is lowercased, passed to the host activity through LoginInputsInterface,
 * and the pager moves to index 2. Other buttons jump to index 4 or back to index 0. onAttach binds
 * the host as the listener before any view exists, so every click handler can rely on it.
 */
package com.player.android.x.app.ui.fragments.login;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.player.android.x.app.databinding.FragmentEmailBinding;
import com.player.android.x.app.ui.activities.LoginActivity;
import com.player.android.x.app.ui.interfaces.LoginInputsInterface;

public class EmailFragment extends Fragment {

    /**
     * Inflated in onCreateView before doInit wires the three buttons.
     */
    public FragmentEmailBinding emailFragmentBinding;

    /**
     * The host activity itself, cast in onAttach; it receives the accepted email.
     */
    public LoginInputsInterface loginInputsInterface;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        emailFragmentBinding = FragmentEmailBinding.inflate(inflater, container, false);
        doInit();
        return emailFragmentBinding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The attaching context has to implement LoginInputsInterface; otherwise the cast
            // fails and a new ClassCastException names that context.
            loginInputsInterface = (LoginInputsInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement DataListener");
        }
    }


    public final void doInit() {
        emailFragmentBinding.btnNextEmail.setOnClickListener((v) -> {
            if (verifyEmailInput(emailFragmentBinding.editTextTextEmailAddress.getText().toString().trim())) {
                loginInputsInterface.onEmailInput(
                        emailFragmentBinding.editTextTextEmailAddress
                                .getText().toString().toLowerCase().trim());
                LoginActivity activity = (LoginActivity) requireActivity();
                activity.setCurrentItem(2);
            } else {
                // Runs after verifyEmailInput has already set its own message, so this text
                // replaces it, even for empty input.
                emailFragmentBinding.editTextTextEmailAddress.setError("Ingrese un email valido");
            }
        });
        emailFragmentBinding.btnScanQR.setOnClickListener((v) -> {
            LoginActivity activity = (LoginActivity) requireActivity();
            // Index 4 is the same page UserPassFragment's scan button opens.
            activity.setCurrentItem(4);
        });

        emailFragmentBinding.btnBackEmail.setOnClickListener((v) -> {
            LoginActivity activity = (LoginActivity) requireActivity();
            activity.setCurrentItem(0);
        });
    }

    /**
     * Null and empty input get one message, and text that fails Android's EMAIL_ADDRESS pattern
     * gets another. Each false return also sets the error on the email field.
     */
    public final boolean verifyEmailInput(String email) {
        if(email == null) {
            emailFragmentBinding.editTextTextEmailAddress.setError("Ingrese su email");
            return false;
        }

        if (email.isEmpty()) {
            emailFragmentBinding.editTextTextEmailAddress.setError("Ingrese su email");
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailFragmentBinding.editTextTextEmailAddress.setError("Ingrese un email valido");
            return false;
        }else {
            return true;
        }
    }
}
