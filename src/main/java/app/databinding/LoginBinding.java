/*
 * Maps the activity_login layout onto typed fields: a RelativeLayout root, mobile and password
 * edit fields, a login button, and forgot-password and sign-up views typed as custom text views.
 * Both inflate overloads end in bind. bind locates the five views in a fixed order and throws on
 * the first missing one, so no LoginBinding exists with a null field. getRoot returns the
 * RelativeLayout the views were found under.
 */
package app.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;
import com.velletra.sales.custom.CustomFontEditRegular;
import com.velletra.sales.custom.CustomFontTextViewRegular;

import androidx.viewbinding.ViewBindings;

public final class LoginBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontTextViewRegular btnForgotPassword;

  @NonNull
  public final CustomButtonRoboto btnLogin;

  @NonNull
  public final CustomFontTextViewRegular btnSignup;

  @NonNull
  public final CustomFontEditRegular editMobile;

  @NonNull
  public final CustomFontEditRegular editPassword;

  /**
   * Private, so bind is the only way a LoginBinding is built, and bind calls it only after all
   * five lookups succeed.
   */
  private LoginBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontTextViewRegular btnForgotPassword, @NonNull CustomButtonRoboto btnLogin,
      @NonNull CustomFontTextViewRegular btnSignup, @NonNull CustomFontEditRegular editMobile,
      @NonNull CustomFontEditRegular editPassword) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.btnLogin = btnLogin;
    this.btnSignup = btnSignup;
    this.editMobile = editMobile;
    this.editPassword = editPassword;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches. The manual addView below
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.login_btnForgotPassword;
      // Each lookup casts to an exact custom class. A view of another class under this id throws
      // ClassCastException rather than reaching the missing-id message.
      CustomFontTextViewRegular btnForgotPassword = (CustomFontTextViewRegular) ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.login_btnLogin;
      CustomButtonRoboto btnLogin = (CustomButtonRoboto) ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.login_btnSignup;
      CustomFontTextViewRegular btnSignup = (CustomFontTextViewRegular) ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.login_editMobile;
      CustomFontEditRegular editMobile = (CustomFontEditRegular) ViewBindings.findChildViewById(rootView, id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.login_editPassword;
      CustomFontEditRegular editPassword = (CustomFontEditRegular) ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top-level view of the layout is not a
      // RelativeLayout.
      return new LoginBinding((RelativeLayout) rootView, btnForgotPassword, btnLogin, btnSignup,
          editMobile, editPassword);
    }
    // For example, if login_editPassword is absent, id still equals R.id.login_editPassword here
    // and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
