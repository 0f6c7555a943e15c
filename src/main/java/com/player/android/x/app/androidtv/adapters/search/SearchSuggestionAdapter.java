/*
 * Shows search suggestions as text rows and reports a tapped row to the listener with submit set
 * to true. The row text and the clicked text are both read from the holder's current adapter
 * position rather than the bind-time argument.
 */
package com.player.android.x.app.androidtv.adapters.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;

import java.util.List;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<SearchSuggestionAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(String suggestion, boolean submit);
    }

    public Context context;
    public List<String> suggestions;
    public final OnItemClickListener mListener;


    public SearchSuggestionAdapter(FragmentActivity fragmentActivity, List<String> suggestions, OnItemClickListener onItemClickListener) {
        this.context = fragmentActivity;
        this.suggestions = suggestions;
        this.mListener = onItemClickListener;
    }

    @NonNull
    @Override
    public SearchSuggestionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.search_suggestion_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchSuggestionAdapter.ViewHolder holder, int position) {
        // The absolute adapter position is used instead of the position parameter to find the text
        // for this holder.
        holder.tvsuggestion.setText(suggestions.get(holder.getAbsoluteAdapterPosition()));

        // The position is read again when the click happens, so the reported suggestion matches
        // the holder's position at that moment, not at bind time.
        holder.itemView.setOnClickListener(view -> mListener.onItemClick(suggestions.get(holder.getAbsoluteAdapterPosition()),true));
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvsuggestion;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvsuggestion = itemView.findViewById(R.id.tvsuggestion);
        }
    }
}
