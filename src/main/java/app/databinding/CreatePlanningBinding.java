/*
 * Holds references to the nine named views of the create-planning layout: a plan-type RadioGroup
 * with sales and collection buttons, an amount field, a company Spinner, a summary table, a
 * toolbar and two LinearLayouts. Callers get an instance from inflate, which builds the tree from
 * activity_create_planning and delegates, or from bind on an existing tree. bind checks views one
 * at a time in a fixed order and stops at the first missing one, so a binding is never built with
 * a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontEditRegular;

public final class CreatePlanningBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayout accountSummaryTable;

  @NonNull
  public final CustomFontEditRegular amountEdit;

  @NonNull
  public final LinearLayout collectionLayout;

  @NonNull
  public final RadioButton collectionRadio;

  @NonNull
  public final RadioButton salesRadio;

  @NonNull
  public final RadioGroup planTypeGroup;

  @NonNull
  public final Spinner companySpinner;

  @NonNull
  public final LinearLayout productTableLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that only bind, after checking every lookup, can create an instance; it just stores
   * the references.
   */
  private CreatePlanningBinding(@NonNull LinearLayout rootView,
      @NonNull TableLayout accountSummaryTable, @NonNull CustomFontEditRegular amountEdit,
      @NonNull LinearLayout collectionLayout, @NonNull RadioButton collectionRadio,
      @NonNull RadioButton salesRadio, @NonNull RadioGroup planTypeGroup,
      @NonNull Spinner companySpinner, @NonNull LinearLayout productTableLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountSummaryTable = accountSummaryTable;
    this.amountEdit = amountEdit;
    this.collectionLayout = collectionLayout;
    this.collectionRadio = collectionRadio;
    this.salesRadio = salesRadio;
    this.planTypeGroup = planTypeGroup;
    this.companySpinner = companySpinner;
    this.productTableLayout = productTableLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePlanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. Passing parent still lets the inflater create layout params from
    // it, and attachment then happens through addView, which throws if parent is null and
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_planning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePlanningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with break.
    // Reading id after it compiles only because every break is preceded by an assignment, so a new
    // lookup must set id before breaking.
    missingId: {
      TableLayout accountSummaryTable = ViewBindings.findChildViewById(rootView, R.id.account_summary_table);
      if (accountSummaryTable == null) {
        id = R.id.account_summary_table;
        break missingId;
      }

      CustomFontEditRegular amountEdit = ViewBindings.findChildViewById(rootView, R.id.cPlanning_etAmount);
      if (amountEdit == null) {
        id = R.id.cPlanning_etAmount;
        break missingId;
      }

      LinearLayout collectionLayout = ViewBindings.findChildViewById(rootView, R.id.cPlanning_llCollection);
      if (collectionLayout == null) {
        id = R.id.cPlanning_llCollection;
        break missingId;
      }

      // Both radio buttons are looked up separately from their group, planTypeGroup, so callers
      // can read or set each button directly.
      RadioButton collectionRadio = ViewBindings.findChildViewById(rootView, R.id.cPlanning_rbCollection);
      if (collectionRadio == null) {
        id = R.id.cPlanning_rbCollection;
        break missingId;
      }

      RadioButton salesRadio = ViewBindings.findChildViewById(rootView, R.id.cPlanning_rbSales);
      if (salesRadio == null) {
        id = R.id.cPlanning_rbSales;
        break missingId;
      }

      RadioGroup planTypeGroup = ViewBindings.findChildViewById(rootView, R.id.cPlanning_rgPlanType);
      if (planTypeGroup == null) {
        id = R.id.cPlanning_rgPlanType;
        break missingId;
      }

      Spinner companySpinner = ViewBindings.findChildViewById(rootView, R.id.cPlanning_spCompany);
      if (companySpinner == null) {
        id = R.id.cPlanning_spCompany;
        break missingId;
      }

      LinearLayout productTableLayout = ViewBindings.findChildViewById(rootView, R.id.llProductTable);
      if (productTableLayout == null) {
        id = R.id.llProductTable;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a tree whose root is another
      // ViewGroup throws ClassCastException here after all lookups pass.
      return new CreatePlanningBinding((LinearLayout) rootView, accountSummaryTable, amountEdit,
          collectionLayout, collectionRadio, salesRadio, planTypeGroup, companySpinner,
          productTableLayout, toolbar);
    }
    // getResourceName gives the full package:type/entry name of the id; for example, a missing
    // amount field is reported by the name of cPlanning_etAmount. The method then ends by throwing
    // rather than returning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
