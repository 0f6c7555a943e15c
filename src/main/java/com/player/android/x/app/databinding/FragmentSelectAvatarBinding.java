/*
 * Binds the fragment_select_avatar layout, in which every view is required. inflate hands the
 * inflated root to bind, which looks up loadingView, rvAvatars, textView and tvSaltar in that
 * order. A NullPointerException names the first of these ids it cannot find. The loadingView
 * element is passed to LoadingViewBinding.bind and kept as that binding.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

public final class FragmentSelectAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the loadingView element, not the element itself.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  /**
   * Kept as a plain View, so bind accepts any view type found under this id.
   */
  @NonNull
  public final View rvAvatars;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvSaltar;

  public FragmentSelectAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingViewBinding loadingView, @NonNull View rvAvatars, @NonNull TextView textView,
      @NonNull TextView tvSaltar) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rvAvatars = rvAvatars;
    this.textView = textView;
    this.tvSaltar = tvSaltar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAvatarBinding bind(@NonNull View rootView) {
    // All views are required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Built as soon as the element is found, before the later checks; if a later view is
      // missing, this nested binding is dropped along with the exception.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.rvAvatars;
      View rvAvatars = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatars == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvSaltar;
      TextView tvSaltar = ViewBindings.findChildViewById(rootView, id);
      if (tvSaltar == null) {
        break missingId;
      }

      return new FragmentSelectAvatarBinding((ConstraintLayout) rootView, binding_loadingView,
          rvAvatars, textView, tvSaltar);
    }
    // id holds the first lookup that came back null. For example, a layout without tvSaltar
    // reports that name after the first three lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
