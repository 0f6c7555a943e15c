/*
 * Adapts a list of genres into title rows and keeps one row marked as selected, drawn in the
 * accent colour at 1.2x scale. Other rows are grey at normal scale. Clicking a row reports its
 * name and id to the GenreSelectInterface, then rebinds the old and new selected rows. Gaining
 * focus scrolls the list to that row and highlights it. Losing focus resets the row unless it is
 * the selected one.
 */
package com.player.android.x.app.androidtv.adapters.channels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.interfaces.GenreSelectInterface;
import com.player.android.x.app.database.models.GenresDB;

import java.util.List;

public class TVCategoriesChannelTV extends RecyclerView.Adapter<TVCategoriesChannelTV.MyViewHolder> {

    public List<GenresDB> moviesGenres;
    public Context context;
    /**
     * Starts at 0, so the first genre is highlighted before any click; -1 would mean no selection.
     */
    public int selectedPosition = 0;
    public GenreSelectInterface genreSelectInterface;

    public TVCategoriesChannelTV(List<GenresDB> moviesGenres, GenreSelectInterface genreSelectInterface) {
        this.moviesGenres = moviesGenres;
        this.genreSelectInterface = genreSelectInterface;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item_channel, parent, false);
        // Captured when rows are created, so it is set before onBindViewHolder uses it to look up
        // colours.
        context = parent.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GenresDB genresDB = moviesGenres.get(position);
        holder.tvTitle.setText(genresDB.getName());
        // With selectedPosition 2, only row 2 binds in accent at 1.2 scale; rows 0, 1, 3 and so on
        // bind grey at 1.0.
        if (selectedPosition == position) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.itemView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).start();
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.text_color_grey));
            holder.itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
        }
        holder.itemView.setOnClickListener(v -> {
            // The genre id is sent as a string, and it is reported before the selection index
            // moves.
            genreSelectInterface.onGenreSelected(genresDB.getName(), String.valueOf(genresDB.getId()));
            int lastSelectedPosition = selectedPosition;
            // Reads the holder's current position rather than the captured one, which may be stale
            // after list changes.
            selectedPosition = holder.getAbsoluteAdapterPosition();
            // Moving from row 0 to row 3 rebinds row 0 back to grey and row 3 to the accent style.
            if (lastSelectedPosition != -1) notifyItemChanged(lastSelectedPosition);
            notifyItemChanged(selectedPosition);
        });
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // Assumes the row's parent is a RecyclerView with a LinearLayoutManager, or the casts
            // fail. The scroll runs on both gaining and losing focus.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) ((RecyclerView) v.getParent()).getLayoutManager();
            linearLayoutManager.smoothScrollToPosition(((RecyclerView) v.getParent()), null, holder.getAbsoluteAdapterPosition());
            if (hasFocus) {
                holder.tvTitle.setTextColor(context.getResources().getColor(R.color.colorAccent));
                holder.itemView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).start();
            } else {
                // Compares the bind-time position, so the selected row keeps its highlight after
                // focus leaves it.
                if (position != selectedPosition) {
                    holder.tvTitle.setTextColor(context.getResources().getColor(R.color.text_color_grey));
                    holder.itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return moviesGenres.size();
    }
}
