/*
 * Callbacks from a recent-items adapter for item clicks, see-all on a RecentDB row, and deleting a
 * continue-watching entry.
 */
package com.player.android.x.app.ui.interfaces;

import com.player.android.x.app.database.models.ContinueWatching.ContinueWatching;
import com.player.android.x.app.database.models.Recent.RecentDB;

public interface RecentAdapterInterface {
    void onRecentClicked(String title, String id);
    void onSeeAllClicked(RecentDB recentDB);
    void onDeleteContinueWatching(ContinueWatching loadContinueWatching);

}
