package com.player.android.x.app.ui.core;

import static com.player.android.x.app.testsupport.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.reflect.TypeToken;
import com.player.android.x.app.R;
import com.player.android.x.app.database.CacheDatabaseManager;
import com.player.android.x.app.database.models.Recent.RecentDB;
import com.player.android.x.app.network.interceptors.HttpMiddlewareInterceptor;
import com.player.android.x.app.shared.SplashActivity;
import com.player.android.x.app.testsupport.TestSupport;
import com.player.android.x.app.ui.activities.CoreActivity;
import com.player.android.x.app.ui.fragments.settings.SettingsFragment;
import com.player.android.x.app.viewModels.AccountViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The Settings section: logout, switching profile, expiry date and cache, looking for an update. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class SettingsTest extends CoreScreen {
    private SettingsFragment settings;

    @Before
    public void setUp() throws Exception {
        signIn("pf-ana", "Ana");
        // as when the app reopens on the stored session: no login in this process
        AccountViewModel.maxProfiles = 0;
        startCore();
        tap(R.id.navigation_settings);
        settings = (SettingsFragment) shown();
        assertEquals("SettingsFragment", settings.getTag());
    }

    @Test
    public void logoutClearsTheSessionAndGoesBackToTheStart() {
        tap(R.id.tvCerrarSesion);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = nextStarted();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs.getString("AUTH_TOKEN").isEmpty());
        assertTrue(core.isFinishing());
    }

    @Test
    public void switchingProfileStartsTheMainScreenOnTheOtherProfile() throws Exception {
        RecyclerView strip = settings.binding.recyclerViewProfiles;
        // the current profile first, the add tile last (4 profiles allowed)
        waitFor("profiles", () -> strip.getAdapter() != null && strip.getChildCount() >= 3
                && strip.getChildCount() == strip.getAdapter().getItemCount());
        assertEquals("Ana", name(strip, 0));
        assertEquals("Crear Perfil", name(strip, strip.getChildCount() - 1));

        for (int i = 0; i < strip.getChildCount(); i++) {
            if (name(strip, i).equals("Kids")) strip.getChildAt(i).performClick();
        }
        waitFor("profile login", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(CoreActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("pf-ana-kids", prefs.getCurrentProfileId());
        assertEquals("Kids", prefs.getString("profile_name"));
        // the new session renews as the interceptor renews a token that has run out
        Method refresh = HttpMiddlewareInterceptor.class.getDeclaredMethod("executeRefreshToken");
        refresh.setAccessible(true);
        assertTrue((Boolean) refresh.invoke(new HttpMiddlewareInterceptor(app)));
    }

    @Test
    public void showsTheExpiryDateAndClearsTheCache() {
        assertEquals("Expiración: 31/12/2099 23:59:59", settings.binding.tvExpDate.getText().toString());
        // the home's rows were kept in the cache database when they arrived
        waitFor("home rows cached", () -> cachedRows() != null);

        tap(R.id.tvDeleteCache);
        assertEquals("Cache eliminada correctamente.", ShadowToast.getTextOfLatestToast());
        waitFor("cache cleared", () -> cachedRows() == null);
    }

    private List<RecentDB> cachedRows() {
        AtomicReference<List<RecentDB>> rows = new AtomicReference<>();
        CountDownLatch read = new CountDownLatch(1);
        CacheDatabaseManager.getInstance(app).getCachedListData(CacheDatabaseManager.RECENT_CACHE_KEY,
                new TypeToken<List<RecentDB>>() {}, list -> {
                    rows.set(list);
                    read.countDown();
                });
        try {
            read.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return rows.get();
    }

    @Test
    public void checkingForUpdates() {
        tap(R.id.tvCheckForUpdates);
        AppCompatDialog dialog = (AppCompatDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Remote Config's own service can't be reached from here: the fetch fails, the dialog closes
        waitFor("remote config fetch", () -> !dialog.isShowing());
        assertEquals("Error", ShadowToast.getTextOfLatestToast());

        // after a fetch, app_update_settings decides: its default names this very version
        String sameVersion = settings.mFirebaseRemoteConfig.getString("app_update_settings");
        assertTrue(sameVersion.contains("\"latestVersion\":\"4.0.0\""));
        settings.checkAppUpdates(sameVersion, dialog);
        waitFor("no update", () -> "No hay actualizaciones disponibles!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(settings.isUpdating);

        // a newer version is downloaded with its progress shown (this file is far too small to install)
        dialog.show();
        settings.checkAppUpdates("{\"latestVersion\":\"4.1.0\",\"url\":\"" + TestSupport.BASE_URL + "util/getdate\"}", dialog);
        TextView title = dialog.findViewById(R.id.tvTitle);
        waitFor("download", () -> title.getText().toString().startsWith("Descarga completada"));
        assertTrue(settings.isUpdating);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progressBar2).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.roundProgressbar).getVisibility());
    }

    private static String name(RecyclerView strip, int position) {
        return ((TextView) strip.getChildAt(position).findViewById(R.id.tvProfileName)).getText().toString();
    }
}
