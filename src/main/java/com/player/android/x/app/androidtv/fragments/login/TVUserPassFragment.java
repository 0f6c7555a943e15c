/*
 * Builds a TV login screen where the user enters an email or username and a password, then hands
 * both to the host activity to log in. onAttach captures the host as the LoginInputsInterface
 * listener. onCreateView inflates the layout, checks that every required child view exists, and
 * builds the binding. It then fills the description with the seller contact, the device ID and a
 * demo notice, and prefills any saved credentials from SecureStorageManager. onResume moves focus
 * back to the keyboard container. submit validates the input according to loginMode before calling
 * the listener. applyKeyCase switches the on-screen letter keys between upper and lower case.
 */
package com.player.android.x.app.androidtv.fragments.login;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import com.player.android.x.app.databinding.FragmentTvUserPassBinding;
import com.player.android.x.app.ui.interfaces.LoginInputsInterface;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

public class TVUserPassFragment extends Fragment {
    public static final int           DEFAULT_INDEX = 0;

    /**
     * Assigned only in onCreateView once every required view is found; onResume and submit
     * dereference it, so both depend on onCreateView having completed.
     */
    public FragmentTvUserPassBinding binding;
    public SecureStorageManager      prefs;
    /**
     * When this is exactly "email", submit validates input as an email address; any other value
     * applies the four-character username rule instead.
     */
    public String                    loginMode  = "email";

    public LoginInputsInterface      dataListener;

    public boolean busy      = false;
    @Override
    public final void onAttach( Context context ) {
        super.onAttach( context );
        try {
            dataListener = (LoginInputsInterface) context;
        } catch( ClassCastException e ) {
            throw new ClassCastException( context + " must implement DataListener" );
        }
    }


    @Override
    public final View onCreateView( LayoutInflater li, ViewGroup container, Bundle savedInstanceState ) {
        View view = li.inflate( 2131558521, container, false );
        // id always holds the ID of the view being checked, so when the block is left early it
        // still names the missing view for the exception below.
        int id = 2131361927;
        // Cada vista requerida se busca en orden; la primera que falte sale del bloque
        missingView:
        {
            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById( view, id );
            if (button == null) break missingView;
            id = 2131361963;
            if ((CardView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131361964;
            CardView cardView = (CardView) ViewBindings.findChildViewById( view, id );
            if (cardView == null) break missingView;
            id = 2131362010;
            if ((ConstraintLayout) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362211;
            if ((ImageView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362255;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362256;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362257;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362258;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362259;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362260;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362261;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362262;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362263;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362264;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362265;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362267;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362268;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362269;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362270;
            TextView keyText = (TextView) ViewBindings.findChildViewById( view, id );
            if (keyText == null) break missingView;
            id = 2131362271;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362272;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362273;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362274;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362275;
            TextView keyText2 = (TextView) ViewBindings.findChildViewById( view, id );
            if (keyText2 == null) break missingView;
            id = 2131362276;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362277;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362278;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362279;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362280;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362281;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362282;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362283;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362284;
            TextView keyText3 = (TextView) ViewBindings.findChildViewById( view, id );
            if (keyText3 == null) break missingView;
            id = 2131362285;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362286;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362287;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362288;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362289;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362290;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362291;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362292;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362293;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362294;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362295;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362296;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362297;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362298;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362299;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362300;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362301;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362302;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362328;
            if ((ConstraintLayout) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362346;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById( view, id );
            if (linearLayout == null) break missingView;
            id = 2131362355;
            LinearLayout innerLayout = (LinearLayout) ViewBindings.findChildViewById( view, id );
            if (innerLayout == null) break missingView;
            // The inflated view itself is used as the root, so the layout's top element must be a
            // ConstraintLayout or this cast throws ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            id = 2131362750;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362751;
            TextView infoText = (TextView) ViewBindings.findChildViewById( view, id );
            if (infoText == null) break missingView;
            id = 2131362775;
            TextView infoText2 = (TextView) ViewBindings.findChildViewById( view, id );
            if (infoText2 == null) break missingView;
            id = 2131362796;
            if ((TextView) ViewBindings.findChildViewById( view, id ) == null) break missingView;
            id = 2131362799;
            TextView infoText3 = (TextView) ViewBindings.findChildViewById( view, id );
            if (infoText3 == null) break missingView;

            // Reached only when every lookup above succeeded; only some of the checked views are
            // passed in, and the rest are merely required to exist.
            binding = new FragmentTvUserPassBinding( root, button, cardView, keyText, keyText2, keyText3,
                    linearLayout, innerLayout, infoText, infoText2, infoText3 );
            // prefs is initialised here, after the view checks, so it stays null if a required
            // view is missing and the method throws.
            prefs = SecureStorageManager.getInstance( requireContext().getApplicationContext() );
            // Uses the same ID the lookup chain already required, so the view is expected to be
            // found; requireNonNull throws NullPointerException if it is not.
            LinearLayout keyboardLayout = (LinearLayout) binding.root.findViewById( 2131362355 );
            Objects.requireNonNull( keyboardLayout );
            // post defers the focus request until after the current UI-thread work; onResume
            // posts it again.
            keyboardLayout.post( keyboardLayout::requestFocus );
            // The button is the only submit path shown here; validation and the listener calls all
            // happen in submit.
            binding.button.setOnClickListener( v -> submit() );
            // contacto del vendedor
            String sellerContact = prefs.getString("seller_contact");
            String originalText = binding.description.getText().toString();
            // The contact line is appended only for a non-empty value; with "555" the text ends in
            // "Contacto de tu vendedor:555", with no space after the colon.
            if (sellerContact != null && !sellerContact.isEmpty()) {
                String newText = originalText + "\n\n Contacto de tu vendedor:" + sellerContact;
                binding.description.setText(newText);
            }
            // id del dispositivo en el texto
            String deviceId = prefs.getAndroidId();
            String macUpper = deviceId.toUpperCase();

            // The replacement runs after the seller contact is appended, so a "{{deviceId}}" token
            // there is replaced too; text without the token is unchanged.
            String newText = binding.description.getText().toString().replace("{{deviceId}}",macUpper);
            binding.description.setText(newText);

            // The demo notice is appended last, after the device ID substitution, so it always
            // sits at the end of the description.
            boolean demoAlreadyUsed = prefs.getBoolean("AUTO_DEMO_ALREADY_USED");
            if (demoAlreadyUsed) {
                String currentText = binding.description.getText().toString();
                String appendedText = currentText + "\n\n MODO DEMOSTRACIÓN ADQUIRIDO PREVIAMENTE.";
                binding.description.setText(appendedText);
            }
            // Saved credentials prefill the inputs only when non-empty, so an empty stored value
            // leaves any layout default in place.
            String username = prefs.getString("CURRENT_EMAIL_ADDRESS");
            String password = prefs.getString("password");

            if (username != null && !username.isEmpty()) {
                binding.emailInput.setText(username);
            }
            if (password != null && !password.isEmpty()) {
                binding.passwordInput.setText(password);
            }

            return binding.root;
        }
        String resourceName = view.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Focus is requested again on every resume, for example when returning from another
        // screen; post defers it until pending UI work has run.
        LinearLayout keyboardLayout = (LinearLayout) binding.root.findViewById( 2131362355 );
        Objects.requireNonNull( keyboardLayout );
        keyboardLayout.post( keyboardLayout::requestFocus );
    }

    /**
     * Hands the typed email (or username) and password to the host and logs in.
     */
    public final void submit() {
        // The email is trimmed but the password is not, so leading or trailing spaces in the
        // password reach the listener unchanged.
        String email = binding.emailInput.getText().toString().trim();
        String password = binding.passwordInput.getText().toString();
        if (loginMode.equals("email")) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                Toast.makeText(requireContext(), "Ingrese un email valido", Toast.LENGTH_SHORT).show();
                return;
            }
            email = email.toLowerCase();
        } else if (!isUsernameValid(email)) {
            return;
        }
        // The listener receives the email, then the password, then logIn, so the host already
        // holds both values when the login starts.
        dataListener.onEmailInput(email);
        dataListener.onPasswordInput(password);
        dataListener.logIn();
    }

    /**
     * Shows the error toast itself as a side effect, so callers only need to stop on false. The
     * length check alone covers the empty case: "abc" fails and "abcd" passes.
     */
    public final boolean isUsernameValid(String username) {
        if (username == null || username.isEmpty() || username.length() < 4) {
            Toast.makeText(requireContext(), "El usuario debe tener al menos 4 caracteres", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    public final void applyKeyCase(boolean caps) {
        // The list holds the letter suffixes for the keys, including "nn" as its own entry between
        // "n" and "o".
        List<String> keyIds = new ArrayList<>();
        String[] baseIds = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "nn", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
        keyIds.addAll(Arrays.asList(baseIds));

        for (String id : keyIds) {
            // Each key is looked up by the resource name "key_" plus the suffix at runtime, so
            // this works only for keys whose IDs follow that naming.
            int resId = getResources().getIdentifier("key_" + id.toLowerCase(), "id", requireContext().getPackageName());
            TextView keyView = binding.root.findViewById(resId);
            // Keys not found in the current layout are skipped rather than causing an error.
            if (keyView != null) {
                String text = keyView.getText().toString();
                // The key's current label is converted in place, so calling this with true and
                // then false turns "n" into "N" and back again.
                if (caps) {
                    keyView.setText(text.toUpperCase());
                } else {
                    keyView.setText(text.toLowerCase());
                }
            }
        }
    }
}
