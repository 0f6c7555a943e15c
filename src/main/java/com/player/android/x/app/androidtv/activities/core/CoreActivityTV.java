/*
 * Runs the Android TV main screen: a frame that swaps content sections and a left-side drawer that
 * slides in when it gets focus. Start-up goes through doInit, which loads secure storage, tags
 * crash reports, opens a websocket on a background thread, wires drawer focus and clicks,
 * validates the account and starts a repeating expiry check. The section fragments exist only
 * after the account check succeeds, so drawer picks before then do nothing. Server messages on the
 * websocket can clear storage, close the screen, send the user to profile selection or clear the
 * cache database. Back presses move between opening the drawer, closing it and a confirm-to-exit
 * dialog, using the shared flags isDrawerOpen and doubleBackToExitPressedOnce and the handler's
 * timers.
 */
package com.player.android.x.app.androidtv.activities.core;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.login.LoginActivityTV;
import com.player.android.x.app.androidtv.activities.profiles.TVProfileSelectActivity;
import com.player.android.x.app.androidtv.fragments.feed.TVFeedFragment;
import com.player.android.x.app.androidtv.fragments.movies.TVMoviesFragment;
import com.player.android.x.app.androidtv.fragments.myList.TVMyListFragment;
import com.player.android.x.app.androidtv.fragments.search.TVSearchFragment;
import com.player.android.x.app.androidtv.fragments.series.TVSeriesFragment;
import com.player.android.x.app.androidtv.fragments.settings.TVSettingsFragment;
import com.player.android.x.app.androidtv.fragments.streamingtv.TVStreamingFragment;
import com.player.android.x.app.database.CacheDatabaseManager;
import com.player.android.x.app.databinding.ActivityMainCoreBinding;
import com.player.android.x.app.databinding.DrawerLayoutBinding;
import com.player.android.x.app.enums.Status;
import com.player.android.x.app.shared.managers.AccountManager;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.util.websocket.WebSocketClient;
import com.player.android.x.app.viewModels.ProfileViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

public class CoreActivityTV extends AppCompatActivity {

    /**
     * 5 * 60 * 1000 gives 300000 ms between expiry checks.
     */
    public static final long CHECK_INTERVAL = 5 * 60 * 1000; // 5 minutos

    public ActivityMainCoreBinding binding;
    public FrameLayout frameLayout;
    public ProfileViewModel profileViewModel;
    public TVMoviesFragment tvMoviesFragment;
    public TVSeriesFragment tvSeriesFragment;
    public TVStreamingFragment tvStreamingFragment;
    public TVFeedFragment tvFeedFragment;
    public TVMyListFragment tvMyListFragment;
    public TVSearchFragment tvSearchFragment;
    public TVSettingsFragment tvSettingsFragment;
    /**
     * Drawer items that AnimateItem last saw gain focus and have not yet lost it; when this list
     * is empty 300 ms after a focus change, the drawer collapses, and closeDrawer empties it.
     */
    public final List<View> itemsInFocus = new ArrayList<>();
    public CacheDatabaseManager cacheDatabaseManager;
    public AccountManager accountManager;
    public WebSocketClient webSocketClient;
    /**
     * Read and written only while holding the activity's monitor, so the websocket thread and
     * onDestroy agree on whether a client may still be created.
     */
    private boolean destroyed;
    /**
     * Reserved for checkExpirationTask, so onDestroy can cancel that task without touching the
     * drawer and back-press timers queued on the other handler.
     */
    public final Handler ExpHandler = new Handler();
    /**
     * Carries the start-up focus delay and the back-press timers; the close branch of
     * onBackPressed empties this handler's entire queue.
     */
    public final Handler handler = new Handler();
    public View view;
    public SecureStorageManager securePrefsManager;
    /**
     * True between the open and close branches of showDrawer (or closeDrawer); it keeps repeated
     * focus events from replaying the slide animation.
     */
    public boolean isDrawerOpen = false;
    /**
     * Stays true for the first 2000 ms set in setDrawerFocus, so focus that lands on the drawer
     * while the layout settles does not open it.
     */
    public boolean isInitializating = true;
    public FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    public String expirationDateStr = "";
    /**
     * Reads the stored expiry on every run instead of caching it. While the value is present and
     * in the future it reposts itself, so the checks run at 0 ms, 300000 ms, 600000 ms and so on;
     * the first expired or empty reading shows the dialog and ends the loop.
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

    /**
     * A new formatter on each call keeps no state between calls. Any parse failure, including a
     * value without milliseconds or without the trailing Z, counts as expired, which ends the
     * check loop and shows the expired dialog.
     */
    public final boolean isExpired(String expirationDateStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // The Z in the pattern is a quoted literal, not a zone field, so the zone must be set
            // to UTC here; otherwise the time would be read in the device's zone.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date expirationDate = sdf.parse(expirationDateStr); // Fecha desde el API
            Date currentDate = new Date(); // Fecha actual
            // Date.after is strict, so an expiry equal to the current millisecond still counts as
            // valid.
            return currentDate.after(expirationDate); // Devuelve true si ya expiró
        } catch (Exception e) {
            e.printStackTrace();
            return true; // Si hay error, se considera que expiró
        }
    }

    /**
     * Does nothing if the background thread has not created the client yet.
     */
    public void DisconnectWebsocket() {
        if (webSocketClient != null) {
            webSocketClient.disconnect();
        }
    }

    /**
     * Needs securePrefsManager, which doInit assigns before calling this. The version, code and
     * flavor keys are fixed values, not read from the build.
     */
    public final void setupBaseCrashlytics() {
        // Custom keys útiles
        crashlytics.setCustomKey("deviceID", getAndroidID());
        crashlytics.setCustomKey("userappmail", securePrefsManager.getString("CURRENT_EMAIL_ADDRESS"));
        crashlytics.setCustomKey("playerBaseUrl", securePrefsManager.getString("PLAYER_BASE_URL"));
        crashlytics.setCustomKey("deviceModel", android.os.Build.MODEL);
        crashlytics.setCustomKey("deviceManufacturer", Build.MANUFACTURER);
        crashlytics.setCustomKey("deviceBrand", Build.BRAND);
        crashlytics.setCustomKey("deviceProduct", Build.PRODUCT);
        crashlytics.setCustomKey("deviceType", Build.TYPE);
        crashlytics.setCustomKey("deviceUser", Build.USER);
        crashlytics.setCustomKey("deviceVersion", Build.VERSION.RELEASE);
        crashlytics.setCustomKey("appVersion", "4.0.0 ");
        crashlytics.setCustomKey("appVersionCode", 4400000);
        crashlytics.setCustomKey("appFlavor", "noDecoderExtensions");

        // Opcional: enviar el userId
        crashlytics.setUserId(securePrefsManager.getString("CURRENT_EMAIL_ADDRESS"));

        // Uploads crash reports stored on the device from earlier runs instead of waiting for the
        // next automatic send.
        crashlytics.sendUnsentReports();
    }


    public String getAndroidID() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The clicked view must be a TextView whose text is the letter, and tvSearchFragment must
     * already exist, which happens only after setViewPager.
     */
    public void onLetterClick(View view) {
        TextView textView = (TextView) view;
        String letter = textView.getText().toString();
        tvSearchFragment.onLetterClick(letter);
    }

    /**
     * Hides the status bar through the window flag and paints both system bars in the primary
     * color.
     */
    public final void fullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh binding and init happen once per instance, on a first start and when the
        // activity is restored from saved state.
        if (view == null) {
            binding = ActivityMainCoreBinding.inflate(getLayoutInflater());
            view = binding.getRoot();
            setContentView(view);
            // doInit reads binding and view, so it must run after the content view is set.
            doInit();
        }
    }

    /**
     * The order matters: storage comes first because crash keys, the drawer's expiry label and
     * profile all read it, and the view model comes before the AccountManager that uses it. The
     * loading view stays visible until setViewPager hides it after a successful validation.
     */
    public final void doInit() {
        securePrefsManager = SecureStorageManager.getInstance(this);
        frameLayout = binding.frameLayout;
        binding.loadingView.getRoot().setVisibility(View.VISIBLE);
        setupBaseCrashlytics();
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        accountManager = new AccountManager(this, profileViewModel);
        fullScreen();
        setWebsocket();
        setDrawerFocus();
        validateAccount();
        // A zero delay still puts the first expiry check on the message queue, so it runs after
        // onCreate returns rather than inside it.
        ExpHandler.postDelayed(checkExpirationTask, 0);
    }


    public final void setWebsocket() {
        // Creating and connecting the client happens off the main thread. The lock shared with
        // onDestroy means either destroyed is already set and no client is made, or the client
        // exists before onDestroy disconnects it.
        Thread setWebsocketThread = new Thread(() -> {
            synchronized (CoreActivityTV.this) {
                if (destroyed) return;
                webSocketClient = new WebSocketClient(getBaseContext());
                webSocketClient.profileConnect();
            }
            // Listener registration happens outside the lock and reads the field set just above.
            webSocketClient.getSocket().on("message", args -> {
                try {
                    // The first argument must be JSON text with a string field named type; bad
                    // JSON or a missing type throws and is only printed, and unknown types match
                    // no case and are ignored.
                    JSONObject message = new JSONObject(args[0].toString());
                    String typeString = message.getString("type");
                    switch (typeString) {
                        // Wipes all secure storage, so the next launch starts without the stored
                        // login, then closes the whole task.
                        case "USER_FORCE_CLOSE_SESSION":
                            securePrefsManager.clear();
                            finishAndRemoveTask();
                            break;
                        // Closes only this activity and leaves the task and storage as they are.
                        case "USER_FORCE_DISCONNECT":
                            finish();
                            break;
                        case "USER_ALREADY_ONLINE":
                            // This listener can run off the UI thread, and showAlreadyOnlineDialog
                            // switches to it with runOnUiThread.
                            showAlreadyOnlineDialog();
                            break;
                        case "PONG":
                            // Answers each PONG with a new ping, which keeps the ping and pong
                            // exchange going for the whole connection.
                            webSocketClient.sendPing();
                            break;
                        case "CLEAN_CACHE_DATABASE":
                            CacheDatabaseManager.getInstance(CoreActivityTV.this).clearCache();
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
        // Cancelled first so a pending check cannot show the expired dialog on a screen that is
        // being torn down.
        ExpHandler.removeCallbacks(checkExpirationTask);
        synchronized (this) {
            destroyed = true;
            if (webSocketClient != null) webSocketClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Reorders the parts of an ISO string without any zone conversion, so the clock time shown is
     * the UTC one. A value shaped YYYY-MM-DDThh:mm:ss.sssZ becomes DD/MM/YYYY hh:mm; an empty
     * value gives ERROR, and any other value must contain a T and a dot-separated time of at least
     * five characters or split and substring throw.
     */
    public final String getFormatedDate(String expDate) {
        if (expDate.isEmpty()) return "ERROR";
        String[] fullDate = expDate.split("T");
        String[] date = fullDate[0].split("-");
        String[] timeSplit = fullDate[1].split("\\.");
        String formatTime = timeSplit[0].substring(0, 5);
        return date[2] + "/" + date[1] + "/" + date[0] + " " + formatTime;
    }

    /**
     * Both the drawer root and its inner column open or close the drawer on focus, so focus
     * reaching either one slides it in.
     */
    public final void setDrawerFocus() {
        setOnItemDrawerFocus();
        addProfileToDrawer();
        if (binding.drawerLayout == null)
            throw new AssertionError();
        binding.drawerLayout.tvExpDate.setText("VTO: " + getFormatedDate(
                securePrefsManager.getString("expDate")));
        binding.drawerLayout.getRoot().setOnFocusChangeListener(((view, b) -> {
            if (!isInitializating)
                showDrawer(b);
        }));
        binding.drawerLayout.linearLayoutDrawer.setOnFocusChangeListener(((view, b) -> {
            if (!isInitializating)
                showDrawer(b);
        }));
        // After 2000 ms the focus listeners above start opening and closing the drawer.
        handler.postDelayed(() -> isInitializating = false, 2000);
    }

    /**
     * Shows a toast, not a dialog, then disconnects and swaps this screen for profile selection;
     * everything runs on the UI thread because the websocket listener calls it.
     */
    public final void showAlreadyOnlineDialog() {
        runOnUiThread(() -> {
            Toast.makeText(this, "Ya hay una sesión iniciada con este usuario", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, TVProfileSelectActivity.class);
            if (webSocketClient != null) webSocketClient.disconnect();
            startActivity(intent);
            finish();
        });
    }

    /**
     * The two guarded branches make repeated calls with the same focus state do nothing. Opening
     * first jumps the drawer 200 dp to the left and animates it back to 0 in 300 ms; closing
     * animates it out to that same offset. On a screen with density 2.0, 200 dp gives a 400 px
     * shift. Any exception is swallowed.
     */
    public final void showDrawer(boolean hasFocus) {
        try {
            if (hasFocus && !isDrawerOpen) {
                // Posicionar el drawer fuera de la pantalla antes de la animación
                binding.drawerLayout.getRoot().setTranslationX(TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics()) * -1);
                // Animación: desplazar el drawer hacia adentro (de izquierda a derecha)
                binding.drawerLayout.getRoot().animate()
                        .translationX(0) // Volver a la posición original
                        .setDuration(300)
                        .start();

                // Establecer visibilidad de los elementos y otros estados
                showItems(View.VISIBLE);
                // showItems has just made llSearch focusable, so this call moves focus from the
                // drawer container onto the search entry.
                binding.drawerLayout.llSearch.requestFocus();
                isDrawerOpen = true;
            } else if (!hasFocus && isDrawerOpen) {
                // Animación: desplazar el drawer fuera de la pantalla (de derecha a izquierda)
                binding.drawerLayout.getRoot().animate()
                        .translationX(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics()) * -1)
                        .setDuration(300)
                        .start();
                showItems(View.GONE);
                isDrawerOpen = false;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Expands or collapses the drawer as one step: labels and dividers, column width, item
     * focusability and backgrounds all follow the same VISIBLE or GONE value. Item icons other
     * than the profile image are not switched here and stay shown when collapsed.
     */
    public final void showItems(int viewProperty) {
        if (binding.drawerLayout == null)
            throw new AssertionError();
        binding.drawerLayout.viewAdd.setVisibility(viewProperty);
        binding.drawerLayout.viewSettings.setVisibility(viewProperty);
        binding.drawerLayout.viewChannels.setVisibility(viewProperty);
        binding.drawerLayout.viewMovies.setVisibility(viewProperty);
        binding.drawerLayout.viewSeries.setVisibility(viewProperty);
        binding.drawerLayout.viewHome.setVisibility(viewProperty);
        binding.drawerLayout.viewSearch.setVisibility(viewProperty);
        binding.drawerLayout.tvProfileName.setVisibility(viewProperty);
        binding.drawerLayout.ivProfile.setVisibility(viewProperty);
        binding.drawerLayout.tvProfile.setVisibility(viewProperty);
        binding.drawerLayout.tvExpDate.setVisibility(viewProperty);
        binding.drawerLayout.tvAdd.setVisibility(viewProperty);
        binding.drawerLayout.tvSettings.setVisibility(viewProperty);
        binding.drawerLayout.tvChannels.setVisibility(viewProperty);
        binding.drawerLayout.tvMovies.setVisibility(viewProperty);
        binding.drawerLayout.tvSeries.setVisibility(viewProperty);
        binding.drawerLayout.tvHome.setVisibility(viewProperty);
        binding.drawerLayout.tvSearch.setVisibility(viewProperty);

        // Si se muestra el drawer, fijar el ancho; si se oculta, ajustarlo según el contenido
        ConstraintLayout.LayoutParams linearL;
        // Expanded, the column is 200 dp wide, matching the slide offset in showDrawer; collapsed
        // it wraps to the views still shown.
        if (viewProperty == View.VISIBLE) {
            linearL = new ConstraintLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics()), ConstraintLayout.LayoutParams.MATCH_PARENT);
        } else {
            linearL = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        }
        binding.drawerLayout.linearLayoutDrawer.setLayoutParams(linearL);
        // Collapsed items cannot take focus, so D-pad moves skip over them while the drawer is
        // closed.
        binding.drawerLayout.llAdd.setFocusable(viewProperty == View.VISIBLE);
        binding.drawerLayout.llSettings.setFocusable(viewProperty == View.VISIBLE);
        binding.drawerLayout.llChannels.setFocusable(viewProperty == View.VISIBLE);
        binding.drawerLayout.llMovies.setFocusable(viewProperty == View.VISIBLE);
        binding.drawerLayout.llSeries.setFocusable(viewProperty == View.VISIBLE);
        binding.drawerLayout.llHome.setFocusable(viewProperty == View.VISIBLE);
        binding.drawerLayout.llSearch.setFocusable(viewProperty == View.VISIBLE);
        binding.drawerLayout.tvProfile.setFocusable(viewProperty == View.VISIBLE);
        binding.drawerLayout.ivProfile.setFocusable(viewProperty == View.VISIBLE);
        binding.drawerLayout.llAdd.setFocusableInTouchMode(viewProperty == View.VISIBLE);
        binding.drawerLayout.llSettings.setFocusableInTouchMode(viewProperty == View.VISIBLE);
        binding.drawerLayout.llChannels.setFocusableInTouchMode(viewProperty == View.VISIBLE);
        binding.drawerLayout.llMovies.setFocusableInTouchMode(viewProperty == View.VISIBLE);
        binding.drawerLayout.llSeries.setFocusableInTouchMode(viewProperty == View.VISIBLE);
        binding.drawerLayout.llHome.setFocusableInTouchMode(viewProperty == View.VISIBLE);
        binding.drawerLayout.llSearch.setFocusableInTouchMode(viewProperty == View.VISIBLE);
        binding.drawerLayout.tvProfile.setFocusableInTouchMode(viewProperty == View.VISIBLE);
        binding.drawerLayout.ivProfile.setFocusableInTouchMode(viewProperty == View.VISIBLE);
        // Collapsing drops both backgrounds so only the icons remain over the content.
        if (viewProperty == View.VISIBLE) {
            binding.drawerLayout.linearLayoutDrawer.setBackgroundResource(R.drawable.drawer_gradient);
            binding.drawerLayout.getRoot().setBackgroundResource(R.color.colorDrawer);
        } else {
            binding.drawerLayout.linearLayoutDrawer.setBackground(null);
            binding.drawerLayout.getRoot().setBackground(null);
        }
    }


    // Manejo del botón "Atrás"
    public boolean doubleBackToExitPressedOnce = false;

    /**
     * super is never called, so the back key never pops the fragment back stack or finishes the
     * activity on its own. First press with the drawer closed opens it and sets the flag for 1500
     * ms; a second press inside that time shows the exit dialog; a press after the flag clears,
     * with the drawer still open, closes it.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // Si el drawer está abierto y no se presionó "Atrás" una vez, cerrar el drawer
        if (isDrawerOpen && !doubleBackToExitPressedOnce) {
            closeDrawer();
            handler.postDelayed(() -> {
                // Removes every pending callback on the shared handler, not just this one, before
                // clearing the flag.
                handler.removeCallbacksAndMessages(null);
                doubleBackToExitPressedOnce = false;
            }, 1500);
        }
        // Si se presiona "Atrás" por segunda vez, cerrar la app
        else if (doubleBackToExitPressedOnce) {
            showAreYouSureDialog();
        }
        // Primera vez que se presiona "Atrás", abrir el drawer
        else {
            showDrawer(true);
            doubleBackToExitPressedOnce = true;
            handler.postDelayed(() -> doubleBackToExitPressedOnce = false, 1500);
        }
    }

    // Método para cerrar el drawer con un retraso previo
    public final void closeDrawer() {
        // Waits 100 ms, then collapses on the UI thread. Unlike the close branch of showDrawer, it
        // runs no slide animation and leaves the drawer's translation unchanged.
        new Handler().postDelayed(() -> runOnUiThread(() -> {
            showItems(View.GONE); // Cerrar el drawer
            itemsInFocus.clear();  // Limpiar los elementos en foco
            isDrawerOpen = false;  // Actualizar el estado
        }), 100);
    }

    // Configurar el foco en los elementos del drawer
    public final void setOnItemDrawerFocus() {
        // Each item scales its icon while focused; the profile and search entries also get key
        // handlers that link them to each other.
        if (binding.drawerLayout == null)
            throw new AssertionError();
        binding.drawerLayout.llAdd.setOnFocusChangeListener((v, hasFocus) ->
                AnimateItem(binding.drawerLayout.llAdd, binding.drawerLayout.ivAdd, hasFocus));
        binding.drawerLayout.llSettings.setOnFocusChangeListener((v, hasFocus) ->
                AnimateItem(binding.drawerLayout.llSettings, binding.drawerLayout.ivSettings, hasFocus));
        binding.drawerLayout.llChannels.setOnFocusChangeListener((v, hasFocus) ->
                AnimateItem(binding.drawerLayout.llChannels, binding.drawerLayout.ivChannels, hasFocus));
        binding.drawerLayout.llMovies.setOnFocusChangeListener((v, hasFocus) ->
                AnimateItem(binding.drawerLayout.llMovies, binding.drawerLayout.ivMovies, hasFocus));
        binding.drawerLayout.llSeries.setOnFocusChangeListener((v, hasFocus) ->
                AnimateItem(binding.drawerLayout.llSeries, binding.drawerLayout.ivSeries, hasFocus));
        binding.drawerLayout.llHome.setOnFocusChangeListener((v, hasFocus) ->
                AnimateItem(binding.drawerLayout.llHome, binding.drawerLayout.ivHome, hasFocus));
        binding.drawerLayout.llSearch.setOnFocusChangeListener((v, hasFocus) ->
                AnimateItem(binding.drawerLayout.llSearch, binding.drawerLayout.ivSearch,
                        hasFocus));
        binding.drawerLayout.tvProfile.setOnFocusChangeListener((v, hasFocus) ->
                AnimateItem(binding.drawerLayout.tvProfile, binding.drawerLayout.ivProfile, hasFocus));
        // Up from search moves focus to the profile entry by hand; returning true consumes the key
        // so the default focus search does not also move focus.
        binding.drawerLayout.llSearch.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    AnimateItem(binding.drawerLayout.tvProfile, binding.drawerLayout.ivProfile, true);
                    binding.drawerLayout.tvProfile.requestFocus();
                    binding.drawerLayout.tvProfile.setSelected(true);
                    return true;
                }
            }
            return false;
        });
        // Down from the profile entry mirrors the handler above, moving focus back to search and
        // clearing the profile's selected state.
        binding.drawerLayout.tvProfile.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    AnimateItem(binding.drawerLayout.tvProfile, binding.drawerLayout.ivProfile, false);
                    binding.drawerLayout.llSearch.requestFocus();
                    binding.drawerLayout.llSearch.setSelected(true);
                    binding.drawerLayout.tvProfile.setSelected(false);
                    return true;
                }
            }
            return false;
        });
        setOnClickDrawerItem();
    }

    /**
     * Before validateAccount succeeds the section fields are null, so these picks only close the
     * drawer.
     */
    public final void setOnClickDrawerItem() {
        if (binding.drawerLayout == null)
            throw new AssertionError();
        binding.drawerLayout.llHome.setOnClickListener(v -> {
            changeFragment(tvFeedFragment, "recent");
            closeDrawer();
        });
        binding.drawerLayout.llAdd.setOnClickListener(v -> {
            changeFragment(tvMyListFragment, "mylist");
            closeDrawer();
        });
        binding.drawerLayout.llChannels.setOnClickListener(v -> {
            changeFragment(tvStreamingFragment, "channels");
            closeDrawer();
        });
        binding.drawerLayout.llMovies.setOnClickListener(v -> {
            changeFragment(tvMoviesFragment, "movies");
            closeDrawer();
        });
        binding.drawerLayout.llSearch.setOnClickListener(v -> {
            changeFragment(tvSearchFragment, "search");
            closeDrawer();
        });
        binding.drawerLayout.llSeries.setOnClickListener(v -> {
            changeFragment(tvSeriesFragment, "series");
            closeDrawer();
        });
        binding.drawerLayout.llSettings.setOnClickListener(v -> {
            changeFragment(tvSettingsFragment, "settings");
            closeDrawer();
        });
        // Leaves for profile selection in a fresh task with the websocket already disconnected.
        binding.drawerLayout.tvProfile.setOnClickListener(v -> {
            closeDrawer();
            DisconnectWebsocket();
            Intent intent = new Intent(this, TVProfileSelectActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }

    /**
     * Keeps itemsInFocus in step with focus: gain adds the view, loss removes one copy of it.
     * Moving focus from home to movies removes home and adds movies, so the check 300 ms later
     * finds one item and keeps the drawer open; moving focus into the content leaves the list
     * empty and the drawer closes.
     */
    public final void AnimateItem(View itemView, View imageView, boolean hasFocus) {
        if (hasFocus) {
            itemsInFocus.add(itemView);
            itemView.requestFocus();
            itemView.setSelected(true);
            imageView.setAlpha(1f);
            imageView.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
        } else {
            itemsInFocus.remove(itemView);
            itemView.setSelected(false);
            itemView.clearFocus();
            imageView.setAlpha(0.7f);
            imageView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }

        // The 300 ms delay lets the gain on the next item arrive before deciding that focus has
        // left the drawer.
        new Handler().postDelayed(() -> {
            if (itemsInFocus.isEmpty()) {
                closeDrawer();
            }
        }, 300);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Success creates the cache manager and the sections. A failure with an error closes the task,
     * while a non-success result with no error leaves the loading view on screen.
     */
    public final void validateAccount() {
            accountManager.validateAccount((status, profileResponse, error) -> {
                if (status == Status.SUCCESS) {
                    cacheDatabaseManager = CacheDatabaseManager.getInstance(CoreActivityTV.this);
                    setViewPager();
                } else if (error != null) {
                    error.printStackTrace();
                    finishAndRemoveTask();
                }
            });
    }

    /**
     * Cannot be cancelled, so the user must pick one of the three buttons. A BadTokenException,
     * thrown when the window can no longer show a dialog, is ignored.
     */
    public final void showAccountExpiredDialog() {
        try {
            AppCompatDialog dialog = new AppCompatDialog(this);
            dialog.setContentView(R.layout.dialog_account_expired);
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Inicializar vistas del diálogo
            AppCompatButton btnCloseApp = dialog.findViewById(R.id.btnCloseApp);
            AppCompatButton btnCloseSession = dialog.findViewById(R.id.btnCloseSession);
            AppCompatButton btnTryAgain = dialog.findViewById(R.id.btnTryAgain);
            TextView email = dialog.findViewById(R.id.tvEmail);
            email.setText(securePrefsManager.getString("CURRENT_EMAIL_ADDRESS"));

            // Configurar listeners
            btnCloseApp.setOnClickListener(v -> {
                finishAndRemoveTask();
            });

            btnCloseSession.setOnClickListener(v -> {
                // Wipes all secure storage before closing, so the stored login is gone.
                securePrefsManager.clear();
                Toast.makeText(this, "Cerrando Sesion...", Toast.LENGTH_SHORT).show();
                finishAndRemoveTask();
            });

            btnTryAgain.setOnClickListener(v -> {
                dialog.dismiss();
                // Removes only TokenIssuedAt, then restarts login in a cleared task with autoLogin
                // set and the stored credentials passed as extras.
                securePrefsManager.edit().remove("TokenIssuedAt").apply();
                startActivity(new Intent(this, LoginActivityTV.class)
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
     * Hides the loader, builds every section once and opens the feed. A later call would replace
     * each section with a new instance.
     */
    public final void setViewPager() {
        binding.loadingView.getRoot().setVisibility(View.GONE);
        tvFeedFragment = new TVFeedFragment();
        tvMoviesFragment = new TVMoviesFragment();
        tvSeriesFragment = new TVSeriesFragment();
        tvMyListFragment = new TVMyListFragment();
        tvSearchFragment = new TVSearchFragment();
        tvStreamingFragment = new TVStreamingFragment();
        tvSettingsFragment = new TVSettingsFragment();
        changeFragment(tvFeedFragment, "recent");
    }

    /**
     * If the dialog cannot be built or shown, the activity simply finishes.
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
                // Ends the process after the task is removed, so nothing in this app keeps
                // running.
                System.exit(0);
            });
            btnCancel.setOnClickListener(v -> dialog.dismiss());
            btnConfirm.requestFocus();
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Every switch replaces the frameLayout content with a fade and is added to the back stack.
     * Before the account check builds the sections, a drawer pick has no section and does nothing.
     */
    public final void changeFragment(Fragment fragment, String TAG) {
        if (fragment == null) return;
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.frameLayout, fragment, TAG)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Loads the stored profile photo with Glide, caching the decoded image on disk and
     * cross-fading it in, and shows the stored profile name.
     */
    public final void addProfileToDrawer() {
        ImageView ivProfile = binding.drawerLayout.ivProfile;
        TextView tvProfile = binding.drawerLayout.tvProfileName;
        String photoUrl = securePrefsManager.getString("profile_url");
        String name = securePrefsManager.getString("profile_name");
        Glide.with(this).load(photoUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                transition(DrawableTransitionOptions.withCrossFade()).into(ivProfile);
        tvProfile.setText(name);
    }
}
