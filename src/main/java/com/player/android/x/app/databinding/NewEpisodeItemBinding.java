/*
 * Binds the new_episode_item layout, whose root is a LinearLayout holding a required poster image
 * and title text. inflate creates the tree and passes it to bind. bind looks up the poster and
 * then the title, stopping at the first that is missing. The error message then names that view.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

public final class NewEpisodeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView moviePoster;

  @NonNull
  public final TextView movieTitle;

  public NewEpisodeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView moviePoster,
      @NonNull TextView movieTitle) {
    this.rootView = rootView;
    this.moviePoster = moviePoster;
    this.movieTitle = movieTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewEpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false yields the LinearLayout root itself. It is attached by
    // addView only when asked, which requires a parent.
    View root = inflater.inflate(R.layout.new_episode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewEpisodeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run poster first. If both are absent, the message names movie_poster, not
      // movie_title.
      id = R.id.movie_poster;
      ImageView moviePoster = ViewBindings.findChildViewById(rootView, id);
      if (moviePoster == null) {
        break missingId;
      }

      id = R.id.movie_title;
      TextView movieTitle = ViewBindings.findChildViewById(rootView, id);
      if (movieTitle == null) {
        break missingId;
      }

      // Unlike most of these bindings the root is cast to LinearLayout, so a layout with a
      // different root type throws here.
      return new NewEpisodeItemBinding((LinearLayout) rootView, moviePoster, movieTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
