/*
 * Builds the outer vertical list of recent sections, one row per RecentDB entry, each with a title
 * and a nested RecyclerView. onBindViewHolder sets the title and then hands the row's content
 * list, or failing that its continue-watching list, to one of two setup methods for the nested
 * recycler. context is taken from the parent view when view holders are created.
 */
package com.player.android.x.app.ui.adapters.recent;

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

import java.util.List;

public class RecentMainRecyclerAdapter extends RecyclerView.Adapter<RecentMainRecyclerAdapter.MainViewHolder> {

    /**
     * Null until onCreateViewHolder first runs, then set from the parent view.
     */
    public Context context;
    /**
     * Read on every bind and count without copying, so changes the caller makes to this list show
     * up on the next bind.
     */
    public final List<RecentDB> recentCategoryList;
    public final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    public final RecentAdapterInterface listener;

    public RecentMainRecyclerAdapter(List<RecentDB> recentCategoryList, RecentAdapterInterface listener) {
        this.recentCategoryList = recentCategoryList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MainViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_small, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        holder.categoryTitle.setText(recentCategoryList.get(position).getTitle());

        // Content takes precedence: the continue-watching list is checked only when content is
        // null or empty, and a row with neither leaves the nested recycler unchanged. The row
        // position is passed as the sizeOfPosters argument.
        if(recentCategoryList.get(position).getContent(false) != null && !recentCategoryList.get(position).getContent(false).isEmpty()) {
            setCatItemRecycler(holder.itemRecycler, recentCategoryList.get(position).getContent(false), position);
        }else if(recentCategoryList.get(position).getContinueWatching(false) != null && !recentCategoryList.get(position).getContinueWatching(false).isEmpty()) {
            setCatItemRecyclerContinueWatching(holder.itemRecycler, recentCategoryList.get(position).getContinueWatching(false), recentCategoryList.get(position).getType());
        }
    }

    public final void setCatItemRecycler(RecyclerView recyclerView, List<ContentEntity> categoryItemList, int sizeOfPosters) {
    }

    public final void setCatItemRecyclerContinueWatching(RecyclerView recyclerView, List<ContinueWatching> categoryItemList, String type) {
    }


    @Override
    public int getItemCount() {
        return recentCategoryList.size();
    }

    // A ViewHolder describes an item view and metadata about its place within the RecyclerView.
    public static final class MainViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryTitle;
        public RecyclerView itemRecycler;

        /**
         * Looks up the title label and nested recycler once per inflated row layout.
         */
        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryTitle = itemView.findViewById(R.id.section_label);
            itemRecycler = itemView.findViewById(R.id.recyclerview);
        }
    }
}
