/*
 * Callback carrying a chosen avatar's code, flags, type and image URL.
 */
package com.player.android.x.app.ui.interfaces;

public interface AvatarSelection {
    void onAvatarSelected(String code,boolean arabicState,String type,String avatarUrl,String adult);
}
