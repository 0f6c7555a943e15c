/*
 * Displays a list of query strings in one of three modes, and the mode chooses both the row layout
 * and how a row behaves. RECENT_QUERY, the default, adds long-press deletion through the listener,
 * and TOP_QUERIES highlights the first three rows with a background and an icon. A click in every
 * mode reports the query together with the mode. mContext is captured in onCreateViewHolder and
 * onBindViewHolder uses it for resources, which depends on RecyclerView creating a holder before
 * binding it.
 */
package com.player.android.x.app.androidtv.adapters.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.player.android.x.app.R;

import java.util.List;

public class TvRecentSearchesRecyclerAdapter extends RecyclerView.Adapter<TvRecentSearchesRecyclerAdapter.ViewHolder> {

    public List<String> recentSearchesDBList;
    public final EventListener listener;
    public static final String RECENT_QUERY = "RECENT_QUERY";
    public static final String AUTOCOMPLETE_QUERY = "AUTOCOMPLETE_QUERY";
    public static final String TOP_QUERIES = "TOP_QUERIES";
    /**
     * Compared with equals; any other value gets the recent-search layout with neither the
     * top-query highlight nor the long-press handler.
     */
    public String mode = RECENT_QUERY;
    public Context mContext;


    public TvRecentSearchesRecyclerAdapter(List<String> recentSearchesDBList, EventListener listener, String mode) {
        this.recentSearchesDBList = recentSearchesDBList;
        this.listener = listener;
        this.mode = mode;
    }

    @NonNull
    @Override
    public TvRecentSearchesRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which loads drawables and colors through it.
        mContext = parent.getContext();
        int layout = getLayout();
        return new TvRecentSearchesRecyclerAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }
    /**
     * Maps the mode to a layout, falling back to the recent-search layout when the mode is neither
     * autocomplete nor top queries.
     */
    public final int getLayout(){
        int layout = R.layout.recent_search_text_view;
        if(mode.equals(AUTOCOMPLETE_QUERY)){
            layout = R.layout.autocomplete_queries_text_view;
        } else if (mode.equals(TOP_QUERIES)) {
            layout = R.layout.trending_queries_text_view;
        }
        return layout;
    }


    /**
     * List.remove(Object) drops only the first equal string, and then every row is redrawn. Any
     * exception from the list is printed and swallowed, so the call never throws.
     */
    public void removeQueryFromList(String query){
        try {
            recentSearchesDBList.remove(query);
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TvRecentSearchesRecyclerAdapter.ViewHolder holder, int position) {
        String currentItem = recentSearchesDBList.get(position);
        holder.tvQuery.setText(currentItem);
        // currentItem is captured at bind time, so a click reports the text this holder was last
        // bound with.
        holder.itemView.setOnClickListener(view -> listener.onItemClicked(currentItem,mode));


        if(mode.equals(TOP_QUERIES)){
            // Rows 0, 1 and 2 get the highlight. Later rows clear it explicitly because a recycled
            // view may still carry the highlight from an earlier row.
            if (position < 3) {
                holder.itemView.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.top_queries_bg, null));
                holder.Icon.setVisibility(View.VISIBLE);

            }else{
                holder.itemView.setBackground(null);
                holder.Icon.setVisibility(View.GONE);
            }
        }

        if(mode.equals(RECENT_QUERY)){
            // Returning true consumes the long press, so no ordinary click follows it.
            holder.itemView.setOnLongClickListener(view -> {
                listener.deleteItemClicked(currentItem, mode);
                return true;
            });
        }

        // The text turns the accent color while the row has focus and goes back to white when it
        // loses focus.
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                holder.tvQuery.setTextColor(mContext.getResources().getColor(R.color.accentBadge));
            }else{
                holder.tvQuery.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        });

    }


    /**
     * Casts the parent to RecyclerView. Any layout manager that is not a Flexbox one is assumed to
     * be a LinearLayoutManager, and the scroll jumps straight to the position without animating.
     */
    public final void scrollToItem(ViewParent parent, int position){
        int moveTo = position;
        RecyclerView mainRecycler = ((RecyclerView) parent);
        if (mainRecycler.getLayoutManager() instanceof FlexboxLayoutManager) {
            FlexboxLayoutManager layoutManager = (FlexboxLayoutManager) mainRecycler.getLayoutManager();
            layoutManager.scrollToPosition(moveTo);
        } else {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) mainRecycler.getLayoutManager());
            layoutManager.scrollToPosition(moveTo);
        }
    }

    @Override
    public int getItemCount() {
        return recentSearchesDBList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvQuery;
        public ImageView Icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvQuery = itemView.findViewById(R.id.text1);
            Icon = itemView.findViewById(R.id.Icon);
        }
    }
    /**
     * Callbacks receive the mode as well, so one listener can handle lists in different modes.
     */
    public interface EventListener{
        void onItemClicked(String query, String mode);
        void deleteItemClicked(String query, String mode);
    }
}
