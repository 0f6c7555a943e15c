/*
 * Drives a search screen: a text field with debounced related-query suggestions, lists of recent
 * and top queries, a grid of trending content and a results list, all fed by LiveData from an
 * activity-scoped SearchViewModel. setIds wires the views and listeners once, when the layout is
 * first inflated, and then starts the three loads. Each load first shows a pulsing skeleton
 * adapter and swaps in a real adapter when its observer fires. Typing Enter, the search button, a
 * tapped chip and an autocomplete pick all lead to search and saveQuery. userHasRecentlySearched
 * keeps the text watcher and related-query callbacks quiet while a search is underway. Recent
 * queries, related queries and results share one RecyclerView, so each replaces the other's
 * adapter.
 */
package com.player.android.x.app.ui.fragments.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.adapters.search.TvSearchItemsAdapter;
import com.player.android.x.app.database.models.Search.ContentEntity;
import com.player.android.x.app.database.models.Search.SearchDB;
import com.player.android.x.app.ui.activities.DetailsActivity;
import com.player.android.x.app.ui.adapters.search.RecentSearchesRecyclerAdapter;
import com.player.android.x.app.ui.adapters.search.SearchMainRecyclerAdapter;
import com.player.android.x.app.util.SlowGridLayoutManager;
import com.player.android.x.app.util.layoutmanagers.SlowVerticalLayoutManager;
import com.player.android.x.app.util.skeletons.SuspenseSkeletonLoader;
import com.player.android.x.app.viewModels.RecentViewModel;
import com.player.android.x.app.viewModels.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment  implements RecentSearchesRecyclerAdapter.EventListener, TvSearchItemsAdapter.OnItemClickListener    {
    public static final String TAG = "SearchFragment";
    public RecyclerView rvTrendingContent;
    public RecyclerView recyclerView;
    public RecyclerView recentSearchesRecyclerView;
    public AutoCompleteTextView autotextView;
    public SearchMainRecyclerAdapter mAdapter;

    public SearchViewModel searchViewModel;
    public RecentViewModel recentViewModel;
    public TextView tvSearchNow;
    public View root;

    public SuspenseSkeletonLoader skeletonLoader;
    // Debounces related-query lookups while typing
    public Handler bounceHandler = new Handler();

    /**
     * Set when a search starts; while true, the text watcher and related-query lookups do nothing.
     * search clears it one second after a non-null result arrives.
     */
    public boolean userHasRecentlySearched = false;

    /**
     * True while a section sits at its fixed collapsed height; the expander click passes this flag
     * to expandRecentQueries or expandTopQueries, which then flip it.
     */
    public boolean isRecentQueriesCollapsed = true;
    public boolean isTopQueriesCollapsed = true;

    public RecyclerView rvTopQueries;

    /**
     * The last lists received, read by the expand methods to choose a height of 0 when a list is
     * empty.
     */
    public List<String>  recentSearchesDBS = new ArrayList<>();
    public List<String>  topSearchesDBS = new ArrayList<>();
    public RecentSearchesRecyclerAdapter recentSearchesRecyclerAdapter;
    public TextView tvTopQueriesTitle;
    public CardView cardViewBottomBar;
    public NestedScrollView nestedScrollView;
    public TextView tvLastQueries;
    public ImageView ivExpandCollapse;
    public TextView tvExpandRecentQueries;

    public ConstraintLayout clExpandRecentQueries;

    public TextView tvExpandTopQueries;

    public ConstraintLayout clExpandTopQueries;

    public ImageView ivExpandTopCollapse;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Both view models are scoped to the host activity, so they outlive this fragment's view
        // and are shared with anything else in that activity that asks for the same classes.
        searchViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        recentViewModel = new ViewModelProvider(requireActivity()).get(RecentViewModel.class);
    }


    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {


        // The inflated root is kept across view recreation. On the first pass setIds wires
        // everything; on later passes only the three lists are reloaded, because the listeners set
        // in setIds are still attached to the cached views.
        if(root==null){
            root = inflater.inflate(R.layout.fragment_search, container, false);
            setIds();
        }else{
            getRecentQueries();
            getTopQueries();
            getTrendingContent();
        }

        return root;
    }

    /**
     * Slides the activity's bottom bar back to its resting place in 120 ms, or pushes it down by
     * its own height plus 200 px over 300 ms. Hiding only translates the bar, so it stays VISIBLE
     * off screen.
     */
    public final void showBottomBar(boolean show){
        if(show){
            cardViewBottomBar
                    .animate()
                    .translationY(0)
                    .setDuration(120);
            cardViewBottomBar.setVisibility(View.VISIBLE);
        }else{
            cardViewBottomBar
                    .animate()
                    .translationY(cardViewBottomBar.getHeight() + 200)
                    .setDuration(300);
        }

    }

    public final void setOnScrollNavBarAlphaChange() {
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

                    // A scroll up or no vertical change (scrollY <= oldScrollY) shows the bar, and
                    // any downward scroll hides it; for example, going from 400 to 380 shows it
                    // and going from 380 to 420 hides it.
                    showBottomBar(scrollY <= oldScrollY);
                }
        );
    }



    /**
     * Binds views, installs adapters and listeners, collapses both query sections and starts the
     * recent, top and trending loads. cardViewBottomBar is looked up in the activity rather than
     * the fragment layout, so the activity must contain it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setIds(){
        nestedScrollView = this.root.findViewById(R.id.nestedScrollView);
        ivExpandCollapse = this.root.findViewById(R.id.ivExpandCollapse);
        tvExpandRecentQueries = this.root.findViewById(R.id.tvExpandRecentQueries);
        tvExpandTopQueries = this.root.findViewById(R.id.tvExpandTopQueries);
        tvLastQueries = this.root.findViewById(R.id.tvLastQueries);
        ivExpandTopCollapse = this.root.findViewById(R.id.ivExpandTopCollapse);
        cardViewBottomBar = requireActivity().findViewById(R.id.cardViewBottomBar);
        clExpandRecentQueries = this.root.findViewById(R.id.clExpandRecentQueries);
        clExpandTopQueries = this.root.findViewById(R.id.clExpandTopQueries);

        skeletonLoader = new SuspenseSkeletonLoader();

        recyclerView = this.root.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);


        rvTopQueries = this.root.findViewById(R.id.rvTopQueries);
        rvTopQueries.setNestedScrollingEnabled(false);


        rvTrendingContent = this.root.findViewById(R.id.rvTrendingContent);
        rvTrendingContent.setNestedScrollingEnabled(false);

        tvTopQueriesTitle = this.root.findViewById(R.id.tvTopQueriesTitle);


        // Results start empty; setRecyclerView later replaces this adapter with a new one for each
        // search.
        mAdapter = new SearchMainRecyclerAdapter(getActivity(), new ArrayList<>(), recentViewModel);

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new SlowVerticalLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recentSearchesRecyclerAdapter = new RecentSearchesRecyclerAdapter(getActivity(), new ArrayList<>(), this, "RECENT_QUERY");
        tvSearchNow = this.root.findViewById(R.id.tvSearchNow);

        autotextView = this.root.findViewById(R.id.searchView);

        // Picking an autocomplete suggestion searches the picked item, then saves the field's text
        // and closes both the keyboard and the dropdown.
        autotextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String query = parent.getItemAtPosition(position).toString();
                search(query);
                saveQuery(autotextView.getText().toString());
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(autotextView.getWindowToken(), 0);
                autotextView.dismissDropDown();
            }
        });

        // Uses the same id as recyclerView, so recent queries, related queries and search results
        // all appear in one list, and each call to setAdapter replaces whatever was there.
        recentSearchesRecyclerView = this.root.findViewById(R.id.recyclerView);

        autotextView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Index into getCompoundDrawables(), which returns the drawables in the order
                // left, top, right, bottom.
                final int DRAWABLE_RIGHT = 2;

                // A tap on the right compound drawable clears the search
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap counts as a clear only if it lands within the right drawable's width
                    // from the field's right edge; with a 600 px field and a 48 px icon, x >= 552
                    // clears. Clearing the text also fires onTextChanged with length 0, which
                    // reloads recent and top queries unless a search just ran.
                    if (event.getX() >= (autotextView.getWidth() - autotextView.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        autotextView.setText("");
                        tvLastQueries.setVisibility(View.VISIBLE);
                        expandTopQueries(false);
                        expandRecentQueries(false);

                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(autotextView.getWindowToken(), 0);
                        autotextView.dismissDropDown();
                        return true;
                    }
                }
                return false;
            }
        });
        // Both query sections start collapsed to the fixed dimen height.
        expandTopQueries(false);
        expandRecentQueries(false);


        getRecentQueries();
        getTopQueries();
        setOnSearch();
        getTrendingContent();

        setOnScrollNavBarAlphaChange();

        handleExpandCollapseRecentQueriesRecyclerView();
        handleExpandCollapseTopQueriesRecyclerView();
    }

    /**
     * Each tap passes the current collapsed flag, so a collapsed section expands and an expanded
     * one collapses; expandRecentQueries then updates the flag.
     */
    public final void handleExpandCollapseRecentQueriesRecyclerView() {
        clExpandRecentQueries.setOnClickListener(view -> {
            expandRecentQueries(isRecentQueriesCollapsed);
        });
    }
    public final void handleExpandCollapseTopQueriesRecyclerView() {
         clExpandTopQueries.setOnClickListener(view -> {
            expandTopQueries(isTopQueriesCollapsed);
        });
    }

    /**
     * Expanding wraps the list to its content, or sets its height to 0 when the cached recent list
     * is empty; collapsing caps it at recent_searches_height. requestLayout is needed because only
     * the LayoutParams object is changed. The label, arrow icon and isRecentQueriesCollapsed are
     * kept in step with the chosen state.
     */
    public final void expandRecentQueries(boolean expand){

        if(expand){

            if(recentSearchesDBS.isEmpty()){
                recentSearchesRecyclerView.getLayoutParams().height = 0;

            }else{
                recentSearchesRecyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            }
            tvExpandRecentQueries.setText("Ver menos");
            recentSearchesRecyclerView.requestLayout();
            ivExpandCollapse.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.baseline_keyboard_double_arrow_up_24, null));
            isRecentQueriesCollapsed = false;
        }else{
            recentSearchesRecyclerView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.recent_searches_height);
            recentSearchesRecyclerView.requestLayout();
            tvExpandRecentQueries.setText("Ver más");

            ivExpandCollapse.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.baseline_arrow_drop_down_24, null));
            isRecentQueriesCollapsed = true;

        }

    }

    /**
     * Applies the same expand and collapse rules as expandRecentQueries to rvTopQueries, using
     * topSearchesDBS and isTopQueriesCollapsed; the collapsed height reuses the recent-searches
     * dimen.
     */
    public final void expandTopQueries(boolean expand){

        if(expand){
            if(topSearchesDBS.isEmpty()){
                rvTopQueries.getLayoutParams().height = 0;
            }else{
                rvTopQueries.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            }

            rvTopQueries.requestLayout();
            tvExpandTopQueries.setText("Ver menos");
            ivExpandTopCollapse.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.baseline_keyboard_double_arrow_up_24, null));
            isTopQueriesCollapsed = false;
        }else{
            rvTopQueries.getLayoutParams().height = (int) getResources().getDimension(R.dimen.recent_searches_height);
            rvTopQueries.requestLayout();
            tvExpandTopQueries.setText("Ver más");
            ivExpandTopCollapse.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.baseline_arrow_drop_down_24, null));
            isTopQueriesCollapsed = true;

        }
    }

    /**
     * Shows a skeleton in the shared list, then observes the recent queries. A null value leaves
     * the skeleton pulsing, because the pulse is stopped only inside the non-null branch.
     */
    public final void getRecentQueries(){

        applySkeletonToRecentQueries();
        skeletonLoader.startPulseAnimation(recentSearchesRecyclerView);
        searchViewModel.getRecentQueries().observe(getViewLifecycleOwner(), recentSearchesDBS -> {
            if (recentSearchesDBS != null) {
                // The field shares its name with the lambda parameter, so this. is needed to cache
                // the list that expandRecentQueries checks for emptiness.
                this.recentSearchesDBS = recentSearchesDBS;
                skeletonLoader.stopPulseAnimation(recentSearchesRecyclerView);
                setRecentSearches(recentSearchesDBS, "RECENT_QUERY");
                tvLastQueries.setText("Tus últimas búsquedas");
                if(recentSearchesDBS.isEmpty()){
                    recentSearchesRecyclerView.getLayoutParams().height = 0;
                }else {
                    recentSearchesRecyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                // Ends in the collapsed state, which applies the fixed dimen height, so the list
                // always starts collapsed after a reload.
                expandRecentQueries(false);
            }
        });

    }


    /**
     * Makes the top section visible again, since search hides it. The pulse stops on every
     * emission, but a null or empty list keeps the skeleton adapter and the previous hint.
     */
    public final void getTopQueries(){

        changeTopQueriesVisibility(true);
        applySkeletonToTopQueries();
        skeletonLoader.startPulseAnimation(rvTopQueries);
        searchViewModel.getTopQueries().observe(getViewLifecycleOwner(), topQueries -> {
            if (topQueries != null && !topQueries.isEmpty()) {
                topSearchesDBS = topQueries;
                // The first top query becomes the field's hint.
                autotextView.setHint(topQueries.get(0));

                setTopQueries(topQueries);
            }
            skeletonLoader.stopPulseAnimation(rvTopQueries);
        });

    }

    public final void setOnSearch(){

        autotextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke cancels any pending related-query lookup, so only the last
                // edit's lookup survives the 250 ms delay.
                bounceHandler.removeCallbacksAndMessages(null);
                // While a search has just run, text changes made by code, such as in setQuery, are
                // ignored. An empty field restores the idle view: both expander rows are shown,
                // results are cleared, and recent and top queries are reloaded. One or two
                // characters do nothing. Three or more, such as "mat", start a related-query
                // lookup and expand the shared list.
                if (!userHasRecentlySearched) {
                    if (s.length() == 0) {
                        clExpandRecentQueries.setVisibility(View.VISIBLE);
                        clExpandTopQueries.setVisibility(View.VISIBLE);

                        setRecyclerView(new ArrayList<>());
                        getRecentQueries();
                        getTopQueries();
                    } else if (s.length() >= 3) {
                        relatedQueries(s.toString());
                        expandRecentQueries(true);

                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });




        // On key down, Enter hides the keyboard, marks a search as in progress, runs the search
        // and saves the text.
        autotextView.setOnKeyListener((v, keyCode , event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Returning false lets the key continue to the widget's default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(autotextView.getWindowToken(), 0);
                    userHasRecentlySearched = true;
                    search(autotextView.getText().toString());
                    saveQuery(autotextView.getText().toString());
                }
            }
            return false;
        });

        // Does nothing when the field is empty; otherwise it acts like Enter, but hides the
        // keyboard through the activity's content view.
        tvSearchNow.setOnClickListener(view -> {
            if(autotextView.getText().length() > 0) {
                userHasRecentlySearched = true;
                search(autotextView.getText().toString());
                saveQuery(autotextView.getText().toString());
                hideKeyboard(requireActivity());
            }
        });

    }

    /**
     * Hides the top queries, cancels any pending related lookup, then observes the results. A
     * non-null list hides both expander rows and the recent header, sizes the shared list to 0 for
     * no hits or to its content otherwise, and shows the results; userHasRecentlySearched is
     * cleared one second later, only on this branch. A null response only logs and shows a toast.
     */
    public final void search(String query){
        changeTopQueriesVisibility(false);
        bounceHandler.removeCallbacksAndMessages(null);
        searchViewModel.search(query).observe( getViewLifecycleOwner(), response -> {
            if (response != null) {
                clExpandRecentQueries.setVisibility(View.GONE);
                clExpandTopQueries.setVisibility(View.GONE);
                tvLastQueries.setVisibility(View.GONE);
                if(response.isEmpty()){

                    recentSearchesRecyclerView.getLayoutParams().height = 0;
                }else {
                    recentSearchesRecyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                recentSearchesRecyclerView.requestLayout();
                setRecyclerView(response);
                (new Handler()).postDelayed( () -> {
                    userHasRecentlySearched = false;
                }, 1000);
            }else{
                Log.d(TAG, "search: NULL");
                Toast.makeText(getActivity(), "No se encontraron resultados", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Debounces by 250 ms: earlier pending lookups are dropped, and none is scheduled while a
     * search is in progress. The view check after the delay is needed because
     * getViewLifecycleOwner throws when the fragment has no view. Results that arrive empty, or
     * after a search has started, are discarded; others fill the shared list with chips in
     * AUTOCOMPLETE_QUERY mode.
     */
    public final void relatedQueries(String query){
        if(bounceHandler != null)
            bounceHandler.removeCallbacksAndMessages(null);
        if( userHasRecentlySearched) return;
        bounceHandler = new Handler();

        bounceHandler.postDelayed( () -> {
            if (getView() == null) return;
            searchViewModel.getRelatedQueries(query).observe( getViewLifecycleOwner(), response -> {
                if(response != null) {
                    if(response.isEmpty() || userHasRecentlySearched) return;
                    tvLastQueries.setText("Resultados relacionados");
                    setRecentSearches(response, "AUTOCOMPLETE_QUERY");
                }
            });
        }, 250);

    }


    /**
     * Builds a fresh adapter for each result set; an empty list clears the shared list.
     */
    public final void setRecyclerView(List<SearchDB> searchDBS){
        mAdapter = new SearchMainRecyclerAdapter(getActivity(), searchDBS, recentViewModel);
        recyclerView.setAdapter(mAdapter);

    }


    /**
     * Loads trending content into a two-column grid after showing a 20-cell skeleton. A null
     * result hides the grid and its title, and the pulse stops on either branch.
     */
    public final void getTrendingContent(){

        applySkeletonToItemsTrending();
        skeletonLoader.startPulseAnimation(rvTrendingContent);
        searchViewModel.getTrendingContent().observe(getViewLifecycleOwner(), contentEntities -> {

            if(contentEntities != null){
                setTrendingContent(contentEntities);
            } else {
                rvTrendingContent.setVisibility(View.GONE);
                TextView tvTrendingContent = this.root.findViewById(R.id.tvTrendingContent);
                tvTrendingContent.setVisibility(View.GONE);
            }

            skeletonLoader.stopPulseAnimation(rvTrendingContent);

        });
    }

    public final void setTrendingContent( List<ContentEntity> contentEntity) {

        // Clicks on these items come back through onContentClick.
        TvSearchItemsAdapter trendingContentAdapter = new TvSearchItemsAdapter(getActivity(), contentEntity, this, true);
        GridLayoutManager gridLayoutManager =   new GridLayoutManager(getActivity(), 2);
        rvTrendingContent.setLayoutManager(gridLayoutManager);
        rvTrendingContent.setAdapter(trendingContentAdapter);

    }

    /**
     * Lays chips out in rows from the left. The mode string goes to the adapter and comes back
     * through the listener callbacks; deleteItemClicked acts only on RECENT_QUERY.
     */
    public final void setRecentSearches(List<String> recentSearchesDBSes, String mode){

        recentSearchesRecyclerAdapter = new RecentSearchesRecyclerAdapter(getActivity(), recentSearchesDBSes, this, mode);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
        layoutManager.setFlexDirection(com.google.android.flexbox.FlexDirection.ROW);
        layoutManager.setJustifyContent(com.google.android.flexbox.JustifyContent.FLEX_START);
        recentSearchesRecyclerView.setLayoutManager(layoutManager);
        recentSearchesRecyclerView.setAdapter(recentSearchesRecyclerAdapter);

    }

    /**
     * Top queries use their own adapter in TOP_QUERIES mode, so a delete tap there reaches
     * deleteItemClicked but is ignored.
     */
    public final void setTopQueries(List<String> topQueries){
        RecentSearchesRecyclerAdapter topQueriesRecyclerAdapter = new RecentSearchesRecyclerAdapter(getActivity(), topQueries, this, "TOP_QUERIES");
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
        layoutManager.setFlexDirection(com.google.android.flexbox.FlexDirection.ROW);
        layoutManager.setJustifyContent(com.google.android.flexbox.JustifyContent.FLEX_START);
        rvTopQueries.setLayoutManager(layoutManager);
        rvTopQueries.setAdapter(topQueriesRecyclerAdapter);
    }

    public final void changeTopQueriesVisibility(boolean isVisible){
        if(isVisible){
            rvTopQueries.setVisibility(View.VISIBLE);
            tvTopQueriesTitle.setVisibility(View.VISIBLE);
        }else {
            rvTopQueries.setVisibility(View.GONE);
            tvTopQueriesTitle.setVisibility(View.GONE);
        }
    }



    /**
     * Queries of two characters or fewer are not saved; for example, "ab" is dropped and "abc" is
     * sent. The observer does nothing with the reply.
     */
    public final void saveQuery(String Query) {
        if(Query == null || Query.length() <= 2) return;
        searchViewModel.addQuery(Query).observe(getViewLifecycleOwner(), jsonObject -> {

        });
    }


    /**
     * Uses the window token of the activity's content root, so it works whichever view holds
     * focus; nothing happens if that view is not found.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }



    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Setting the text fires onTextChanged; onItemClicked sets userHasRecentlySearched before
     * calling this, so the watcher ignores that change.
     */
    public void setQuery(String query){
        autotextView.setText(query);
        search(query);
    }

    /**
     * A tapped chip from any mode becomes the query: it is written to the field, searched and
     * saved, and the keyboard is hidden.
     */
    @Override
    public void onItemClicked(String data, String mode) {
        userHasRecentlySearched = true;
        changeTopQueriesVisibility(false);

        setQuery(data);
        saveQuery(data);
        hideKeyboard(requireActivity());
    }

    /**
     * Only recent queries can be deleted; delete taps from other modes are ignored.
     */
    @Override
    public void deleteItemClicked(String data, String mode) {
        if(mode.equals("RECENT_QUERY"))
            removeQuery(data);
    }

    /**
     * Shows three text-line placeholders in a vertical list until setTopQueries replaces them with
     * the Flexbox layout.
     */
    public final void applySkeletonToTopQueries() {
        rvTopQueries.setAdapter(skeletonLoader.getCustomSkeletonAdapter(getContext(), 3, R.layout.item_skeleton_text));
        rvTopQueries.setLayoutManager(new SlowVerticalLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    public final void applySkeletonToRecentQueries() {
        recentSearchesRecyclerView.setAdapter(skeletonLoader.getCustomSkeletonAdapter(getContext(), 3, R.layout.item_skeleton_text));
        recentSearchesRecyclerView.setLayoutManager(new SlowVerticalLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    /**
     * Shows twenty placeholder cells in a two-column grid, matching the real trending layout.
     */
    public final void applySkeletonToItemsTrending() {
        rvTrendingContent.setAdapter(skeletonLoader.getCustomSkeletonAdapter(getContext(), 20, R.layout.item_skeleton_mylist_item));
        rvTrendingContent.setLayoutManager(new SlowGridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
    }

    /**
     * The chip is removed from the current recent adapter only when the view model's call emits,
     * so the list changes only after that emission arrives.
     */
    public final void removeQuery(String data) {

        searchViewModel.removeQuery(data).observe(getViewLifecycleOwner(), jsonObject -> {
            if(recentSearchesRecyclerAdapter != null)
                recentSearchesRecyclerAdapter.removeQueryFromList(data);
        });
    }

    /**
     * Opening a trending item also saves its title as a query, then starts DetailsActivity with
     * the item's id and type as extras and a fade transition.
     */
    @Override
    public void onContentClick(ContentEntity data, boolean autoSetText) {
        saveQuery(data.getTitle());
        requireActivity().startActivity(new Intent(getActivity(), DetailsActivity.class)
                .putExtra("id", data.getId())
                .putExtra("type", data.getItemtype()));
        requireActivity().overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
    }
}
