/*
 * Binds the activity_home layout, whose root is a DrawerLayout, to typed fields. The root fills
 * both rootView and drawer. The two sections found under llAppBar and llheader are each wrapped in
 * their own binding, AppBarHomeBinding and MenuProfileBinding, so callers reach those views
 * through appBar and header. bind checks each id in turn and stops at the first absent one,
 * reporting its resource name in a NullPointerException.
 */
package app.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velletra.sales.R;

import androidx.viewbinding.ViewBindings;

public final class HomeBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final AppBarHomeBinding appBar;

  @NonNull
  public final MenuProfileBinding header;

  @NonNull
  public final RecyclerView navList;

  @NonNull
  public final NestedScrollView nestedScrollView;

  private HomeBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull AppBarHomeBinding appBar, @NonNull MenuProfileBinding header,
      @NonNull RecyclerView navList, @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.appBar = appBar;
    this.header = header;
    this.navList = navList;
    this.nestedScrollView = nestedScrollView;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent only supplies layout params. Attaching happens afterwards, and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // drawer is rootView itself, not a child. This cast runs before any lookup, so a root that
      // is not a DrawerLayout throws ClassCastException first.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.llAppBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested binding is built at once, so a failure inside AppBarHomeBinding.bind surfaces
      // before llheader or any later id is checked.
      AppBarHomeBinding binding_appBar = AppBarHomeBinding.bind(appBar);

      id = R.id.llheader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The view under llheader is handed to MenuProfileBinding.bind, and its result becomes the
      // header field.
      MenuProfileBinding binding_header = MenuProfileBinding.bind(header);

      id = R.id.nav_list;
      RecyclerView navList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (navList == null) {
        break missingId;
      }

      id = R.id.nestedScrollview;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      return new HomeBinding((DrawerLayout) rootView, drawer, binding_appBar, binding_header,
          navList, nestedScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
