/*
 * Builds the vertical home feed. Position 0 is a snapping row of platforms; each later position is
 * a category row with its own TVFeedItemAdapter. The adapter is also the ChildRecyclerInterface
 * for those rows, so up and down keys pressed inside a row come back here. On down it dims every
 * other attached row, scrolls the main list to the row and resets that row to its first item. On
 * up it also dims the rows, runs a custom smooth scroll to the row and resets it.
 * currentRecyclerviewFocused remembers the last main-list position scrolled to.
 */
package com.player.android.x.app.androidtv.adapters.feed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.adapters.recent.TVPlataformAdapter;
import com.player.android.x.app.database.models.Plataform;
import com.player.android.x.app.database.models.Recent.RecentDB;
import com.player.android.x.app.database.models.Slider.SliderDB;
import com.player.android.x.app.interfaces.ChildRecyclerInterface;
import com.player.android.x.app.ui.interfaces.FeedAdapterInterface;
import com.player.android.x.app.util.layoutmanagers.CustomSmoothScroller;
import com.player.android.x.app.util.layoutmanagers.SlowVerticalLayoutManager;

import java.util.List;

public class TVFeedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ChildRecyclerInterface {

    public static final int TYPE_PLATAFORM = 0;
    public static final int TYPE_CATEGORY = 1;
    public final List<RecentDB> recentList;
    public final List<Plataform> plataformList;
    public final List<SliderDB> sliderList;
    public final Context context;
    public final FeedAdapterInterface listener;
    public ChildRecyclerInterface childRecyclerInterface;
    /**
     * Starts at 0, the platform row, and is changed only by updateMainRecyclerFocus.
     */
    public int currentRecyclerviewFocused = 0;
    public final RecyclerView mainRecycler;

    public TVFeedRecyclerAdapter(List<RecentDB> recentList, List<Plataform> plataformList, List<SliderDB> sliderList, FeedAdapterInterface listener, Context context, RecyclerView mainRecycler) {
        this.recentList = recentList;
        this.plataformList = plataformList;
        this.sliderList = sliderList;
        this.listener = listener;
        this.context = context;
        this.mainRecycler = mainRecycler;
        // Each category row gets this object as its key callback.
        this.childRecyclerInterface = this;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_PLATAFORM;
        }
        return TYPE_CATEGORY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PLATAFORM) {
            View view = inflater.inflate(R.layout.plataforms_layout, parent, false);
            return new PlataformViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.category_layout, parent, false);
            return new CategoryViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PlataformViewHolder) {
            ((PlataformViewHolder) holder).bind(plataformList);

        } else {
            ((CategoryViewHolder) holder).bind(recentList.get(position - 1));
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }

    /**
     * One extra slot for the platform row, so position 1 binds recentList.get(0) and the last
     * position binds the last entry.
     */
    @Override
    public int getItemCount() {
        return recentList.size() + 1;
    }

    /**
     * Child items forward every key, on both down and up actions, so the row passed in is
     * whichever row holds the focused item when each event arrives. Keys other than up and down
     * are ignored.
     */
    @Override
    public void currentChildRecyclerViewSelected(RecyclerView selectedRecyclerView, int keyEvent) {
        if (keyEvent == KeyEvent.KEYCODE_DPAD_DOWN) {
            handleKeyDown(selectedRecyclerView);
        } else if (keyEvent == KeyEvent.KEYCODE_DPAD_UP) {
            handleKeyUp(selectedRecyclerView);
        }
    }

    public final void handleKeyDown(RecyclerView selectedRecyclerView) {
        int newFocusedPosition = updateRecyclerViewsOpacity(selectedRecyclerView);
        updateMainRecyclerFocus(newFocusedPosition);
        scrollToFirstItem(selectedRecyclerView);
    }

    public final void handleKeyUp(RecyclerView selectedRecyclerView) {
        updateRecyclerViewsOpacity(selectedRecyclerView);
        smoothScrollToCurrentPosition(selectedRecyclerView);
        scrollToFirstItemAndRequestFocus(selectedRecyclerView);
    }

    // Cria uma função para atualizar a opacidade dos recyclerviews
    public final int updateRecyclerViewsOpacity(RecyclerView selectedRecyclerView) {
        // Only rows currently attached to mainRecycler are touched. Children with no
        // main_recycler_child view are skipped, and -1 is returned if the selected row isn't
        // attached.
        int childCount = mainRecycler.getChildCount();
        int newFocusedPosition = -1; // Para rastrear a nova posição focada

        for (int i = 0; i < childCount; i++) {
            View child = mainRecycler.getChildAt(i);
            if (child != null) {
                RecyclerView childRecyclerView = child.findViewById(R.id.main_recycler_child);
                int childPosition = mainRecycler.getChildAdapterPosition(child);

                if (childRecyclerView != null) {
                    if (childRecyclerView == selectedRecyclerView) {
                        newFocusedPosition = childPosition;
                        childRecyclerView.setAlpha(1f); // Item focado
                    } else {
                        childRecyclerView.setAlpha(0.4f); // Outros itens
                    }
                }
            }
        }
        return newFocusedPosition;
    }

    // Cria uma função para atualizar o foco do main_recycler
    public final void updateMainRecyclerFocus(int newFocusedPosition) {
        // Scrolls only on a change: from 0, selecting the row at position 2 stores 2 and scrolls
        // there, and a second call with 2 does nothing. A -1 is stored but triggers no scroll.
        if (currentRecyclerviewFocused != newFocusedPosition) {
            currentRecyclerviewFocused = newFocusedPosition; // Atualiza a posição focada
            if (newFocusedPosition != -1) {
                mainRecycler.smoothScrollToPosition(newFocusedPosition);
            }
        }
    }

    // Cria uma função para resetar a posição do recyclerview
    public final void scrollToFirstItem(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Finds the row's adapter position among the attached children. mainRecycler must use a
     * LinearLayoutManager, because the cast below would fail otherwise.
     */
    public final void smoothScrollToCurrentPosition(RecyclerView selectedRecyclerView) {
        // Fazer o scroll suave para a posição atual
        int currentChildPosition = -1;
        int childCount = mainRecycler.getChildCount();

        for (int j = 0; j < childCount; j++) {
            View child = mainRecycler.getChildAt(j);
            RecyclerView childRecyclerView = child.findViewById(R.id.main_recycler_child);
            if (childRecyclerView == selectedRecyclerView) {
                currentChildPosition = mainRecycler.getChildAdapterPosition(child);
                break;
            }
        }

        if (currentChildPosition != -1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mainRecycler.getLayoutManager();
            CustomSmoothScroller smoothScroller = new CustomSmoothScroller(context);
            smoothScroller.setTargetPosition(currentChildPosition);
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Returns the row to its first item.
     */
    public final void scrollToFirstItemAndRequestFocus(RecyclerView selectedRecyclerView) {
        selectedRecyclerView.scrollToPosition(0);
        selectedRecyclerView.post(() -> {

        });
    }

    /**
     * Platform items sit in a horizontal row with snapping; each holder has its own view pool.
     */
    public class PlataformViewHolder extends RecyclerView.ViewHolder {

        public final RecyclerView recyclerView;

        /**
         * LinearSnapHelper settles a fling on the item nearest the row's centre. Each holder
         * creates its own helper, so each helper is attached to only one row.
         */
        public SnapHelper snapHelper = new LinearSnapHelper();

        public PlataformViewHolder(View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.main_recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            snapHelper.attachToRecyclerView(recyclerView);
        }

        /**
         * Builds a new TVPlataformAdapter on every bind.
         */
        public void bind(List<Plataform> plataformList) {
            TVPlataformAdapter horizontalAdapter = new TVPlataformAdapter(context, plataformList, mainRecycler, listener);
            recyclerView.setAdapter(horizontalAdapter);
        }
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final RecyclerView recyclerView;
        public final TextView sectionlabel;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.main_recycler_child);
            sectionlabel = itemView.findViewById(R.id.sectionlabel);
        }

        public void bind(RecentDB recentDB) {
            // Both lists are passed; TVFeedItemAdapter shows the content list unless it is null,
            // and only then the continue-watching list.
            TVFeedItemAdapter horizontalAdapter = new TVFeedItemAdapter(context, recentDB.getContent(true), recentDB.getType(), recentDB.getSizeItemPosters(), recentDB.getContinueWatching(true), listener, mainRecycler, childRecyclerInterface);
            recyclerView.setAdapter(horizontalAdapter);

            // A new horizontal layout manager on every bind means a reused row starts again at its
            // first item instead of keeping another category's scroll offset.
            SlowVerticalLayoutManager customLayoutManager = new SlowVerticalLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(customLayoutManager);

            sectionlabel.setText(recentDB.getTitle());
        }


    }

}
