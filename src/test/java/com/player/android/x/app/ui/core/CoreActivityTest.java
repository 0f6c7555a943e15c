package com.player.android.x.app.ui.core;

import static com.player.android.x.app.testsupport.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.player.android.x.app.R;
import com.player.android.x.app.ui.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** What the main screen itself watches over: the account's expiry and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class CoreActivityTest extends CoreScreen {

    @Test
    public void anExpiredAccountGetsTheExpiredDialogAndTriesTheLoginAgain() throws Exception {
        signIn("old@example.com", "pf-old", "Pedro");
        start();
        waitFor("expired dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("old@example.com", ((TextView) dialog.findViewById(R.id.tvEmail)).getText().toString());

        dialog.findViewById(R.id.btnTryAgain).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("autoLogin", false));
        assertEquals("old@example.com", login.getStringExtra("CURRENT_EMAIL_ADDRESS"));
        assertEquals("secret123", login.getStringExtra("password"));
        // the login screen then logs in again instead of trusting the old token
        assertEquals(0L, prefs.getLong("TokenIssuedAt", 0L));
    }

    @Test
    public void backAsksBeforeLeavingTheApp() throws Exception {
        signIn("pf-ana", "Ana");
        start();
        waitFor("home", () -> shown() != null);
        core.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(core.isFinishing());

        core.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(core.isFinishing());
    }
}
