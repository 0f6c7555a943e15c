/*
 * Hosts a profile list and a profile editor, swapping them in one frame with fade animations. Each
 * swap is pushed onto the fragment back stack. Both fragments get this activity as their
 * ProfileDataInterface. Profile lists reported through onProfileData go to the editor. Back pops
 * the stack, and the activity finishes once the stack is empty.
 */
package com.player.android.x.app.ui.activities.profiles;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Profiles.Profile;
import com.player.android.x.app.databinding.ActivityProfileSelectBinding;
import com.player.android.x.app.ui.fragments.profiles.EditProfileFragment;
import com.player.android.x.app.ui.fragments.profiles.ListProfileSelectFragment;
import com.player.android.x.app.ui.interfaces.ProfileDataInterface;

import java.util.List;

public class ProfileSelectActivity extends AppCompatActivity implements ProfileDataInterface {
  public ProfileDataInterface profileDataInterface;
  public ActivityProfileSelectBinding binding;
  public FrameLayout frameLayout;
  public EditProfileFragment editProfileFragment;
  public ListProfileSelectFragment listProfileSelectFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Returns early if the binding already exists, so the fragments and the first transaction are
    // not built twice.
    if (binding != null) {
      return;
    }
    // Set before the content view, so the window can draw under the system bars.
    fullScreen();
    // Inicializar el binding
    binding = ActivityProfileSelectBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    doInit();
  }

  public final void fullScreen() {
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
  }

  public final void doInit() {
    profileDataInterface = this;
    frameLayout = binding.frameLayout;
    // Both fragments are built once here and reused by every later setCurrentItem call. They must
    // exist before setCurrentItem(0) runs.
    editProfileFragment = new EditProfileFragment(profileDataInterface);
    listProfileSelectFragment = new ListProfileSelectFragment(profileDataInterface);
    // The first screen is also pushed to the back stack. Back from the list therefore pops it and
    // leaves the stack empty.
    setCurrentItem(0);
  }

  /**
   * Worked case: after showing the list and then the editor, the stack holds 2. The first back
   * returns to the list (1 left). The second back pops that entry, the count is 0, and finish
   * runs.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Verifica el número de entradas en la pila de retroceso
    if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
      // Si no hay entradas en la pila de retroceso, cierra la actividad
      finish();
    }
  }

  /**
   * Item 0 is the profile list and item 1 is the editor. The tag lets the fragment manager find
   * the fragment by name.
   */
  public void setCurrentItem(int item) {
    Fragment fragment = null;
    String TAG = "";

    switch (item) {
      case 0:
        fragment = listProfileSelectFragment;
        TAG = "listProfileSelectFragment";
        break;
      case 1:
        fragment = editProfileFragment;
        TAG = "editProfileFragment";
        break;
    }

    getSupportFragmentManager()
        .beginTransaction()
        .setCustomAnimations(
            android.R.anim.fade_in, //Animacion de fade in de vista la existente en el front
            android.R.anim.fade_out //Animacion de fade out del contenido existente
        )
        .replace(R.id.frameLayout, fragment, TAG)
        .addToBackStack(null)
        .commit();
  }

  @Override
  public void onProfileData(List<Profile> profiles) {
    // The editor gets the profiles reported to this activity.
    editProfileFragment.setProfileList(profiles);
  }
}
