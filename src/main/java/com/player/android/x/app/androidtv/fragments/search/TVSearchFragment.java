/*
 * Drives a TV search screen in which on-screen keyboard letters edit a text field, and every text
 * change can trigger a search plus a delayed lookup of related queries. Search results fill a
 * three-column grid, and four filter buttons narrow that grid using the last result, which is
 * cached in searchDBS. Recent, autocomplete and top queries appear as chip lists; tapping a chip
 * searches for it, and tapping a result saves its title and opens the details activity. The view
 * models are fetched in onCreate. onCreateView inflates the view once and calls setIds, which
 * wires views, adapters and observers in that order, and onDestroyView resets this state for the
 * next view.
 */
package com.player.android.x.app.androidtv.fragments.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.details.TVDetailsActivity;
import com.player.android.x.app.androidtv.adapters.search.SearchSuggestionAdapter;
import com.player.android.x.app.androidtv.adapters.search.TvRecentSearchesRecyclerAdapter;
import com.player.android.x.app.androidtv.adapters.search.TvSearchItemsAdapter;
import com.player.android.x.app.database.models.Search.ContentEntity;
import com.player.android.x.app.database.models.Search.SearchDB;
import com.player.android.x.app.databinding.FragmentSearchBinding;
import com.player.android.x.app.interfaces.OnLetterClickListener;
import com.player.android.x.app.util.SlowGridLayoutManager;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.viewModels.RecentViewModel;
import com.player.android.x.app.viewModels.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

public class TVSearchFragment extends Fragment implements TvSearchItemsAdapter.OnItemClickListener , TvRecentSearchesRecyclerAdapter.EventListener, SearchSuggestionAdapter.OnItemClickListener, OnLetterClickListener {
    /**
     * Log tag used by search when the result is null.
     */
    public static final String TAG = "TvSearchFragment";

    /**
     * Search text field; the placeholder text in it stands for "empty" throughout the watcher and
     * keyboard code.
     */
    public TextView edSearch;
    public FragmentSearchBinding binding;
    public View root;
    public RecyclerView recyclerView;
    public RecyclerView rvSuggestions;
    public RecyclerView recentSearchesRecyclerView;
    public RecyclerView rvTopQueries;
    public TextView tvTopQueriesTitle;
    public TvSearchItemsAdapter mAdapter;
    public NestedScrollView scrollView2;
    public SearchSuggestionAdapter searchSuggestionAdapter;
    public AppCompatButton btnChannel;
    public AppCompatButton btnAllContent;
    public AppCompatButton btnSeries;
    public AppCompatButton btnPeliculas;
    public TextView key_space;
    public LinearLayout llWraperButtons;
    public SearchViewModel searchViewModel;
    /**
     * Last non-null search result, grouped by content type; the filter buttons rebuild the grid
     * from it without a new search.
     */
    public List<SearchDB> searchDBS = new ArrayList<>();
    public SecureStorageManager securePrefsManager;
    /**
     * Delays related-query lookups. It is replaced on each relatedQueries call and cleared on
     * every text change and in onDestroyView.
     */
    public Handler bounceHandler = new Handler();
    /**
     * Set from the trending observer and shown again when the keyboard empties the search text.
     */
    public List<ContentEntity> trendingContent = new ArrayList<>();
    /**
     * Latest adapter built by setRecentSearches; removeQuery updates this one after a delete.
     */
    public TvRecentSearchesRecyclerAdapter tvRecentSearchesRecyclerAdapter;
    public RecentViewModel recentViewModel;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to requireActivity() keeps these view models alive across view recreation and
        // shares them with any fragment of the same activity that requests the same class.
        searchViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        recentViewModel = new ViewModelProvider(requireActivity()).get(RecentViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container no view is built, so setIds and its observers never run.
        if (container == null) {
            return null;
        }
        // The inflated view is cached in root until onDestroyView, so setIds and every observer it
        // registers run once per view.
        if (root == null) {

            binding = FragmentSearchBinding.inflate(inflater, container, false);
            root = binding.getRoot();

            setIds();

        }

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping a pending related-query lookup keeps it from calling getViewLifecycleOwner
        // after the view is gone, which would throw.
        bounceHandler.removeCallbacksAndMessages(null);
        // Clearing root makes the next onCreateView inflate again and rewire everything.
        root = null;
        binding = null;
    }

    /**
     * Order matters: the grid adapter and the button listeners must exist before the observers
     * below register, because their callbacks call setRecyclerView and use the buttons. The text
     * watcher is attached after the trending and recent observers.
     */
    public final void setIds() {

        securePrefsManager = SecureStorageManager.getInstance(requireActivity());
        key_space = root.findViewById(R.id.key_space);
        scrollView2 = root.findViewById(R.id.scrollView2);
        // rvTopQueries and rvSuggestions resolve the same view id, so top queries are drawn into
        // the suggestions list.
        rvTopQueries = root.findViewById(R.id.rvSuggestions);
        tvTopQueriesTitle = root.findViewById(R.id.tvTopQueriesTitle);
        searchSuggestionAdapter = new SearchSuggestionAdapter(getActivity(), new ArrayList<>(), this);
        edSearch = root.findViewById(R.id.etSearch);
        recyclerView = root.findViewById(R.id.rvItems);
        rvSuggestions = root.findViewById(R.id.rvSuggestions);
        mAdapter = new TvSearchItemsAdapter(getActivity(), new ArrayList<>(), this);
        recyclerView.setAdapter(mAdapter);
        // Placeholder layout; setRecyclerView installs a fresh three-column SlowGridLayoutManager
        // on every update.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        recentSearchesRecyclerView = root.findViewById(R.id.rvRecentSearches);
        btnChannel = root.findViewById(R.id.btnChannel);
        btnAllContent = root.findViewById(R.id.btnAllContent);
        btnSeries = root.findViewById(R.id.btnSeries);
        btnPeliculas = root.findViewById(R.id.btnPeliculas);
        llWraperButtons = root.findViewById(R.id.llWraperButtons);
        LinearLayout llKeyboard = root.findViewById(R.id.llKeyboard);
        // Starts D-pad focus on the on-screen keyboard.
        llKeyboard.requestFocus();

        setSearchButtons();
        setKeyboardLayout();


        getTrendingContent();
        getRecentSearch();
        setOnSearch();
        getRecentQueries();
        getTopQueries();

    }


    /**
     * Each click marks its own button selected with black text and the other three unselected with
     * grey text. "All" merges every group from searchDBS. The others show the first group whose
     * type contains the given substring (for example "series" matches "serie"); if no group
     * matches, the grid keeps its old content.
     */
    public final void setSearchButtons() {
        btnAllContent.setOnClickListener(v -> {
            btnAllContent.setSelected(true);
            btnChannel.setSelected(false);
            btnSeries.setSelected(false);
            btnPeliculas.setSelected(false);

            btnAllContent.setTextColor(getResources().getColor(R.color.solid_black));
            btnChannel.setTextColor(getResources().getColor(R.color.text_color_grey));
            btnSeries.setTextColor(getResources().getColor(R.color.text_color_grey));
            btnPeliculas.setTextColor(getResources().getColor(R.color.text_color_grey));
            List<ContentEntity> contentEntities = new ArrayList<>();
            for (SearchDB searchDB : searchDBS) {
                contentEntities.addAll(searchDB.getContent());
            }
            setRecyclerView(contentEntities);
        });

        btnChannel.setOnClickListener(v -> {
            btnAllContent.setSelected(false);
            btnChannel.setSelected(true);
            btnSeries.setSelected(false);
            btnPeliculas.setSelected(false);

            btnAllContent.setTextColor(getResources().getColor(R.color.text_color_grey));
            btnChannel.setTextColor(getResources().getColor(R.color.solid_black));
            btnSeries.setTextColor(getResources().getColor(R.color.text_color_grey));
            btnPeliculas.setTextColor(getResources().getColor(R.color.text_color_grey));

            for (SearchDB searchDB : searchDBS) {
                if (searchDB.getType().contains("channel")) {
                    setRecyclerView(searchDB.getContent());
                    break;
                }
            }
            scrollToTopNestedView(false);
        });

        btnSeries.setOnClickListener(v -> {
            btnAllContent.setSelected(false);
            btnChannel.setSelected(false);
            btnSeries.setSelected(true);
            btnPeliculas.setSelected(false);

            btnAllContent.setTextColor(getResources().getColor(R.color.text_color_grey));
            btnChannel.setTextColor(getResources().getColor(R.color.text_color_grey));
            btnSeries.setTextColor(getResources().getColor(R.color.solid_black));
            btnPeliculas.setTextColor(getResources().getColor(R.color.text_color_grey));
            for (SearchDB searchDB : searchDBS) {
                if (searchDB.getType().contains("serie")) {
                    setRecyclerView(searchDB.getContent());
                    break;
                }
            }
            scrollToTopNestedView(false);
        });

        btnPeliculas.setOnClickListener(v -> {
            btnAllContent.setSelected(false);
            btnChannel.setSelected(false);
            btnSeries.setSelected(false);
            btnPeliculas.setSelected(true);

            btnAllContent.setTextColor(getResources().getColor(R.color.text_color_grey));
            btnChannel.setTextColor(getResources().getColor(R.color.text_color_grey));
            btnSeries.setTextColor(getResources().getColor(R.color.text_color_grey));
            btnPeliculas.setTextColor(getResources().getColor(R.color.solid_black));
            for (SearchDB searchDB : searchDBS) {
                if (searchDB.getType().contains("movie")) {
                    setRecyclerView(searchDB.getContent());
                    break;
                }
            }
            scrollToTopNestedView(false);
        });

        // Focus colours ignore selection: a selected button that loses focus turns grey until
        // clicked again.
        btnAllContent.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                btnAllContent.setTextColor(getResources().getColor(R.color.solid_black));
            } else {
                btnAllContent.setTextColor(getResources().getColor(R.color.text_color_grey));
            }
        });

        btnChannel.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                btnChannel.setTextColor(getResources().getColor(R.color.solid_black));
            } else {
                btnChannel.setTextColor(getResources().getColor(R.color.text_color_grey));
            }
        });

        btnSeries.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                btnSeries.setTextColor(getResources().getColor(R.color.solid_black));
            } else {
                btnSeries.setTextColor(getResources().getColor(R.color.text_color_grey));
            }
        });

        btnPeliculas.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                btnPeliculas.setTextColor(getResources().getColor(R.color.solid_black));
            } else {
                btnPeliculas.setTextColor(getResources().getColor(R.color.text_color_grey));
            }
        });

    }

    /**
     * Only the selection state is reset; text colours are left as they were.
     */
    public final void unselectAllButtons() {
        btnAllContent.setSelected(false);
        btnChannel.setSelected(false);
        btnSeries.setSelected(false);
        btnPeliculas.setSelected(false);
    }



    @Override
    public void onItemClick(String data, boolean autoSetText) {
        edSearch.setText(data);
        search(data);
    }

    public final void getRecentSearch() {
        // Unlike getRecentQueries, an empty list is accepted here and replaces the chips with an
        // empty list.
        searchViewModel.getRecentQueries().observe(getViewLifecycleOwner(), recentSearchesDBS -> {
            if (recentSearchesDBS != null) {
                setRecentSearches(recentSearchesDBS, "RECENT_QUERY");
            }
        });


    }

    public final void setOnSearch() {
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Any edit cancels a pending related-query lookup, so only the text present after
                // a pause is looked up.
                bounceHandler.removeCallbacksAndMessages(null);


                // The placeholder text means the search field is empty
                if (charSequence.toString().contains("¿Qué estás buscando?")) {

                    // Placeholder text resets the grid to empty and reloads the recent and top
                    // query chips.
                    setRecyclerView(new ArrayList<>());
                    getRecentQueries();
                    getTopQueries();
                    return;
                }

                // Only queries of three or more characters are looked up: "ab" does nothing, while
                // "abc" starts a search on that change and on every later one. Searches are not
                // delayed; only related queries are.
                if (charSequence.length() >= 3 && !charSequence.toString().contains("¿Qué estás buscando?")) {
                    relatedQueries(charSequence.toString());
                    search(charSequence.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Each call registers a new observer for the given text. A non-null result replaces the cache,
     * shows the filter row, scrolls to the top, clears the filter selection and shows every group
     * merged into one list.
     */
    public final void search(String data) {
        searchViewModel.search(data).observe(getViewLifecycleOwner(), searchDBS -> {
            // A null result keeps the previous grid and the previous result, and only shows a toast.
            if (searchDBS != null) {
                this.searchDBS = searchDBS;
                List<ContentEntity> contentEntities = new ArrayList<>();
                for (SearchDB searchDB : searchDBS) {
                    contentEntities.addAll(searchDB.getContent());
                }
                llWraperButtons.setVisibility(View.VISIBLE);
                // Passing true also moves focus to the space key so the D-pad returns to the
                // keyboard, but only when the page was scrolled.
                scrollToTopNestedView(true);
                unselectAllButtons();
                setRecyclerView(contentEntities);
            }else {
                Log.d(TAG, "search: NULL");
                Toast.makeText(getActivity(), "No se encontraron resultados", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void getTrendingContent() {
        // Trending items become the initial grid and are kept for onLetterClick to restore once
        // the text is cleared.
        searchViewModel.getTrendingContent().observe(getViewLifecycleOwner(), contentEntity -> {
            if (searchDBS != null) {
                trendingContent = contentEntity;
                setRecyclerView(contentEntity);
            }
        });
    }

    public final void scrollToTopNestedView(boolean getFocus) {
        // At the top already (cannot scroll up) nothing happens, and focus stays where it is.
        if (scrollView2.canScrollVertically(-1)) {
            scrollView2.scrollTo(0, 0);
            if (getFocus) {
                key_space.requestFocus();
            }
        }
    }

    public final void relatedQueries(String query) {
        // A new handler replaces the old one after its callbacks are removed, so at most one
        // lookup is pending at a time.
        if (bounceHandler != null) bounceHandler.removeCallbacksAndMessages(null);

        // Debounce: only fetch related queries once typing pauses
        bounceHandler = new Handler();
        // Typing "abc" then "d" within 250 ms cancels the lookup for "abc", and only "abcd" is
        // fetched. Non-empty results replace the chips in AUTOCOMPLETE_QUERY mode; empty or null
        // results leave the previous chips.
        bounceHandler.postDelayed(() -> {
            searchViewModel.getRelatedQueries(query).observe(getViewLifecycleOwner(), related -> {
                if (related != null && !related.isEmpty()) {
                    setRecentSearches(related, "AUTOCOMPLETE_QUERY");
                }
            });

        }, 250);

    }




    /**
     * The parameter shadows the searchDBS field and holds a flat content list. Nested scrolling is
     * turned off so the grid scrolls with the surrounding NestedScrollView.
     */
    public final void setRecyclerView( List<ContentEntity> searchDBS ) {
        SlowGridLayoutManager layoutManager = new SlowGridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        //setData
        mAdapter.setData(searchDBS);
    }

    /**
     * A new adapter and flexbox layout are built on each call. The mode string is handed back in
     * onItemClicked and deleteItemClicked, where it decides whether a delete is acted on.
     */
    public final void setRecentSearches(List<String> data, String mode) {
        tvRecentSearchesRecyclerAdapter = new TvRecentSearchesRecyclerAdapter(data, this, mode);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recentSearchesRecyclerView.setLayoutManager(layoutManager);
        recentSearchesRecyclerView.setAdapter(tvRecentSearchesRecyclerAdapter);
    }

    /**
     * The first top query also becomes the field's hint; null or empty lists change nothing.
     */
    public final void getTopQueries() {

        searchViewModel.getTopQueries().observe(getViewLifecycleOwner(), topQueries -> {
            if (topQueries != null && !topQueries.isEmpty()) {
                edSearch.setHint(topQueries.get(0));
                setTopQueries(topQueries);
            }
        });

    }

    public final void setTopQueries(List<String> topQueries) {
        // TOP_QUERIES mode makes deleteItemClicked ignore deletes from this list; the adapter is
        // not kept in a field.
        TvRecentSearchesRecyclerAdapter topQueriesRecyclerAdapter = new TvRecentSearchesRecyclerAdapter(topQueries, this, "TOP_QUERIES");
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvTopQueries.setLayoutManager(layoutManager);
        rvTopQueries.setAdapter(topQueriesRecyclerAdapter);

    }

    /**
     * Reloaded on start and whenever the field returns to the placeholder; an empty list leaves
     * the current chips.
     */
    public final void getRecentQueries() {

        searchViewModel.getRecentQueries().observe(getViewLifecycleOwner(), recentSearchesDBS -> {
            if (recentSearchesDBS != null && !recentSearchesDBS.isEmpty()) {
                setRecentSearches(recentSearchesDBS, "RECENT_QUERY");
            }
        });

    }

    /**
     * Same threshold as the watcher: texts shorter than three characters are not saved. The
     * returned result is ignored.
     */
    public final void saveQuery( String Query) {

        if(Query.length() > 2) {

            searchViewModel.addQuery(Query).observe(getViewLifecycleOwner(), result -> {
            });

        }

    }

    public final void setKeyboardLayout() {
    }

    /**
     * The placeholder counts as empty text. BORRAR removes one character, ESPACIO appends a space,
     * and any other key is appended as-is. For example, "ab" plus "c" gives "abc", and setText
     * then fires the watcher, which searches.
     */
    @Override
    public void onLetterClick(String letter) {

        String searchText = edSearch.getText().toString();
        if (searchText.contains("¿Qué estás buscando?")) {
            searchText = "";
        }


        switch (letter) {
            case "BORRAR":
                if (searchText.length() > 0) {
                    searchText = searchText.substring(0, searchText.length() -1);
                }
                break;
            case "ESPACIO":
                searchText += " ";
                break;
            default:
                    searchText += letter;

                break;
        }

        edSearch.setText(searchText);

        // BORRAR on "a" gives "": the placeholder is restored, which makes the watcher clear the
        // grid and reload chips, then the filter row is hidden and the trending items replace the
        // cleared grid.
        if (searchText.isEmpty()) {
            edSearch.setText("¿Qué estás buscando?");
            llWraperButtons.setVisibility(View.GONE);
            setRecyclerView(trendingContent);
        }

    }

    @Override
    public void onContentClick(ContentEntity data, boolean autoSetText) {
        saveQuery(data.getTitle());

        requireActivity().startActivity(new Intent(getActivity(), TVDetailsActivity.class)
                .putExtra("id", data.getId())
                .putExtra("type", data.getItemtype()));
        requireActivity().overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);

    }

    @Override
    public void onItemClicked(String data, String mode) {

        edSearch.setText(data);
        saveQuery(data);
        this.setQuery(data);
    }

    public void setQuery(String query) {
        edSearch.setText(query);
        search(query);
    }

    @Override
    public void deleteItemClicked(String data, String mode) {
        // Only recent-query chips can be deleted; deletes from top-query or autocomplete chips are
        // ignored.
        if (mode.equals("RECENT_QUERY")) {
            removeQuery(data);
        }
    }

    public final void removeQuery( String data) {
        // The chip is removed locally once the view model's result arrives, from whichever adapter
        // setRecentSearches built last.
        searchViewModel.removeQuery(data).observe(getViewLifecycleOwner(), result -> {
            if (tvRecentSearchesRecyclerAdapter != null) {
                tvRecentSearchesRecyclerAdapter.removeQueryFromList(data);
            }
        });
    }
}
