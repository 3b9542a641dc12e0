/*
 * Gives typed access to the four views of the product list layout: a LoadMoreListView, a cart
 * button, a SearchView and a SwipeRefreshLayout. inflate builds activity_products_list and hands
 * its root to bind. bind finds the four views by id and throws, naming the first one that is
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;
import com.velletra.sales.widget.LoadMoreListView;

public final class ProductsListBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names differ from the ids: productListView comes from listViewProducts, btnCart from
   * pro_btnGotoCart and swipeRefresh from swipeLayout.
   */
  @NonNull
  public final LoadMoreListView productListView;

  @NonNull
  public final CustomButtonRoboto btnCart;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ProductsListBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadMoreListView productListView, @NonNull CustomButtonRoboto btnCart,
      @NonNull SearchView searchView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.productListView = productListView;
    this.btnCart = btnCart;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built for parent but not attached by inflate. The addView below attaches it when
    // asked.
    View root = inflater.inflate(R.layout.activity_products_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run list, cart button, search view, swipe layout. If the search view is missing, id
    // is R.id.product_searchView when the block breaks, and the swipe layout is not looked up.
    missingId: {
      id = R.id.listViewProducts;
      LoadMoreListView listViewProducts = ViewBindings.findChildViewById(rootView, id);
      if (listViewProducts == null) {
        break missingId;
      }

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

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; another root type throws
      // ClassCastException.
      return new ProductsListBinding((RelativeLayout) rootView, listViewProducts, btnGotoCart,
          searchView, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
