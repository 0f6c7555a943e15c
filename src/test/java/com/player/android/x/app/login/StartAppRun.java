package com.player.android.x.app.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.player.android.x.app.testsupport.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: starts the app the way a launcher does, under Robolectric against the stand-in
 * server, and prints each screen it reaches. See README "Starting the app":
 * mvn test -Dtest=StartAppRun [-Dstart.qualifiers=television]
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppRun {

    @Test
    public void run() throws Exception {
        String qualifiers = System.getProperty("start.qualifiers");
        if (qualifiers != null && !qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
        TestSupport.install();
        Context context = RuntimeEnvironment.getApplication();
        // the launcher activity, as the manifest declares it
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        for (int screen = 0; intent != null && screen < 8; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = null;
            for (long end = System.currentTimeMillis() + 5_000; intent == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
            StringBuilder shown = new StringBuilder();
            if (activity instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    if (f.isVisible()) shown.append(shown.length() == 0 ? " showing " : ", ").append(f.getClass().getSimpleName());
                }
            }
            System.out.println("screen " + (screen + 1) + ": " + type.getSimpleName() + shown
                    + (intent == null ? " (waits for the user)" : ""));
        }
    }
}
