package com.player.android.x.app.profiles;

import static com.player.android.x.app.testsupport.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.core.CoreActivityTV;
import com.player.android.x.app.androidtv.activities.profiles.TVCreateProfileActivity;
import com.player.android.x.app.androidtv.activities.profiles.TVProfileSelectActivity;
import com.player.android.x.app.androidtv.fragments.profiles.TVSaveProfileFragment;
import com.player.android.x.app.database.models.Profiles.Profile;
import com.player.android.x.app.network.endpoints.ApiUser;
import com.player.android.x.app.network.interceptors.HttpMiddlewareInterceptor;
import com.player.android.x.app.network.model.RefreshRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The TV's profile picker and profile editor (D-pad screens, on-screen keyboard) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class ProfilesTVTest extends ProfileScreens {

    private TVProfileSelectActivity openPicker(String email) {
        signIn(email);
        TVProfileSelectActivity picker = Robolectric.buildActivity(TVProfileSelectActivity.class).setup().get();
        waitFor("profile list", () -> picker.listProfileSelectFragment.recyclerView != null);
        grid = picker.listProfileSelectFragment.recyclerView;
        waitFor("profile tiles", this::tilesShown);
        return picker;
    }

    /** A tile is chosen with the remote's OK on its avatar. */
    private void choose(String name) {
        tile(name).findViewById(R.id.ivProfileImage).performClick();
        idle();
    }

    /** The editor as the "manage profiles" list opens it for the named profile. */
    private TVSaveProfileFragment openEditorFor(String name) {
        TVProfileSelectActivity picker = openPicker("ana@example.com");
        picker.listProfileSelectFragment.binding.btnNext.performClick();
        waitFor("edit list", () -> picker.editProfileFragment.recyclerView != null);
        grid = picker.editProfileFragment.recyclerView;
        waitFor("edit tiles", this::tilesShown);
        choose(name);
        Intent intent = started(TVCreateProfileActivity.class);
        TVCreateProfileActivity editor = Robolectric.buildActivity(TVCreateProfileActivity.class, intent).setup().get();
        waitFor("save page", () -> editor.SaveProfileFragment.binding != null);
        return editor.SaveProfileFragment;
    }

    /** Opens the name dialog and types the name on its on-screen keyboard, key by key. */
    private void typeName(TVSaveProfileFragment save, String name) {
        save.binding.llChangeProfileName.performClick();
        Dialog keyboard = ShadowDialog.getLatestDialog();
        for (char c : name.toCharArray()) {
            String key = c == ' ' ? "key_space" : "key_" + Character.toLowerCase(c);
            keyboard.findViewById(app.getResources().getIdentifier(key, "id", app.getPackageName())).performClick();
        }
        keyboard.findViewById(app.getResources().getIdentifier("key_delete", "id", app.getPackageName())).performClick();
        keyboard.findViewById(app.getResources().getIdentifier("key_" + Character.toLowerCase(name.charAt(name.length() - 1)), "id", app.getPackageName())).performClick();
        assertEquals(name, ((EditText) keyboard.findViewById(R.id.editText)).getText().toString());
        keyboard.findViewById(R.id.btnSave).performClick();
        assertEquals(name, save.binding.tvProfileName2.getText().toString());
    }

    @Test
    public void pickingAProfileLogsIntoItAndOpensTheTVHome() throws Exception {
        TVProfileSelectActivity picker = openPicker("ana@example.com");
        assertEquals(List.of("Ana", "Kids"), tileNames().subList(0, 2));

        choose("Kids");

        Intent home = started(CoreActivityTV.class);
        assertTrue(picker.isFinishing());
        assertEquals("Kids", prefs.getString("profile_name"));
        assertEquals("pf-ana-kids", prefs.getCurrentProfileId());

        ActivityController<CoreActivityTV> core = Robolectric.buildActivity(CoreActivityTV.class, home).setup();
        waitFor("the TV home's first section", () -> core.get().getSupportFragmentManager().findFragmentById(R.id.frameLayout) != null);
        core.pause().stop().destroy();

        // the refresh token the picker stored renews the session, as the interceptor does on 410
        RefreshRequest refresh = new RefreshRequest();
        refresh.setRefreshToken(prefs.getRefreshToken());
        refresh.setNonce(prefs.getNonce());
        refresh.setDeviceId(prefs.getAndroidId());
        assertTrue(new HttpMiddlewareInterceptor(app).getApiClient().create(ApiUser.class)
                .renewJWT(prefs.getAuthToken(), refresh).execute().isSuccessful());
    }

    @Test
    public void aFullAccountGetsNoCreateTile() {
        openPicker("full@example.com");
        assertEquals(List.of("Luis", "Marta"), tileNames());
    }

    @Test
    public void backOnTheProfileListClosesThePicker() {
        TVProfileSelectActivity picker = openPicker("ana@example.com");
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aProfileOnlineOnAnotherDeviceIsRefused() {
        holdOnAnotherDevice("full@example.com", "pf-full-1");
        TVProfileSelectActivity picker = openPicker("full@example.com");
        assertEquals(View.VISIBLE, tile("Luis").findViewById(R.id.userOnline).getVisibility());

        choose("Luis");

        assertEquals("Este perfil ya esta siendo utilizado. Crea o utiliza otro.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void aNewProfileIsCreatedWithTheChosenAvatarAndTheOnScreenKeyboard() {
        openPicker("ana@example.com");
        choose("Crear Perfil");
        Intent intent = started(TVCreateProfileActivity.class);
        assertFalse(intent.getBooleanExtra("editing_mode", true));

        // recreated from its saved state, as after the process was restored
        TVCreateProfileActivity editor = Robolectric.buildActivity(TVCreateProfileActivity.class, intent).setup().recreate().get();
        waitFor("avatars", () -> editor.findViewById(R.id.rvAvatars) != null
                && ((RecyclerView) editor.findViewById(R.id.rvAvatars)).getChildCount() > 1);
        RecyclerView infantiles = ((RecyclerView) editor.findViewById(R.id.rvAvatars)).getChildAt(1).findViewById(R.id.recyclerview);
        waitFor("avatar row", () -> infantiles.getChildCount() > 0);
        infantiles.getChildAt(0).performClick();
        TVSaveProfileFragment save = editor.SaveProfileFragment;
        waitFor("save page", () -> save.binding != null);

        String name = uniqueName("TELE");
        typeName(save, name);
        save.binding.btnSave.performClick();

        started(TVProfileSelectActivity.class);
        assertEquals("Perfil creado con éxito", ShadowToast.getTextOfLatestToast());
        Profile made = serverProfile(name);
        assertNotNull(made);
        assertTrue(made.getProfileImageUrl().endsWith("/avatar-frog.png"));
    }

    @Test
    public void aProfileIsRenamed() {
        Profile profile = createOnServer(uniqueName("EDITAR"));
        TVSaveProfileFragment save = openEditorFor(profile.getName());
        assertEquals(profile.getName(), save.binding.tvProfileName2.getText().toString());

        String newName = uniqueName("NUEVO");
        typeName(save, newName);
        save.binding.btnSave.performClick();

        started(TVProfileSelectActivity.class);
        assertEquals("Perfil actualizado con éxito", ShadowToast.getTextOfLatestToast());
        assertEquals(profile.get_id(), serverProfile(newName).get_id());
    }

    @Test
    public void deletingTheCurrentProfileRemovesItAndClosesItsSession() {
        Profile profile = createOnServer(uniqueName("BORRAR"));
        TVSaveProfileFragment save = openEditorFor(profile.getName());
        prefs.saveCurrentProfileId(profile.get_id());
        assertEquals(View.VISIBLE, save.binding.btnDeleteProfile.getVisibility());

        save.binding.btnDeleteProfile.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();

        started(TVProfileSelectActivity.class);
        assertEquals("Perfil eliminado con éxito", ShadowToast.getTextOfLatestToast());
        assertNull(serverProfile(profile.getName()));
        assertEquals("", prefs.getCurrentProfileId());
    }
}
