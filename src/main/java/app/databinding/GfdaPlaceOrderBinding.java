/*
 * Gives typed access to the views of the activity_gfdaplace_order layout: a place-order button,
 * four editable fields and two text views. inflate builds that layout and passes its root to bind.
 * bind looks up the seven views by id in a fixed order and calls the private constructor only when
 * each one is found. Otherwise it throws, naming the first id it could not resolve.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;
import com.velletra.sales.custom.CustomFontEditRegular;
import com.velletra.sales.custom.CustomFontTextViewRegular;

public final class GfdaPlaceOrderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButtonRoboto btnPlaceOrder;

  @NonNull
  public final CustomFontEditRegular dIfromDepo;

  @NonNull
  public final CustomFontEditRegular mfmsCode;

  /**
   * amount and dealerName are CustomFontTextViewRegular, while the other text fields are
   * CustomFontEditRegular. bind needs the view under each id to match its field's type.
   */
  @NonNull
  public final CustomFontTextViewRegular amount;

  @NonNull
  public final CustomFontTextViewRegular dealerName;

  /**
   * Although its id is place_orderTvDeliveryAddress, this field is a CustomFontEditRegular, as is
   * note.
   */
  @NonNull
  public final CustomFontEditRegular deliveryAddress;

  @NonNull
  public final CustomFontEditRegular note;

  private GfdaPlaceOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButtonRoboto btnPlaceOrder, @NonNull CustomFontEditRegular dIfromDepo,
      @NonNull CustomFontEditRegular mfmsCode, @NonNull CustomFontTextViewRegular amount,
      @NonNull CustomFontTextViewRegular dealerName,
      @NonNull CustomFontEditRegular deliveryAddress, @NonNull CustomFontEditRegular note) {
    this.rootView = rootView;
    this.btnPlaceOrder = btnPlaceOrder;
    this.dIfromDepo = dIfromDepo;
    this.mfmsCode = mfmsCode;
    this.amount = amount;
    this.dealerName = dealerName;
    this.deliveryAddress = deliveryAddress;
    this.note = note;
  }

  /**
   * Returns the RelativeLayout that bind received.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfdaPlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfdaPlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. If attachToParent is set, the root is next added to parent and then
    // bound.
    View root = inflater.inflate(R.layout.activity_gfdaplace_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfdaPlaceOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Every lookup first stores its id, so the code after the block knows which view was absent.
    // With place_order_tvAmount missing, the three lookups after it are skipped.
    missingId: {
      id = R.id.btnPlaceOrder;
      CustomButtonRoboto btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.place_orderDIfromDepo;
      CustomFontEditRegular dIfromDepo = ViewBindings.findChildViewById(rootView, id);
      if (dIfromDepo == null) {
        break missingId;
      }

      id = R.id.place_orderMFMSCode;
      CustomFontEditRegular mfmsCode = ViewBindings.findChildViewById(rootView, id);
      if (mfmsCode == null) {
        break missingId;
      }

      id = R.id.place_order_tvAmount;
      CustomFontTextViewRegular amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.place_orderTvDealerName;
      CustomFontTextViewRegular dealerName = ViewBindings.findChildViewById(rootView, id);
      if (dealerName == null) {
        break missingId;
      }

      id = R.id.place_orderTvDeliveryAddress;
      CustomFontEditRegular deliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddress == null) {
        break missingId;
      }

      id = R.id.place_orderTvNote;
      CustomFontEditRegular note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      return new GfdaPlaceOrderBinding((RelativeLayout) rootView, btnPlaceOrder, dIfromDepo,
          mfmsCode, amount, dealerName, deliveryAddress, note);
    }
    // The message is the fixed prefix followed by the full resource name of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
