/*
 * Gives typed access to the views of the forgot-password layout: a submit button, four text fields
 * and a LinearLayout. inflate builds activity_forgot_password and passes the root to bind. bind
 * looks the six views up by id and either returns a binding holding them all or throws for the
 * first one it cannot find. Once built, every reference is final.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;
import com.velletra.sales.custom.CustomFontEditRegular;

public final class ForgotPasswordBinding {
  /**
   * Root of the tree. bind casts the passed view to RelativeLayout, so it must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButtonRoboto btnSubmit;

  @NonNull
  public final CustomFontEditRegular editMobile;

  @NonNull
  public final CustomFontEditRegular editPassword;

  @NonNull
  public final CustomFontEditRegular editRePass;

  @NonNull
  public final CustomFontEditRegular editVerificationCode;

  /**
   * Bound to R.id.layResetPass, the only id here without the forgot_ prefix.
   */
  @NonNull
  public final LinearLayout layResetPass;

  /**
   * Private: bind is the only caller, and it passes only non-null views.
   */
  private ForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButtonRoboto btnSubmit, @NonNull CustomFontEditRegular editMobile,
      @NonNull CustomFontEditRegular editPassword, @NonNull CustomFontEditRegular editRePass,
      @NonNull CustomFontEditRegular editVerificationCode, @NonNull LinearLayout layResetPass) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editMobile = editMobile;
    this.editPassword = editPassword;
    this.editRePass = editRePass;
    this.editVerificationCode = editVerificationCode;
    this.layResetPass = layResetPass;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params. Attaching is left to the addView below,
    // so the view is not added twice.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // With all six views present the block returns. Any null breaks out with id still set: a
    // missing forgot_editRePass leaves id at R.id.forgot_editRePass and skips the last two
    // lookups.
    missingId: {
      id = R.id.forgot_btnSubmit;
      CustomButtonRoboto btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.forgot_editMobile;
      CustomFontEditRegular editMobile = ViewBindings.findChildViewById(rootView, id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.forgot_editPassword;
      CustomFontEditRegular editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.forgot_editRePass;
      CustomFontEditRegular editRePass = ViewBindings.findChildViewById(rootView, id);
      if (editRePass == null) {
        break missingId;
      }

      id = R.id.forgot_editVerificationCode;
      CustomFontEditRegular editVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (editVerificationCode == null) {
        break missingId;
      }

      id = R.id.layResetPass;
      LinearLayout layResetPass = ViewBindings.findChildViewById(rootView, id);
      if (layResetPass == null) {
        break missingId;
      }

      return new ForgotPasswordBinding((RelativeLayout) rootView, btnSubmit, editMobile,
          editPassword, editRePass, editVerificationCode, layResetPass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
