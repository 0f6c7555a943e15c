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

import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Profiles.Profile;
import com.player.android.x.app.ui.activities.CoreActivity;
import com.player.android.x.app.ui.activities.profiles.CreateProfileActivity;
import com.player.android.x.app.ui.activities.profiles.ProfileSelectActivity;
import com.player.android.x.app.ui.fragments.profiles.SaveProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The phone's profile picker and profile editor against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesPhoneTest extends ProfileScreens {

    private ProfileSelectActivity openPicker(String email) {
        signIn(email);
        ProfileSelectActivity picker = Robolectric.buildActivity(ProfileSelectActivity.class).setup().get();
        waitFor("profile list", () -> picker.listProfileSelectFragment.recyclerView != null);
        grid = picker.listProfileSelectFragment.recyclerView;
        waitFor("profile tiles", this::tilesShown);
        return picker;
    }

    /** The editor as the edit list opens it for the named profile. */
    private CreateProfileActivity openEditorFor(String name) {
        ProfileSelectActivity picker = openPicker("ana@example.com");
        picker.listProfileSelectFragment.binding.editProfiles.performClick();
        waitFor("edit list", () -> picker.editProfileFragment.recyclerView != null);
        grid = picker.editProfileFragment.recyclerView;
        waitFor("edit tiles", this::tilesShown);
        tile(name).performClick();
        Intent intent = started(CreateProfileActivity.class);
        assertTrue(intent.getBooleanExtra("editing_mode", false));
        CreateProfileActivity editor = Robolectric.buildActivity(CreateProfileActivity.class, intent).setup().get();
        waitFor("save page", () -> editor.SaveProfileFragment.binding != null);
        return editor;
    }

    @Test
    public void pickingAProfileLogsIntoItAndOpensTheMainScreen() {
        ProfileSelectActivity picker = openPicker("ana@example.com");
        assertEquals(List.of("Ana", "Kids"), tileNames().subList(0, 2));

        tile("Ana").performClick();

        Intent main = started(CoreActivity.class);
        assertTrue(picker.isFinishing());
        assertEquals("Ana", prefs.getString("profile_name"));
        assertEquals("pf-ana", prefs.getCurrentProfileId());

        ActivityController<CoreActivity> core = Robolectric.buildActivity(CoreActivity.class, main).setup();
        waitFor("the main screen's sections", () -> core.get().fragments.containsKey("RecentFragment"));
        core.pause().stop().destroy();
    }

    @Test
    public void aFullAccountGetsNoCreateTile() {
        openPicker("full@example.com");
        assertEquals(List.of("Luis", "Marta"), tileNames());
    }

    @Test
    public void aProfileOnlineOnAnotherDeviceIsRefused() {
        holdOnAnotherDevice("full@example.com", "pf-full-2");
        ProfileSelectActivity picker = openPicker("full@example.com");
        RecyclerView.ViewHolder marta = grid.getChildViewHolder(tile("Marta"));
        assertEquals(View.VISIBLE, marta.itemView.findViewById(R.id.userOnline).getVisibility());

        tile("Marta").performClick();
        idle();

        assertEquals("Este perfil ya está siendo utilizado. Crea o utiliza otro.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void aNewProfileIsCreatedWithTheChosenAvatar() {
        openPicker("ana@example.com");
        tile("Crear Perfil").performClick();
        Intent intent = started(CreateProfileActivity.class);
        assertFalse(intent.getBooleanExtra("editing_mode", true));

        // recreated from its saved state, as after the process was restored, it still takes the pick
        CreateProfileActivity editor = Robolectric.buildActivity(CreateProfileActivity.class, intent).setup().recreate().get();
        RecyclerView sections = (RecyclerView) editor.findViewById(R.id.rvAvatars);
        waitFor("avatars", () -> sections.getChildCount() > 0
                && ((RecyclerView) sections.getChildAt(0).findViewById(R.id.recyclerview)).getChildCount() > 0);
        ((RecyclerView) sections.getChildAt(0).findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        SaveProfileFragment save = editor.SaveProfileFragment;
        waitFor("save page", () -> save.binding != null && editor.viewPager.getCurrentItem() == 1);

        String name = uniqueName("Nuevo");
        save.binding.editTextName.setText(name);
        save.binding.tvGuardar.performClick();

        started(ProfileSelectActivity.class);
        assertEquals("Perfil creado con éxito", ShadowToast.getTextOfLatestToast());
        Profile made = serverProfile(name);
        assertNotNull(made);
        assertTrue(made.getProfileImageUrl().endsWith("/avatar-fox.png"));
    }

    @Test
    public void aProfileIsRenamed() {
        Profile profile = createOnServer(uniqueName("Editar"));
        CreateProfileActivity editor = openEditorFor(profile.getName());
        SaveProfileFragment save = editor.SaveProfileFragment;
        assertEquals(profile.getName(), save.binding.editTextName.getText().toString());

        String newName = uniqueName("Renombrado");
        save.binding.editTextName.setText(newName);
        save.binding.tvGuardar.performClick();

        started(ProfileSelectActivity.class);
        assertEquals("Perfil actualizado con éxito", ShadowToast.getTextOfLatestToast());
        assertEquals(profile.get_id(), serverProfile(newName).get_id());
    }

    @Test
    public void deletingTheCurrentProfileRemovesItAndClosesItsSession() {
        Profile profile = createOnServer(uniqueName("Borrar"));
        CreateProfileActivity editor = openEditorFor(profile.getName());
        prefs.saveCurrentProfileId(profile.get_id());
        SaveProfileFragment save = editor.SaveProfileFragment;
        assertEquals(View.VISIBLE, save.binding.cardViewDeleteProfile.getVisibility());

        save.binding.btnDeleteProfile.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvConfirm).performClick();

        started(ProfileSelectActivity.class);
        assertEquals("Perfil eliminado con éxito", ShadowToast.getTextOfLatestToast());
        assertNull(serverProfile(profile.getName()));
        assertEquals("", prefs.getCurrentProfileId());
    }
}
