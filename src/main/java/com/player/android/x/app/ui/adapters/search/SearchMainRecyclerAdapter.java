/*
 * Builds the search results page as a vertical list of categories. Each category has a title with
 * an item count and its own nested horizontal row of results. Every bind gives the row a new
 * SearchItemsAdapter through setCatItemRecycler. The "see all" link converts the category with
 * convertToRecentDB and stores it in the shared RecentViewModel before it starts ViewMoreActivity,
 * so the content is in place before the new screen is launched.
 */
package com.player.android.x.app.ui.adapters.search;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Recent.ContentEntity;
import com.player.android.x.app.database.models.Recent.RecentDB;
import com.player.android.x.app.database.models.Search.SearchDB;
import com.player.android.x.app.ui.activities.ViewMoreActivity;
import com.player.android.x.app.util.layoutmanagers.SlowVerticalLayoutManager;
import com.player.android.x.app.viewModels.RecentViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchMainRecyclerAdapter extends RecyclerView.Adapter<SearchMainRecyclerAdapter.MainViewHolder> {

    public final Context mContext;

    public final List<SearchDB> SearchCategoryList;

    public RecentViewModel recentViewModel;


    public SearchMainRecyclerAdapter(Context context, List<SearchDB> categories, RecentViewModel recentViewModel) {
        mContext = context;
        SearchCategoryList = categories;
        this.recentViewModel = recentViewModel;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {

            // There is no space before the count, so a category titled "Movies" with 12 items
            // shows "Movies(12)".
            holder.categoryTitle.setText(SearchCategoryList.get(position).getTitle() + "("+SearchCategoryList.get(position).getContent().size()+")");

            // An empty category gets no adapter and no link handler. Both must be cleared, because
            // a recycled holder may still carry the row and link of the category it showed before.
            if (!SearchCategoryList.get(position).getContent().isEmpty()) {

                setCatItemRecycler(holder.itemRecycler, SearchCategoryList.get(position).getContent(), SearchCategoryList.get(position).getType());


                holder.see_all.setOnClickListener(view1 -> {
                    Intent intent = new Intent(mContext, ViewMoreActivity.class);
                    // The conversion runs on each tap rather than at bind time, so it copies
                    // whatever the category holds at the moment of the tap.
                    recentViewModel.setViewMoreRecentContent(convertToRecentDB(SearchCategoryList.get(position)));
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext is not
                    // an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                });

            } else {
                holder.itemRecycler.setAdapter(null);
                holder.see_all.setOnClickListener(null);
            }

    }

    /**
     * Copies each search entity into a Recent ContentEntity field by field: release date, rating,
     * backdrop, poster, title, id and visits. The category's title and type are kept as well. The
     * item type that SearchItemsAdapter reads is not carried over.
     */
    public final RecentDB convertToRecentDB(SearchDB searchDB) {
        List<ContentEntity> contentEntities = new ArrayList<>();
        for (com.player.android.x.app.database.models.Search.ContentEntity item : searchDB.getContent()) {
            contentEntities.add(new ContentEntity(item.getRelease_date(),item.getVote_average(),item.getBackdrop_path(),item.getPoster_path(),item.getTitle(),item.getId(),item.getVisitas()));
        }
        RecentDB recentDB = new RecentDB();
        recentDB.setTitle(searchDB.getTitle());
        recentDB.setContent(contentEntities);
        recentDB.setType(searchDB.getType());
        return recentDB;
    }

    @Override
    public int getItemCount() {
        return SearchCategoryList.size();
    }

    /**
     * Every bind creates a new adapter and layout manager for the nested row. The manager runs
     * horizontally and is not reversed. Nested scrolling is turned off so the inner row does not
     * take part in the outer list's nested scrolling.
     */
    public final void setCatItemRecycler(RecyclerView recyclerView, List<com.player.android.x.app.database.models.Search.ContentEntity> categoryItemList, String type) {
        SearchItemsAdapter itemRecycleradapter = new SearchItemsAdapter(mContext, categoryItemList, type);
        SlowVerticalLayoutManager layoutManager
                = new SlowVerticalLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(itemRecycleradapter);
    }

    public static final class MainViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryTitle;
        public RecyclerView itemRecycler;
        public TextView see_all;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryTitle = itemView.findViewById(R.id.section_label);
            itemRecycler = itemView.findViewById(R.id.recyclerview);
            see_all = itemView.findViewById(R.id.see_all);
        }
    }
}
