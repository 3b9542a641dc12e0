/*
 * Exposes the product detail layout as typed fields: name, units, price and detail text views, a
 * ViewPager, a divider, a HorizontalListView of units, an add button with a quantity label, and
 * the included header as a nested ToolbarBinding. inflate creates activity_product_detail and
 * passes it to bind, which checks ten child views in order and builds the binding only if every
 * one is found. The header is the only view not stored directly; its found view is first wrapped
 * by ToolbarBinding.bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.custom.CustomTextViewRoboto;
import com.velletra.sales.widget.HorizontalListView;

public final class ProductDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextViewRegular detailText;

  @NonNull
  public final CustomFontTextViewRegular priceText;

  @NonNull
  public final CustomFontTextViewRegular productNameText;

  @NonNull
  public final CustomFontTextViewRegular productUnitsText;

  @NonNull
  public final ViewPager detailPager;

  /**
   * Typed as plain View, so only View methods are available on the divider without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final HorizontalListView unitList;

  /**
   * Holds a nested binding for the header found under llheader, not the header view itself.
   */
  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final CustomButtonRoboto addButton;

  @NonNull
  public final CustomTextViewRoboto quantityText;

  private ProductDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextViewRegular detailText,
      @NonNull CustomFontTextViewRegular priceText,
      @NonNull CustomFontTextViewRegular productNameText,
      @NonNull CustomFontTextViewRegular productUnitsText, @NonNull ViewPager detailPager,
      @NonNull View divider, @NonNull HorizontalListView unitList,
      @NonNull ToolbarBinding header, @NonNull CustomButtonRoboto addButton,
      @NonNull CustomTextViewRoboto quantityText) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.priceText = priceText;
    this.productNameText = productNameText;
    this.productUnitsText = productUnitsText;
    this.detailPager = detailPager;
    this.divider = divider;
    this.unitList = unitList;
    this.header = header;
    this.addButton = addButton;
    this.quantityText = quantityText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and attached afterwards by addView only when requested;
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      CustomFontTextViewRegular detailText = ViewBindings.findChildViewById(rootView, R.id.detail_tvDetail);
      if (detailText == null) {
        id = R.id.detail_tvDetail;
        break missingId;
      }

      CustomFontTextViewRegular priceText = ViewBindings.findChildViewById(rootView, R.id.detail_tvPrice);
      if (priceText == null) {
        id = R.id.detail_tvPrice;
        break missingId;
      }

      CustomFontTextViewRegular productNameText = ViewBindings.findChildViewById(rootView, R.id.detail_txtProductName);
      if (productNameText == null) {
        id = R.id.detail_txtProductName;
        break missingId;
      }

      CustomFontTextViewRegular productUnitsText = ViewBindings.findChildViewById(rootView, R.id.detail_txtProductUnits);
      if (productUnitsText == null) {
        id = R.id.detail_txtProductUnits;
        break missingId;
      }

      ViewPager detailPager = ViewBindings.findChildViewById(rootView, R.id.detail_viewPager);
      if (detailPager == null) {
        id = R.id.detail_viewPager;
        break missingId;
      }

      View divider = ViewBindings.findChildViewById(rootView, R.id.divider1);
      if (divider == null) {
        id = R.id.divider1;
        break missingId;
      }

      HorizontalListView unitList = ViewBindings.findChildViewById(rootView, R.id.hlistViewUnit);
      if (unitList == null) {
        id = R.id.hlistViewUnit;
        break missingId;
      }

      // Typed as View since it is passed to ToolbarBinding.bind rather than stored. That call runs
      // only after the null check, so a missing header is reported here with the id llheader.
      View llheader;
      llheader = ViewBindings.findChildViewById(rootView, R.id.llheader);
      if (llheader == null) {
        id = R.id.llheader;
        break missingId;
      }
      ToolbarBinding binding_llheader = ToolbarBinding.bind(llheader);

      // Lookups after the header run only if the header was found and wrapped, so a missing header
      // hides any later missing views such as product_btnAdd.
      CustomButtonRoboto addButton = ViewBindings.findChildViewById(rootView, R.id.product_btnAdd);
      if (addButton == null) {
        id = R.id.product_btnAdd;
        break missingId;
      }

      CustomTextViewRoboto quantityText = ViewBindings.findChildViewById(rootView, R.id.product_tvQty);
      if (quantityText == null) {
        id = R.id.product_tvQty;
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with the nested header binding passed
      // between unitList and addButton.
      return new ProductDetailBinding((LinearLayout) rootView, detailText, priceText,
          productNameText, productUnitsText, detailPager, divider, unitList, binding_llheader,
          addButton, quantityText);
    }
    // If, say, product_tvQty is the only absent view, all nine earlier lookups succeed and the
    // message names product_tvQty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
