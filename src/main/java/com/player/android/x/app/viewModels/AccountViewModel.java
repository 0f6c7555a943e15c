/*
 * Account-level ViewModel that forwards OTP, login, date, incident and demo requests to the
 * AccountRepository singleton, attaching the stored auth token where the repository needs one.
 * Profile limits are kept both in static fields and in encrypted storage; the getters read from
 * storage, so values survive process restarts. Viewing activity is reported at most once per media
 * ID for the life of the ViewModel, and a second login overload stamps the request with an
 * encrypted time value before sending it.
 */
package com.player.android.x.app.viewModels;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.player.android.x.app.network.model.LoginRequest;
import com.player.android.x.app.network.model.LoginResponse;
import com.player.android.x.app.network.model.Otp.OtpPayload;
import com.player.android.x.app.network.model.Otp.OtpRequest;
import com.player.android.x.app.network.model.Otp.OtpResponse;
import com.player.android.x.app.network.model.RegisterModel;
import com.player.android.x.app.network.model.TimeResponse;
import com.player.android.x.app.network.model.UserActivityTracker;
import com.player.android.x.app.repositories.AccountRepository;
import com.player.android.x.app.shared.ui.ReportContentDialog;
import com.player.android.x.app.util.encrypt.AESUtil;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class AccountViewModel extends AndroidViewModel {
    public final AccountRepository repository;
    public final SecureStorageManager securePrefsManager;

    /**
     * Static mirrors shared by all instances; the getters below ignore them and read from storage.
     */
    public static int maxProfiles = 0;
    public static int usedProfiles = 0;

    /**
     * Media IDs already reported through reportActivity() in this ViewModel's lifetime.
     */
    public ArrayList<String> alreadyReported = new ArrayList<>();

    public AccountViewModel(@NonNull Application application) {
        super(application);
        repository = AccountRepository.getInstance(application.getApplicationContext());
        securePrefsManager = SecureStorageManager.getInstance(application);
    }

    /**
     * Writes the limit both to the static field and to encrypted storage under "MaxProfiles".
     */
    public void setMaxProfiles(int maxProfiles) {
        AccountViewModel.maxProfiles = maxProfiles;
        securePrefsManager.saveEncryptedInt("MaxProfiles", maxProfiles);
    }

    public void setUsedProfiles(int usedProfiles) {
        AccountViewModel.usedProfiles = usedProfiles;
        securePrefsManager.saveEncryptedInt("usedProfiles", usedProfiles);
    }

    /**
     * Reads from encrypted storage rather than the static field, so it reflects the last value
     * saved by any instance or earlier run.
     */
    public int getMaxProfiles() {
        return securePrefsManager.getEncryptedInt("MaxProfiles");
    }

    public int getUsedProfiles() {
        return securePrefsManager.getEncryptedInt("usedProfiles");
    }

    public String getAuthorization() {
        return securePrefsManager.getAuthToken();
    }

    public LiveData<OtpResponse> generateOtp(OtpRequest otp) {
        return repository.generateOtp(otp);
    }

    public LiveData<JSONObject> sendOtp(OtpPayload otp) {
        return repository.sendOtp(otp);
    }

    public LiveData<LoginResponse> login(LoginRequest credentials) {
        return repository.login(credentials);
    }

    public LiveData<TimeResponse> getTodayDate(String appVersion) {
        return repository.getTodayDate(appVersion);
    }

    /**
     * The token is read from storage on every call, so a token saved after login is picked up.
     */
    public LiveData<JSONObject> reportIncident(JSONObject incident) {
        return repository.reportIncident(getAuthorization(), incident);
    }

    public LiveData<JSONObject> autoDemo(RegisterModel registerModel, String tempToken) {
        return repository.autoDemo(registerModel, tempToken);
    }

    /**
     * Same as login(LoginRequest), but first sets the request's time field.
     */
    public LiveData<LoginResponse> login(String version, LoginRequest credentials) {
        // Encrypts the current date string with AESUtil, using the request's session-start and
        // CSRF values concatenated as the second argument and the CSRF value alone as the third.
        credentials.setTime(AESUtil.encrypt(new Date().toString(), credentials.getXSESSION_START() + credentials.getXCSRFToken(), credentials.getXCSRFToken()));
        return repository.login(credentials);
    }

    /**
     * Sends a watch-activity report only the first time a media ID is seen; repeats return without
     * a request.
     */
    public void reportActivity(UserActivityTracker incident) {
        if (alreadyReported.contains(incident.getMediaId())) {
            return;
        }
        // Added before the request is made, so the ID counts as reported even if the repository
        // call later fails.
        alreadyReported.add(incident.getMediaId());
        repository.reportActivity(getAuthorization(), incident);
    }

    /**
     * Builds and shows the report dialog, handing it the repository and current token so it can
     * submit on its own.
     */
    public void showReportDialog(Context context, UserActivityTracker watchActivity) {
        ReportContentDialog dialog = new ReportContentDialog(context, watchActivity, repository, getAuthorization());
        dialog.show();
    }
}
