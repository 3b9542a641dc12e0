/*
 * Exposes the views of the activity_report_viewer layout: a toolbar header wrapped in a
 * ToolbarBinding, a progress bar with its container and percentage text, and a PDFView from the
 * pdfviewer library. bind resolves the header first, then the four direct views in order. It stops
 * at the first id it cannot find by throwing a NullPointerException with that id's resource name.
 * getRoot returns the LinearLayout root.
 */
package app.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.barteksc.pdfviewer.PDFView;
import com.velletra.sales.R;

import androidx.viewbinding.ViewBindings;

public final class ReportViewerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressBarCard;

  @NonNull
  public final TextView tvProgressPercent;

  /**
   * Holds the PDFView found under R.id.webview. A view of any other class under that id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final PDFView webview;

  private ReportViewerBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding header,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressBarCard,
      @NonNull TextView tvProgressPercent, @NonNull PDFView webview) {
    this.rootView = rootView;
    this.header = header;
    this.progressBar = progressBar;
    this.progressBarCard = progressBarCard;
    this.tvProgressPercent = tvProgressPercent;
    this.webview = webview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params without the inflater attaching. The manual attach below
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_report_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.llheader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header binding is built before progressBar is looked up, so a problem inside
      // ToolbarBinding.bind is reported ahead of any later missing id.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarCard;
      LinearLayout progressBarCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBarCard == null) {
        break missingId;
      }

      id = R.id.tvProgressPercent;
      TextView tvProgressPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.webview;
      PDFView webview = (PDFView) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when the header and all four views were found, so every argument is non-null.
      return new ReportViewerBinding((LinearLayout) rootView, binding_header, progressBar,
          progressBarCard, tvProgressPercent, webview);
    }
    // id still names the last lookup attempted, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
