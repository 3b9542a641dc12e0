/*
 * Binds the planning detail layout: a LinearLayout holding a TableLayout, a toolbar and six text
 * views for calculation, collection amount, month, percentage, product and type. inflate builds
 * activity_planning_detail and hands the root to bind. bind resolves all eight child views in a
 * fixed order and stops at the first missing one with a NullPointerException carrying its resource
 * name; otherwise every field of the returned object is set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontTextViewRegular;

public final class PlanningDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayout table;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomFontTextViewRegular calculationText;

  @NonNull
  public final CustomFontTextViewRegular collectionAmountText;

  @NonNull
  public final CustomFontTextViewRegular monthText;

  @NonNull
  public final CustomFontTextViewRegular percentageText;

  @NonNull
  public final CustomFontTextViewRegular productText;

  @NonNull
  public final CustomFontTextViewRegular typeText;

  /**
   * Assigns the eight checked views plus the root. No lookups happen here, so it relies on bind
   * having verified each argument.
   */
  private PlanningDetailBinding(@NonNull LinearLayout rootView, @NonNull TableLayout table,
      @NonNull Toolbar toolbar, @NonNull CustomFontTextViewRegular calculationText,
      @NonNull CustomFontTextViewRegular collectionAmountText,
      @NonNull CustomFontTextViewRegular monthText,
      @NonNull CustomFontTextViewRegular percentageText,
      @NonNull CustomFontTextViewRegular productText,
      @NonNull CustomFontTextViewRegular typeText) {
    this.rootView = rootView;
    this.table = table;
    this.toolbar = toolbar;
    this.calculationText = calculationText;
    this.collectionAmountText = collectionAmountText;
    this.monthText = monthText;
    this.percentageText = percentageText;
    this.productText = productText;
    this.typeText = typeText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is only used for layout params during inflation. Attaching happens
    // below through addView, which throws on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_planning_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Control leaves the block either by return, with a complete binding, or by break, after id is
    // set. Java's definite-assignment rule accepts the read of id below only because of that.
    missingId: {
      TableLayout table = ViewBindings.findChildViewById(rootView, R.id.table);
      if (table == null) {
        id = R.id.table;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // The six text views share the txtPlanningDetail prefix and are checked in the order
      // calculation, collection amount, month, percentage, product, type. That order decides which
      // id appears in the error when several are absent.
      CustomFontTextViewRegular calculationText = ViewBindings.findChildViewById(rootView, R.id.txtPlanningDetailCalculation);
      if (calculationText == null) {
        id = R.id.txtPlanningDetailCalculation;
        break missingId;
      }

      CustomFontTextViewRegular collectionAmountText = ViewBindings.findChildViewById(rootView, R.id.txtPlanningDetailCollectionAmount);
      if (collectionAmountText == null) {
        id = R.id.txtPlanningDetailCollectionAmount;
        break missingId;
      }

      CustomFontTextViewRegular monthText = ViewBindings.findChildViewById(rootView, R.id.txtPlanningDetailMonth);
      if (monthText == null) {
        id = R.id.txtPlanningDetailMonth;
        break missingId;
      }

      CustomFontTextViewRegular percentageText = ViewBindings.findChildViewById(rootView, R.id.txtPlanningDetailPercentage);
      if (percentageText == null) {
        id = R.id.txtPlanningDetailPercentage;
        break missingId;
      }

      CustomFontTextViewRegular productText = ViewBindings.findChildViewById(rootView, R.id.txtPlanningDetailProduct);
      if (productText == null) {
        id = R.id.txtPlanningDetailProduct;
        break missingId;
      }

      CustomFontTextViewRegular typeText = ViewBindings.findChildViewById(rootView, R.id.txtPlanningDetailType);
      if (typeText == null) {
        id = R.id.txtPlanningDetailType;
        break missingId;
      }

      // The argument order must match the constructor signature: table, toolbar, then the six text
      // views. Swapping two of the same type would still compile but fill the wrong fields.
      return new PlanningDetailBinding((LinearLayout) rootView, table, toolbar, calculationText,
          collectionAmountText, monthText, percentageText, productText, typeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
