/*
 * Single-page login form that takes email and password together and calls the host's logIn only
 * when both pass. doInit first fetches SecureStorageManager, because configureDemo reads the
 * stored showDemoBtn flag and configureFB reads stored contactInfo JSON. Those two settings decide
 * whether the demo-register button and the contact button appear. A scan button jumps the pager to
 * index 4.
 */
package com.player.android.x.app.ui.fragments.login;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.player.android.x.app.databinding.FragmentUserPassBinding;
import com.player.android.x.app.ui.activities.LoginActivity;
import com.player.android.x.app.ui.interfaces.LoginInputsInterface;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import org.json.JSONObject;

public class UserPassFragment extends Fragment {

    public FragmentUserPassBinding userPassBinding;

    /**
     * Cast from the context in onAttach; it receives email, password and the logIn call.
     */
    public LoginInputsInterface loginInputsInterface;

    // Shared prefs
    public SecureStorageManager securePrefsManager;

    // Views
    public AppCompatButton btnAutoDemo;
    /**
     * Only assigned when contact info exists; configureFB loads its image and click link.
     */
    public ImageView btnContact;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userPassBinding = FragmentUserPassBinding.inflate(inflater,container, false);
        doInit();
        return userPassBinding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            loginInputsInterface = (LoginInputsInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement DataListener");
        }
    }

    ///////////
    /// INIT
    ///////////

    public final void doInit() {
        // Must come before configureDemo and configureFB, which both read this storage.
        securePrefsManager = SecureStorageManager.getInstance(requireContext());

        configureDemo();
        configureFB();
        userPassBinding.btnLogin.setOnClickListener((v) -> {
            // Both checks always run without short-circuiting, so one tap can mark both fields.
            // Whichever value passes is sent to the host even if the other fails.
            boolean emailVerified = false;
            boolean passwordVerified = false;
            if (verifyEmailInput(userPassBinding.editTextTextEmailAddress.getText().toString().trim())) {
                loginInputsInterface.onEmailInput(
                        userPassBinding.editTextTextEmailAddress
                                .getText().toString().toLowerCase().trim());
                emailVerified = true;
            }

            // Not trimmed, so surrounding spaces stay in the password passed on.
            if(!userPassBinding.editTextTextPassword.getText().toString().isEmpty()) {
                loginInputsInterface.onPasswordInput(
                        userPassBinding.editTextTextPassword.getText().toString());
                    passwordVerified = true;
            } else {
                userPassBinding.editTextTextPassword.setError("Ingrese su contraseña");
            }
            if(emailVerified && passwordVerified) {
                loginInputsInterface.logIn();
            }

        });

        userPassBinding.btnScanQR.setOnClickListener((v) -> {
            LoginActivity activity = (LoginActivity) requireActivity();
            activity.setCurrentItem(4);
        });
    }

    ///////////
    /// Functions
    ///////////

    public final void configureDemo() {
        // A false flag hides the button with GONE so it takes no layout space; a true flag shows
        // it and opens registration through the activity.
        btnAutoDemo= userPassBinding.btnAutoDemo;
        boolean demoVisibility = securePrefsManager.getBoolean("showDemoBtn");
        if(demoVisibility) {
            btnAutoDemo.setVisibility(View.VISIBLE);
            btnAutoDemo.setOnClickListener((v)-> {
                LoginActivity loginActivity = (LoginActivity) requireActivity();
                loginActivity.openRegisterFragment();
            });

        } else {
            btnAutoDemo.setVisibility(View.GONE);
        }
    }

    public final void configureFB() {
        // When no contact info is stored, the button's visibility is left as the layout sets it.
        JSONObject contactInfo = getContactInfo();
        if(contactInfo!= null) {
            // Configurar FAB
            btnContact = userPassBinding.favContact;
            btnContact.setVisibility(View.VISIBLE);
            // Glide loads the "logo" value into the button; optString returns an empty string if
            // that key is absent.
            Glide.with(requireContext())
                    .load(contactInfo.optString("logo"))
                    .into(btnContact);
            btnContact.setOnClickListener(v -> {
                LoginActivity activity = (LoginActivity) requireActivity();
                // The "link" value goes to the activity, or an empty string when the key is
                // missing.
                activity.openContactLink(contactInfo.optString("link"));
            });
        }
    }

    /**
     * Returns null when the key is absent or when reading or parsing throws, after printing the
     * stack trace.
     */
    public final JSONObject getContactInfo(){

        try {
            if (securePrefsManager.contains("contactInfo")) {
                return new JSONObject(securePrefsManager.getString("contactInfo"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Same null, empty and pattern checks as EmailFragment, here on this form's email field.
     */
    public final boolean verifyEmailInput(String email) {
        if(email == null) {
            userPassBinding.editTextTextEmailAddress.setError("Ingrese su email");
            return false;
        }

        if (email.isEmpty()) {
            userPassBinding.editTextTextEmailAddress.setError("Ingrese su email");
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            userPassBinding.editTextTextEmailAddress.setError("Ingrese un email valido");
            return false;
        }else {
            return true;
        }
    }
}
