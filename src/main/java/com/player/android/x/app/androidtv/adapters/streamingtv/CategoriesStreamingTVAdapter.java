/*
 * Shows a horizontal list of genre names and keeps one of them marked as selected, starting with
 * the first. Each bind colors and scales a row by whether its position equals selectedPosition. A
 * click reports the genre name and its id as a string to the GenreSelectInterface, moves
 * selectedPosition, and rebinds the old and new rows so only the new one stays highlighted. Focus
 * gives a row the same highlight and scrolls the list to it. setStreamingTvCategories replaces the
 * list and redraws every row.
 */
package com.player.android.x.app.androidtv.adapters.streamingtv;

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

public class CategoriesStreamingTVAdapter extends RecyclerView.Adapter<CategoriesStreamingTVAdapter.MyViewHolder> {

    public List<GenresDB> streamingTvCategories;
    public GenreSelectInterface genreSelectInterface;
    /**
     * Index into streamingTvCategories of the highlighted genre, compared with each bound
     * position; after the list is replaced it still points at the same index, not the same genre.
     */
    public int selectedPosition = 0; // Initialize with the first item
    public Context context;

    public CategoriesStreamingTVAdapter(List<GenresDB> streamingTvCategories, GenreSelectInterface genreSelectInterface) {
        this.streamingTvCategories = streamingTvCategories;
        this.genreSelectInterface = genreSelectInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.category_item_channel, parent, false);
        // Kept so the bind and focus code can resolve color resources; it is set when the first
        // holder is created, before any bind.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GenresDB genresDB = streamingTvCategories.get(position);
        holder.tvTitle.setText(genresDB.getName());


        // Set text color based on selection
        if (selectedPosition == position) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.itemView.animate()
                    .scaleX(1.2f)
                    .scaleY(1.2f)
                    .setDuration(200)
                    .start();
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.text_color_grey));
            holder.itemView.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(200)
                    .start();
        }

        // Set click listener
        holder.itemView.setOnClickListener(v -> {
            genreSelectInterface.onGenreSelected(genresDB.getName(), String.valueOf(genresDB.getId()));
            int previousPosition = selectedPosition;
            // If the holder has no adapter position this stores -1, and the next click then skips
            // rebinding a previous row.
            selectedPosition = holder.getAbsoluteAdapterPosition();
            if (previousPosition != -1) {
                notifyItemChanged(previousPosition);
            }
            // Example: clicking row 3 while row 0 is selected rebinds row 0 in grey at scale 1 and
            // row 3 in the accent color at scale 1.2.
            notifyItemChanged(selectedPosition);
        });


        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // Assumes the parent is a RecyclerView with a LinearLayoutManager; the scroll runs
            // both when focus is gained and when it is lost.
            LinearLayoutManager layoutManager = (LinearLayoutManager) ((RecyclerView) v.getParent()).getLayoutManager();
            layoutManager.smoothScrollToPosition((RecyclerView) v.getParent(), null, holder.getAbsoluteAdapterPosition());
            if (hasFocus) {
                holder.tvTitle.setTextColor(context.getResources().getColor(R.color.colorAccent));
                holder.itemView.animate()
                        .scaleX(1.2f)
                        .scaleY(1.2f)
                        .setDuration(200)
                        .start();
            } else {
                // A row that loses focus keeps its accent highlight when it is the selected one;
                // position here is the value captured at bind time.
                if (position != selectedPosition) {
                    holder.tvTitle.setTextColor(context.getResources().getColor(R.color.text_color_grey));
                    holder.itemView.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(200)
                            .start();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return streamingTvCategories.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

    public void setStreamingTvCategories(List<GenresDB> streamingTvCategories) {
        this.streamingTvCategories = streamingTvCategories;
        notifyDataSetChanged();
    }
}
