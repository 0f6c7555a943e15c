package com.player.android.x.app.util.diffUtil;

import androidx.recyclerview.widget.DiffUtil;

import com.player.android.x.app.database.models.Search.ContentEntity;

import java.util.List;
import java.util.Objects;

/**
 * Compares two lists of search results: the same item has the same id, and its contents are unchanged
 * while its title, type and poster stay the same.
 */
public class SearchDiffCallback extends DiffUtil.Callback {
    private final List<ContentEntity> oldList;
    private final List<ContentEntity> newList;

    public SearchDiffCallback(List<ContentEntity> oldList, List<ContentEntity> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ContentEntity oldItem = oldList.get(oldItemPosition);
        ContentEntity newItem = newList.get(newItemPosition);
        return Objects.equals(oldItem.getTitle(), newItem.getTitle())
                && Objects.equals(oldItem.getItemtype(), newItem.getItemtype())
                && Objects.equals(oldItem.getPoster_path(), newItem.getPoster_path());
    }
}
