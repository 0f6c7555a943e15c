package com.player.android.x.app.ui.fragments.detailsSection.suggestions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.databinding.FragmentSuggestBinding;
import com.player.android.x.app.util.skeletons.SuspenseSkeletonLoader;
import com.player.android.x.app.viewModels.MovieViewModel;
import com.player.android.x.app.viewModels.SerieViewModel;

/**
 * Show the suggestions of a movie or serie
 */
public class SuggestFragment extends Fragment {
    public FragmentSuggestBinding binding;

    public String type = "";
    public String imdbId = "";

    public SuggestFullAdapter suggestFullAdapter;
    public RecyclerView recyclerView;
    //viewModel
    public MovieViewModel movieViewModel;
    public SerieViewModel serieViewModel;

    //skeleton loader
    public SuspenseSkeletonLoader skeletonLoader = new SuspenseSkeletonLoader();

    /**
     * Method to create a new instance of the fragment
     *
     * @param _id   String
     * @param type  String
     * @param genre String
     * @return SuggestFragment
     */
    public static SuggestFragment newInstance(String _id, String type, String genre) {
        // The arguments bundle is filled separately from the constructor values. Only the fields
        // set by the constructor are read by doInit.
        SuggestFragment fragment = new SuggestFragment(type, _id);

        // Creating a Bundle to hold the arguments
        Bundle args = new Bundle();
        args.putString("_id", _id);
        args.putString("type", type);
        args.putString("genre", genre);

        // Setting the arguments to the fragment
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Constructor
     *
     * @param type   String
     * @param imdbId String
     */
    public SuggestFragment(String type, String imdbId) {
        this.type = type;
        this.imdbId = imdbId;
    }

    /**
     * Empty constructor
     */
    public SuggestFragment() {
    }

    /**
     * onCreate method of the fragment
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created directly rather than through ViewModelProvider, so each fragment instance has
        // its own view models.
        movieViewModel = new MovieViewModel(requireActivity().getApplication());
        serieViewModel = new SerieViewModel(requireActivity().getApplication());
    }

    /**
     * onCreateView
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSuggestBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        doInit();
        return root;
    }


    /**
     * Apply skeleton loader to the items
     */
    public final void applySkeletonToItemsTrending() {
        // Shows 21 skeleton items in a two-column grid until the related items arrive.
        recyclerView.setAdapter(skeletonLoader.getCustomSkeletonAdapter(getContext(), 21, R.layout.movie_item_full_backup));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
    }

    /**
     * Init the fragment
     */
    public final void doInit() {
        recyclerView = (RecyclerView) binding.rvSuggest;

        applySkeletonToItemsTrending();

        // Replaces the skeleton's layout manager, but the skeleton adapter stays until the
        // observer sets real data.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // Singular and plural forms are both accepted. Any other type leaves the skeleton showing.
        switch (type) {
            case "movie":
            case "movies":
                // The observer's lifetime follows this fragment's view.
                movieViewModel.getMoviesRelated(this.imdbId).observe(getViewLifecycleOwner(), moviesDBS -> {
                    suggestFullAdapter = new SuggestFullAdapter(moviesDBS);
                    recyclerView.setAdapter(suggestFullAdapter);
                });
                break;

            case "serie":
            case "series":
                serieViewModel.getSeriesRelated(this.imdbId).observe(getViewLifecycleOwner(), seriesDBS1 -> {
                    // The int argument only selects the series constructor; its value is not used.
                    suggestFullAdapter = new SuggestFullAdapter(seriesDBS1, 0);
                    recyclerView.setAdapter(suggestFullAdapter);
                });
                break;
        }


    }
}
