/*
 * Binds the submit button and the old, new and confirm password fields of the
 * activity_change_password layout. inflate builds the tree from that layout and calls bind, which
 * looks up four ids in order. It builds the binding only when all four are found, and otherwise
 * throws a NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;
import com.velletra.sales.custom.CustomFontEditRegular;

public final class ChangePasswordBinding {
  private final LinearLayout root;

  /**
   * submitButton comes from id btnSubmit; the three password fields come from
   * change_editConfirmPass, change_editNewPass and change_editOldPass.
   */
  public final CustomButtonRoboto submitButton;

  public final CustomFontEditRegular confirmPassword;

  public final CustomFontEditRegular newPassword;

  public final CustomFontEditRegular oldPassword;

  private ChangePasswordBinding(LinearLayout root, CustomButtonRoboto submitButton,
      CustomFontEditRegular confirmPassword, CustomFontEditRegular newPassword,
      CustomFontEditRegular oldPassword) {
    this.root = root;
    this.submitButton = submitButton;
    this.confirmPassword = confirmPassword;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static ChangePasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only when attachToParent is true, and then parent must not be
   * null.
   */
  public static ChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChangePasswordBinding bind(View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // Lookups run submit, confirm, new, old, so a layout lacking both the new and old fields
    // reports change_editNewPass.
    missingId: {
      id = R.id.btnSubmit;
      CustomButtonRoboto btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.change_editConfirmPass;
      CustomFontEditRegular changeEditConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (changeEditConfirmPass == null) {
        break missingId;
      }

      id = R.id.change_editNewPass;
      CustomFontEditRegular changeEditNewPass = ViewBindings.findChildViewById(rootView, id);
      if (changeEditNewPass == null) {
        break missingId;
      }

      id = R.id.change_editOldPass;
      CustomFontEditRegular changeEditOldPass = ViewBindings.findChildViewById(rootView, id);
      if (changeEditOldPass == null) {
        break missingId;
      }

      // Every argument has passed its null check; the root must be a LinearLayout for the cast.
      return new ChangePasswordBinding((LinearLayout) rootView, btnSubmit, changeEditConfirmPass,
          changeEditNewPass, changeEditOldPass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
