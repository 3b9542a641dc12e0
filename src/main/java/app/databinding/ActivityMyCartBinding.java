/*
 * Collects typed references to the cart layout's views, including two nested layouts that are
 * wrapped in their own binding types. inflate creates the tree and passes it to bind, which looks
 * up each ID in turn. bind wraps the llList and llheader children with ItemListBinding.bind and
 * ToolbarBinding.bind. It throws with the resource name of the first absent ID when any lookup
 * comes back null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontTextView;
import com.velletra.sales.custom.CustomFontTextViewRegular;

public final class ActivityMyCartBinding {
  private final RelativeLayout root;

  public final RelativeLayout bottomLay;

  public final ImageView imgCheckoutArrow;

  public final LinearLayout layEmptyCart;

  /**
   * This is built from the child with ID llList rather than stored as a raw view, so callers reach
   * that nested layout's views through this binding.
   */
  public final ItemListBinding listLayout;

  public final ToolbarBinding headerLayout;

  public final CustomFontTextView tvCheckoutLabel;

  /**
   * The field name differs from the ID it is read from, txtCartTotal.
   */
  public final CustomFontTextViewRegular cartTotal;

  private ActivityMyCartBinding(RelativeLayout root, RelativeLayout bottomLay,
      ImageView imgCheckoutArrow, LinearLayout layEmptyCart, ItemListBinding listLayout,
      ToolbarBinding headerLayout, CustomFontTextView tvCheckoutLabel,
      CustomFontTextViewRegular cartTotal) {
    this.root = root;
    this.bottomLay = bottomLay;
    this.imgCheckoutArrow = imgCheckoutArrow;
    this.layEmptyCart = layEmptyCart;
    this.listLayout = listLayout;
    this.headerLayout = headerLayout;
    this.tvCheckoutLabel = tvCheckoutLabel;
    this.cartTotal = cartTotal;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static ActivityMyCartBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.bottomLay;
      RelativeLayout bottomLay = ViewBindings.findChildViewById(view, id);
      if (bottomLay == null) {
        break missingId;
      }

      id = R.id.imgCheckoutArrow;
      ImageView imgCheckoutArrow = ViewBindings.findChildViewById(view, id);
      if (imgCheckoutArrow == null) {
        break missingId;
      }

      id = R.id.layEmptyCart;
      LinearLayout layEmptyCart = ViewBindings.findChildViewById(view, id);
      if (layEmptyCart == null) {
        break missingId;
      }

      id = R.id.llList;
      View listLayout = ViewBindings.findChildViewById(view, id);
      if (listLayout == null) {
        break missingId;
      }
      // The wrap runs right after its null check, before later lookups. Anything
      // ItemListBinding.bind throws therefore surfaces even if a later ID such as txtCartTotal is
      // also absent.
      ItemListBinding listLayoutBinding = ItemListBinding.bind(listLayout);

      id = R.id.llheader;
      View headerLayout = ViewBindings.findChildViewById(view, id);
      if (headerLayout == null) {
        break missingId;
      }
      ToolbarBinding headerLayoutBinding = ToolbarBinding.bind(headerLayout);

      id = R.id.tvCheckoutLabel;
      CustomFontTextView tvCheckoutLabel = ViewBindings.findChildViewById(view, id);
      if (tvCheckoutLabel == null) {
        break missingId;
      }

      id = R.id.txtCartTotal;
      CustomFontTextViewRegular cartTotal = ViewBindings.findChildViewById(view, id);
      if (cartTotal == null) {
        break missingId;
      }

      // This is reached only if all seven lookups succeeded. view must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new ActivityMyCartBinding((RelativeLayout) view, bottomLay, imgCheckoutArrow,
          layEmptyCart, listLayoutBinding, headerLayoutBinding, tvCheckoutLabel, cartTotal);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityMyCartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMyCartBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the cart layout's own root, which is what bind
    // expects. parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_my_cart, parent, false);
    // attachToParent true requires a non-null parent, and bind still runs after the view is added,
    // so an absent ID throws after attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
