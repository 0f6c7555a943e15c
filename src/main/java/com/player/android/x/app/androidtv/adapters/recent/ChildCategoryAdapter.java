/*
 * Shows one row per RecentDB category. Each row holds a horizontal RecyclerView whose adapter is a
 * TVRecentMainRecyclerAdapter built over that single category, and that adapter draws the
 * category's title and item strip. Click and delete events from the items go to the
 * RecentAdapterInterface passed in here, which is handed on to each nested adapter.
 */
package com.player.android.x.app.androidtv.adapters.recent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Recent.RecentDB;
import com.player.android.x.app.ui.interfaces.RecentAdapterInterface;

import java.util.Collections;
import java.util.List;

public class ChildCategoryAdapter extends RecyclerView.Adapter<ChildCategoryAdapter.ChildViewHolder> {
    public List<RecentDB> childLists;
    public Context context;
    public RecentAdapterInterface listener;
    public RecyclerView mainRecycler;

    public ChildCategoryAdapter(Context context, List<RecentDB> recentList, RecentAdapterInterface listener, RecyclerView mainRecycler) {
        this.context = context;
        this.childLists = recentList;
        this.listener = listener;
        this.mainRecycler = mainRecycler;
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.category_layout, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        RecentDB recentDB = childLists.get(position);
        // The nested adapter is built over this position's category alone.
        TVRecentMainRecyclerAdapter recentAdapter = new TVRecentMainRecyclerAdapter(Collections.singletonList(recentDB), listener);
        holder.sectionlabel.setText(recentDB.getTitle());
        // A new horizontal layout manager and adapter are set on every bind, so a recycled holder
        // always shows the category at its current position, not the one it last held.
        holder.recyclerViewHorizontal.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        holder.recyclerViewHorizontal.setAdapter(recentAdapter);
    }

    @Override
    public int getItemCount() {
        return childLists.size();
    }

    /**
     * Holds the nested strip and the section label, looked up once for each inflated
     * category_layout.
     */
    public static class ChildViewHolder extends RecyclerView.ViewHolder
    {
        public RecyclerView recyclerViewHorizontal;
        public TextView sectionlabel;

        public ChildViewHolder(View itemView)
        {
            super(itemView);

            recyclerViewHorizontal = itemView.findViewById(R.id.main_recycler_child);
            sectionlabel  = itemView.findViewById(R.id.sectionlabel);
        }
    }
}
