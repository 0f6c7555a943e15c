package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

/**
 * View binding for the layout resource fragment_sync_device: show this device's pairing code, or
 * scan another device's.
 */
public final class FragmentSyncDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGenerateQR;

  @NonNull
  public final AppCompatButton btnScanQR;

  public FragmentSyncDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGenerateQR, @NonNull AppCompatButton btnScanQR) {
    this.rootView = rootView;
    this.btnGenerateQR = btnGenerateQR;
    this.btnScanQR = btnScanQR;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sync_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnGenerateQR;
      AppCompatButton btnGenerateQR = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateQR == null) {
        break missingId;
      }

      id = R.id.btnScanQR;
      AppCompatButton btnScanQR = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQR == null) {
        break missingId;
      }

      return new FragmentSyncDeviceBinding((ConstraintLayout) rootView, btnGenerateQR, btnScanQR);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
