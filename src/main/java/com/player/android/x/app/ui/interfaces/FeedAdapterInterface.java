/*
 * Callbacks from a feed adapter for item clicks, focus changes, see-all requests,
 * continue-watching deletion and platform-row focus.
 */
package com.player.android.x.app.ui.interfaces;

import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.database.models.ContinueWatching.ContinueWatching;
import com.player.android.x.app.database.models.Recent.RecentDB;

public interface FeedAdapterInterface {
    void onFeedClicked(String title, String id);
    void onSeeAllClicked(RecentDB recentDB);
    /**
     * The focused item arrives as a plain Object, so receivers must check its runtime type.
     */
    void onItemFeedFocused(boolean focused, Object object, String title);
    void onDeleteContinueWatching(ContinueWatching loadContinueWatching);
    void platformOnFocus(RecyclerView recyclerView);

}
