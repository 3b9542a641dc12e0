/*
 * Gives typed access to the views of the edit-profile screen. inflate builds activity_edit_profile
 * and passes its root to bind, and bind can also be called on a tree inflated elsewhere. bind
 * finds eight child views by id in a fixed order. It creates the binding only if each one is
 * present, and otherwise throws naming the first absent id. The private constructor sets every
 * field once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontEditRegular;

public final class EditProfileBinding {
  /**
   * bind casts the given view to RelativeLayout, so a layout whose root is another type fails
   * there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final CustomFontEditRegular tvEmail;

  @NonNull
  public final CustomFontEditRegular tvFirstname;

  @NonNull
  public final CustomFontEditRegular tvLastname;

  @NonNull
  public final CustomFontEditRegular tvMobile;

  @NonNull
  public final RelativeLayout laySave;

  @NonNull
  public final Toolbar toolbar;

  private EditProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCamera,
      @NonNull ImageView imgProfile, @NonNull CustomFontEditRegular tvEmail,
      @NonNull CustomFontEditRegular tvFirstname, @NonNull CustomFontEditRegular tvLastname,
      @NonNull CustomFontEditRegular tvMobile, @NonNull RelativeLayout laySave,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.imgProfile = imgProfile;
    this.tvEmail = tvEmail;
    this.tvFirstname = tvFirstname;
    this.tvLastname = tvLastname;
    this.tvMobile = tvMobile;
    this.laySave = laySave;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root view that bind received.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not applied against any
   * container, and the caller attaches getRoot itself.
   */
  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are made for it. Attaching stays false
    // here and is done by addView below, so the view is added once.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id is set before each lookup, so on a break it names the absent view. With edit_tvEmail
    // missing, id holds R.id.edit_tvEmail and the five later lookups are skipped.
    missingId: {
      id = R.id.edit_btnCamera;
      // A view under this id that is not an ImageView fails the implied cast with
      // ClassCastException instead of reaching the missing-view error.
      ImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.edit_imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.edit_tvEmail;
      CustomFontEditRegular tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.edit_tvFirstname;
      CustomFontEditRegular tvFirstname = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstname == null) {
        break missingId;
      }

      id = R.id.edit_tvLastname;
      CustomFontEditRegular tvLastname = ViewBindings.findChildViewById(rootView, id);
      if (tvLastname == null) {
        break missingId;
      }

      id = R.id.edit_tvMobile;
      CustomFontEditRegular tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.laySave;
      RelativeLayout laySave = ViewBindings.findChildViewById(rootView, id);
      if (laySave == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new EditProfileBinding((RelativeLayout) rootView, btnCamera, imgProfile, tvEmail,
          tvFirstname, tvLastname, tvMobile, laySave, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
