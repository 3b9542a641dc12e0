/*
 * Binds the activity_login_dashboard layout, a RelativeLayout root with login and register buttons
 * of type CustomButtonRoboto. inflate creates the tree and delegates to bind. bind finds btnLogin
 * and then btnRegister, and throws naming whichever is absent first.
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

import androidx.viewbinding.ViewBindings;

public final class LoginDashboardBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButtonRoboto btnLogin;

  @NonNull
  public final CustomButtonRoboto btnRegister;

  private LoginDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButtonRoboto btnLogin, @NonNull CustomButtonRoboto btnRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. Attaching is manual and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnLogin;
      CustomButtonRoboto btnLogin = (CustomButtonRoboto) ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // This is checked only after btnLogin is found. If both buttons are missing, the error names
      // btnLogin, because the block is left at the first failure.
      id = R.id.btnRegister;
      CustomButtonRoboto btnRegister = (CustomButtonRoboto) ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      return new LoginDashboardBinding((RelativeLayout) rootView, btnLogin, btnRegister);
    }
    // getResourceName resolves the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
