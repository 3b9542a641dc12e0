/*
 * Binds the toolbar, tab layout and view pager of the activity_age_wise_due layout to fields. It
 * uses the same inflate-then-bind path as the other bindings, and bind reports the first missing
 * of pager, tabLayout and toolbar by name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velletra.sales.R;

public final class AgeWiseDueBinding {
  private final LinearLayout root;

  /**
   * viewPager holds the view with id pager; the field and the id are named differently.
   */
  public final ViewPager viewPager;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  private AgeWiseDueBinding(LinearLayout root, ViewPager pager, TabLayout tabLayout,
      Toolbar toolbar) {
    this.root = root;
    this.viewPager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static AgeWiseDueBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent only gives the root its layout params; it is attached with addView when
   * attachToParent is true, which needs a non-null parent.
   */
  public static AgeWiseDueBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_age_wise_due, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AgeWiseDueBinding bind(View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All three views are non-null here, and the root must be a LinearLayout for the cast to
      // succeed.
      return new AgeWiseDueBinding((LinearLayout) rootView, pager, tabLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
