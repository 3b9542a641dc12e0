/*
 * Binds the activity_pending_list layout, a toolbar above a LoadMoreListView, to typed fields.
 * inflate builds the tree and calls bind, which finds listViewItems and then toolbar. It builds
 * the binding only when both exist and otherwise throws a NullPointerException naming the missing
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.widget.LoadMoreListView;

public final class PendingListBinding {
  private final LinearLayout root;

  /**
   * itemsList holds the view with id listViewItems, typed as the app's LoadMoreListView, so its
   * own methods are reachable without a cast.
   */
  public final LoadMoreListView itemsList;

  public final Toolbar toolbar;

  private PendingListBinding(LinearLayout root, LoadMoreListView itemsList, Toolbar toolbar) {
    this.root = root;
    this.itemsList = itemsList;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static PendingListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params; the root is added to it only when attachToParent is true, and
   * then parent must not be null.
   */
  public static PendingListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pending_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PendingListBinding bind(View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.listViewItems;
      LoadMoreListView listViewItems = ViewBindings.findChildViewById(rootView, id);
      if (listViewItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both views are non-null here, and the root must be a LinearLayout.
      return new PendingListBinding((LinearLayout) rootView, listViewItems, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
