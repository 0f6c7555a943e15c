/*
 * Shows a dialog where the user picks a reason for reporting content, optionally types a detailed
 * message, and sends it with the activity tracker. The constructor inflates the layout in
 * configure before setupListeners looks up the views, so that order is required. Submitting builds
 * a JSON detail object, attaches it to the tracker, marks the report as manual and hands the
 * tracker to the repository. The dialog then closes.
 */
package com.player.android.x.app.shared.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.player.android.x.app.R;
import com.player.android.x.app.network.model.UserActivityTracker;
import com.player.android.x.app.repositories.AccountRepository;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class ReportContentDialog {
    public final Dialog dialog;

    public final Context context;
    public final UserActivityTracker activityTracker;

    public final AccountRepository repository;
    public final String authorization;

    public ReportContentDialog(Context context, UserActivityTracker activityTracker, AccountRepository repository, String authorization) {
        this.context = context;
        this.repository = repository;
        this.authorization = authorization;
        this.activityTracker = activityTracker;

        this.dialog = new Dialog(context);
        configure();
        setupListeners();
    }

    public final void setupListeners() {
        RadioGroup radioGroup = dialog.findViewById(R.id.radioGroupOptions);
        EditText inputOtherText = dialog.findViewById(R.id.inputOtherText);
        // Holds the last checked id so the submit handler can tell whether an option was chosen;
        // -1 means none.
        AtomicInteger selectedId = new AtomicInteger(-1);

        final RadioButton optionOther = dialog.findViewById(R.id.optionOther);

        // Links focus between the Other option and its text field, so arrow-key navigation moves
        // directly between them.
        inputOtherText.setNextFocusUpId(R.id.optionOther);
        optionOther.setNextFocusDownId(R.id.inputOtherText);

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            selectedId.set(checkedId);
            // The submit button is enabled here and never disabled again. A cleared group reports
            // -1 and leaves the button as it was.
            if (selectedId.get() != -1)
                dialog.findViewById(R.id.btnSubmit).setEnabled(true);


            if (checkedId == R.id.optionOther) {
                inputOtherText.setVisibility(View.VISIBLE);
                // Choosing Other clears any earlier text and focuses the field, and the focus
                // listener below then shows the keyboard.
                inputOtherText.setText("");
                inputOtherText.requestFocus();
            } else {
                inputOtherText.setVisibility(View.GONE);
            }
        });

        // When the group itself gains focus while Other is checked, focus moves on to the text
        // field.
        radioGroup.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && radioGroup.getCheckedRadioButtonId() == R.id.optionOther) {
                inputOtherText.requestFocus();
            }
        });

        inputOtherText.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-up of Enter is handled, so a single press clicks submit once. Other
            // keys return false and go to the field.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                dialog.findViewById(R.id.btnSubmit).performClick();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(inputOtherText.getWindowToken(), 0);
                }
                return true;
            }
            return false;
        });

        inputOtherText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(inputOtherText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        dialog.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            // Other needs at least 10 characters after trimming, so "too short" (9) shows a toast
            // and keeps the dialog open. Any other option sends an empty detail.
            if (selectedId.get() != -1) {
                int radioButtonID = radioGroup.getCheckedRadioButtonId();
                RadioButton radioButton = radioGroup.findViewById(radioButtonID);


                String optionSelected = radioButton.getText().toString();
                String message = "";

                if(radioButtonID == R.id.optionOther){
                    message = inputOtherText.getText().toString();
                    if (message.trim().length() < 10) {
                        Toast.makeText(context, "Ingrese un mensaje detallado (mínimo 10 caracteres)", Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                sendReport(generateDetailMessage(optionSelected, message));

                dialog.dismiss();
            } else {
                Toast.makeText(context, "Seleccione una opción", Toast.LENGTH_SHORT).show();
            }
        });

        dialog.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Mutates the shared tracker before reporting, so its other data and manual flag stay set
     * afterwards. The confirmation toast shows as soon as reportActivity returns.
     */
    public final void sendReport(JSONObject detailMessage) {
        activityTracker.setOtherData(detailMessage);
        activityTracker.setReportedManual(true);
        repository.reportActivity(authorization, activityTracker);
        Toast.makeText(context, "Reporte enviado", Toast.LENGTH_SHORT).show();
    }

    /**
     * Produces the keys detail, optionSelected and mediaMetadata. A failed put is swallowed, so
     * the object keeps only the keys added before the failure.
     */
    public JSONObject generateDetailMessage(String option, String message) {
        JSONObject detailObject = new JSONObject();
        try {
            detailObject.put("detail", message);
            detailObject.put("optionSelected", option);
            detailObject.put("mediaMetadata", activityTracker.getMediaMetadata());
        } catch (Exception e) {
        }

        return detailObject;
    }

    /**
     * Must run before any findViewById, since the views come from the layout set here.
     */
    public void configure() {
        dialog.setContentView(R.layout.report_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // horizontalMargin is a fraction of the screen width, so 0.05f leaves 5% on each side of
        // the full-width layout.
        dialog.getWindow().getAttributes().horizontalMargin = 0.05f; // margen de 5%

        // Back dismisses the dialog and consumes the event; every other key passes through.
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                return true;
            }
            return false;
        });
    }

    public void show() {
        dialog.show();
    }
}
