/*
 * Wraps a keyboard layout made of a LinearLayout root holding a GridLayout and 38 TextView keys
 * (ten digits, 26 letters and two further keys), so callers get typed fields instead of repeated
 * view lookups. Callers reach it through one of the inflate overloads, which inflate the layout
 * and hand its root to bind, or they call bind directly on a view they already hold. bind looks up
 * every key by id in a fixed order. It then either builds the instance with all 40 references or
 * throws, naming the first id it could not find. Once built, every field is final and non-null, so
 * later code needs no null checks on them.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

/**
 * Instances hold references only and never inflate or search on their own, so each one stays tied
 * to the single view tree it was built from.
 */
public final class FragmentKeyboardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Required, and looked up first in bind, so a layout without it fails on this id before any key
   * is searched.
   */
  @NonNull
  public final GridLayout gridKeyboardList;

  /**
   * Bound from the id key_0, while key1 and key2 come from ids key1 and key2 without an underscore
   * and the remaining digits use key_N; renaming any of these ids in the layout needs the matching
   * change in bind.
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

  @NonNull
  public final TextView keyA;

  @NonNull
  public final TextView keyArroba;

  @NonNull
  public final TextView keyB;

  @NonNull
  public final TextView keyC;

  @NonNull
  public final TextView keyD;

  @NonNull
  public final TextView keyDot;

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
   * Stores every reference exactly as given, with no lookup or null check of its own; the NonNull
   * annotations are not enforced at runtime, so a caller that skips bind must supply views from
   * this layout itself.
   */
  public FragmentKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout gridKeyboardList, @NonNull TextView key0, @NonNull TextView key1,
      @NonNull TextView key2, @NonNull TextView key3, @NonNull TextView key4,
      @NonNull TextView key5, @NonNull TextView key6, @NonNull TextView key7,
      @NonNull TextView key8, @NonNull TextView key9, @NonNull TextView keyA,
      @NonNull TextView keyArroba, @NonNull TextView keyB, @NonNull TextView keyC,
      @NonNull TextView keyD, @NonNull TextView keyDot, @NonNull TextView keyE,
      @NonNull TextView keyF, @NonNull TextView keyG, @NonNull TextView keyH,
      @NonNull TextView keyI, @NonNull TextView keyJ, @NonNull TextView keyK,
      @NonNull TextView keyL, @NonNull TextView keyM, @NonNull TextView keyN,
      @NonNull TextView keyO, @NonNull TextView keyP, @NonNull TextView keyQ,
      @NonNull TextView keyR, @NonNull TextView keyS, @NonNull TextView keyT,
      @NonNull TextView keyU, @NonNull TextView keyV, @NonNull TextView keyW,
      @NonNull TextView keyX, @NonNull TextView keyY, @NonNull TextView keyZ) {
    this.rootView = rootView;
    this.gridKeyboardList = gridKeyboardList;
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
    this.keyArroba = keyArroba;
    this.keyB = keyB;
    this.keyC = keyC;
    this.keyD = keyD;
    this.keyDot = keyDot;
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
  public LinearLayout getRoot() {
    // Satisfies ViewBinding, so generic code can reach the top view without knowing the concrete
    // layout type.
    return rootView;
  }

  @NonNull
  public static FragmentKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached; the caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from that
    // parent while leaving the view detached. The inflater therefore returns this layout's own
    // root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_keyboard, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly and a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing view raises its exception with the root already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentKeyboardBinding bind(@NonNull View rootView) {
    // Every view is required; the id of the first missing one is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, with id
    // still holding the id that failed. Reaching the end of the block means all 39 lookups
    // succeeded, and the method returns from inside it.
    missingId: {
      // id is assigned before each lookup so that it names the view being searched at the moment a
      // break happens.
      id = R.id.gridKeyboardList;
      GridLayout gridKeyboardList = ViewBindings.findChildViewById(rootView, id);
      if (gridKeyboardList == null) {
        break missingId;
      }

      id = R.id.key_0;
      TextView key0 = ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }

      // Looked up by key1, not key_1. The order of these lookups decides which id is reported: if
      // both key_3 and key_z are absent, only key_3 appears in the message because its check runs
      // first.
      id = R.id.key1;
      TextView key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key2;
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

      id = R.id.key_arroba;
      TextView keyArroba = ViewBindings.findChildViewById(rootView, id);
      if (keyArroba == null) {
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

      id = R.id.key_dot;
      TextView keyDot = ViewBindings.findChildViewById(rootView, id);
      if (keyDot == null) {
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

      id = R.id.key_z;
      TextView keyZ = ViewBindings.findChildViewById(rootView, id);
      if (keyZ == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every lookup. A root of another type
      // that contains all the ids passes each check and then fails with ClassCastException instead
      // of the missing-view message.
      return new FragmentKeyboardBinding((LinearLayout) rootView, gridKeyboardList, key0, key1,
          key2, key3, key4, key5, key6, key7, key8, key9, keyA, keyArroba, keyB, keyC, keyD, keyDot,
          keyE, keyF, keyG, keyH, keyI, keyJ, keyK, keyL, keyM, keyN, keyO, keyP, keyQ, keyR, keyS,
          keyT, keyU, keyV, keyW, keyX, keyY, keyZ);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name; for example, a missing key_dot yields
    // the prefix plus the full resource name of key_dot.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
