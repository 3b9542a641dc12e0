/*
 * Gives typed access to the views of the company profile layout: a header wrapped in
 * ToolbarBinding and a WebView under a LinearLayout root. Either inflate overload creates the view
 * tree and passes it to bind. bind looks up each required child and builds the holder, or throws
 * if a view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;

public final class CompanyProfileBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final WebView webView;

  private CompanyProfileBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding header,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.header = header;
    this.webView = webView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params. Attaching is always done
    // by hand below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_company_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      View llheader;
      llheader = ViewBindings.findChildViewById(rootView, R.id.llheader);
      if (llheader == null) {
        id = R.id.llheader;
        break missingId;
      }
      // The found header view is handed to ToolbarBinding.bind, so header holds a nested binding
      // rather than the raw view; the LinearLayout cast at the end throws ClassCastException if
      // the root view is of another type.
      ToolbarBinding binding_llheader = ToolbarBinding.bind(llheader);

      WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
      if (webView == null) {
        id = R.id.webView;
        break missingId;
      }

      return new CompanyProfileBinding((LinearLayout) rootView, binding_llheader, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
