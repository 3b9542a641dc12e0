/*
 * Collects the views of the order placement form under a RelativeLayout root: a place-order
 * button, amount and dealer-name labels, and delivery address, note and transport input fields.
 * The inflate overloads build activity_place_order and pass the root to bind. bind resolves the
 * six views in declaration order and either constructs the binding or throws a
 * NullPointerException carrying the resource name of the first one missing.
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

public final class PlaceOrderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButtonRoboto placeOrderButton;

  @NonNull
  public final CustomFontTextViewRegular amountText;

  @NonNull
  public final CustomFontTextViewRegular dealerNameText;

  @NonNull
  public final CustomFontEditRegular deliveryAddressEdit;

  @NonNull
  public final CustomFontEditRegular noteEdit;

  @NonNull
  public final CustomFontEditRegular transportEdit;

  private PlaceOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButtonRoboto placeOrderButton,
      @NonNull CustomFontTextViewRegular amountText,
      @NonNull CustomFontTextViewRegular dealerNameText,
      @NonNull CustomFontEditRegular deliveryAddressEdit,
      @NonNull CustomFontEditRegular noteEdit,
      @NonNull CustomFontEditRegular transportEdit) {
    this.rootView = rootView;
    this.placeOrderButton = placeOrderButton;
    this.amountText = amountText;
    this.dealerNameText = dealerNameText;
    this.deliveryAddressEdit = deliveryAddressEdit;
    this.noteEdit = noteEdit;
    this.transportEdit = transportEdit;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the root gets no parent-derived
    // layout params and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than the inflater, which needs parent to be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.activity_place_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById is cast to the declared type at this assignment, so a view of a class
      // other than CustomButtonRoboto under this id would fail with ClassCastException.
      CustomButtonRoboto placeOrderButton = ViewBindings.findChildViewById(rootView, R.id.btnPlaceOrder);
      if (placeOrderButton == null) {
        id = R.id.btnPlaceOrder;
        break missingId;
      }

      CustomFontTextViewRegular amountText = ViewBindings.findChildViewById(rootView, R.id.place_order_tvAmount);
      if (amountText == null) {
        id = R.id.place_order_tvAmount;
        break missingId;
      }

      CustomFontTextViewRegular dealerNameText = ViewBindings.findChildViewById(rootView, R.id.place_orderTvDealerName);
      if (dealerNameText == null) {
        id = R.id.place_orderTvDealerName;
        break missingId;
      }

      // The three edit fields are bound from ids spelled with Tv, such as
      // place_orderTvDeliveryAddress; the field types, not the id names, give the view class.
      CustomFontEditRegular deliveryAddressEdit = ViewBindings.findChildViewById(rootView, R.id.place_orderTvDeliveryAddress);
      if (deliveryAddressEdit == null) {
        id = R.id.place_orderTvDeliveryAddress;
        break missingId;
      }

      CustomFontEditRegular noteEdit = ViewBindings.findChildViewById(rootView, R.id.place_orderTvNote);
      if (noteEdit == null) {
        id = R.id.place_orderTvNote;
        break missingId;
      }

      CustomFontEditRegular transportEdit = ViewBindings.findChildViewById(rootView, R.id.place_orderTvTransport);
      if (transportEdit == null) {
        id = R.id.place_orderTvTransport;
        break missingId;
      }

      return new PlaceOrderBinding((RelativeLayout) rootView, placeOrderButton, amountText,
          dealerNameText, deliveryAddressEdit, noteEdit, transportEdit);
    }
    // With the button missing, for instance, the message becomes the fixed prefix followed by the
    // resource name of btnPlaceOrder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
