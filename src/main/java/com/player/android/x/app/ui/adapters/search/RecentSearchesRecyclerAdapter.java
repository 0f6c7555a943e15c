/*
 * Shows a list of query strings in one of three modes, and the mode picks both the row layout and
 * the row behaviour. The constructor sets the mode. onCreateViewHolder gets the layout from
 * getLayout. onBindViewHolder sets the text and sends row taps to the EventListener with the query
 * and the mode. In top-queries mode it highlights the first three rows, and in recent-query mode
 * it makes the icon a delete button. The list reference from the caller is stored as is, so
 * removeQueryFromList also changes the caller's list.
 */
package com.player.android.x.app.ui.adapters.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;

import java.util.List;

public class RecentSearchesRecyclerAdapter extends RecyclerView.Adapter<RecentSearchesRecyclerAdapter.ViewHolder> {

    public final Context mContext;

    public final List<String> recentSearchesDBList;

    public final EventListener listener;

    public static final String RECENT_QUERY = "RECENT_QUERY";

    public static final String AUTOCOMPLETE_QUERY = "AUTOCOMPLETE_QUERY";

    public static final String TOP_QUERIES = "TOP_QUERIES";

    /**
     * Default value only. The constructor always overwrites it, so a string that matches no
     * constant gets the recent layout, no highlight and no delete wiring.
     */
    public String mode = RECENT_QUERY;


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvQuery;
        public ImageView Icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvQuery = itemView.findViewById(R.id.text1);
            Icon = itemView.findViewById(R.id.Icon);
        }
    }


    public interface EventListener {

        void onItemClicked(String searchQuery, String mode);

        void deleteItemClicked(String query, String mode);
    }


    public RecentSearchesRecyclerAdapter(final Context context, final List<String> categoryList, final EventListener eventListener, String mode) {
        mContext = context;
        recentSearchesDBList = categoryList;
        listener = eventListener;
        this.mode = mode;
    }

    @NonNull
    @Override
    public RecentSearchesRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = getLayout();

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    /**
     * For example, TOP_QUERIES picks the trending layout and any unrecognised mode keeps the
     * recent layout. A null mode throws NullPointerException at the first equals call.
     */
    public final int getLayout() {
        int layout = R.layout.recent_search_text_view;
        if (mode.equals(AUTOCOMPLETE_QUERY)) {
            layout = R.layout.autocomplete_queries_text_view;
        } else if (mode.equals(TOP_QUERIES)) {
            layout = R.layout.trending_queries_text_view;
        }
        return layout;
    }

    /**
     * List.remove(Object) removes only the first equal string, and notifyDataSetChanged then
     * rebinds every row. Any exception, such as one from a list that cannot be changed, is printed
     * and then ignored.
     */
    public void removeQueryFromList(String query) {
        try {
            recentSearchesDBList.remove(query);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecentSearchesRecyclerAdapter.ViewHolder holder, int position) {
        final String currentQuery = recentSearchesDBList.get(position);
        holder.tvQuery.setText(currentQuery);

        holder.itemView.setOnClickListener(view -> listener.onItemClicked(currentQuery, mode));

        // Rows are recycled, so the else branch has to reset the background and the icon. Without
        // it, a reused view from one of the top three rows would keep its highlight at a later
        // position.
        if (mode.equals(TOP_QUERIES)) {
            if (position < 3) {
                holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.top_queries_bg));
                holder.Icon.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setBackground(null);
                holder.Icon.setVisibility(View.GONE);
            }
        }
        // Only recent mode attaches a delete handler to the icon. It reports the same query and
        // mode as a row tap.
        if (mode.equals(RECENT_QUERY)) {
            holder.Icon.setOnClickListener(view -> listener.deleteItemClicked(currentQuery, mode));
        }

    }

    @Override
    public int getItemCount() {
        return recentSearchesDBList.size();
    }

}
