/*
 * Binds the seven input and action views of the magazine form layout. inflate builds the view tree
 * and hands it to bind, which looks up each view by ID. bind either returns a binding holding all
 * seven or throws naming the first ID it did not find. The five text inputs have farmer_-prefixed
 * IDs and the button and selector have magazine_-prefixed ones; the fields drop those prefixes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;
import com.velletra.sales.custom.CustomFontEditRegular;
import com.velletra.sales.custom.CustomFontTextViewRegular;

public final class ActivityMagazineFormBinding {
  private final RelativeLayout root;

  public final CustomFontEditRegular editAddress;

  public final CustomFontEditRegular editEmail;

  public final CustomFontEditRegular editName;

  public final CustomFontEditRegular editPhone;

  public final CustomFontEditRegular editPincode;

  public final CustomButtonRoboto btnSubmit;

  public final CustomFontTextViewRegular selectFarmer;

  /**
   * The parameters follow bind's argument order. The five CustomFontEditRegular parameters share a
   * type, so reordering them would silently swap fields.
   */
  private ActivityMagazineFormBinding(RelativeLayout root, CustomFontEditRegular editAddress,
      CustomFontEditRegular editEmail, CustomFontEditRegular editName,
      CustomFontEditRegular editPhone, CustomFontEditRegular editPincode,
      CustomButtonRoboto btnSubmit, CustomFontTextViewRegular selectFarmer) {
    this.root = root;
    this.editAddress = editAddress;
    this.editEmail = editEmail;
    this.editName = editName;
    this.editPhone = editPhone;
    this.editPincode = editPincode;
    this.btnSubmit = btnSubmit;
    this.selectFarmer = selectFarmer;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static ActivityMagazineFormBinding bind(View view) {
    // Holds the ID of the lookup in progress, so the error path after the block can report which
    // lookup failed.
    int id;
    missingId: {
      id = R.id.farmer_editAddress;
      CustomFontEditRegular editAddress = ViewBindings.findChildViewById(view, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.farmer_editEmail;
      CustomFontEditRegular editEmail = ViewBindings.findChildViewById(view, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.farmer_editName;
      CustomFontEditRegular editName = ViewBindings.findChildViewById(view, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.farmer_editPhone;
      CustomFontEditRegular editPhone = ViewBindings.findChildViewById(view, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.farmer_editPincode;
      CustomFontEditRegular editPincode = ViewBindings.findChildViewById(view, id);
      if (editPincode == null) {
        break missingId;
      }

      id = R.id.magazine_btnSubmit;
      CustomButtonRoboto btnSubmit = ViewBindings.findChildViewById(view, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.magazine_selectFarmer;
      CustomFontTextViewRegular selectFarmer = ViewBindings.findChildViewById(view, id);
      if (selectFarmer == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeeded, and view must be a RelativeLayout
      // or this cast throws.
      return new ActivityMagazineFormBinding((RelativeLayout) view, editAddress, editEmail,
          editName, editPhone, editPincode, btnSubmit, selectFarmer);
    }
    // Converts the failed ID to its resource name. For example, a form without
    // magazine_selectFarmer reports that name after the six earlier lookups have succeeded.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityMagazineFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMagazineFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately, so bind receives the
    // form's own root.
    View root = inflater.inflate(R.layout.activity_magazine_form, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
