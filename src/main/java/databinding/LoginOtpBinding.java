/*
 * Binds the views of activity_login_otp into final public fields. inflate creates the layout and
 * hands its root to bind. bind looks up every required view by id below that root, and either
 * builds the binding or throws, naming the first id it could not find. Instances come only from
 * bind, so every field is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;

/**
 * Views of activity_login_otp: the keypad (ivLocker0..9, clear, spare), the typed code and the six
 * boxes that show it.
 */
public final class LoginOtpBinding {
  /**
   * The layout's root, which bind casts to LinearLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivLocker0 to ivLocker9, ivLockClear and ivLockSpare are all required, and removing any of them
   * from the layout makes bind throw.
   */
  @NonNull
  public final TextView ivLocker0;

  @NonNull
  public final TextView ivLocker1;

  @NonNull
  public final TextView ivLocker2;

  @NonNull
  public final TextView ivLocker3;

  @NonNull
  public final TextView ivLocker4;

  @NonNull
  public final TextView ivLocker5;

  @NonNull
  public final TextView ivLocker6;

  @NonNull
  public final TextView ivLocker7;

  @NonNull
  public final TextView ivLocker8;

  @NonNull
  public final TextView ivLocker9;

  @NonNull
  public final TextView ivLockClear;

  @NonNull
  public final TextView ivLockSpare;

  /**
   * The only EditText field, so if the view with this id is of another type, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final EditText otpInput;

  /**
   * The six boxes are separate fields, not an array, so code that walks them has to name each one.
   */
  @NonNull
  public final TextView otpDigit1;

  @NonNull
  public final TextView otpDigit2;

  @NonNull
  public final TextView otpDigit3;

  @NonNull
  public final TextView otpDigit4;

  @NonNull
  public final TextView otpDigit5;

  @NonNull
  public final TextView otpDigit6;

  /**
   * Private, so only bind calls it, after every lookup has succeeded.
   */
  private LoginOtpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivLocker0,
      @NonNull TextView ivLocker1,
      @NonNull TextView ivLocker2,
      @NonNull TextView ivLocker3,
      @NonNull TextView ivLocker4,
      @NonNull TextView ivLocker5,
      @NonNull TextView ivLocker6,
      @NonNull TextView ivLocker7,
      @NonNull TextView ivLocker8,
      @NonNull TextView ivLocker9,
      @NonNull TextView ivLockClear,
      @NonNull TextView ivLockSpare,
      @NonNull EditText otpInput,
      @NonNull TextView otpDigit1,
      @NonNull TextView otpDigit2,
      @NonNull TextView otpDigit3,
      @NonNull TextView otpDigit4,
      @NonNull TextView otpDigit5,
      @NonNull TextView otpDigit6) {
    this.rootView = rootView;
    this.ivLocker0 = ivLocker0;
    this.ivLocker1 = ivLocker1;
    this.ivLocker2 = ivLocker2;
    this.ivLocker3 = ivLocker3;
    this.ivLocker4 = ivLocker4;
    this.ivLocker5 = ivLocker5;
    this.ivLocker6 = ivLocker6;
    this.ivLocker7 = ivLocker7;
    this.ivLocker8 = ivLocker8;
    this.ivLocker9 = ivLocker9;
    this.ivLockClear = ivLockClear;
    this.ivLockSpare = ivLockSpare;
    this.otpInput = otpInput;
    this.otpDigit1 = otpDigit1;
    this.otpDigit2 = otpDigit2;
    this.otpDigit3 = otpDigit3;
    this.otpDigit4 = otpDigit4;
    this.otpDigit5 = otpDigit5;
    this.otpDigit6 = otpDigit6;
  }

  @NonNull
  public LinearLayout getRoot() {
    // The same root view that was passed to bind, usable as the activity's content view.
    return rootView;
  }

  @NonNull
  public static LoginOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached, because with attachToRoot true LayoutInflater returns the parent
    // instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_login_otp, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOtpBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Any null lookup breaks out of this block, skipping the constructor and reaching the throw
    // below.
    missingId: {
      id = R.id.ivLocker0;
      // findChildViewById searches below the root. Lookups run in field order, so if otpDigit3 and
      // otpDigit5 are both absent, the break happens at otpDigit3 and only that id is reported.
      TextView ivLocker0 = ViewBindings.findChildViewById(rootView, id);
      if (ivLocker0 == null) {
        break missingId;
      }

      id = R.id.ivLocker1;
      TextView ivLocker1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLocker1 == null) {
        break missingId;
      }

      id = R.id.ivLocker2;
      TextView ivLocker2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLocker2 == null) {
        break missingId;
      }

      id = R.id.ivLocker3;
      TextView ivLocker3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLocker3 == null) {
        break missingId;
      }

      id = R.id.ivLocker4;
      TextView ivLocker4 = ViewBindings.findChildViewById(rootView, id);
      if (ivLocker4 == null) {
        break missingId;
      }

      id = R.id.ivLocker5;
      TextView ivLocker5 = ViewBindings.findChildViewById(rootView, id);
      if (ivLocker5 == null) {
        break missingId;
      }

      id = R.id.ivLocker6;
      TextView ivLocker6 = ViewBindings.findChildViewById(rootView, id);
      if (ivLocker6 == null) {
        break missingId;
      }

      id = R.id.ivLocker7;
      TextView ivLocker7 = ViewBindings.findChildViewById(rootView, id);
      if (ivLocker7 == null) {
        break missingId;
      }

      id = R.id.ivLocker8;
      TextView ivLocker8 = ViewBindings.findChildViewById(rootView, id);
      if (ivLocker8 == null) {
        break missingId;
      }

      id = R.id.ivLocker9;
      TextView ivLocker9 = ViewBindings.findChildViewById(rootView, id);
      if (ivLocker9 == null) {
        break missingId;
      }

      id = R.id.ivLockClear;
      TextView ivLockClear = ViewBindings.findChildViewById(rootView, id);
      if (ivLockClear == null) {
        break missingId;
      }

      id = R.id.ivLockSpare;
      TextView ivLockSpare = ViewBindings.findChildViewById(rootView, id);
      if (ivLockSpare == null) {
        break missingId;
      }

      id = R.id.otpInput;
      EditText otpInput = ViewBindings.findChildViewById(rootView, id);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.otpDigit1;
      TextView otpDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit1 == null) {
        break missingId;
      }

      id = R.id.otpDigit2;
      TextView otpDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit2 == null) {
        break missingId;
      }

      id = R.id.otpDigit3;
      TextView otpDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit3 == null) {
        break missingId;
      }

      id = R.id.otpDigit4;
      TextView otpDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit4 == null) {
        break missingId;
      }

      id = R.id.otpDigit5;
      TextView otpDigit5 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit5 == null) {
        break missingId;
      }

      id = R.id.otpDigit6;
      TextView otpDigit6 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit6 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups have succeeded.
      return new LoginOtpBinding((LinearLayout) rootView, ivLocker0, ivLocker1, ivLocker2, ivLocker3, ivLocker4, ivLocker5, ivLocker6, ivLocker7, ivLocker8, ivLocker9, ivLockClear, ivLockSpare, otpInput, otpDigit1, otpDigit2, otpDigit3, otpDigit4, otpDigit5, otpDigit6);
    }
    // getResourceName gives the full package:type/entry name, so a missing otpDigit3 yields a
    // message ending in its package, then :id/otpDigit3.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here reports a layout that lacks a required id, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
