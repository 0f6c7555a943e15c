/*
 * Retries failed loads after a fixed one-second delay, with the minimum retry count set at
 * construction and used for every data type.
 */
package com.player.android.x.app.shared.exo;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public class CustomLoadErrorHandlingPolicy extends DefaultLoadErrorHandlingPolicy {
    public final int maxRetryCount;

    public CustomLoadErrorHandlingPolicy(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    @Override
    public long getRetryDelayMsFor(LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        // Returns the same delay for every error and attempt, never the library's unset value, so
        // no failure is marked non-retryable.
        return 1000;
    }

    @Override
    public int getMinimumLoadableRetryCount(int dataType) {
        return maxRetryCount;
    }
}
