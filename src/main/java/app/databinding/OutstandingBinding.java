/*
 * Binds the activity_outstanding layout: an included toolbar header, a WebView and a progress
 * section made of a bar, a percent text and the LinearLayout around them. inflate builds the tree
 * and calls bind, which checks the ids in a fixed order. The binding is built only when all five
 * are found; otherwise a NullPointerException names the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;

public final class OutstandingBinding {
  private final LinearLayout root;

  public final ToolbarBinding header;

  public final ProgressBar progressBar;

  /**
   * progressCard is the LinearLayout with id progressBarCard, and progressPercent is the TextView
   * with id tvProgressPercent.
   */
  public final LinearLayout progressCard;

  public final TextView progressPercent;

  public final WebView webView;

  private OutstandingBinding(LinearLayout root, ToolbarBinding header,
      ProgressBar progressBar, LinearLayout progressCard, TextView progressPercent,
      WebView webView) {
    this.root = root;
    this.header = header;
    this.progressBar = progressBar;
    this.progressCard = progressCard;
    this.progressPercent = progressPercent;
    this.webView = webView;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static OutstandingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added via addView, so parent must be non-null then.
   */
  public static OutstandingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_outstanding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OutstandingBinding bind(View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.llheader;
      View llheader = ViewBindings.findChildViewById(rootView, id);
      if (llheader == null) {
        break missingId;
      }
      // The header binding is created before the progress and web views are checked, so a later
      // missing view still throws after it has been built.
      ToolbarBinding binding_llheader = ToolbarBinding.bind(llheader);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarCard;
      LinearLayout progressBarCard = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCard == null) {
        break missingId;
      }

      id = R.id.tvProgressPercent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Argument order must match the constructor: header, bar, card, percent text, then web view.
      return new OutstandingBinding((LinearLayout) rootView, binding_llheader, progressBar,
          progressBarCard, tvProgressPercent, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
