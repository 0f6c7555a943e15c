/*
 * Generic completion callback delivering a status with result data and any exception.
 */
package com.player.android.x.app.interfaces;

import com.player.android.x.app.enums.Status;

public interface DataCallback<T> {
    void onComplete(Status status, T data, Exception error);
}
