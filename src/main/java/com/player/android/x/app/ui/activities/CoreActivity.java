package com.player.android.x.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.player.android.x.app.R;
import com.player.android.x.app.database.CacheDatabaseManager;
import com.player.android.x.app.databinding.ActivityMainCoreBinding;
import com.player.android.x.app.enums.Status;
import com.player.android.x.app.shared.managers.AccountManager;
import com.player.android.x.app.ui.activities.profiles.ProfileSelectActivity;
import com.player.android.x.app.ui.fragments.movies.MoviesFragment;
import com.player.android.x.app.ui.fragments.mylist.MyListFragment;
import com.player.android.x.app.ui.fragments.recent.RecentFragment;
import com.player.android.x.app.ui.fragments.search.SearchFragment;
import com.player.android.x.app.ui.fragments.series.SeriesFragment;
import com.player.android.x.app.ui.fragments.settings.SettingsFragment;
import com.player.android.x.app.ui.fragments.streamingtv.StreamingFragment;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.util.websocket.WebSocketClient;
import com.player.android.x.app.viewModels.ProfileViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * The phone's main screen: the sections live in frameLayout and are switched from the bottom
 * navigation (home, search, my list, settings) and from the home header (channels, movies,
 * series). The sections are built only once the account key exchange has succeeded.
 */
public class CoreActivity extends AppCompatActivity {

    /**
     * 5 * 60 * 1000 = 300000 ms between expiry checks.
     */
    public static final long CHECK_INTERVAL = 5 * 60 * 1000;

    /**
     * The bottom bar of the current screen; the sections slide it in and out while scrolling.
     */
    public static CardView cardViewBottomBar;

    public ActivityMainCoreBinding binding;
    public FrameLayout frameLayout;
    public ProfileViewModel profileViewModel;
    /**
     * One instance per section, keyed by the fragment's simple class name, so a section keeps its
     * state while another one is shown.
     */
    public Map<String, Fragment> fragments = new HashMap<>();
    public CacheDatabaseManager cacheDatabaseManager;
    public AccountManager accountManager;
    public WebSocketClient webSocketClient;
    private boolean destroyed;
    public final Handler ExpHandler = new Handler();
    public SecureStorageManager securePrefsManager;
    public String expirationDateStr = "";

    /**
     * Reschedules itself every CHECK_INTERVAL while the stored expiry lies in the future; an empty
     * or past expiry shows the expired dialog and ends the loop.
     */
    public final Runnable checkExpirationTask = new Runnable() {
        @Override
        public void run() {
            expirationDateStr = securePrefsManager.getString("expDate");
            if (!expirationDateStr.isEmpty() && !isExpired(expirationDateStr)) {
                ExpHandler.postDelayed(this, CHECK_INTERVAL);
            } else {
                showAccountExpiredDialog();
            }
        }
    };

    public final boolean isExpired(String expirationDateStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date expirationDate = sdf.parse(expirationDateStr);
            return new Date().after(expirationDate);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public void DisconnectWebsocket() {
        if (webSocketClient != null) {
            webSocketClient.disconnect();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainCoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        doInit();
    }

    /**
     * securePrefsManager must exist before the socket and the expiry check read it, and
     * accountManager before validateAccount.
     */
    public final void doInit() {
        securePrefsManager = SecureStorageManager.getInstance(this);
        frameLayout = binding.frameLayout;
        cardViewBottomBar = binding.cardViewBottomBar;
        binding.loadingView.getRoot().setVisibility(View.VISIBLE);
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        accountManager = new AccountManager(this, profileViewModel);
        setWebsocket();
        validateAccount();
        ExpHandler.postDelayed(checkExpirationTask, 0);
    }

    public final void setWebsocket() {
        // Created and connected on a background thread; webSocketClient stays null until then.
        Thread setWebsocketThread = new Thread(() -> {
            synchronized (CoreActivity.this) {
                if (destroyed) return;
                webSocketClient = new WebSocketClient(getBaseContext());
                webSocketClient.profileConnect();
            }
            webSocketClient.getSocket().on("message", args -> {
                try {
                    JSONObject message = new JSONObject(args[0].toString());
                    String typeString = message.getString("type");
                    switch (typeString) {
                        case "USER_FORCE_CLOSE_SESSION":
                            securePrefsManager.clear();
                            finishAndRemoveTask();
                            break;
                        case "USER_FORCE_DISCONNECT":
                            finish();
                            break;
                        case "USER_ALREADY_ONLINE":
                            showAlreadyOnlineDialog();
                            break;
                        case "PONG":
                            webSocketClient.sendPing();
                            break;
                        case "CLEAN_CACHE_DATABASE":
                            CacheDatabaseManager.getInstance(CoreActivity.this).clearCache();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
        setWebsocketThread.start();
    }

    @Override
    public void onDestroy() {
        ExpHandler.removeCallbacks(checkExpirationTask);
        synchronized (this) {
            destroyed = true;
            if (webSocketClient != null) webSocketClient.disconnect();
        }
        super.onDestroy();
        if (cardViewBottomBar == binding.cardViewBottomBar) cardViewBottomBar = null;
    }

    public final void showAlreadyOnlineDialog() {
        runOnUiThread(() -> {
            Toast.makeText(this, "Ya hay una sesión iniciada con este usuario", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, ProfileSelectActivity.class);
            if (webSocketClient != null) webSocketClient.disconnect();
            startActivity(intent);
            finish();
        });
    }

    /**
     * The sections are built only on SUCCESS; a failure with an error ends the task, and a
     * non-success without one leaves the loading view showing.
     */
    public final void validateAccount() {
        accountManager.validateAccount((status, profileResponse, error) -> {
            if (status == Status.SUCCESS) {
                cacheDatabaseManager = CacheDatabaseManager.getInstance(CoreActivity.this);
                setFragments();
            } else if (error != null) {
                error.printStackTrace();
                finishAndRemoveTask();
            }
        });
    }

    public final void showAccountExpiredDialog() {
        try {
            AppCompatDialog dialog = new AppCompatDialog(this);
            dialog.setContentView(R.layout.dialog_account_expired);
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            AppCompatButton btnCloseApp = dialog.findViewById(R.id.btnCloseApp);
            AppCompatButton btnCloseSession = dialog.findViewById(R.id.btnCloseSession);
            AppCompatButton btnTryAgain = dialog.findViewById(R.id.btnTryAgain);
            TextView email = dialog.findViewById(R.id.tvEmail);
            email.setText(securePrefsManager.getString("CURRENT_EMAIL_ADDRESS"));

            btnCloseApp.setOnClickListener(v -> finishAndRemoveTask());

            btnCloseSession.setOnClickListener(v -> {
                securePrefsManager.clear();
                Toast.makeText(this, "Cerrando Sesion...", Toast.LENGTH_SHORT).show();
                finishAndRemoveTask();
            });

            btnTryAgain.setOnClickListener(v -> {
                dialog.dismiss();
                securePrefsManager.edit().remove("TokenIssuedAt").apply();
                // The login screen logs in again with the stored credentials.
                startActivity(new Intent(this, LoginActivity.class)
                        .putExtra("autoLogin", true)
                        .putExtra("CURRENT_EMAIL_ADDRESS", securePrefsManager.getString("CURRENT_EMAIL_ADDRESS"))
                        .putExtra("password", securePrefsManager.getString("password"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            });

            dialog.show();
        } catch (WindowManager.BadTokenException ignored) {
        }
    }

    /**
     * Hides the loading view, builds one instance of each section and shows the home.
     */
    public final void setFragments() {
        binding.loadingView.getRoot().setVisibility(View.GONE);
        fragments.put("RecentFragment", new RecentFragment());
        fragments.put("SearchFragment", new SearchFragment());
        fragments.put("MyListFragment", new MyListFragment());
        fragments.put("SettingsFragment", new SettingsFragment());
        fragments.put("StreamingFragment", new StreamingFragment());
        fragments.put("MoviesFragment", new MoviesFragment());
        fragments.put("SeriesFragment", new SeriesFragment());

        binding.bottomNavigationView.setOnItemSelectedListener(item -> {
            String tag = getFragmentTagById(item.getItemId());
            if (tag == null) return false;
            changeFragment(fragments.get(tag), tag);
            return true;
        });
        changeFragment(fragments.get("RecentFragment"), "RecentFragment");
    }

    public final String getFragmentTagById(int itemId) {
        switch (itemId) {
            case R.id.navigation_home:
                return "RecentFragment";
            case R.id.navigation_search:
                return "SearchFragment";
            case R.id.navigation_my_list:
                return "MyListFragment";
            case R.id.navigation_settings:
                return "SettingsFragment";
        }
        return null;
    }

    /**
     * Back asks before leaving the app; the sections are left through the navigation.
     */
    @Override
    public void onBackPressed() {
        showAreYouSureDialog();
    }

    /**
     * If building the dialog fails for any reason, the activity simply finishes.
     */
    public final void showAreYouSureDialog() {
        try {
            AppCompatDialog dialog = new AppCompatDialog(this);
            dialog.setContentView(R.layout.dialog_close_session_app);
            AppCompatButton btnConfirm = dialog.findViewById(R.id.btnConfirm);
            AppCompatButton btnCancel = dialog.findViewById(R.id.btnCancel);
            TextView tvTitle = dialog.findViewById(R.id.tvTitle);
            tvTitle.setText("¿Estás seguro de que quieres cerrar la aplicacion?");

            btnConfirm.setOnClickListener(v -> {
                if (webSocketClient != null) webSocketClient.disconnect();
                dialog.dismiss();
                finishAndRemoveTask();
            });
            btnCancel.setOnClickListener(v -> dialog.dismiss());
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Every switch replaces the frameLayout content with a fade and is added to the back stack,
     * so the section left behind keeps its instance (SettingsFragment ends the socket when it is
     * destroyed).
     */
    public final void changeFragment(Fragment fragment, String TAG) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.frameLayout, fragment, TAG)
                .addToBackStack(null)
                .commit();
    }
}
