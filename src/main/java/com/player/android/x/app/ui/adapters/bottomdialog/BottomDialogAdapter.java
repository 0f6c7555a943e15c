package com.player.android.x.app.ui.adapters.bottomdialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.database.models.SimpleCategoryItemClass;
import com.player.android.x.app.databinding.ItemTextViewBinding;
import com.player.android.x.app.ui.interfaces.BottomDialogItemListener;

import java.util.List;

/**
 * Rows of BottomDialogFragment: one name per item. A tap reports the item's name, id and numeric
 * id (the genre id of a category, 0 for a season) to the listener.
 */
public class BottomDialogAdapter extends RecyclerView.Adapter<BottomDialogAdapter.ViewHolder> {

    public final List<SimpleCategoryItemClass> items;
    public final BottomDialogItemListener listener;

    public BottomDialogAdapter(List<SimpleCategoryItemClass> items, BottomDialogItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemTextViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SimpleCategoryItemClass item = items.get(position);
        holder.binding.textViewItem.setText(item.getName());
        holder.itemView.setOnClickListener(v -> listener.onItemClicked(item.getName(), item.getId(), item.getApiId()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemTextViewBinding binding;

        public ViewHolder(ItemTextViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
