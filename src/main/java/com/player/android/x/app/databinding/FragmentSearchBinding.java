/*
 * Binds the fragment_search layout to typed fields so callers reach its views without repeated
 * findViewById calls. Either inflate overload inflates the layout and hands the root to bind. bind
 * looks up each child id in a fixed order and passes every result, null or not, to the
 * constructor. Only the tvTopQueriesTitle lookup can abort: a missing view there makes bind throw
 * a NullPointerException naming its resource, while any other absent id just leaves its field
 * null. The instance holds only final references, so it keeps pointing at the views found when it
 * was bound.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;
import com.player.android.x.app.util.ThrottledRecyclerView;

/**
 * Immutable holder of view references from one inflation; every field is set once in the
 * constructor and never reassigned, so a fresh inflate or bind is needed to reach a different view
 * tree.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The layout's root, cast from the View given to bind; bind throws ClassCastException if that
   * root is not a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Fields marked Nullable, such as this one, hold null whenever bind found no descendant with the
   * matching id, so callers must check them before use.
   */
  @Nullable
  public final AppCompatButton btnAllContent;

  @Nullable
  public final AppCompatButton btnChannel;

  @Nullable
  public final AppCompatButton btnPeliculas;

  @Nullable
  public final AppCompatButton btnSeries;

  /**
   * The expand containers and their ImageView and TextView companions are looked up independently,
   * so any one of them can be null while the others are present.
   */
  @Nullable
  public final ConstraintLayout clExpandRecentQueries;

  @Nullable
  public final ConstraintLayout clExpandTopQueries;

  @Nullable
  public final TextView etSearch;

  @Nullable
  public final ImageView ivExpandCollapse;

  @Nullable
  public final ImageView ivExpandTopCollapse;

  /**
   * The fields key0 through keyZ, plus keyNn, keySpace and keyDelete, are bound from ids spelled
   * with an underscore (key_0, key_a, key_nn, key_space and so on). Every other field's name
   * matches its id exactly.
   */
  @Nullable
  public final TextView key0;

  @Nullable
  public final TextView key1;

  @Nullable
  public final TextView key2;

  @Nullable
  public final TextView key3;

  @Nullable
  public final TextView key4;

  @Nullable
  public final TextView key5;

  @Nullable
  public final TextView key6;

  @Nullable
  public final TextView key7;

  @Nullable
  public final TextView key8;

  @Nullable
  public final TextView key9;

  @Nullable
  public final TextView keyA;

  @Nullable
  public final TextView keyB;

  @Nullable
  public final TextView keyC;

  @Nullable
  public final TextView keyD;

  @Nullable
  public final TextView keyDelete;

  @Nullable
  public final TextView keyE;

  @Nullable
  public final TextView keyF;

  @Nullable
  public final TextView keyG;

  @Nullable
  public final TextView keyH;

  @Nullable
  public final TextView keyI;

  @Nullable
  public final TextView keyJ;

  @Nullable
  public final TextView keyK;

  @Nullable
  public final TextView keyL;

  @Nullable
  public final TextView keyM;

  @Nullable
  public final TextView keyN;

  @Nullable
  public final TextView keyNn;

  @Nullable
  public final TextView keyO;

  @Nullable
  public final TextView keyP;

  @Nullable
  public final TextView keyQ;

  @Nullable
  public final TextView keyR;

  @Nullable
  public final TextView keyS;

  @Nullable
  public final TextView keySpace;

  @Nullable
  public final TextView keyT;

  @Nullable
  public final TextView keyU;

  @Nullable
  public final TextView keyV;

  @Nullable
  public final TextView keyW;

  @Nullable
  public final TextView keyX;

  @Nullable
  public final TextView keyY;

  @Nullable
  public final TextView keyZ;

  @Nullable
  public final LinearLayout llKeyboard;

  @Nullable
  public final LinearLayout llWraperButtons;

  @Nullable
  public final NestedScrollView nestedScrollView;

  @Nullable
  public final RecyclerView recyclerView;

  /**
   * Declared as ThrottledRecyclerView, so the element with id rvItems must be of that class. Any
   * other view type there fails the implicit cast in bind with a ClassCastException; the same
   * holds for every field whose type is narrower than View.
   */
  @Nullable
  public final ThrottledRecyclerView rvItems;

  @Nullable
  public final RecyclerView rvRecentSearches;

  @Nullable
  public final RecyclerView rvSuggestions;

  @Nullable
  public final RecyclerView rvTopQueries;

  @Nullable
  public final RecyclerView rvTrendingContent;

  @Nullable
  public final NestedScrollView scrollView2;

  /**
   * Typed as AutoCompleteTextView, unlike etSearch, which is bound only as a TextView. The layout
   * element for each id must match the declared type.
   */
  @Nullable
  public final AutoCompleteTextView searchView;

  @Nullable
  public final TextView tvExpandRecentQueries;

  @Nullable
  public final TextView tvExpandTopQueries;

  @Nullable
  public final TextView tvLastQueries;

  @Nullable
  public final TextView tvSearchNow;

  /**
   * The one view guaranteed non-null by bind, which refuses to build an instance without it; the
   * constructor itself performs no check.
   */
  @NonNull
  public final TextView tvTopQueriesTitle;

  @Nullable
  public final TextView tvTrendingContent;

  /**
   * Stores each argument as given, without null checks. Within this class, only bind enforces the
   * single required view, so direct callers must pass a non-null tvTopQueriesTitle themselves.
   */
  public FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @Nullable AppCompatButton btnAllContent, @Nullable AppCompatButton btnChannel,
      @Nullable AppCompatButton btnPeliculas, @Nullable AppCompatButton btnSeries,
      @Nullable ConstraintLayout clExpandRecentQueries,
      @Nullable ConstraintLayout clExpandTopQueries, @Nullable TextView etSearch,
      @Nullable ImageView ivExpandCollapse, @Nullable ImageView ivExpandTopCollapse,
      @Nullable TextView key0, @Nullable TextView key1, @Nullable TextView key2,
      @Nullable TextView key3, @Nullable TextView key4, @Nullable TextView key5,
      @Nullable TextView key6, @Nullable TextView key7, @Nullable TextView key8,
      @Nullable TextView key9, @Nullable TextView keyA, @Nullable TextView keyB,
      @Nullable TextView keyC, @Nullable TextView keyD, @Nullable TextView keyDelete,
      @Nullable TextView keyE, @Nullable TextView keyF, @Nullable TextView keyG,
      @Nullable TextView keyH, @Nullable TextView keyI, @Nullable TextView keyJ,
      @Nullable TextView keyK, @Nullable TextView keyL, @Nullable TextView keyM,
      @Nullable TextView keyN, @Nullable TextView keyNn, @Nullable TextView keyO,
      @Nullable TextView keyP, @Nullable TextView keyQ, @Nullable TextView keyR,
      @Nullable TextView keyS, @Nullable TextView keySpace, @Nullable TextView keyT,
      @Nullable TextView keyU, @Nullable TextView keyV, @Nullable TextView keyW,
      @Nullable TextView keyX, @Nullable TextView keyY, @Nullable TextView keyZ,
      @Nullable LinearLayout llKeyboard, @Nullable LinearLayout llWraperButtons,
      @Nullable NestedScrollView nestedScrollView, @Nullable RecyclerView recyclerView,
      @Nullable ThrottledRecyclerView rvItems, @Nullable RecyclerView rvRecentSearches,
      @Nullable RecyclerView rvSuggestions, @Nullable RecyclerView rvTopQueries,
      @Nullable RecyclerView rvTrendingContent, @Nullable NestedScrollView scrollView2,
      @Nullable AutoCompleteTextView searchView, @Nullable TextView tvExpandRecentQueries,
      @Nullable TextView tvExpandTopQueries, @Nullable TextView tvLastQueries,
      @Nullable TextView tvSearchNow, @NonNull TextView tvTopQueriesTitle,
      @Nullable TextView tvTrendingContent) {
    this.rootView = rootView;
    this.btnAllContent = btnAllContent;
    this.btnChannel = btnChannel;
    this.btnPeliculas = btnPeliculas;
    this.btnSeries = btnSeries;
    this.clExpandRecentQueries = clExpandRecentQueries;
    this.clExpandTopQueries = clExpandTopQueries;
    this.etSearch = etSearch;
    this.ivExpandCollapse = ivExpandCollapse;
    this.ivExpandTopCollapse = ivExpandTopCollapse;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyA = keyA;
    this.keyB = keyB;
    this.keyC = keyC;
    this.keyD = keyD;
    this.keyDelete = keyDelete;
    this.keyE = keyE;
    this.keyF = keyF;
    this.keyG = keyG;
    this.keyH = keyH;
    this.keyI = keyI;
    this.keyJ = keyJ;
    this.keyK = keyK;
    this.keyL = keyL;
    this.keyM = keyM;
    this.keyN = keyN;
    this.keyNn = keyNn;
    this.keyO = keyO;
    this.keyP = keyP;
    this.keyQ = keyQ;
    this.keyR = keyR;
    this.keyS = keyS;
    this.keySpace = keySpace;
    this.keyT = keyT;
    this.keyU = keyU;
    this.keyV = keyV;
    this.keyW = keyW;
    this.keyX = keyX;
    this.keyY = keyY;
    this.keyZ = keyZ;
    this.llKeyboard = llKeyboard;
    this.llWraperButtons = llWraperButtons;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.rvItems = rvItems;
    this.rvRecentSearches = rvRecentSearches;
    this.rvSuggestions = rvSuggestions;
    this.rvTopQueries = rvTopQueries;
    this.rvTrendingContent = rvTrendingContent;
    this.scrollView2 = scrollView2;
    this.searchView = searchView;
    this.tvExpandRecentQueries = tvExpandRecentQueries;
    this.tvExpandTopQueries = tvExpandTopQueries;
    this.tvLastQueries = tvLastQueries;
    this.tvSearchNow = tvSearchNow;
    this.tvTopQueriesTitle = tvTopQueriesTitle;
    this.tvTrendingContent = tvTrendingContent;
  }

  /**
   * Returns the ConstraintLayout cast in bind, so the whole bound layout tree hangs off this view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout_
    // attributes on the root element are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater generate LayoutParams
    // suited to that parent without adding the view yet; the optional add happens just below.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException. The view is added before bind runs, so a later missing-view
      // exception leaves it already attached.
      parent.addView(root);
    }
    // All lookups live in bind, so both inflate overloads and direct bind calls share the same
    // required-view rule.
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose tree holds these ids. Children are found with
   * ViewBindings.findChildViewById, which returns null rather than throwing when an id is absent.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Only tvTopQueriesTitle is required; every other view may be absent in some layout variants.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the view that was
    // missing. Reaching the return means the one checked lookup succeeded.
    missingId: {
      id = R.id.btnAllContent;
      AppCompatButton btnAllContent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnChannel;
      AppCompatButton btnChannel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnPeliculas;
      AppCompatButton btnPeliculas = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnSeries;
      AppCompatButton btnSeries = ViewBindings.findChildViewById(rootView, id);

      id = R.id.clExpandRecentQueries;
      ConstraintLayout clExpandRecentQueries = ViewBindings.findChildViewById(rootView, id);

      id = R.id.clExpandTopQueries;
      ConstraintLayout clExpandTopQueries = ViewBindings.findChildViewById(rootView, id);

      id = R.id.etSearch;
      TextView etSearch = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivExpandCollapse;
      ImageView ivExpandCollapse = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivExpandTopCollapse;
      ImageView ivExpandTopCollapse = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_0;
      TextView key0 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_1;
      TextView key1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_2;
      TextView key2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_3;
      TextView key3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_4;
      TextView key4 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_5;
      TextView key5 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_6;
      TextView key6 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_7;
      TextView key7 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_8;
      TextView key8 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_9;
      TextView key9 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_a;
      TextView keyA = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_b;
      TextView keyB = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_c;
      TextView keyC = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_d;
      TextView keyD = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_delete;
      TextView keyDelete = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_e;
      TextView keyE = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_f;
      TextView keyF = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_g;
      TextView keyG = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_h;
      TextView keyH = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_i;
      TextView keyI = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_j;
      TextView keyJ = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_k;
      TextView keyK = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_l;
      TextView keyL = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_m;
      TextView keyM = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_n;
      TextView keyN = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_nn;
      TextView keyNn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_o;
      TextView keyO = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_p;
      TextView keyP = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_q;
      TextView keyQ = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_r;
      TextView keyR = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_s;
      TextView keyS = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_space;
      TextView keySpace = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_t;
      TextView keyT = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_u;
      TextView keyU = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_v;
      TextView keyV = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_w;
      TextView keyW = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_x;
      TextView keyX = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_y;
      TextView keyY = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key_z;
      TextView keyZ = ViewBindings.findChildViewById(rootView, id);

      id = R.id.llKeyboard;
      LinearLayout llKeyboard = ViewBindings.findChildViewById(rootView, id);

      id = R.id.llWraperButtons;
      LinearLayout llWraperButtons = ViewBindings.findChildViewById(rootView, id);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rvItems;
      ThrottledRecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rvRecentSearches;
      RecyclerView rvRecentSearches = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rvSuggestions;
      RecyclerView rvSuggestions = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rvTopQueries;
      RecyclerView rvTopQueries = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rvTrendingContent;
      RecyclerView rvTrendingContent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scrollView2;
      NestedScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.searchView;
      AutoCompleteTextView searchView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvExpandRecentQueries;
      TextView tvExpandRecentQueries = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvExpandTopQueries;
      TextView tvExpandTopQueries = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvLastQueries;
      TextView tvLastQueries = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvSearchNow;
      TextView tvSearchNow = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvTopQueriesTitle;
      TextView tvTopQueriesTitle = ViewBindings.findChildViewById(rootView, id);
      // Breaking here skips the rest of the block, so tvTrendingContent is never looked up and no
      // binding is created. id still equals R.id.tvTopQueriesTitle for the message below.
      if (tvTopQueriesTitle == null) {
        break missingId;
      }

      // Reached only once tvTopQueriesTitle exists; its own absence still just gives a null field.
      id = R.id.tvTrendingContent;
      TextView tvTrendingContent = ViewBindings.findChildViewById(rootView, id);

      // Results are passed by position, and many share the TextView type. The argument order must
      // match the constructor's parameters exactly, or views land in the wrong fields without any
      // compile error.
      return new FragmentSearchBinding((ConstraintLayout) rootView, btnAllContent, btnChannel,
          btnPeliculas, btnSeries, clExpandRecentQueries, clExpandTopQueries, etSearch,
          ivExpandCollapse, ivExpandTopCollapse, key0, key1, key2, key3, key4, key5, key6, key7, key8,
          key9, keyA, keyB, keyC, keyD, keyDelete, keyE, keyF, keyG, keyH, keyI, keyJ, keyK, keyL,
          keyM, keyN, keyNn, keyO, keyP, keyQ, keyR, keyS, keySpace, keyT, keyU, keyV, keyW, keyX,
          keyY, keyZ, llKeyboard, llWraperButtons, nestedScrollView, recyclerView, rvItems,
          rvRecentSearches, rvSuggestions, rvTopQueries, rvTrendingContent, scrollView2, searchView,
          tvExpandRecentQueries, tvExpandTopQueries, tvLastQueries, tvSearchNow, tvTopQueriesTitle,
          tvTrendingContent);
    }
    // Reached only through break. getResourceName turns the numeric id into package:type/entry
    // form, so a missing title yields a name ending in id/tvTopQueriesTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so neither inflate overload ever returns a binding
    // lacking the required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
