/*
 * Shows a one-time code, split into two groups of four characters, and a QR image built from the
 * response. The code is requested from the activity-scoped AccountViewModel, with the device's
 * ANDROID_ID as user id. A request goes out once on view creation and once more five minutes
 * later. The pending request is cleared when the view or the fragment is destroyed.
 */
package com.player.android.x.app.androidtv.fragments.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.player.android.x.app.databinding.FragmentRemoteLoginBinding;
import com.player.android.x.app.network.model.Otp.OtpRequest;
import com.player.android.x.app.util.encrypt.QRCodeGenerator;
import com.player.android.x.app.viewModels.AccountViewModel;

public class OTPCodeFragment extends Fragment {
    public FragmentRemoteLoginBinding binding;
    public AccountViewModel accountViewModel;
    /**
     * Created with the no-arg constructor, so it posts to the looper of the thread that builds the
     * fragment.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountViewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRemoteLoginBinding.inflate(inflater, container, false);
        doInit();
        return binding.getRoot();
    }

    public final void doInit(){
        requestOTP();
        // 5 * 60 * 1000 ms = 300000 ms; posted once, not repeated, since requestOTP does not post
        // again.
        handler.postDelayed(this::requestOTP, 5 * 60 * 1000);
    }

    public final void requestOTP() {
        OtpRequest otpRequest = new OtpRequest();
        otpRequest.setUserId(getAndroidID());
        accountViewModel
                .generateOtp(otpRequest)
                .observe(getViewLifecycleOwner(), otpResponse -> {
                    if (otpResponse != null) {
                        // The code needs at least eight characters; e.g. ABCD1234 is shown as ABCD
                        // 1234.
                        binding.tvEightCodeNum.setText(otpResponse.getCode().substring(0, 4) + " " + otpResponse.getCode().substring(4, 8));
                        binding.loadingProgress.setVisibility(View.GONE);
                        // The QR image comes from getOtp, a different value from the code shown as
                        // text.
                        Bitmap qrCodeBitmap = QRCodeGenerator.generateQRCode(otpResponse.getOtp());
                        binding.ivQR.setImageBitmap(qrCodeBitmap);
                    }
                });
    }

    public final String getAndroidID() {
        return Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the delayed request so it cannot reach getViewLifecycleOwner or the binding after
        // the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
