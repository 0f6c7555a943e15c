/*
 * Builds a vertical list of avatar sections. Each ParentProfiles entry becomes a row with its
 * label and a horizontal inner list driven by a new ProfileItemAdapter. The selection callback,
 * the editing flag and the profile id, name and avatar are handed unchanged to every inner
 * adapter. A tap in any section therefore reports the same profile context, and only the chosen
 * avatar URL differs.
 */
package com.player.android.x.app.ui.adapters.profiles.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Profiles.ParentProfiles;
import com.player.android.x.app.ui.interfaces.AvatarSelection;
import com.player.android.x.app.util.layoutmanagers.SlowVerticalLayoutManager;

import java.util.List;

public class ProfileParentRecyclerAdapter extends RecyclerView.Adapter<ProfileParentRecyclerAdapter.ViewHolder> {
    public List<ParentProfiles> profiles;
    public AvatarSelection avatarSelection;
    public boolean editing_mode;
    public String name;
    public String profile_id;
    public String profile_avatar;

    public ProfileParentRecyclerAdapter(List<ParentProfiles> profiles, AvatarSelection avatarSelection, boolean editing_mode, String profile_id, String name, String profile_avatar) {
        this.profiles = profiles;
        this.avatarSelection = avatarSelection;
        this.editing_mode = editing_mode;
        this.profile_id = profile_id;
        this.name = name;
        this.profile_avatar = profile_avatar;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_small, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ParentProfiles groupModel = profiles.get(position);
        holder.sectionLabel.setText(groupModel.getParent());
        // A fresh inner adapter is made on every bind. A recycled row therefore drops the previous
        // section's adapter and shows only the items of groupModel.getList().
        ProfileItemAdapter itemAdapter = new ProfileItemAdapter(groupModel.getList(), avatarSelection, editing_mode, profile_id, name, profile_avatar);
        holder.itemRecyclerView.setAdapter(itemAdapter);
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView sectionLabel;
        public RecyclerView itemRecyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            sectionLabel = itemView.findViewById(R.id.section_label);
            itemRecyclerView = itemView.findViewById(R.id.recyclerview);

            // The inner layout manager is created once per holder and survives rebinds. Only the
            // adapter is swapped on each bind.
            RecyclerView.LayoutManager layoutManager = new SlowVerticalLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
            itemRecyclerView.setLayoutManager(layoutManager);
        }
    }
}
