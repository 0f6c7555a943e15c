/*
 * Builds a vertical TV home feed in which row 0 is a slider, row 1 is a horizontal strip of
 * platforms, and every later row is a titled horizontal list for one RecentDB entry. The row type
 * depends only on the position, so onCreateViewHolder inflates a layout for that type and
 * onBindViewHolder hands each holder its slice of the three lists. The nested holders share the
 * outer adapter's context, listener and mainRecycler. The slider's own adapter is built on the
 * first slider bind and is then kept in rvSliderViewAdapter for the getter to return.
 */
package com.player.android.x.app.androidtv.adapters.recent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.adapters.slider.TVSliderViewAdapter;
import com.player.android.x.app.database.models.Plataform;
import com.player.android.x.app.database.models.Recent.RecentDB;
import com.player.android.x.app.database.models.Slider.SliderDB;
import com.player.android.x.app.ui.adapters.recent.RecentItemAdapter;
import com.player.android.x.app.ui.interfaces.RecentAdapterInterface;

import java.util.List;

public class TVRecentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each entry becomes one category row, so the size of this list, plus two, is the item count.
     */
    public final List<RecentDB> recentList;
    public final List<Plataform> plataformList;
    public final List<SliderDB> sliderList;
    public final RecentAdapterInterface listener;
    public final Context context;
    public final RecyclerView mainRecycler;

    /**
     * Values returned by getItemViewType and matched in onCreateViewHolder; they must stay
     * distinct.
     */
    public static final int TYPE_SLIDER = 0;
    public static final int TYPE_PLATAFORM = 1;
    public static final int TYPE_CATEGORY = 2;


    /**
     * Stays null until the first slider bind and is reused after that, so there is only ever one
     * slider adapter per outer adapter.
     */
    public TVSliderViewAdapter rvSliderViewAdapter;

    public TVRecentRecyclerAdapter(List<RecentDB> recentList, List<Plataform> plataformList, List<SliderDB> sliderList, RecentAdapterInterface listener, Context context, RecyclerView mainRecycler) {
        this.recentList = recentList;
        this.plataformList = plataformList;
        this.sliderList = sliderList;
        this.listener = listener;
        this.context = context;
        this.mainRecycler = mainRecycler;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are fixed, so with three recent entries the types are slider,
        // platform, category, category, category.
        if (position == 0) return TYPE_SLIDER;
        if (position == 1) return TYPE_PLATAFORM;
        return TYPE_CATEGORY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == TYPE_SLIDER) {
            View view = inflater.inflate(R.layout.slider_layout, parent, false);
            return new SliderViewHolder(view);
        } else if (viewType == TYPE_PLATAFORM) {
            View view = inflater.inflate(R.layout.plataforms_layout, parent, false);
            return new PlataformViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.category_layout, parent, false);
            return new CategoryViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Category rows are offset by the two fixed rows, so position 5 binds recentList.get(3).
        if (holder instanceof SliderViewHolder) {
            ((SliderViewHolder) holder).bind(sliderList);
        } else if (holder instanceof PlataformViewHolder) {
            ((PlataformViewHolder) holder).bind(plataformList);
        } else {
            ((CategoryViewHolder) holder).bind(recentList.get(position - 2));
        }
    }

    @Override
    public int getItemCount() {
        // The two fixed rows are always counted, so an empty recentList still shows the slider and
        // the platform strip (a count of 2).
        return recentList.size() + 2;
    }

    public TVSliderViewAdapter getRvSliderViewAdapter() {
        return rvSliderViewAdapter;
    }

    public class SliderViewHolder extends RecyclerView.ViewHolder {
        public final FrameLayout sliderFrameLayout;
        public final PagerSnapHelper snapHelper;
        public List<SliderDB> sliderList;

        public SliderViewHolder(View itemView) {
            super(itemView);
            sliderFrameLayout = itemView.findViewById(R.id.sliderFrameLayout);
            snapHelper = new PagerSnapHelper();
        }

        public void bind(List<SliderDB> sliderList) {
            // Later binds, even from a new holder or with a different list, keep the first slider
            // adapter and do not rebuild it.
            if (rvSliderViewAdapter == null) {
                this.sliderList = sliderList;
                rvSliderViewAdapter = new TVSliderViewAdapter(context, sliderFrameLayout, sliderList, "w1280", mainRecycler);
            }
        }
    }

    public class PlataformViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;

        public PlataformViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.main_recycler);
            // Platform tiles scroll sideways inside the vertical feed.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // A pool of its own keeps this strip's recycled views from being shared with any other
            // RecyclerView.
            recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        }

        public void bind(List<Plataform> plataformList) {
            // A new platform adapter is created on every bind, so a rebound row shows the current
            // plataformList.
            TVPlataformAdapter plataformAdapter = new TVPlataformAdapter(context, plataformList, mainRecycler,null);
            recyclerView.setAdapter(plataformAdapter);
        }
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView sectionlabel;
        public final RecyclerView recyclerView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.main_recycler_child);
            sectionlabel = itemView.findViewById(R.id.sectionlabel);
        }

        public void bind(RecentDB recentDB) {
            // Each bind builds a new adapter from the entry's content, type, poster size and
            // continue-watching data, and the outer listener is passed on so item events reach it.
            RecentItemAdapter itemAdapter = new RecentItemAdapter(context, recentDB.getContent(true), recentDB.getType(), recentDB.getSizeItemPosters(), recentDB.getContinueWatching(true), listener, true, mainRecycler);
            recyclerView.setAdapter(itemAdapter);
            // The layout manager is set again on every bind, after the adapter has been attached.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            sectionlabel.setText(recentDB.getTitle());
        }
    }
}
