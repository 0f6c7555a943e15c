/*
 * Shows genre names as selectable rows, where the selected row and any focused row get black text
 * and a 1.1x scale. A click reports the genre's name and its id (as a string) to the
 * GenreSelectInterface, moves selectedPosition, and has RecyclerView rebind the old and new rows,
 * so each row's look comes from that one field. The context captured in onCreateViewHolder is read
 * during binding for colour lookups.
 */
package com.player.android.x.app.androidtv.adapters.movies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.interfaces.GenreSelectInterface;
import com.player.android.x.app.database.models.GenresDB;

import java.util.List;

public class TVGenresAdapter extends RecyclerView.Adapter<TVGenresAdapter.MyViewHolder> {

    /**
     * The adapter keeps this list reference and reads it by position, so changes made to it by a
     * caller only appear after a notify call.
     */
    public List<GenresDB> moviesGenres;
    public GenreSelectInterface genreSelectInterface;
    public Context context;
    /**
     * Starts at 0, so the first genre appears selected before any click; it is the only selection
     * state and is compared against each bound position.
     */
    public int selectedPosition = 0; // Track the selected position (0 is the default selected item)

    public TVGenresAdapter(List<GenresDB> moviesGenres, GenreSelectInterface genreSelectInterface) {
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_name_item, parent, false);
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GenresDB genresDB = moviesGenres.get(position);
        holder.tvTitle.setText(genresDB.getName());

        holder.itemView.setOnClickListener(v -> {
            genreSelectInterface.onGenreSelected(genresDB.getName(), String.valueOf(genresDB.getId()));
            // The old position is saved before being overwritten so both rows repaint. For
            // example, a move from 0 to 3 notifies row 0, which goes grey at 1.0 scale, and row 3,
            // which goes black at 1.1.
            int previousSelectedPosition = selectedPosition;
            selectedPosition = holder.getAbsoluteAdapterPosition();
            // Update previous selected item
            if (previousSelectedPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(previousSelectedPosition);
            }
            // Update current selected item
            notifyItemChanged(selectedPosition);
        });

        // Set initial UI state based on selection
        if (selectedPosition == position) {
            // Both branches set the colour, scale and selected flag because holders are reused,
            // and a recycled row would otherwise keep another genre's look.
            holder.itemView.setSelected(true);
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.solid_black));
            holder.itemView.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.text_color_grey));
            holder.itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
            holder.itemView.setSelected(false);
        }

        // Handle focus change
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                holder.tvTitle.setTextColor(context.getResources().getColor(R.color.solid_black));
                holder.itemView.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
            } else if (position != selectedPosition) {
                // When focus leaves a row, only unselected rows return to grey and normal size, so
                // the selected genre stays highlighted while focus moves on.
                holder.tvTitle.setTextColor(context.getResources().getColor(R.color.text_color_grey));
                holder.itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return moviesGenres.size();
    }
}
