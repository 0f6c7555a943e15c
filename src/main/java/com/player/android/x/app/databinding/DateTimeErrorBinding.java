package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

/**
 * View binding for the layout resource date_time_error (id 0x7f0d001d, pinned in public.xml): the
 * message asking for automatic date and time, a button to the system settings and one to exit.
 */
public final class DateTimeErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton settings;

  @NonNull
  public final AppCompatButton exit;

  @NonNull
  public final TextView dateTimeErrorTV;

  public DateTimeErrorBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton settings,
      @NonNull AppCompatButton exit, @NonNull TextView dateTimeErrorTV) {
    this.rootView = rootView;
    this.settings = settings;
    this.exit = exit;
    this.dateTimeErrorTV = dateTimeErrorTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.date_time_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimeErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settings;
      AppCompatButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.exit;
      AppCompatButton exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.dateTimeErrorTV;
      TextView dateTimeErrorTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeErrorTV == null) {
        break missingId;
      }

      return new DateTimeErrorBinding((LinearLayout) rootView, settings, exit, dateTimeErrorTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
