package com.player.android.x.app.database.models.Slider;

/**
 * Element of a slider's "category" array. No field of it is read.
 */
public class CategoryEntity {
    public CategoryEntity() {
    }
}
