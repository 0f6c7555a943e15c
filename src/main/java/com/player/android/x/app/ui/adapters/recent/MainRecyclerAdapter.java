/*
 * Lays out the home screen as one vertical list with three fixed rows: a header at position 0, an
 * auto-advancing slider at 1 and a platform strip at 2. One category row follows for each RecentDB
 * entry. The slider holder writes sliderRecyclerView, snapHelper and rvSliderViewAdapter into the
 * outer adapter, and snapCurrentViewIfNotSnapped and getRvSliderViewAdapter read them back. Those
 * fields are null until the slider row has been created and bound. The slider advances by a posted
 * runnable: every settle that is not a user drag onto the last page schedules the next one.
 */
package com.player.android.x.app.ui.adapters.recent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.util.Log;
import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Plataform;
import com.player.android.x.app.database.models.Recent.RecentDB;
import com.player.android.x.app.database.models.Slider.SliderDB;
import com.player.android.x.app.ui.activities.CoreActivity;
import com.player.android.x.app.ui.adapters.slider.RvSliderViewAdapter;
import com.player.android.x.app.ui.interfaces.RecentAdapterInterface;
import com.player.android.x.app.util.layoutmanagers.SlowVerticalLayoutManager;

import java.util.List;

public class MainRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types follow fixed positions, not the data. Only positions 3 and up come from
     * recentList.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_SLIDER = 1;
    public static final int TYPE_PLATAFORM = 2;
    public static final int TYPE_CATEGORY = 3;
    /**
     * Assigned in the SliderViewHolder constructor. It stays null until the slider row is created,
     * and snapCurrentViewIfNotSnapped needs it.
     */
    public PagerSnapHelper snapHelper;
    public final List<RecentDB> recentList;
    public final List<SliderDB> sliderList;
    public final RecentAdapterInterface listener;
    public final Context context;

    public final List<Plataform> plataformList;
    /**
     * Created on the first slider bind. The scroll listener, the runnable and the indicators all
     * read its item count.
     */
    public RvSliderViewAdapter rvSliderViewAdapter;
    /**
     * Set in the SliderViewHolder constructor. If a second slider holder were created, it would
     * replace this reference.
     */
    public RecyclerView sliderRecyclerView;
    /**
     * Passed into every RecentItemAdapter built by the category rows.
     */
    public final RecyclerView mainRecyclerView;

    public MainRecyclerAdapter(List<RecentDB> recentList, List<Plataform> plataformList, List<SliderDB> sliderList, RecentAdapterInterface listener, Context context, RecyclerView mainRecyclerView) {
        this.recentList = recentList;
        this.sliderList = sliderList;
        this.listener = listener;
        this.context = context;
        this.mainRecyclerView = mainRecyclerView;
        this.plataformList = plataformList;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 recent entries the count is 5. Positions 0, 1 and 2 are the header,
        // slider and platform rows, and positions 3 and 4 are categories.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == 1) {
            return TYPE_SLIDER;
        } else if (position == 2) {
            return TYPE_PLATAFORM;
        } else {
            return TYPE_CATEGORY;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            View headerView = inflater.inflate(R.layout.header_layout, parent, false);
            return new HeaderViewHolder(headerView);
        } else if (viewType == TYPE_PLATAFORM) {
            View platformView = inflater.inflate(R.layout.plataforms_layout, parent, false);
            return new PlataformViewHolder(platformView);
        } else if (viewType == TYPE_SLIDER) {
            View sliderView = inflater.inflate(R.layout.slider_layout, parent, false);
            return new SliderViewHolder(sliderView);
        } else {
            View dynamicView = inflater.inflate(R.layout.category_layout, parent, false);
            return new CategoryViewHolder(dynamicView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class. Any holder that is not a header, platform or slider
        // holder is treated as a category, and its index is position minus 3, so position 3 reads
        // recentList.get(0).
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind();
        } else if (holder instanceof PlataformViewHolder) {
            ((PlataformViewHolder) holder).bind(plataformList);
        } else if (holder instanceof SliderViewHolder) {
            ((SliderViewHolder) holder).bind(sliderList);
        } else {
            ((CategoryViewHolder) holder).bind(recentList.get(position - 3));
        }
    }

    @Override
    public int getItemCount() {
        // The 3 fixed rows are always present, so an empty recentList still gives a count of 3.
        return recentList.size() + 3;
    }

    public RvSliderViewAdapter getRvSliderViewAdapter() {
        return rvSliderViewAdapter;
    }

    /**
     * Finds the page the snap helper would settle on and smooth-scrolls to it, which pulls a
     * half-moved slider back onto a whole page. Exceptions from the position lookup or the scroll
     * are swallowed. The settle it causes reaches the scroll listener and reschedules
     * auto-advance.
     */
    public void snapCurrentViewIfNotSnapped() {
        View snapView = snapHelper.findSnapView(sliderRecyclerView.getLayoutManager());
        if (snapView != null) {
            try {
                int currentPosition = sliderRecyclerView.getLayoutManager().getPosition(snapView);
                sliderRecyclerView.smoothScrollToPosition(currentPosition);
            } catch (Exception e) {
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvChannels, tvMovies, tvSeries;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvChannels = itemView.findViewById(R.id.tvChannels);
            tvMovies = itemView.findViewById(R.id.tvMovies);
            tvSeries = itemView.findViewById(R.id.tvSeries);

            // Each tab assumes context is a CoreActivity. It looks a fragment up by tag in its
            // fragments map and passes the same string as the tag.
            tvChannels.setOnClickListener(v -> ((CoreActivity) context).changeFragment(((CoreActivity) context).fragments.get("StreamingFragment"), "StreamingFragment"));
            tvMovies.setOnClickListener(v -> ((CoreActivity) context).changeFragment(((CoreActivity) context).fragments.get("MoviesFragment"), "MoviesFragment"));
            tvSeries.setOnClickListener(v -> ((CoreActivity) context).changeFragment(((CoreActivity) context).fragments.get("SeriesFragment"), "SeriesFragment"));
        }

        /**
         * Left empty because the header has no per-bind data. Its listeners are set once in the
         * constructor.
         */
        public void bind() {
        }
    }

    public class SliderViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout indicatorContainer;
        /**
         * Holds the pending auto-advance so that scheduleNextPage and a user drag can remove it.
         */
        public Runnable scrollRunnable;

        public SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            sliderRecyclerView = itemView.findViewById(R.id.sliderRecyclerView);
            indicatorContainer = itemView.findViewById(R.id.indicatorContainer);
            snapHelper = new PagerSnapHelper();
        }

        public void bind(List<SliderDB> sliderList) {
            // Setup runs while rvSliderViewAdapter is null or this slider view has no adapter yet,
            // which is once per slider view. Later binds only refresh the indicators.
            if (rvSliderViewAdapter == null || sliderRecyclerView.getAdapter() == null) {
                // The slider list and the "w1280" string are passed through unchanged.
                rvSliderViewAdapter = new RvSliderViewAdapter(context, sliderList, "w1280");
                sliderRecyclerView.setLayoutManager(new SlowVerticalLayoutManager(context, RecyclerView.HORIZONTAL, false));

                sliderRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
                sliderRecyclerView.setAdapter(rvSliderViewAdapter);
                // Makes every scroll settle on a single whole page. findSnapView depends on this
                // attachment.
                snapHelper.attachToRecyclerView(sliderRecyclerView);

                sliderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    // Records whether the current scroll began with a drag. It is reset on every
                    // idle state.
                    public boolean userScrolled = false;

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        Log.d("SliderViewHolder", "onScrollStateChanged: " + newState);

                        // A drag cancels the pending auto-advance, so the timer never fights the
                        // user's finger.
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            userScrolled = true;
                            recyclerView.removeCallbacks(scrollRunnable); // Cancel any scheduled auto-scroll
                        }

                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            View snapView = snapHelper.findSnapView(recyclerView.getLayoutManager());
                            if (snapView != null) {
                                try {
                                    int currentPosition = recyclerView.getLayoutManager().getPosition(snapView);
                                    updateIndicators(currentPosition);

                                    // If the user drags onto the last page, nothing is rescheduled
                                    // and auto-advance stops there. Any other settle, including
                                    // the wrap from the last page back to 0, schedules the next
                                    // page.
                                    if (currentPosition == rvSliderViewAdapter.getItemCount() - 1 && userScrolled) {
                                        // User manually scrolled to the last page
                                    } else if (currentPosition == rvSliderViewAdapter.getItemCount() - 1) {
                                        // Special case: last page without user trigger
                                        scheduleNextPage();
                                    } else {
                                        // Normal progression
                                        scheduleNextPage();
                                    }
                                } catch (Exception e) {
                                    // Ignore errors
                                }
                            }
                            // Clearing the flag means the next settle counts as user-driven only
                            // if a new drag starts.
                            userScrolled = false;
                        }
                    }
                });
                // Starts the chain. The runnable scrolls, the scroll ends idle, and the listener
                // calls scheduleNextPage again.
                scheduleNextPage(); // Start the initial auto-scroll
            }
            // This runs on every bind and selects the dot of the page currently shown, or the
            // first dot before the slider has been laid out.
            View currentView = snapHelper.findSnapView(sliderRecyclerView.getLayoutManager());
            updateIndicators(currentView != null ? sliderRecyclerView.getLayoutManager().getPosition(currentView) : 0); // Initialize indicators
        }

        /**
         * Removes any earlier runnable first, so at most one advance is pending. It then posts a
         * new one 8000 ms later. Example with 5 pages, showing index 4: next is 5, which equals
         * the item count, so it wraps to 0. If no snap view is found, getPosition fails inside the
         * try and that tick does nothing.
         */
        public final void scheduleNextPage() {
            if (scrollRunnable != null) {
                sliderRecyclerView.removeCallbacks(scrollRunnable);
            }

            scrollRunnable = () -> {
                try {
                    View snapView = snapHelper.findSnapView(sliderRecyclerView.getLayoutManager());
                    int nextPosition = sliderRecyclerView.getLayoutManager().getPosition(snapView) + 1;
                    if (nextPosition == rvSliderViewAdapter.getItemCount()) nextPosition = 0;
                    sliderRecyclerView.smoothScrollToPosition(nextPosition);
                } catch (Exception e) {
                    // Ignore errors
                }
            };
            sliderRecyclerView.postDelayed(scrollRunnable, 8000);
        }

        /**
         * Rebuilds every dot on each call instead of toggling one. The dot count therefore always
         * matches the slider adapter's item count.
         */
        public final void updateIndicators(int currentPosition) {
            indicatorContainer.removeAllViews();
            for (int i = 0; i < rvSliderViewAdapter.getItemCount(); i++) {
                View indicator = createIndicator(i, currentPosition);
                indicatorContainer.addView(indicator);
            }
        }

        /**
         * The selected state lets indicator_selector draw the current page differently. Each dot
         * is a square of the indicator_size dimension. Every dot but the first gets a 7 pixel left
         * margin, so there is no gap before the first dot.
         */
        public final View createIndicator(int position, int currentPosition) {
            View indicator = new View(context);
            indicator.setBackgroundResource(R.drawable.indicator_selector);
            indicator.setSelected(position == currentPosition);

            int size = (int) context.getResources().getDimension(R.dimen.indicator_size);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            if (position != 0) params.leftMargin = 7;
            indicator.setLayoutParams(params);

            return indicator;
        }
    }

    /**
     * The horizontal layout manager and a private recycled pool are set once per holder. bind only
     * swaps in a new PlataformAdapter.
     */
    public class PlataformViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;

        public PlataformViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.main_recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        }

        public void bind(List<Plataform> plataformList) {
            PlataformAdapter adapter = new PlataformAdapter(context, plataformList);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Each category row has its own horizontal list, layout manager and recycled pool, created
     * once per holder.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView contentRecyclerView;
        public final TextView tvCategoryTitle;
        public final TextView seeAll;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            contentRecyclerView = itemView.findViewById(R.id.recyclerview);
            tvCategoryTitle = itemView.findViewById(R.id.section_label);
            seeAll = itemView.findViewById(R.id.see_all);
            contentRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            contentRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        }

        public void bind(RecentDB recentDB) {
            tvCategoryTitle.setText(recentDB.getTitle());

            // A non-null continue-watching value hides "see all". INVISIBLE keeps its space, so
            // the title row does not shift.
            if (recentDB.getContinueWatching(false) != null) {
                seeAll.setVisibility(View.INVISIBLE);
            } else seeAll.setVisibility(View.VISIBLE);

            // A new RecentItemAdapter is built on every bind from the current RecentDB. A recycled
            // row never keeps items from its previous category.
            RecentItemAdapter adapter = new RecentItemAdapter(context, recentDB.getContent(false), recentDB.getType(), recentDB.getSizeItemPosters(), recentDB.getContinueWatching(false), listener, false, mainRecyclerView);
            contentRecyclerView.setAdapter(adapter);
            contentRecyclerView.setNestedScrollingEnabled(false);

            // Set on every bind so the click reports the entry currently shown, not the one the
            // holder first displayed.
            seeAll.setOnClickListener(v -> listener.onSeeAllClicked(recentDB));
        }
    }
}
