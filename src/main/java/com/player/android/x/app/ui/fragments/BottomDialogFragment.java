/*
 * Shows a full-screen dialog that lists selectable rows and passes the tapped row to a listener.
 * The rows come from either genres or seasons. Both newInstance overloads turn their input into
 * SimpleCategoryItemClass rows and store the rows and the listener in static fields. onCreateView
 * then reads those fields to fill a RecyclerView through BottomDialogAdapter. Because the fields
 * are static, the most recent newInstance call decides what a newly created view shows, and
 * dismissing the dialog clears the listener.
 */
package com.player.android.x.app.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.database.models.GenresDB;
import com.player.android.x.app.database.models.Series.SeasonsEntity;
import com.player.android.x.app.database.models.SimpleCategoryItemClass;
import com.player.android.x.app.ui.adapters.bottomdialog.BottomDialogAdapter;
import com.player.android.x.app.ui.interfaces.BottomDialogItemListener;

import java.util.ArrayList;
import java.util.List;

public class BottomDialogFragment extends DialogFragment {

    /**
     * These rows are shared by all instances, and each newInstance call replaces the whole list.
     */
    public static List<SimpleCategoryItemClass> mData;
    public static BottomDialogItemListener mListener;

    /**
     * Genre rows keep both identifiers: item.get_id() as the string id and item.getId() as the
     * third, long value.
     */
    public static BottomDialogFragment newInstance(List<GenresDB> data, BottomDialogItemListener listener) {
        mListener = listener;
        BottomDialogFragment fragment = new BottomDialogFragment();
        Bundle args = new Bundle();

        ArrayList<SimpleCategoryItemClass> list = new ArrayList<>();
        for (GenresDB item : data) {
            list.add(new SimpleCategoryItemClass(item.get_id(), item.getName(), item.getId()));
        }

        // The bundle stays empty, but onCreateView reads mData only when the arguments are
        // non-null, so attaching the bundle is what lets the rows show.
        fragment.setArguments(args);
        mData = list;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle is called before the dialog is created, so the full-screen, no-title theme
        // applies to the dialog that onCreateDialog builds.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Once the dialog starts, its window is stretched to fill the screen in both
            // directions; getDialog() is null when the fragment is not shown as a dialog, and then
            // nothing is done.
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * Season rows carry getId() as the string id and 0L as the long value, so every season row
     * shares the same long id.
     */
    public static BottomDialogFragment newInstance(List<SeasonsEntity> seasonsEntityList, BottomDialogItemListener listener, int data) {
        mListener = listener;
        BottomDialogFragment fragment = new BottomDialogFragment();
        Bundle args = new Bundle();

        ArrayList<SimpleCategoryItemClass> list = new ArrayList<>();
        for (SeasonsEntity item : seasonsEntityList) {
            list.add(new SimpleCategoryItemClass(item.getId(), item.getName(), 0L));
        }

        fragment.setArguments(args);
        mData = list;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_layout_netf, container, false);
        List<SimpleCategoryItemClass> data = new ArrayList<>();
        // Without arguments (not created through newInstance), or when the list was lost with the
        // process, it stays empty and no rows are shown.
        if (getArguments() != null && mData != null) {
            data = mData;
        }

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ImageView ivCloseDialog = view.findViewById(R.id.ivCloseDialog);
        ivCloseDialog.setOnClickListener(v -> dismiss());
        BottomDialogAdapter adapter = new BottomDialogAdapter(data, mListener);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background replaces the theme's, so only the inflated layout's own
        // drawing is seen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The static listener is cleared on dismiss so the hosting screen is no longer referenced;
        // the next newInstance call supplies a new one.
        mListener = null;
    }
}
