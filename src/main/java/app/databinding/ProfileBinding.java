/*
 * Gives typed access to the views of the activity_profile layout, whose root is a
 * CoordinatorLayout. inflate builds the layout and passes its root to bind. bind finds, by id, an
 * app bar, an edit button, a header, two images, a toolbar and a CollapsingToolbarLayout. It turns
 * the view under R.id.llProfile into a nested ProfileContentBinding and throws, naming the first
 * id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;

public final class ProfileBinding {
  /**
   * Set by casting the view given to bind to CoordinatorLayout, so a layout with another root type
   * fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CustomButtonRoboto btnEdit;

  /**
   * A nested binding, not a view; its own views are reached through it.
   */
  @NonNull
  public final ProfileContentBinding profileHeader;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final ImageView imgProfileBlur;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private ProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CustomButtonRoboto btnEdit, @NonNull ProfileContentBinding profileHeader,
      @NonNull ImageView imgProfile, @NonNull ImageView imgProfileBlur, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnEdit = btnEdit;
    this.profileHeader = profileHeader;
    this.imgProfile = imgProfile;
    this.imgProfileBlur = imgProfileBlur;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflated root is added to parent only when attachToParent is true, and parent must then be
   * non-null.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups follow field order. If profile_imgProfileBlur is missing, id holds that id on the
    // break, and the toolbar and toolbar_layout lookups never run.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      CustomButtonRoboto btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.llProfile;
      // Only the header root is checked here, as a plain View. Its inner views are left to
      // ProfileContentBinding.bind.
      View llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }
      // The header is bound before the images and toolbars are looked up, so an exception thrown
      // by ProfileContentBinding.bind ends this method first.
      ProfileContentBinding profileHeader = ProfileContentBinding.bind(llProfile);

      id = R.id.profile_imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.profile_imgProfileBlur;
      ImageView imgProfileBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgProfileBlur == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new ProfileBinding((CoordinatorLayout) rootView, appBar, btnEdit, profileHeader,
          imgProfile, imgProfileBlur, toolbar, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing lookups surface as a NullPointerException carrying the resource name, not as a null
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
