package com.player.android.x.app.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.player.android.x.app.R;
import com.player.android.x.app.network.model.Otp.OtpPayload;
import com.player.android.x.app.shared.SplashActivity;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.viewModels.AccountViewModel;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class ScanActivity extends AppCompatActivity implements DecoratedBarcodeView.TorchListener {

    public CaptureManager capture; // Captura
    public DecoratedBarcodeView barcodeScannerView; // Vista del escaneador de códigos
    public Button switchFlashlightButton; // Botón para cambiar la linterna
    public ViewfinderView viewfinderView; // Vista que muestra el área de escaneo
    public AccountViewModel accountViewModel; // ViewModel de la cuenta
    public SecureStorageManager securePrefsManager;
    public boolean isInLoggin = false;

    @Override
    @SuppressLint("MissingInflatedId") // Anotación para evitar advertencias de vistas infladas que no existen
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Establecer el diseño de la actividad como la vista de escaneo personalizado
        setContentView(R.layout.activity_custom_scanner);
        // Obtener las referencias a las vistas del diseño
        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        barcodeScannerView.setTorchListener(this); // Establecer el listener para los eventos de la linterna
        switchFlashlightButton = findViewById(R.id.switch_flashlight);
        viewfinderView = findViewById(R.id.zxing_viewfinder_view);

        this.accountViewModel = new AccountViewModel(this.getApplication());
        this.securePrefsManager = SecureStorageManager.getInstance(this);

        // Si el dispositivo no tiene linterna, ocultar el botón para cambiar la linterna
        if (!hasFlash()) {
            switchFlashlightButton.setVisibility(View.GONE);
        }

        // Inicializar el gestor de captura con el intent y el estado guardado (si lo hay)
        capture = new CaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);

        capture.setShowMissingCameraPermissionDialog(false);
        capture.decode(); // Iniciar la decodificación

        // Configurar el lector de códigos de barras
        this.barcodeScannerView.decodeSingle(result -> {
            this.handleResult(result.getText()); // Manejar el resultado del escaneo
        });

        Bundle b = getIntent().getExtras();

        if(b != null) this.isInLoggin = b.getBoolean("isInLoggin");

        // Cambiar el color de la máscara y la visibilidad del láser
        this.changeMaskColor(null);
        this.changeLaserVisibility(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pasar los eventos de teclado a la vista del escaneador y continuar con el manejo predeterminado
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    // Verificar si el dispositivo tiene una linterna
    public final boolean hasFlash() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    // Cambiar el estado de la linterna
    public void switchFlashlight(View view) {
        if (getString(R.string.turn_on_flashlight).equals(switchFlashlightButton.getText())) {
            barcodeScannerView.setTorchOn(); // Encender la linterna
        } else {
            barcodeScannerView.setTorchOff(); // Apagar la linterna
        }
    }

    // Cambiar el color de la máscara de la vista de escaneo
    public void changeMaskColor(View view) {
        viewfinderView.setMaskColor(getResources().getColor(R.color.transparent_black));
    }

    // Cambiar la visibilidad del láser
    public void changeLaserVisibility(boolean visible) {
        viewfinderView.setLaserVisibility(visible);
    }

    // Cambiar el texto del botón cuando la linterna está encendida
    @Override
    public void onTorchOn() {
        switchFlashlightButton.setText(R.string.turn_off_flashlight);
    }

    // Cambiar el texto del botón cuando la linterna está apagada
    @Override
    public void onTorchOff() {
        switchFlashlightButton.setText(R.string.turn_on_flashlight);
    }

    // Manejar la respuesta de la solicitud de permisos de la cámara
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // Manejar el resultado del escaneo de código
    public void handleResult(String text) {
        makeNetworkRequest(text);
    }

    public final void makeNetworkRequest(String code) {

        String xuserEmail = this.securePrefsManager.getString("CURRENT_EMAIL_ADDRESS");
        String xuserPass = this.securePrefsManager.getString("password");

        code = code.substring(code.indexOf("=") + 1);
        JSONObject listJson = createRequestList();

        OtpPayload payload = new OtpPayload(getAndroidID(), xuserEmail, xuserPass, code, listJson);

        accountViewModel.sendOtp(payload).observe(this, authData -> {
            if(authData != null) {
                Toast.makeText(this, "Cuenta vinculada correctamente.", Toast.LENGTH_LONG).show();

                if(isInLoggin){
                    Intent intent = new Intent(this, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }

            } else {
                Toast.makeText(this, "Error al vincular el dispositivo.", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    public final JSONObject createRequestList() {

        JSONObject listJson = new JSONObject();

        String listName = securePrefsManager.getString("listName");
        String listType = securePrefsManager.getString("listType");

        String xtream_url = securePrefsManager.getString("xtream_url");
        String xtream_username = securePrefsManager.getString("xtream_username");
        String xtream_password = securePrefsManager.getString("xtream_password");
        String xtream_listName = securePrefsManager.getString("xtream_listName");

        String M3U_listUrl = securePrefsManager.getString("M3U_listUrl");
        String M3U_listName = securePrefsManager.getString("M3U_listName");

        try {
            listJson.put("listName", listName);
            listJson.put("listType", listType);

            if(!xtream_url.isEmpty()) {
                listJson.put("listUrl", Base64.encodeToString(xtream_url.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            }

            if(!xtream_username.isEmpty()) {
                listJson.put("listUsername", xtream_username);
            }

            if(!xtream_password.isEmpty()) {
                listJson.put("listPassword", xtream_password);
            }

            if(!xtream_listName.isEmpty()) {
                listJson.put("listName", xtream_listName);
            }

            if(!M3U_listUrl.isEmpty()) {
                listJson.put("listUrl", Base64.encodeToString(M3U_listUrl.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            }

            if(!M3U_listName.isEmpty()) {
                listJson.put("listName", M3U_listName);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return listJson;
    }

    public final String getAndroidID() {
        return Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
