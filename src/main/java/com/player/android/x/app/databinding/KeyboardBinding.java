/*
 * Binds the keyboard layout: a ConstraintLayout root that contains a next button, a GridLayout,
 * and one TextView per key. The keys cover digits 0 through 9, letters A through Z, and the key__
 * view. inflate builds the view tree and hands the root to bind, which looks up all 39 child views
 * one by one in a fixed order and stops at the first one missing. Only when every lookup succeeds
 * does it construct the binding, so a binding made through bind never holds a null field. The
 * failure path throws NullPointerException carrying the resource name of the missing id.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

public final class KeyboardBinding implements ViewBinding {
  /**
   * Outermost view of the layout; getRoot returns it, and bind obtains it by casting the view it
   * was given, which must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by the id btn_next; its lookup runs first, so a layout lacking it reports btn_next even
   * if other views are also absent.
   */
  @NonNull
  public final AppCompatButton btnNext;

  /**
   * Looked up second; each key is looked up from rootView, not from this grid.
   */
  @NonNull
  public final GridLayout gridKeyboardList;

  /**
   * Bound from the id key__; field names drop the underscore in each key id, so key_0 becomes key0
   * and key_a becomes keyA.
   */
  @NonNull
  public final TextView key;

  /**
   * key0 through key9 are each required and checked in ascending order after key.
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
   * keyA through keyZ are checked alphabetically after the digits, so a layout missing both key_3
   * and key_q reports key_3.
   */
  @NonNull
  public final TextView keyA;

  @NonNull
  public final TextView keyB;

  @NonNull
  public final TextView keyC;

  @NonNull
  public final TextView keyD;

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
   * Takes the 40 views in the same order as the fields and stores them unchanged; it does no null
   * checks of its own, since bind does those.
   */
  public KeyboardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnNext,
      @NonNull GridLayout gridKeyboardList, @NonNull TextView key, @NonNull TextView key0,
      @NonNull TextView key1, @NonNull TextView key2, @NonNull TextView key3, @NonNull TextView key4,
      @NonNull TextView key5, @NonNull TextView key6, @NonNull TextView key7,
      @NonNull TextView key8, @NonNull TextView key9, @NonNull TextView keyA,
      @NonNull TextView keyB, @NonNull TextView keyC, @NonNull TextView keyD,
      @NonNull TextView keyE, @NonNull TextView keyF, @NonNull TextView keyG,
      @NonNull TextView keyH, @NonNull TextView keyI, @NonNull TextView keyJ,
      @NonNull TextView keyK, @NonNull TextView keyL, @NonNull TextView keyM,
      @NonNull TextView keyN, @NonNull TextView keyO, @NonNull TextView keyP,
      @NonNull TextView keyQ, @NonNull TextView keyR, @NonNull TextView keyS,
      @NonNull TextView keyT, @NonNull TextView keyU, @NonNull TextView keyV,
      @NonNull TextView keyW, @NonNull TextView keyX, @NonNull TextView keyY,
      @NonNull TextView keyZ) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.gridKeyboardList = gridKeyboardList;
    this.key = key;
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
    this.keyT = keyT;
    this.keyU = keyU;
    this.keyV = keyV;
    this.keyW = keyW;
    this.keyX = keyX;
    this.keyY = keyY;
    this.keyZ = keyZ;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is created without container layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes layout params;
    // any attaching is done by the addView below.
    View root = inflater.inflate(R.layout.keyboard, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set, for the error below.
    int id;
    missingId: {
      id = R.id.btn_next;
      // Lookups follow declaration order: btn_next, gridKeyboardList, key__, the digits, then the
      // letters. Each missing result breaks out at once and skips every later lookup.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.gridKeyboardList;
      GridLayout gridKeyboardList = ViewBindings.findChildViewById(rootView, id);
      if (gridKeyboardList == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so on a break it names exactly the view that failed;
      // a missing key_0 leaves id equal to R.id.key_0.
      id = R.id.key__;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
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

      // Reaching the letters means the button, the grid, key__ and all ten digits were found.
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

      // Last lookup; if it succeeds, all 39 children are non-null and the block returns without
      // reaching the throw below.
      id = R.id.key_z;
      TextView keyZ = ViewBindings.findChildViewById(rootView, id);
      if (keyZ == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly: most share the type
      // TextView, so a swap would still compile but bind the wrong key.
      return new KeyboardBinding((ConstraintLayout) rootView, btnNext, gridKeyboardList, key, key0,
          key1, key2, key3, key4, key5, key6, key7, key8, key9, keyA, keyB, keyC, keyD, keyE, keyF,
          keyG, keyH, keyI, keyJ, keyK, keyL, keyM, keyN, keyO, keyP, keyQ, keyR, keyS, keyT, keyU,
          keyV, keyW, keyX, keyY, keyZ);
    }
    // Runs only after a break; getResourceName expands the int id into its full resource name,
    // which becomes the suffix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
