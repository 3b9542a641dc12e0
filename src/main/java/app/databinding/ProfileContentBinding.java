/*
 * Gives typed access to two image and text pairs and a button inside a layout whose root is a
 * NestedScrollView. bind is the only factory, so the caller supplies a view that is already
 * inflated. bind looks up five IDs beneath that view and throws naming the first one it cannot
 * find.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;
import com.velletra.sales.custom.CustomFontTextViewRegular;

public final class ProfileContentBinding {
  private final NestedScrollView root;

  public final CustomButtonRoboto btnChangePassword;

  public final ImageView imgEmail;

  public final ImageView imgPhone;

  public final CustomFontTextViewRegular tvEmail;

  public final CustomFontTextViewRegular tvPhone;

  private ProfileContentBinding(NestedScrollView root, CustomButtonRoboto btnChangePassword,
      ImageView imgEmail, ImageView imgPhone, CustomFontTextViewRegular tvEmail,
      CustomFontTextViewRegular tvPhone) {
    this.root = root;
    this.btnChangePassword = btnChangePassword;
    this.imgEmail = imgEmail;
    this.imgPhone = imgPhone;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
  }

  /**
   * view must be the NestedScrollView root. The cast happens only after all five lookups succeed.
   */
  public static ProfileContentBinding bind(View view) {
    int id;
    missingId: {
      // The field and ID names differ here (btnChangePassword reads R.id.btnChangePassowrd), so
      // match the layout by the ID exactly as written.
      id = R.id.btnChangePassowrd;
      CustomButtonRoboto btnChangePassword = ViewBindings.findChildViewById(view, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.profile_imgEmail;
      ImageView imgEmail = ViewBindings.findChildViewById(view, id);
      if (imgEmail == null) {
        break missingId;
      }

      id = R.id.profile_imgPhone;
      ImageView imgPhone = ViewBindings.findChildViewById(view, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.profile_tvEmail;
      CustomFontTextViewRegular tvEmail = ViewBindings.findChildViewById(view, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.profile_tvPhone;
      CustomFontTextViewRegular tvPhone = ViewBindings.findChildViewById(view, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ProfileContentBinding((NestedScrollView) view, btnChangePassword, imgEmail,
          imgPhone, tvEmail, tvPhone);
    }
    // id holds the failed lookup; for example, if only the last view is absent, the message names
    // profile_tvPhone.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
