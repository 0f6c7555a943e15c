/*
 * Binds report_dialog, a LinearLayout root with a title, a RadioGroup, four radio buttons, a
 * free-text EditText, and cancel and submit AppCompatButtons. bind looks up all nine children in a
 * fixed order and returns only when each one is found. The first absent child ends the search and
 * is named in the thrown exception. Once bind or inflate returns, every field can be used without
 * null checks.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

public final class ReportDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Bound unconditionally; the binding itself neither enables nor hides it based on the selected
   * option.
   */
  @NonNull
  public final EditText inputOtherText;

  /**
   * option1 to option3 and optionOther are stored separately from radioGroupOptions, and the
   * binding records no link between them. Which choice is checked must be read from the group or
   * the buttons themselves.
   */
  @NonNull
  public final RadioButton option1;

  @NonNull
  public final RadioButton option2;

  @NonNull
  public final RadioButton option3;

  @NonNull
  public final RadioButton optionOther;

  @NonNull
  public final RadioGroup radioGroupOptions;

  public ReportDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnSubmit, @NonNull TextView dialogTitle,
      @NonNull EditText inputOtherText, @NonNull RadioButton option1, @NonNull RadioButton option2,
      @NonNull RadioButton option3, @NonNull RadioButton optionOther,
      @NonNull RadioGroup radioGroupOptions) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.dialogTitle = dialogTitle;
    this.inputOtherText = inputOtherText;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.optionOther = optionOther;
    this.radioGroupOptions = radioGroupOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // Lookups go btnCancel, btnSubmit, dialogTitle, inputOtherText, option1, option2, option3,
      // optionOther, radioGroupOptions. For example, if optionOther and radioGroupOptions are both
      // absent, the message names optionOther.
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.inputOtherText;
      EditText inputOtherText = ViewBindings.findChildViewById(rootView, id);
      if (inputOtherText == null) {
        break missingId;
      }

      id = R.id.option1;
      RadioButton option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      RadioButton option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      RadioButton option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.optionOther;
      RadioButton optionOther = ViewBindings.findChildViewById(rootView, id);
      if (optionOther == null) {
        break missingId;
      }

      // The group is resolved last, so a missing group is reported only when every earlier view
      // was found.
      id = R.id.radioGroupOptions;
      RadioGroup radioGroupOptions = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupOptions == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException after all
      // lookups succeed.
      return new ReportDialogBinding((LinearLayout) rootView, btnCancel, btnSubmit, dialogTitle,
          inputOtherText, option1, option2, option3, optionOther, radioGroupOptions);
    }
    // id is the lookup that returned null, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
