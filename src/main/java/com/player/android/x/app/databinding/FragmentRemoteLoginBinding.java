package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

/**
 * View binding for the layout resource fragment_remote_login: the pairing code as text and as a
 * QR image, with a progress bar until the code arrives.
 */
public final class FragmentRemoteLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQR;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView tvEightCodeNum;

  public FragmentRemoteLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivQR,
      @NonNull ProgressBar loadingProgress, @NonNull TextView tvEightCodeNum) {
    this.rootView = rootView;
    this.ivQR = ivQR;
    this.loadingProgress = loadingProgress;
    this.tvEightCodeNum = tvEightCodeNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_remote_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivQR;
      ImageView ivQR = ViewBindings.findChildViewById(rootView, id);
      if (ivQR == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.tvEightCodeNum;
      TextView tvEightCodeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEightCodeNum == null) {
        break missingId;
      }

      return new FragmentRemoteLoginBinding((ConstraintLayout) rootView, ivQR, loadingProgress,
          tvEightCodeNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
