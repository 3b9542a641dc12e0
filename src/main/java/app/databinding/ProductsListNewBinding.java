/*
 * Gives typed access to the views of the activity_products_list_new layout, whose root is a
 * LinearLayout. inflate builds the layout and passes its root to bind. bind looks up, by id, a
 * table, a LinearLayout, a header, a cart button and a search view. It wraps the header's root in
 * a ToolbarBinding, so this binding nests another. The first id with no view is named in the
 * thrown exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;

public final class ProductsListNewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayout accountSummaryTable;

  @NonNull
  public final LinearLayout llProductTable;

  /**
   * A nested binding over the view under R.id.llheader, not a plain view. Reach the header's own
   * views through it.
   */
  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final CustomButtonRoboto btnGotoCart;

  @NonNull
  public final SearchView searchView;

  private ProductsListNewBinding(@NonNull LinearLayout rootView,
      @NonNull TableLayout accountSummaryTable, @NonNull LinearLayout llProductTable,
      @NonNull ToolbarBinding header, @NonNull CustomButtonRoboto btnGotoCart,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.accountSummaryTable = accountSummaryTable;
    this.llProductTable = llProductTable;
    this.header = header;
    this.btnGotoCart = btnGotoCart;
    this.searchView = searchView;
  }

  /**
   * Returns the LinearLayout root. bind's cast requires the passed root to be one.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides the root's layout params here. The attach, if asked for, is the addView
    // below.
    View root = inflater.inflate(R.layout.activity_products_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsListNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each id is stored before its lookup. A missing llProductTable, for example, leaves id at
    // R.id.llProductTable and skips the header and the rest.
    missingId: {
      id = R.id.account_summary_table;
      TableLayout accountSummaryTable = ViewBindings.findChildViewById(rootView, id);
      if (accountSummaryTable == null) {
        break missingId;
      }

      id = R.id.llProductTable;
      LinearLayout llProductTable = ViewBindings.findChildViewById(rootView, id);
      if (llProductTable == null) {
        break missingId;
      }

      id = R.id.llheader;
      // Only the header's root is checked here, as a plain View. The views inside it are left to
      // ToolbarBinding.bind.
      View llheader = ViewBindings.findChildViewById(rootView, id);
      if (llheader == null) {
        break missingId;
      }
      // Runs before the cart button and search view are looked up, so an exception from
      // ToolbarBinding.bind leaves this method before those lookups.
      ToolbarBinding header = ToolbarBinding.bind(llheader);

      id = R.id.pro_btnGotoCart;
      CustomButtonRoboto btnGotoCart = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoCart == null) {
        break missingId;
      }

      id = R.id.product_searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new ProductsListNewBinding((LinearLayout) rootView, accountSummaryTable,
          llProductTable, header, btnGotoCart, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
