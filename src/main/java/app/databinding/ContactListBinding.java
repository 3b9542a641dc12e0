/*
 * Binds the contact list layout, whose RelativeLayout root holds a ListView and a
 * SwipeRefreshLayout, into one object with final fields. inflate creates the views from the layout
 * resource and delegates to bind. bind may also be called on a view inflated elsewhere, and it
 * either returns a complete binding or throws naming the first absent view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;

public final class ContactListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView contactsList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ContactListBinding(@NonNull RelativeLayout rootView, @NonNull ListView contactsList,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.contactsList = contactsList;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. With false, the inflater uses parent only
    // for layout params, and attachment happens via addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The field contactsList maps to the id listViewContacts. Lookups run in this order, so if
      // both views are absent the list id is the one reported.
      ListView contactsList = ViewBindings.findChildViewById(rootView, R.id.listViewContacts);
      if (contactsList == null) {
        id = R.id.listViewContacts;
        break missingId;
      }

      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipeLayout);
      if (swipeRefresh == null) {
        id = R.id.swipeLayout;
        break missingId;
      }

      return new ContactListBinding((RelativeLayout) rootView, contactsList, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
