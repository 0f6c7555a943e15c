/*
 * Declares an empty type with no fields or methods in this package.
 */
package com.player.android.x.app.database.models.Series;

public class CrewEntity {
}
