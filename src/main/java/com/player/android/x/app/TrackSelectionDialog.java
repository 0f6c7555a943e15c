package com.player.android.x.app;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.player.android.x.app.databinding.TrackSelectionDialogBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picker for the player's video, audio and text tracks: one tab per kind the current media has.
 * OK hands the choices to the player's track selection parameters; cancel leaves them as they were.
 */
public final class TrackSelectionDialog extends DialogFragment {

    private static final int[] TRACK_TYPES = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT};

    private final List<TrackPage> pages = new ArrayList<>();
    private Player player;
    private DialogInterface.OnDismissListener onDismissListener;

    /** True when the current media has at least one video, audio or text track to choose. */
    public static boolean willHaveContent(Player player) {
        Tracks tracks = player.getCurrentTracks();
        for (int trackType : TRACK_TYPES) {
            if (!groupsOfType(tracks, trackType).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public static TrackSelectionDialog createForPlayer(Player player, DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.player = player;
        dialog.onDismissListener = onDismissListener;
        TrackSelectionParameters parameters = player.getTrackSelectionParameters();
        for (int trackType : TRACK_TYPES) {
            List<Tracks.Group> groups = groupsOfType(player.getCurrentTracks(), trackType);
            if (!groups.isEmpty()) {
                TrackPage page = new TrackPage();
                page.trackType = trackType;
                page.groups = groups;
                page.isDisabled = parameters.disabledTrackTypes.contains(trackType);
                page.overrides = new HashMap<>(TrackSelectionView.filterOverrides(parameters.overrides, groups, false));
                dialog.pages.add(page);
            }
        }
        return dialog;
    }

    private static List<Tracks.Group> groupsOfType(Tracks tracks, int trackType) {
        List<Tracks.Group> groups = new ArrayList<>();
        for (Tracks.Group group : tracks.getGroups()) {
            if (group.getType() == trackType) {
                groups.add(group);
            }
        }
        return groups;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TrackSelectionDialogBinding binding = TrackSelectionDialogBinding.inflate(inflater, container, false);
        binding.trackSelectionDialogViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titleOf(pages.get(position).trackType));
            }
        });
        binding.trackSelectionDialogTabLayout.setupWithViewPager(binding.trackSelectionDialogViewPager);
        // A single kind needs no tabs.
        binding.trackSelectionDialogTabLayout.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
        binding.trackSelectionDialogCancelButton.setOnClickListener(v -> dismiss());
        binding.trackSelectionDialogOkButton.setOnClickListener(v -> {
            applySelection();
            dismiss();
        });
        return binding.getRoot();
    }

    private static int titleOf(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_VIDEO:
                return com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_video;
            case C.TRACK_TYPE_AUDIO:
                return com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_audio;
            default:
                return com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_text;
        }
    }

    private void applySelection() {
        TrackSelectionParameters.Builder builder = player.getTrackSelectionParameters().buildUpon();
        for (TrackPage page : pages) {
            builder.setTrackTypeDisabled(page.trackType, page.isDisabled);
            builder.clearOverridesOfType(page.trackType);
            for (TrackSelectionOverride override : page.overrides.values()) {
                builder.addOverride(override);
            }
        }
        player.setTrackSelectionParameters(builder.build());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /** One tab: the tracks of one kind, and the choice made on them so far. */
    public static final class TrackPage extends Fragment implements TrackSelectionView.TrackSelectionListener {
        int trackType;
        List<Tracks.Group> groups = new ArrayList<>();
        boolean isDisabled;
        Map<TrackGroup, TrackSelectionOverride> overrides = new HashMap<>();

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            ScrollView scrollView = new ScrollView(inflater.getContext());
            TrackSelectionView trackSelectionView = new TrackSelectionView(inflater.getContext());
            trackSelectionView.setShowDisableOption(trackType == C.TRACK_TYPE_TEXT);
            trackSelectionView.setAllowAdaptiveSelections(trackType == C.TRACK_TYPE_VIDEO);
            trackSelectionView.init(groups, isDisabled, overrides, null, this);
            scrollView.addView(trackSelectionView);
            return scrollView;
        }

        @Override
        public void onTrackSelectionChanged(boolean isDisabled, @NonNull Map<TrackGroup, TrackSelectionOverride> overrides) {
            this.isDisabled = isDisabled;
            this.overrides = overrides;
        }
    }
}
