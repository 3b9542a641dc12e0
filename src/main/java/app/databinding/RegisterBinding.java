/*
 * Gives typed access to the views of the registration layout: a text view, a register button and
 * five text fields. inflate builds activity_register and hands its root to bind, which finds the
 * seven views by id in a fixed order. bind returns a binding only when all seven are found;
 * otherwise it throws for the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;
import com.velletra.sales.custom.CustomFontEditRegular;
import com.velletra.sales.custom.CustomFontTextViewRegular;

public final class RegisterBinding {
  /**
   * The root must be a RelativeLayout, because bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A CustomFontTextViewRegular from R.id.reg_already_account, the only field here that is neither
   * an edit field nor the button.
   */
  @NonNull
  public final CustomFontTextViewRegular alreadyAccount;

  @NonNull
  public final CustomButtonRoboto btnRegister;

  @NonNull
  public final CustomFontEditRegular editFirstname;

  @NonNull
  public final CustomFontEditRegular editLastname;

  @NonNull
  public final CustomFontEditRegular editPassword;

  @NonNull
  public final CustomFontEditRegular editPhone;

  @NonNull
  public final CustomFontEditRegular editPincode;

  private RegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontTextViewRegular alreadyAccount, @NonNull CustomButtonRoboto btnRegister,
      @NonNull CustomFontEditRegular editFirstname, @NonNull CustomFontEditRegular editLastname,
      @NonNull CustomFontEditRegular editPassword, @NonNull CustomFontEditRegular editPhone,
      @NonNull CustomFontEditRegular editPincode) {
    this.rootView = rootView;
    this.alreadyAccount = alreadyAccount;
    this.btnRegister = btnRegister;
    this.editFirstname = editFirstname;
    this.editLastname = editLastname;
    this.editPassword = editPassword;
    this.editPhone = editPhone;
    this.editPincode = editPincode;
  }

  /**
   * Returns the root passed to bind.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and false, so the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here whatever attachToParent says. The branch below adds the view to parent
    // instead, once.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // If reg_editPassword is missing, id holds R.id.reg_editPassword at the break, the phone and
    // pincode lookups are skipped, and only that id appears in the error.
    missingId: {
      id = R.id.reg_already_account;
      CustomFontTextViewRegular alreadyAccount = ViewBindings.findChildViewById(rootView, id);
      if (alreadyAccount == null) {
        break missingId;
      }

      id = R.id.reg_btnRegister;
      CustomButtonRoboto btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.reg_editFirstname;
      CustomFontEditRegular editFirstname = ViewBindings.findChildViewById(rootView, id);
      if (editFirstname == null) {
        break missingId;
      }

      id = R.id.reg_editLastname;
      CustomFontEditRegular editLastname = ViewBindings.findChildViewById(rootView, id);
      if (editLastname == null) {
        break missingId;
      }

      id = R.id.reg_editPassword;
      CustomFontEditRegular editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.reg_editPhone;
      CustomFontEditRegular editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.reg_editPincode;
      CustomFontEditRegular editPincode = ViewBindings.findChildViewById(rootView, id);
      if (editPincode == null) {
        break missingId;
      }

      return new RegisterBinding((RelativeLayout) rootView, alreadyAccount, btnRegister,
          editFirstname, editLastname, editPassword, editPhone, editPincode);
    }
    // id is set at every break, so getResourceName always gets the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
