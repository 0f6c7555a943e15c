package com.player.android.x.app.login;

import static com.player.android.x.app.login.LoginFlow.started;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.player.android.x.app.androidtv.activities.login.LoginActivityTV;
import com.player.android.x.app.androidtv.activities.profiles.TVProfileSelectActivity;
import com.player.android.x.app.androidtv.fragments.login.OTPCodeFragment;
import com.player.android.x.app.testsupport.TestSupport;
import com.player.android.x.app.ui.activities.DeviceSyncActivity;
import com.player.android.x.app.ui.activities.LoginActivity;
import com.player.android.x.app.ui.activities.ScanActivity;
import com.player.android.x.app.ui.activities.profiles.ProfileSelectActivity;
import com.player.android.x.app.ui.adapters.coreadapters.CoreActivityAdapter;
import com.player.android.x.app.ui.fragments.deviceSync.DeviceSyncFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Pairing from a logged-in phone: the login screen's code, the phone's scan, OTP_VERIFIED on the login screen's socket. */
@RunWith(RobolectricTestRunner.class)
public class PairingTest {
    private Context context;

    @Before
    public void setUp() {
        TestSupport.install();
        context = RuntimeEnvironment.getApplication();
        TestSupport.useServer(context);
    }

    static OTPCodeFragment codePage(LoginActivityTV tv) {
        return tv.viewPager == null || tv.viewPager.getAdapter() == null ? null
                : (OTPCodeFragment) ((CoreActivityAdapter) tv.viewPager.getAdapter()).fragments.get(0);
    }

    static String shownCode(LoginActivityTV tv) {
        OTPCodeFragment page = codePage(tv);
        return page == null || page.binding == null ? "" : page.binding.tvEightCodeNum.getText().toString();
    }

    private void deviceIs(String androidId) {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    }

    /** A logged-in phone scans the code shown on the page (the QR decoded as its camera would) and sends it. */
    private void scanWithThePhone(String phone, OTPCodeFragment page) throws Exception {
        Bitmap qr = ((BitmapDrawable) page.binding.ivQR.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        Result decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))));

        // the phone: pairing page, scanner, and the camera's decoded result handed to its callback
        deviceIs(phone);
        DeviceSyncActivity sync = Robolectric.buildActivity(DeviceSyncActivity.class).setup().get();
        DeviceSyncFragment first = (DeviceSyncFragment) ((CoreActivityAdapter) sync.viewPager.getAdapter()).fragments.get(0);
        TestSupport.waitFor("pairing page", () -> first.binding != null);
        first.binding.btnScanQR.performClick();
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, started(ScanActivity.class)).setup().get();
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(scanner.barcodeScannerView.getBarcodeView()))
                .barcodeResult(new BarcodeResult(decoded, null));

        TestSupport.waitFor("paired", scanner::isFinishing);
        assertEquals("Cuenta vinculada correctamente.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneScansTheTvCodeAndTheTvLogsIn() throws Exception {
        String run = Long.toString(System.nanoTime());
        deviceIs("phone-" + run);
        LoginFlow.logIn("ana@example.com", "secret123");

        // the TV shows its code and waits on its socket
        deviceIs("tv-" + run);
        LoginActivityTV tv = Robolectric.buildActivity(LoginActivityTV.class).setup().get();
        TestSupport.waitFor("TV code and socket", () -> !shownCode(tv).isEmpty()
                && tv.webSocketClient != null && tv.webSocketClient.getSocket().connected());
        scanWithThePhone("phone-" + run, codePage(tv));

        // OTP_VERIFIED reached the TV, which signed in with the phone's account
        started(TVProfileSelectActivity.class);
    }

    @Test
    public void phoneLoginScreenLogsInFromAnotherPhonesScan() throws Exception {
        String run = Long.toString(System.nanoTime());
        deviceIs("phone-" + run);
        LoginFlow.logIn("ana@example.com", "secret123");

        // a second phone's login screen: "log in with a QR code" shows its code
        deviceIs("other-" + run);
        LoginActivity other = LoginFlow.openUserPass(new Intent());
        other.userPassFragment.userPassBinding.btnScanQR.performClick();
        OTPCodeFragment page = other.otpCodeFragment;
        TestSupport.waitFor("code and socket", () -> page.binding != null && page.binding.tvEightCodeNum.length() == 9
                && other.webSocketClient != null && other.webSocketClient.getSocket().connected());
        scanWithThePhone("phone-" + run, page);

        started(ProfileSelectActivity.class);
    }
}
