/*
 * Gives typed access to the five views of the export screen. inflate builds activity_export and
 * hands the root to bind. bind looks up, by id and in this order, a button, an email field, a
 * spinner, a text view and a second spinner. The first id with no view stops the lookups and is
 * named in the thrown exception; otherwise the private constructor stores all five.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;
import com.velletra.sales.custom.CustomFontEditRegular;
import com.velletra.sales.custom.CustomFontTextViewRegular;

public final class ExportBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButtonRoboto btnExport;

  @NonNull
  public final CustomFontEditRegular editEmail;

  @NonNull
  public final Spinner spCompany;

  /**
   * Bound to R.id.request_spDealer, whose view must be a CustomFontTextViewRegular for bind to
   * succeed.
   */
  @NonNull
  public final CustomFontTextViewRegular dealerLabel;

  /**
   * Bound to R.id.tvSelectYear, and bind requires that view to be a Spinner.
   */
  @NonNull
  public final Spinner spYear;

  private ExportBinding(@NonNull RelativeLayout rootView, @NonNull CustomButtonRoboto btnExport,
      @NonNull CustomFontEditRegular editEmail, @NonNull Spinner spCompany,
      @NonNull CustomFontTextViewRegular dealerLabel, @NonNull Spinner spYear) {
    this.rootView = rootView;
    this.btnExport = btnExport;
    this.editEmail = editEmail;
    this.spCompany = spCompany;
    this.dealerLabel = dealerLabel;
    this.spYear = spYear;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static ExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. The addView below does the
    // attaching, after which bind runs on the root.
    View root = inflater.inflate(R.layout.activity_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order, and only the first absent view is reported. For example, if
    // export_spCompany is missing, the dealer and year ids are never checked.
    missingId: {
      id = R.id.btnExport;
      CustomButtonRoboto btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.export_editEmail;
      CustomFontEditRegular editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.export_spCompany;
      Spinner spCompany = ViewBindings.findChildViewById(rootView, id);
      if (spCompany == null) {
        break missingId;
      }

      id = R.id.request_spDealer;
      CustomFontTextViewRegular dealerLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealerLabel == null) {
        break missingId;
      }

      id = R.id.tvSelectYear;
      Spinner spYear = ViewBindings.findChildViewById(rootView, id);
      if (spYear == null) {
        break missingId;
      }

      return new ExportBinding((RelativeLayout) rootView, btnExport, editEmail, spCompany,
          dealerLabel, spYear);
    }
    // Reached only by a break, with id holding the absent view's id, which getResourceName turns
    // into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
