/*
 * Binds the activity_request layout: a LinearLayout root with a ToolbarBinding header, a submit
 * button, a dealer field typed as a text view, and four edit fields for document, meeting, sales
 * and suggestion text. bind resolves and wraps the header first, then the six request_ ids in a
 * fixed order. It throws a NullPointerException that names the first missing id. Construction
 * happens only after every lookup succeeds, so each public field of a returned binding is
 * non-null.
 */
package app.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;
import com.velletra.sales.custom.CustomFontEditRegular;
import com.velletra.sales.custom.CustomFontTextViewRegular;

import androidx.viewbinding.ViewBindings;

public final class RequestBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final CustomButtonRoboto btnSubmit;

  /**
   * This is typed as CustomFontTextViewRegular, not an edit field, and bind casts the
   * request_spDealer view to that class.
   */
  @NonNull
  public final CustomFontTextViewRegular spDealer;

  @NonNull
  public final CustomFontEditRegular tvDocument;

  @NonNull
  public final CustomFontEditRegular tvMeeting;

  @NonNull
  public final CustomFontEditRegular tvSales;

  @NonNull
  public final CustomFontEditRegular tvSuggestion;

  private RequestBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding header,
      @NonNull CustomButtonRoboto btnSubmit, @NonNull CustomFontTextViewRegular spDealer,
      @NonNull CustomFontEditRegular tvDocument, @NonNull CustomFontEditRegular tvMeeting,
      @NonNull CustomFontEditRegular tvSales, @NonNull CustomFontEditRegular tvSuggestion) {
    this.rootView = rootView;
    this.header = header;
    this.btnSubmit = btnSubmit;
    this.spDealer = spDealer;
    this.tvDocument = tvDocument;
    this.tvMeeting = tvMeeting;
    this.tvSales = tvSales;
    this.tvSuggestion = tvSuggestion;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent, but attaching is done by hand below, so parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.llheader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is wrapped before request_btnSubmit is checked, so any failure from
      // ToolbarBinding.bind comes before later missing ids.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = R.id.request_btnSubmit;
      CustomButtonRoboto btnSubmit = (CustomButtonRoboto) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.request_spDealer;
      CustomFontTextViewRegular spDealer = (CustomFontTextViewRegular) ViewBindings.findChildViewById(rootView, id);
      if (spDealer == null) {
        break missingId;
      }

      id = R.id.request_tvDocument;
      CustomFontEditRegular tvDocument = (CustomFontEditRegular) ViewBindings.findChildViewById(rootView, id);
      if (tvDocument == null) {
        break missingId;
      }

      id = R.id.request_tvMeeting;
      CustomFontEditRegular tvMeeting = (CustomFontEditRegular) ViewBindings.findChildViewById(rootView, id);
      if (tvMeeting == null) {
        break missingId;
      }

      id = R.id.request_tvSales;
      CustomFontEditRegular tvSales = (CustomFontEditRegular) ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      // The id is spelled request_tvSuggession while the field is tvSuggestion, so a search for
      // one name will not find the other.
      id = R.id.request_tvSuggession;
      CustomFontEditRegular tvSuggestion = (CustomFontEditRegular) ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestion == null) {
        break missingId;
      }

      // The four CustomFontEditRegular arguments share a type. Swapping two of them would compile
      // yet mis-wire the fields, so this order must match the constructor.
      return new RequestBinding((LinearLayout) rootView, binding_header, btnSubmit, spDealer,
          tvDocument, tvMeeting, tvSales, tvSuggestion);
    }
    // For example, a layout lacking request_tvMeeting reaches here with id equal to
    // R.id.request_tvMeeting, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
