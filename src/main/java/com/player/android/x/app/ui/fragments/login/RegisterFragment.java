/*
 * Registration form for a demo account. A confirm tap checks email, phone and password, and those
 * checks also send the accepted email and password to the host through LoginInputsInterface.
 * sendRegisterRequest then builds a RegisterModel whose fields are AES-encrypted with a fresh pair
 * of random strings, creates a signed token from device claims, and observes the activity-scoped
 * AccountViewModel's autoDemo result. A non-null result runs doLogin, which validates again and
 * asks the host to log in. A null result re-enables the form.
 */
package com.player.android.x.app.ui.fragments.login;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.player.android.x.app.databinding.FragmentAutoDemoBinding;
import com.player.android.x.app.network.model.RegisterModel;
import com.player.android.x.app.ui.activities.LoginActivity;
import com.player.android.x.app.ui.interfaces.LoginInputsInterface;
import com.player.android.x.app.util.ProfileAuth;
import com.player.android.x.app.util.encrypt.AESUtil;
import com.player.android.x.app.util.encrypt.HashGenerator;
import com.player.android.x.app.util.encrypt.RandomStringGenerator;
import com.player.android.x.app.viewModels.AccountViewModel;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RegisterFragment extends Fragment {

    /**
     * Inflated in onCreateView; every input and validator reads its views.
     */
    public FragmentAutoDemoBinding autoDemoBinding;
    public LoginInputsInterface loginInputsInterface;
    public ProgressBar progressBar;

    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance other fragments
     * of that activity get for AccountViewModel.
     */
    public AccountViewModel accountViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        accountViewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        autoDemoBinding = FragmentAutoDemoBinding.inflate(inflater,container, false);
        doInit();
        return autoDemoBinding.getRoot();
    }

    public final void doInit() {
        // Kept in a field so the LiveData observer and doLogin can toggle it.
        this.progressBar = autoDemoBinding.progressBar;
        autoDemoBinding.btnConfirm.setOnClickListener((v) -> {
            // The checks short-circuit, so only the first failing field shows an error; the
            // request is sent only when all three pass.
            if (validateAllInputs()) {
                sendRegisterRequest();
            }
        });

        autoDemoBinding.btnCancel.setOnClickListener((view) -> {
            LoginActivity activity = (LoginActivity) requireActivity();
            activity.setCurrentItem(1);
        });
    }

    /**
     * Toggles every text field and the confirm button together; the cancel button is not included
     * and stays usable during a request.
     */
    public final void disabeOrEnableInputs(boolean state) {
        autoDemoBinding.editTextTextEmailAddress.setEnabled(state);
        autoDemoBinding.editTextTextPassword.setEnabled(state);
        autoDemoBinding.editTextTextNombreAddress.setEnabled(state);
        autoDemoBinding.editTextTextNumberAddress.setEnabled(state);
        autoDemoBinding.btnConfirm.setEnabled(state);
        autoDemoBinding.editTextTextReferido.setEnabled(state);
    }
    /**
     * Builds the claims map from the email, Android ID, current time in milliseconds, fixed app
     * identifiers and Build device data. It Base64-encodes "email:password" without line wrapping,
     * and passes the Android ID, the claims and that encoded pair to ProfileAuth.createJWT.
     * sendRegisterRequest calls it with values read back from the RegisterModel.
     */
    public final String generateAuthTokenForDemo(String emailOrProfile, String password) throws UnsupportedEncodingException {
        ProfileAuth profileAuth = new ProfileAuth();
        Map<String, Object> claims = new HashMap<>();
        String resumePass = Base64.encodeToString((emailOrProfile + ":" + password).getBytes(), Base64.NO_WRAP );
        claims.put("email", emailOrProfile);
        claims.put("android_id", getAndroidID());
        claims.put("date", new Date().getTime());
        claims.put("AppVersion", "4.0.0 ");
        claims.put("AppBuild", 4400000);
        claims.put("DeviceModel", Build.MODEL);
        claims.put("DeviceManufacturer", Build.MANUFACTURER);
        claims.put("appId", "com.player.android.x.app");
        claims.put("DeviceOS", Build.VERSION.SDK_INT);
        return profileAuth.createJWT(getAndroidID(), claims, resumePass);
    }


    /**
     * Needs an attached activity, since requireActivity throws once the fragment is detached.
     */
    public final String getAndroidID() {
        return Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public final void sendRegisterRequest() {

        // A new pair is drawn on every request. Their concatenation, 32 characters, is the key
        // argument of every AESUtil.encrypt call in getRegisterModel, and XCSRFToken alone is the
        // third argument.
        final String XSESSION_START = RandomStringGenerator.generateRandomString(16);
        final String XCSRFToken = RandomStringGenerator.generateRandomString(16);

        RegisterModel registerModel = getRegisterModel(XSESSION_START, XCSRFToken);
        String authToken;
        try {
            // The form is locked and the spinner shown before token generation; an encoding
            // failure there is rethrown unchecked.
            disabeOrEnableInputs(false);
            progressBar.setVisibility(View.VISIBLE);
            authToken = generateAuthTokenForDemo(registerModel.getUsermailapp(), registerModel.getPassword());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        // Observing with the view lifecycle owner stops callbacks once the view is destroyed. On
        // success the spinner is hidden and then shown again by doLogin.
        accountViewModel.autoDemo(registerModel, authToken).observe(getViewLifecycleOwner(), loginModel -> {
            progressBar.setVisibility(View.GONE);
            if (loginModel != null) {
                Toast.makeText(requireContext(), "Registro exitoso", Toast.LENGTH_SHORT).show();
                doLogin();
            } else {
                progressBar.setVisibility(View.GONE);
                disabeOrEnableInputs(true);
                Toast.makeText(requireContext(), "Error al registrar. Contactese con nosotros para obtener su demostración.", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Email is lowercased and trimmed; password, name and phone are trimmed. Each value, including
     * the Android ID and app version data, is encrypted with the same key and token. The hash
     * covers the plain email, password and key and is encrypted too. The two random strings and
     * the referral code stay plain, and the original flag is always true.
     */
    public final RegisterModel getRegisterModel(String XSESSION_START, String XCSRFToken) {
        RegisterModel registerModel = new RegisterModel();
        String email = autoDemoBinding.editTextTextEmailAddress.getText().toString().toLowerCase().trim();
        String password = autoDemoBinding.editTextTextPassword.getText().toString().trim();
        String phone = autoDemoBinding.editTextTextNumberAddress.getText().toString().trim();
        String android_id = ((LoginActivity) requireActivity()).getAndroidID();
        String versionCode = ((LoginActivity) requireActivity()).getAppVersionCode();
        String versionName = ((LoginActivity) requireActivity()).getAppVersionName();
        String refererCode;

        try {
            // The referral text is not trimmed; if reading it throws, an empty code is used
            // instead.
            refererCode = autoDemoBinding.editTextTextReferido.getText().toString();
        } catch (Exception e) {
            refererCode = "";
        }

        registerModel.setusermailapp(AESUtil.encrypt(email, XSESSION_START + XCSRFToken, XCSRFToken));
        registerModel.setPassword(AESUtil.encrypt(password, XSESSION_START + XCSRFToken,  XCSRFToken));
        registerModel.setNombreYapellido(AESUtil.encrypt(autoDemoBinding.editTextTextNombreAddress.getText().toString().trim(), XSESSION_START + XCSRFToken,  XCSRFToken));
        registerModel.setWhatsappDelCliente(AESUtil.encrypt(phone, XSESSION_START + XCSRFToken,  XCSRFToken));
        registerModel.setOriginal(true);
        registerModel.setAndroid_id(AESUtil.encrypt(android_id, XSESSION_START + XCSRFToken,  XCSRFToken));
        registerModel.setXSESSION_START(XSESSION_START);
        registerModel.setXCSRFToken(XCSRFToken);
        registerModel.setAppVersionCode(AESUtil.encrypt(versionCode, XSESSION_START + XCSRFToken,  XCSRFToken));
        registerModel.setAppVersionName(AESUtil.encrypt(versionName, XSESSION_START + XCSRFToken,  XCSRFToken));

        String hash = HashGenerator.generateHash(email, password, XSESSION_START + XCSRFToken);
        registerModel.setHashData(AESUtil.encrypt(hash, XSESSION_START + XCSRFToken,  XCSRFToken));
        registerModel.setRefererCode(refererCode);
        return registerModel;

    }

    /**
     * Re-runs validateAllInputs, which sends the email and password to the host again just before
     * logIn.
     */
    public final void doLogin() {
        progressBar.setVisibility(View.VISIBLE);
        if (validateAllInputs()) {
            Toast.makeText(requireContext(), "Iniciando sesión...", Toast.LENGTH_LONG).show();
            loginInputsInterface.logIn();
        }
    }


    public final boolean validateAllInputs() {
        return validateEmail() && validatePhoneNumber() && validatePassword();
    }

    /**
     * verifyEmailInput's own error text is replaced by this message on failure; on success the
     * lowercased email goes to the host.
     */
    public final boolean validateEmail() {
        String email = autoDemoBinding.editTextTextEmailAddress.getText().toString().toLowerCase().trim();
        if(verifyEmailInput(email)) {
            loginInputsInterface.onEmailInput(email);
            return true;
        }else {
            autoDemoBinding.editTextTextEmailAddress.setError("Ingrese un email válido");
            return false;
        }
    }

    public final boolean validateNombre() {
        String nombreStr= autoDemoBinding.editTextTextNombreAddress.getText().toString().trim();
        // The empty check is covered by the length check: at least 6 characters after trimming, so
        // "Ana Li" passes and "Ana L" fails.
        if (!nombreStr.isEmpty() && nombreStr.length() > 5) {
            return true;
        } else {
            autoDemoBinding.editTextTextNombreAddress.setError("Ingrese su nombre completo");
            return false;
        }
    }

    public final boolean validatePhoneNumber() {
        String phoneNumber= autoDemoBinding.editTextTextNumberAddress.getText().toString().trim();
        // Only length is tested: "12345678" fails, and "123456789" or any 9 trimmed characters
        // pass.
        if (phoneNumber.length() >= 9) {
            return true;
        } else {
            autoDemoBinding.editTextTextNumberAddress.setError("Ingrese su número de teléfono correctamente");
            return false;
        }
    }

    public final boolean validatePassword() {
        String passStr= autoDemoBinding.editTextTextPassword.getText().toString().trim();
        // Needs at least 6 characters after trimming: "abcde" fails and "abcdef" passes. Unlike
        // the other login screens, it sends the trimmed value to the host.
        if (passStr.isEmpty() || passStr.length() <= 5) {
            autoDemoBinding.editTextTextPassword.setError("Ingrese su contraseña correctamente");
            return false;
        } else {
            loginInputsInterface.onPasswordInput(passStr);
            return true;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host must implement LoginInputsInterface; validateEmail, validatePassword and
            // doLogin all call it.
            loginInputsInterface = (LoginInputsInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement DataListener");
        }
    }

    /**
     * Same checks as EmailFragment's version, applied to this form's email field.
     */
    public final boolean verifyEmailInput(String email) {
        if(email == null) {
            autoDemoBinding.editTextTextEmailAddress.setError("Ingrese su email");
            return false;
        }

        if (email.isEmpty()) {
            autoDemoBinding.editTextTextEmailAddress.setError("Ingrese su email");
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            autoDemoBinding.editTextTextEmailAddress.setError("Ingrese un email valido");
            return false;
        }else {
            return true;
        }
    }
}
