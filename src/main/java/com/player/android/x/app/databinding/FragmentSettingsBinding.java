/*
 * Binds the fragment_settings layout to typed fields. inflate creates the view tree and passes its
 * root to bind, which resolves each child by ID and builds the instance. Six children are
 * required: the included loading view and five text views. bind throws on the first of them that
 * is absent, in declaration order. The edit button, the card, the profiles list and two text views
 * may be null, and the root is reachable only through rootView and getRoot.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Nullable
  public final AppCompatButton btnEditProfiles;

  @Nullable
  public final CardView cardView6;

  /**
   * Wrapper binding for the included loading layout, created by LoadingViewBinding.bind rather
   * than holding the raw View.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @Nullable
  public final RecyclerView recyclerViewProfiles;

  @NonNull
  public final TextView tvCerrarSesion;

  @NonNull
  public final TextView tvCheckForUpdates;

  @NonNull
  public final TextView tvDeleteCache;

  @NonNull
  public final TextView tvExpDate;

  @Nullable
  public final TextView tvSettings;

  @Nullable
  public final TextView tvSyncDevice;

  @NonNull
  public final TextView tvVersion;

  public FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @Nullable AppCompatButton btnEditProfiles, @Nullable CardView cardView6,
      @NonNull LoadingViewBinding loadingView, @Nullable RecyclerView recyclerViewProfiles,
      @NonNull TextView tvCerrarSesion, @NonNull TextView tvCheckForUpdates,
      @NonNull TextView tvDeleteCache, @NonNull TextView tvExpDate, @Nullable TextView tvSettings,
      @Nullable TextView tvSyncDevice, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnEditProfiles = btnEditProfiles;
    this.cardView6 = cardView6;
    this.loadingView = loadingView;
    this.recyclerViewProfiles = recyclerViewProfiles;
    this.tvCerrarSesion = tvCerrarSesion;
    this.tvCheckForUpdates = tvCheckForUpdates;
    this.tvDeleteCache = tvDeleteCache;
    this.tvExpDate = tvExpDate;
    this.tvSettings = tvSettings;
    this.tvSyncDevice = tvSyncDevice;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while still returning the root itself.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each required lookup breaks out of this block on null, so id names the missing view when the
    // exception is built below; optional lookups just keep their null.
    missingId: {
      // Optional lookups reassign id as well, but a break only follows a required check, so id at
      // the throw always belongs to the required view that failed.
      id = R.id.btnEditProfiles;
      AppCompatButton btnEditProfiles = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cardView6;
      CardView cardView6 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      // Checked before LoadingViewBinding.bind so the nested binder is never handed a null view.
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.recycler_view_profiles;
      RecyclerView recyclerViewProfiles = ViewBindings.findChildViewById(rootView, id);

      // Required checks run in field order, so when several are missing the error names the
      // earliest, for example tvCerrarSesion before tvVersion.
      id = R.id.tvCerrarSesion;
      TextView tvCerrarSesion = ViewBindings.findChildViewById(rootView, id);
      if (tvCerrarSesion == null) {
        break missingId;
      }

      id = R.id.tvCheckForUpdates;
      TextView tvCheckForUpdates = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckForUpdates == null) {
        break missingId;
      }

      id = R.id.tvDeleteCache;
      TextView tvDeleteCache = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCache == null) {
        break missingId;
      }

      id = R.id.tvExpDate;
      TextView tvExpDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpDate == null) {
        break missingId;
      }

      id = R.id.tvSettings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvSyncDevice;
      TextView tvSyncDevice = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout; the root
      // gets no field beyond rootView.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, btnEditProfiles, cardView6,
          binding_loadingView, recyclerViewProfiles, tvCerrarSesion, tvCheckForUpdates,
          tvDeleteCache, tvExpDate, tvSettings, tvSyncDevice, tvVersion);
    }
    // Example: a layout without tvVersion produces "Missing required view with ID:
    // <package>:id/tvVersion".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
