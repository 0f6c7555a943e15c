/*
 * Wraps the account, OTP, server-time and reporting HTTP endpoints behind methods that each return
 * a LiveData filled in later by a Retrofit callback. Each method gets a fresh service proxy from
 * apiOtpClient or apiUserClient, enqueues one call and returns its LiveData before the call
 * completes, so callers must observe it to get the result. In most methods a null value stands for
 * both an unsuccessful HTTP status and a transport failure. getTodayDate is the exception: it
 * substitutes the device clock on an unsuccessful status. login and reportActivity also show
 * toasts through the stored context.
 */
package com.player.android.x.app.repositories;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.player.android.x.app.network.RetrofitClient;
import com.player.android.x.app.network.endpoints.ApiOtp;
import com.player.android.x.app.network.endpoints.ApiUser;
import com.player.android.x.app.network.model.LoginRequest;
import com.player.android.x.app.network.model.LoginResponse;
import com.player.android.x.app.network.model.Otp.OtpPayload;
import com.player.android.x.app.network.model.Otp.OtpRequest;
import com.player.android.x.app.network.model.Otp.OtpResponse;
import com.player.android.x.app.network.model.RegisterModel;
import com.player.android.x.app.network.model.TimeResponse;
import com.player.android.x.app.network.model.UserActivityTracker;

import java.util.Date;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AccountRepository {
    /**
     * Process-wide singleton set by getInstance; it keeps the Context passed on the first call.
     */
    public static AccountRepository instance;

    public ApiOtp apiOtp;
    public ApiUser apiUser;

    public final Context context;

    public AccountRepository(Context context) {
        this.context = context;
    }

    /**
     * synchronized so two threads can't both see null and build two instances; the context
     * argument is ignored once the instance exists.
     */
    public static synchronized AccountRepository getInstance(Context context) {
        if (instance == null) {
            instance = new AccountRepository(context);
        }
        return instance;
    }

    /**
     * Creates a new ApiOtp proxy on every call from the client returned for the application
     * context and also stores it in apiOtp; the methods below use the return value, not the field.
     */
    public final ApiOtp apiOtpClient() {
        Retrofit retrofit = RetrofitClient.getApiClient(context.getApplicationContext());
        apiOtp = retrofit.create(ApiOtp.class);
        return apiOtp;
    }

    /**
     * Same as apiOtpClient, for the user endpoints.
     */
    public final ApiUser apiUserClient() {
        Retrofit retrofit = RetrofitClient.getApiClient(context.getApplicationContext());
        apiUser = retrofit.create(ApiUser.class);
        return apiUser;
    }

    /**
     * The returned LiveData starts with no value and receives exactly one value, the body or null,
     * when the call ends.
     */
    public LiveData<OtpResponse> generateOtp(OtpRequest otpRequest) {
        MutableLiveData<OtpResponse> data = new MutableLiveData<>();
        apiOtpClient().generateOTP(otpRequest).enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                if (response.isSuccessful()) {
                    // setValue must run on the main thread, so these callbacks rely on Retrofit on
                    // Android delivering them there by default.
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Same flow as generateOtp: the body on success, null on an HTTP error or a failure.
     */
    public LiveData<JSONObject> sendOtp(OtpPayload otpRequest) {
        MutableLiveData<JSONObject> data = new MutableLiveData<>();
        apiOtpClient().sendOTP(otpRequest).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<LoginResponse> login(LoginRequest loginRequest) {
        MutableLiveData<LoginResponse> data = new MutableLiveData<>();
        apiUserClient().login(loginRequest).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                if (response.isSuccessful()) {
                    LoginResponse apiResponse = response.body();
                    data.setValue(apiResponse);
                } else {
                    // The error body is expected to be a JSON object with a "message" field; if it
                    // is missing, unreadable or not JSON, the exception is swallowed and no toast
                    // appears, but null is still set below.
                    if (response.errorBody() != null) {
                        try {
                            // string() reads and closes the error stream, so it can be consumed
                            // only once.
                            JSONObject errorBody = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, errorBody.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception ignored) {}
                    }
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                // Transport failures such as no network, a timeout or an unparseable body get a
                // fixed message instead of a server one.
                Toast.makeText(context, "Error al iniciar sesión.", Toast.LENGTH_LONG).show();
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<TimeResponse> getTodayDate(String authorization) {
        MutableLiveData<TimeResponse> data = new MutableLiveData<>();
        apiUserClient().getDate(authorization).enqueue(new Callback<TimeResponse>() {
            @Override
            public void onResponse(@NonNull Call<TimeResponse> call, @NonNull Response<TimeResponse> response) {
                if (response.isSuccessful()) {
                    TimeResponse apiResponse = response.body();
                    data.setValue(apiResponse);
                } else {
                    // On an unsuccessful status the device clock stands in for the server time:
                    // datetime gets Date.toString() and unixtime gets whole seconds, e.g.
                    // getTime() of 1,500,123 ms becomes 1500. A transport failure sets null
                    // instead, so callers must handle both cases.
                    TimeResponse responseDefault = new TimeResponse();
                    responseDefault.setDatetime(new Date().toString());
                    responseDefault.setUnixtime((int) (new Date().getTime() / 1000L));
                    data.setValue(responseDefault);
                }
            }

            @Override
            public void onFailure(@NonNull Call<TimeResponse> call, @NonNull Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Sends the given JSON body; the result LiveData holds the server's JSON reply or null.
     */
    public LiveData<JSONObject> reportIncident(String authorization, JSONObject incidentBody) {
        MutableLiveData<JSONObject> data = new MutableLiveData<>();
        apiUserClient().reportIncident(authorization, incidentBody).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(@NonNull Call<JSONObject> call, @NonNull Response<JSONObject> response) {
                if (response.isSuccessful()) {
                    JSONObject apiResponse = response.body();
                    data.setValue(apiResponse);
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JSONObject> call, @NonNull Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<JSONObject> reportActivity(String authorization, UserActivityTracker activityBody) {
        MutableLiveData<JSONObject> data = new MutableLiveData<>();
        apiUserClient().reportActivity(authorization, activityBody).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(@NonNull Call<JSONObject> call, @NonNull Response<JSONObject> response) {
                if (response.isSuccessful()) {
                    JSONObject apiResponse = response.body();
                    data.setValue(apiResponse);
                } else {
                    data.setValue(null);
                    // The toast is shown on both the HTTP-error and the failure path, after null
                    // is set.
                    Toast.makeText(context, "Error al enviar el reporte", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JSONObject> call, @NonNull Throwable t) {
                data.setValue(null);
                Toast.makeText(context, "Error al enviar el reporte", Toast.LENGTH_SHORT).show();
            }
        });
        return data;
    }

    /**
     * Sends the registration model with the token as a separate argument; null on any non-success.
     */
    public LiveData<JSONObject> autoDemo(RegisterModel registerModel, String TOKEN) {
        MutableLiveData<JSONObject> data = new MutableLiveData<>();
        apiUserClient().autoDemo(registerModel, TOKEN).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(@NonNull Call<JSONObject> call, @NonNull Response<JSONObject> response) {
                if (response.isSuccessful()) {
                    JSONObject apiResponse = response.body();
                    data.setValue(apiResponse);
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JSONObject> call, @NonNull Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

}
