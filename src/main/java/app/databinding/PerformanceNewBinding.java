/*
 * Binds the activity_performance_new layout, which holds two included layouts and no widget bound
 * directly. bind finds each include by id, passing llheader to ToolbarBinding.bind and llview to
 * TabViewPagerBinding.bind. It keeps both nested bindings; a missing include throws a
 * NullPointerException naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;

public final class PerformanceNewBinding {
  private final LinearLayout root;

  public final ToolbarBinding header;

  /**
   * content wraps the included view with id llview; the tabs and pager are reached through this
   * nested binding.
   */
  public final TabViewPagerBinding content;

  private PerformanceNewBinding(LinearLayout root, ToolbarBinding header,
      TabViewPagerBinding content) {
    this.root = root;
    this.header = header;
    this.content = content;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static PerformanceNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PerformanceNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_performance_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PerformanceNewBinding bind(View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.llheader;
      View llheader = ViewBindings.findChildViewById(rootView, id);
      if (llheader == null) {
        break missingId;
      }
      ToolbarBinding binding_llheader = ToolbarBinding.bind(llheader);

      id = R.id.llview;
      View llview = ViewBindings.findChildViewById(rootView, id);
      if (llview == null) {
        break missingId;
      }
      // Like the header, llview is found as a plain View and given to TabViewPagerBinding.bind,
      // which provides the typed access.
      TabViewPagerBinding binding_llview = TabViewPagerBinding.bind(llview);

      // The root must be a LinearLayout; both nested bindings were created above.
      return new PerformanceNewBinding((LinearLayout) rootView, binding_llheader, binding_llview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
