/*
 * Supplies a RecyclerView with placeholder rows that all inflate the same layout resource and are
 * never bound to data, so the row count is just the size of the given list.
 */
package com.player.android.x.app.util.skeletons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SkeletonAdapter extends RecyclerView.Adapter<SkeletonAdapter.SkeletonViewHolder> {
    public final List<Integer> skeletonItems;
    public final LayoutInflater layoutInflater;
    /**
     * Layout resource id inflated for every row.
     */
    public final Integer itemLayoutView;

    public SkeletonAdapter(Context context,  List<Integer> skeletonItems, Integer itemLayoutView) {
        this.skeletonItems = skeletonItems;
        this.layoutInflater = LayoutInflater.from(context);
        this.itemLayoutView = itemLayoutView;
    }

    @NonNull
    @Override
    public SkeletonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's params resolve against it.
        View view = layoutInflater.inflate(itemLayoutView, parent, false);
        return new SkeletonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SkeletonViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return skeletonItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder made for one
        // position is never reused at another.
        return position;
    }

    public static class SkeletonViewHolder extends RecyclerView.ViewHolder {

        public SkeletonViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
