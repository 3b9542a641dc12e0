/*
 * Wraps the activity_gfdaproduct_list layout, whose root is a RelativeLayout, and exposes its
 * place-order button and product ListView. Each inflate overload builds the view tree and passes
 * it to bind. bind looks up every required view by id and throws if any is absent, so a returned
 * binding always has both fields set.
 */
package app.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;

import androidx.viewbinding.ViewBindings;

public final class GfdaProductListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButtonRoboto btnPlaceOrder;

  @NonNull
  public final ListView listViewProducts;

  private GfdaProductListBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButtonRoboto btnPlaceOrder, @NonNull ListView listViewProducts) {
    this.rootView = rootView;
    this.btnPlaceOrder = btnPlaceOrder;
    this.listViewProducts = listViewProducts;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfdaProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfdaProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater derive layout params from parent. The
    // attach is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gfdaproduct_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfdaProductListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gfda_btnPlaceOrder;
      // findChildViewById searches beneath rootView. The cast throws ClassCastException if the
      // view with this id is not a CustomButtonRoboto, instead of taking the missing-id path.
      CustomButtonRoboto btnPlaceOrder = (CustomButtonRoboto) ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.listViewProducts;
      ListView listViewProducts = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listViewProducts == null) {
        break missingId;
      }

      return new GfdaProductListBinding((RelativeLayout) rootView, btnPlaceOrder,
          listViewProducts);
    }
    // Here id still holds the id that failed. getResourceName turns it into the package:type/entry
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
