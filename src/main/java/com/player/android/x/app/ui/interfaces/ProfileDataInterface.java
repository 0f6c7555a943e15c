/*
 * Callback that receives a whole list of Profile records at once.
 */
package com.player.android.x.app.ui.interfaces;

import com.player.android.x.app.database.models.Profiles.Profile;

import java.util.List;

public interface ProfileDataInterface {
    void onProfileData(List<Profile> profiles);
}
