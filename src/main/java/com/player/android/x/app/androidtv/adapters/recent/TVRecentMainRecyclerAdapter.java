/*
 * Renders recent categories as titled rows, each holding a horizontal strip fed by a new
 * TVRecentItemAdapter. For each category, content entities are shown when present; otherwise
 * continue-watching entries are shown; otherwise the strip is cleared. The Context is taken from
 * the parent in onCreateViewHolder and then shared with every nested adapter and layout manager,
 * so binding relies on a holder having been created first.
 */
package com.player.android.x.app.androidtv.adapters.recent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.database.models.ContinueWatching.ContinueWatching;
import com.player.android.x.app.database.models.Recent.ContentEntity;
import com.player.android.x.app.database.models.Recent.RecentDB;
import com.player.android.x.app.ui.interfaces.RecentAdapterInterface;
import com.player.android.x.app.util.layoutmanagers.SlowVerticalLayoutManager;

import java.util.List;

public class TVRecentMainRecyclerAdapter extends RecyclerView.Adapter<TVRecentMainRecyclerAdapter.MainViewHolder> {

    public final List<RecentDB> recentCategoryList;
    public Context context;
    public final RecentAdapterInterface listener;

    public TVRecentMainRecyclerAdapter(List<RecentDB> recentCategoryList, RecentAdapterInterface listener) {
        this.recentCategoryList = recentCategoryList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.recyclerview_small, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        holder.categoryTitle.setText(recentCategoryList.get(position).getTitle());

        // Content is checked first, so a category holding both kinds shows only its content. The
        // null adapter in the last branch keeps a recycled row from showing the previous
        // category's items.
        if (recentCategoryList.get(position).getContent(true) != null && recentCategoryList.get(position).getContent(false).size() > 0) {
            setCatItemRecycler(holder.itemRecycler, recentCategoryList.get(position).getContent(true), position);
        } else if (recentCategoryList.get(position).getContinueWatching(true) != null && recentCategoryList.get(position).getContinueWatching(true).size() > 0) {
            setCatItemRecyclerContinueWatching(holder.itemRecycler, recentCategoryList.get(position).getContinueWatching(true), recentCategoryList.get(position).getType());
        } else {
            holder.itemRecycler.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return recentCategoryList.size();
    }

    public final void setCatItemRecycler(RecyclerView itemRecycler, List<ContentEntity> feedSections, int position) {
        // The category's own poster size becomes the nested adapter's view type, and so it picks
        // the item layout.
        TVRecentItemAdapter itemRecyclerAdapter = new TVRecentItemAdapter(context, feedSections, recentCategoryList.get(position).getType(), recentCategoryList.get(position).getSizeItemPosters(), listener);
        // A new layout manager is created on each bind because one LayoutManager instance cannot
        // be attached to two RecyclerViews at once.
        itemRecycler.setLayoutManager(new SlowVerticalLayoutManager(context, RecyclerView.HORIZONTAL, false));
        itemRecycler.setAdapter(itemRecyclerAdapter);
    }

    public final void setCatItemRecyclerContinueWatching(RecyclerView itemRecycler, List<ContinueWatching> feedSections, String type) {
        // 22 is the view type that TVRecentItemAdapter maps to watch_later_item, the layout bound
        // for continue-watching items with their title and progress bar.
        TVRecentItemAdapter itemRecyclerAdapter = new TVRecentItemAdapter(context, feedSections, type, 22, listener);
        itemRecycler.setLayoutManager(new SlowVerticalLayoutManager(context, RecyclerView.HORIZONTAL, false));
        itemRecycler.setAdapter(itemRecyclerAdapter);
    }

    public static final class MainViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryTitle;
        public RecyclerView itemRecycler;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryTitle = itemView.findViewById(R.id.section_label);
            itemRecycler = itemView.findViewById(R.id.recyclerview);
        }

    }

}
