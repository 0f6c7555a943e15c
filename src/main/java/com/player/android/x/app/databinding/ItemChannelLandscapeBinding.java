/*
 * Binds the item_channel_landscape layout, a channel item with two cards, a favourite icon, a
 * channel image, a progress bar, a title and a plain view under a ConstraintLayout root. The
 * inflate methods create the tree and hand it to bind, which resolves each child by id and stops
 * with an exception at the first absent one. The constructor only stores what bind found. Its
 * fields and lookups match ItemChannelLandscapeBackupBinding, which reads a different layout.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

public final class ItemChannelLandscapeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView7;

  @NonNull
  public final ImageView ivChannelFavourite;

  @NonNull
  public final ImageView ivChannelImage;

  @NonNull
  public final CardView linearLayout13;

  /**
   * Exposed with whatever visibility the layout gives it; nothing here shows or hides it.
   */
  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView tvChannelTitle;

  /**
   * A plain View, so the lookup accepts any view type carrying this id.
   */
  @NonNull
  public final View viewItemChannel;

  public ItemChannelLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView7, @NonNull ImageView ivChannelFavourite,
      @NonNull ImageView ivChannelImage, @NonNull CardView linearLayout13,
      @NonNull ProgressBar loadingProgressBar, @NonNull TextView tvChannelTitle,
      @NonNull View viewItemChannel) {
    this.rootView = rootView;
    this.cardView7 = cardView7;
    this.ivChannelFavourite = ivChannelFavourite;
    this.ivChannelImage = ivChannelImage;
    this.linearLayout13 = linearLayout13;
    this.loadingProgressBar = loadingProgressBar;
    this.tvChannelTitle = tvChannelTitle;
    this.viewItemChannel = viewItemChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * One-argument form: inflates with a null parent, so the root gets no container layout params.
   */
  @NonNull
  public static ItemChannelLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout's own root, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.item_channel_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // Checks run from cardView7 first to viewItemChannel last; each failure breaks out with id
    // still set to the view just looked for.
    missingId: {
      id = R.id.cardView7;
      CardView cardView7 = ViewBindings.findChildViewById(rootView, id);
      if (cardView7 == null) {
        break missingId;
      }

      id = R.id.ivChannelFavourite;
      ImageView ivChannelFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelFavourite == null) {
        break missingId;
      }

      id = R.id.ivChannelImage;
      ImageView ivChannelImage = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelImage == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      // The lookup is generic and casts to CardView, so the view with this id must be a CardView.
      CardView linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.tvChannelTitle;
      TextView tvChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTitle == null) {
        break missingId;
      }

      id = R.id.viewItemChannel;
      View viewItemChannel = ViewBindings.findChildViewById(rootView, id);
      if (viewItemChannel == null) {
        break missingId;
      }

      return new ItemChannelLandscapeBinding((ConstraintLayout) rootView, cardView7,
          ivChannelFavourite, ivChannelImage, linearLayout13, loadingProgressBar, tvChannelTitle,
          viewItemChannel);
    }
    // getResourceName turns the stored id into its package:type/entry name, so the exception tells
    // which of the seven views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
