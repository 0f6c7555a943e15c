/*
 * Callback for a chosen profile, passing its name, id, avatar code and a Context.
 */
package com.player.android.x.app.util;

import android.content.Context;

public interface ProfileSelectedInterface {
    void onProfileSelected(String profileName,String profileId,String profileAvatarCode,Context context);
}
