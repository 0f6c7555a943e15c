/*
 * Two-valued outcome flag passed to callbacks along with the data or error.
 */
package com.player.android.x.app.enums;

public enum Status {
    SUCCESS,
    ERROR
}
