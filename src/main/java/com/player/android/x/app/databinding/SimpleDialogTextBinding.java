/*
 * Binds the views of the simple_dialog_text layout to typed final fields: an AppCompatButton, an
 * EditText, a LinearLayout and 38 TextViews named for ten digits, twenty-six letters, delete and
 * space. Either inflate overload inflates the layout and hands the root to bind. bind looks up
 * every child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. On success the root and each found view go to the constructor, which only stores
 * them, so callers read the views straight from the fields. Each inflate or bind call yields a new
 * object wrapping that view tree.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

/**
 * Implements ViewBinding so generic code can reach the inflated tree through getRoot; every field
 * is final and set once in the constructor.
 */
public final class SimpleDialogTextBinding implements ViewBinding {
    /**
     * Outermost view of the layout; bind casts the given root to ConstraintLayout, so the layout's
     * top element must be one.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnSave;

    @NonNull
    public final EditText editText;

    /**
     * Digit keys key0 to key9 come from ids key_0 to key_9; each is bound as a plain TextView, and
     * this class sets no listeners or text on them.
     */
    @NonNull
    public final TextView key0;

    @NonNull
    public final TextView key1;

    @NonNull
    public final TextView key2;

    @NonNull
    public final TextView key3;

    @NonNull
    public final TextView key4;

    @NonNull
    public final TextView key5;

    @NonNull
    public final TextView key6;

    @NonNull
    public final TextView key7;

    @NonNull
    public final TextView key8;

    @NonNull
    public final TextView key9;

    /**
     * Letter keys keyA to keyZ come from ids key_a to key_z; the lowercase id suffix becomes the
     * uppercase field suffix.
     */
    @NonNull
    public final TextView keyA;

    @NonNull
    public final TextView keyB;

    @NonNull
    public final TextView keyC;

    @NonNull
    public final TextView keyD;

    /**
     * keyDelete and keySpace (ids key_delete and key_space) sit among the letters in alphabetical
     * field order, so the constructor takes them between keyD and keyE and between keyS and keyT.
     */
    @NonNull
    public final TextView keyDelete;

    @NonNull
    public final TextView keyE;

    @NonNull
    public final TextView keyF;

    @NonNull
    public final TextView keyG;

    @NonNull
    public final TextView keyH;

    @NonNull
    public final TextView keyI;

    @NonNull
    public final TextView keyJ;

    @NonNull
    public final TextView keyK;

    @NonNull
    public final TextView keyL;

    @NonNull
    public final TextView keyM;

    @NonNull
    public final TextView keyN;

    @NonNull
    public final TextView keyO;

    @NonNull
    public final TextView keyP;

    @NonNull
    public final TextView keyQ;

    @NonNull
    public final TextView keyR;

    @NonNull
    public final TextView keyS;

    @NonNull
    public final TextView keySpace;

    @NonNull
    public final TextView keyT;

    @NonNull
    public final TextView keyU;

    @NonNull
    public final TextView keyV;

    @NonNull
    public final TextView keyW;

    @NonNull
    public final TextView keyX;

    @NonNull
    public final TextView keyY;

    @NonNull
    public final TextView keyZ;

    /**
     * Container bound from id llKeyboard; it is the last view bind checks.
     */
    @NonNull
    public final LinearLayout llKeyboard;

    /**
     * Takes the views in the same order bind finds them, alphabetical by field name after
     * rootView, and stores each reference without checks; a direct caller must honour the non-null
     * annotations itself, because only bind verifies that no view is null.
     */
    public SimpleDialogTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnSave,
            @NonNull EditText editText, @NonNull TextView key0, @NonNull TextView key1, @NonNull TextView key2,
            @NonNull TextView key3, @NonNull TextView key4, @NonNull TextView key5, @NonNull TextView key6,
            @NonNull TextView key7, @NonNull TextView key8, @NonNull TextView key9, @NonNull TextView keyA,
            @NonNull TextView keyB, @NonNull TextView keyC, @NonNull TextView keyD, @NonNull TextView keyDelete,
            @NonNull TextView keyE, @NonNull TextView keyF, @NonNull TextView keyG, @NonNull TextView keyH,
            @NonNull TextView keyI, @NonNull TextView keyJ, @NonNull TextView keyK, @NonNull TextView keyL,
            @NonNull TextView keyM, @NonNull TextView keyN, @NonNull TextView keyO, @NonNull TextView keyP,
            @NonNull TextView keyQ, @NonNull TextView keyR, @NonNull TextView keyS, @NonNull TextView keySpace,
            @NonNull TextView keyT, @NonNull TextView keyU, @NonNull TextView keyV, @NonNull TextView keyW,
            @NonNull TextView keyX, @NonNull TextView keyY, @NonNull TextView keyZ,
            @NonNull LinearLayout llKeyboard) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.editText = editText;
        this.key0 = key0;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;
        this.key5 = key5;
        this.key6 = key6;
        this.key7 = key7;
        this.key8 = key8;
        this.key9 = key9;
        this.keyA = keyA;
        this.keyB = keyB;
        this.keyC = keyC;
        this.keyD = keyD;
        this.keyDelete = keyDelete;
        this.keyE = keyE;
        this.keyF = keyF;
        this.keyG = keyG;
        this.keyH = keyH;
        this.keyI = keyI;
        this.keyJ = keyJ;
        this.keyK = keyK;
        this.keyL = keyL;
        this.keyM = keyM;
        this.keyN = keyN;
        this.keyO = keyO;
        this.keyP = keyP;
        this.keyQ = keyQ;
        this.keyR = keyR;
        this.keyS = keyS;
        this.keySpace = keySpace;
        this.keyT = keyT;
        this.keyU = keyU;
        this.keyV = keyV;
        this.keyW = keyW;
        this.keyX = keyX;
        this.keyY = keyY;
        this.keyZ = keyZ;
        this.llKeyboard = llKeyboard;
    }

    /**
     * Returns the ConstraintLayout passed to the constructor, narrowing the return type of
     * ViewBinding.getRoot so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached; the caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static SimpleDialogTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since parent.addView is called on it
     * directly.
     */
    @NonNull
    public static SimpleDialogTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps LayoutInflater from attaching, while a non-null parent still
        // supplies layout parameters for the root; the attaching happens on the next lines
        // instead.
        View root = inflater.inflate(R.layout.simple_dialog_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if a view is missing the exception is thrown with the
        // root already added to the parent.
        return bind(root);
    }

    /**
     * Works on any view whose tree holds all required ids, including a root inflated elsewhere; a
     * root that is not a ConstraintLayout passes every lookup but fails with ClassCastException at
     * the constructor call.
     */
    @NonNull
    public static SimpleDialogTextBinding bind(@NonNull View rootView) {
        // Holds the id most recently looked up, so after a break it names the view that was
        // missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path below; reaching
        // the return means every view was found. Example: if both btnSave and key_z are absent,
        // the first check breaks with id equal to R.id.btnSave, so only that name is reported.
        missingId: {
            id = R.id.btnSave;
            AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.key_0;
            TextView key0 = ViewBindings.findChildViewById(rootView, id);
            if (key0 == null) {
                break missingId;
            }

            id = R.id.key_1;
            TextView key1 = ViewBindings.findChildViewById(rootView, id);
            if (key1 == null) {
                break missingId;
            }

            id = R.id.key_2;
            TextView key2 = ViewBindings.findChildViewById(rootView, id);
            if (key2 == null) {
                break missingId;
            }

            id = R.id.key_3;
            TextView key3 = ViewBindings.findChildViewById(rootView, id);
            if (key3 == null) {
                break missingId;
            }

            id = R.id.key_4;
            TextView key4 = ViewBindings.findChildViewById(rootView, id);
            if (key4 == null) {
                break missingId;
            }

            id = R.id.key_5;
            TextView key5 = ViewBindings.findChildViewById(rootView, id);
            if (key5 == null) {
                break missingId;
            }

            id = R.id.key_6;
            TextView key6 = ViewBindings.findChildViewById(rootView, id);
            if (key6 == null) {
                break missingId;
            }

            id = R.id.key_7;
            TextView key7 = ViewBindings.findChildViewById(rootView, id);
            if (key7 == null) {
                break missingId;
            }

            id = R.id.key_8;
            TextView key8 = ViewBindings.findChildViewById(rootView, id);
            if (key8 == null) {
                break missingId;
            }

            id = R.id.key_9;
            TextView key9 = ViewBindings.findChildViewById(rootView, id);
            if (key9 == null) {
                break missingId;
            }

            id = R.id.key_a;
            TextView keyA = ViewBindings.findChildViewById(rootView, id);
            if (keyA == null) {
                break missingId;
            }

            id = R.id.key_b;
            TextView keyB = ViewBindings.findChildViewById(rootView, id);
            if (keyB == null) {
                break missingId;
            }

            id = R.id.key_c;
            TextView keyC = ViewBindings.findChildViewById(rootView, id);
            if (keyC == null) {
                break missingId;
            }

            id = R.id.key_d;
            TextView keyD = ViewBindings.findChildViewById(rootView, id);
            if (keyD == null) {
                break missingId;
            }

            // key_delete is checked between key_d and key_e, following the alphabetical order of
            // the field names rather than grouping the letters together.
            id = R.id.key_delete;
            TextView keyDelete = ViewBindings.findChildViewById(rootView, id);
            if (keyDelete == null) {
                break missingId;
            }

            id = R.id.key_e;
            TextView keyE = ViewBindings.findChildViewById(rootView, id);
            if (keyE == null) {
                break missingId;
            }

            id = R.id.key_f;
            TextView keyF = ViewBindings.findChildViewById(rootView, id);
            if (keyF == null) {
                break missingId;
            }

            id = R.id.key_g;
            TextView keyG = ViewBindings.findChildViewById(rootView, id);
            if (keyG == null) {
                break missingId;
            }

            id = R.id.key_h;
            TextView keyH = ViewBindings.findChildViewById(rootView, id);
            if (keyH == null) {
                break missingId;
            }

            id = R.id.key_i;
            TextView keyI = ViewBindings.findChildViewById(rootView, id);
            if (keyI == null) {
                break missingId;
            }

            id = R.id.key_j;
            TextView keyJ = ViewBindings.findChildViewById(rootView, id);
            if (keyJ == null) {
                break missingId;
            }

            id = R.id.key_k;
            TextView keyK = ViewBindings.findChildViewById(rootView, id);
            if (keyK == null) {
                break missingId;
            }

            id = R.id.key_l;
            TextView keyL = ViewBindings.findChildViewById(rootView, id);
            if (keyL == null) {
                break missingId;
            }

            id = R.id.key_m;
            TextView keyM = ViewBindings.findChildViewById(rootView, id);
            if (keyM == null) {
                break missingId;
            }

            id = R.id.key_n;
            TextView keyN = ViewBindings.findChildViewById(rootView, id);
            if (keyN == null) {
                break missingId;
            }

            id = R.id.key_o;
            TextView keyO = ViewBindings.findChildViewById(rootView, id);
            if (keyO == null) {
                break missingId;
            }

            id = R.id.key_p;
            TextView keyP = ViewBindings.findChildViewById(rootView, id);
            if (keyP == null) {
                break missingId;
            }

            id = R.id.key_q;
            TextView keyQ = ViewBindings.findChildViewById(rootView, id);
            if (keyQ == null) {
                break missingId;
            }

            id = R.id.key_r;
            TextView keyR = ViewBindings.findChildViewById(rootView, id);
            if (keyR == null) {
                break missingId;
            }

            id = R.id.key_s;
            TextView keyS = ViewBindings.findChildViewById(rootView, id);
            if (keyS == null) {
                break missingId;
            }

            id = R.id.key_space;
            TextView keySpace = ViewBindings.findChildViewById(rootView, id);
            if (keySpace == null) {
                break missingId;
            }

            id = R.id.key_t;
            TextView keyT = ViewBindings.findChildViewById(rootView, id);
            if (keyT == null) {
                break missingId;
            }

            id = R.id.key_u;
            TextView keyU = ViewBindings.findChildViewById(rootView, id);
            if (keyU == null) {
                break missingId;
            }

            id = R.id.key_v;
            TextView keyV = ViewBindings.findChildViewById(rootView, id);
            if (keyV == null) {
                break missingId;
            }

            id = R.id.key_w;
            TextView keyW = ViewBindings.findChildViewById(rootView, id);
            if (keyW == null) {
                break missingId;
            }

            id = R.id.key_x;
            TextView keyX = ViewBindings.findChildViewById(rootView, id);
            if (keyX == null) {
                break missingId;
            }

            id = R.id.key_y;
            TextView keyY = ViewBindings.findChildViewById(rootView, id);
            if (keyY == null) {
                break missingId;
            }

            id = R.id.key_z;
            TextView keyZ = ViewBindings.findChildViewById(rootView, id);
            if (keyZ == null) {
                break missingId;
            }

            // The container is looked up last, so a layout lacking it fails only after all 38 key
            // views have been found.
            id = R.id.llKeyboard;
            LinearLayout llKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (llKeyboard == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after every lookup has succeeded.
            return new SimpleDialogTextBinding((ConstraintLayout) rootView, btnSave, editText, key0, key1, key2, key3,
                    key4, key5, key6, key7, key8, key9, keyA, keyB, keyC, keyD, keyDelete, keyE, keyF, keyG, keyH,
                    keyI, keyJ, keyK, keyL, keyM, keyN, keyO, keyP, keyQ, keyR, keyS, keySpace, keyT, keyU, keyV, keyW,
                    keyX, keyY, keyZ, llKeyboard);
        }
        // Converts the numeric id to its full resource name, in package:type/entry form, so the
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers of inflate and bind are not forced to
        // catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
