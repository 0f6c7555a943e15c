/*
 * Shows seasons as rows with a name and an "N Episodios" count. selectedPosition marks the one row
 * whose accent bar (view8) stays coloured. A click reports the season name through
 * GenreSelectInterface and moves the selection, rebinding the old and the new row so that only one
 * keeps the bar. Focus changes scroll the parent list to the row, scale it and tint its title. On
 * losing focus the bar is cleared unless the row is the selected one.
 */
package com.player.android.x.app.androidtv.adapters.series;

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
import com.player.android.x.app.database.models.Series.SeasonsEntity;

import java.util.List;

public class TVTempsAdapter extends RecyclerView.Adapter<TVTempsAdapter.MyViewHolder> {
    public List<SeasonsEntity> seasonsEntity;
    /**
     * Starts at 0, so the first season is highlighted before any click.
     */
    public int selectedPosition = 0;
    public RecyclerView recyclerView;
    public GenreSelectInterface genreSelectInterface;
    public Context context;

    public TVTempsAdapter(List<SeasonsEntity> dataModels, GenreSelectInterface genreSelectInterface, RecyclerView recyclerView) {
        this.seasonsEntity = dataModels;
        this.genreSelectInterface = genreSelectInterface;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.temp_cat_item, parent, false);
        // Captured here for the colour lookups in onBindViewHolder and in the listeners.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final SeasonsEntity temps = seasonsEntity.get(position);

        holder.tvTitle.setText(temps.getName());
        // The count is the size of the episode list, e.g. 12 episodes gives "12 Episodios".
        holder.tvEpisodeCount.setText(temps.getEpisodes().size() + " Episodios");

        // Selection is read from the adapter field rather than from holder state, because holders
        // are recycled between positions.
        if(selectedPosition == position) {
            holder.view8.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.view8.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }

        holder.itemView.setOnClickListener(v -> {
            // The callback fires before the position check below, so the name is reported even
            // when the row no longer has a position.
            genreSelectInterface.onGenreSelected(temps.getName(), "");
            int previousSelected = selectedPosition;
            // Reads the holder's current position rather than the bind-time one. It is NO_POSITION
            // while the row is being removed or not laid out.
            int clickedPosition = holder.getAbsoluteAdapterPosition();
            if (clickedPosition == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = clickedPosition;
            // Both rows are rebound: the previous one redraws as transparent and the new one with
            // the accent. For example, moving from 0 to 2 refreshes rows 0 and 2.
            if (previousSelected != -1) {
                notifyItemChanged(previousSelected);
            }
            notifyItemChanged(selectedPosition);
        });

        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            // Assumes the row's parent is a RecyclerView with a LinearLayoutManager. The scroll
            // runs on focus loss as well as on focus gain.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) ((RecyclerView) view.getParent()).getLayoutManager();
            linearLayoutManager.smoothScrollToPosition((RecyclerView) view.getParent(), null, holder.getAbsoluteAdapterPosition());

            if (hasFocus) {
                holder.view8.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                holder.itemView.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
                holder.tvTitle.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                holder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
                holder.tvTitle.setTextColor(context.getResources().getColor(android.R.color.white));
                // Compares the bind-time position with the current selection, so a focused-away
                // selected row keeps its bar.
                if(position != selectedPosition)
                    holder.view8.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            }
        });
    }

    @Override
    public int getItemCount() {
        return seasonsEntity.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvEpisodeCount;
        public View view8;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            this.view8 = itemView.findViewById(R.id.view8);
            tvEpisodeCount = itemView.findViewById(R.id.tvEpisodeCount);
        }
    }
}
