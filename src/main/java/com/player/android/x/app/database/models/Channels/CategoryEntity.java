package com.player.android.x.app.database.models.Channels;

/**
 * Element of a channel's "category" array. No field of it is read.
 */
public class CategoryEntity {
    public CategoryEntity() {
    }
}
