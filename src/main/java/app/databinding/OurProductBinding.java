/*
 * Binds the activity_our_product layout, which holds only an included toolbar header and a
 * WebView. inflate builds the tree and calls bind, which wraps the header through ToolbarBinding
 * and then looks up the web view. A missing one ends in a NullPointerException naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;

public final class OurProductBinding {
  private final LinearLayout root;

  /**
   * Binding for the included view with id llheader; the toolbar's own views are reached through
   * it.
   */
  public final ToolbarBinding header;

  public final WebView webView;

  private OurProductBinding(LinearLayout root, ToolbarBinding header, WebView webView) {
    this.root = root;
    this.header = header;
    this.webView = webView;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static OurProductBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OurProductBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_our_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OurProductBinding bind(View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.llheader;
      View llheader = ViewBindings.findChildViewById(rootView, id);
      if (llheader == null) {
        break missingId;
      }
      // The header is bound before the web view is looked up, so ToolbarBinding.bind runs even
      // when webview turns out to be missing.
      ToolbarBinding binding_llheader = ToolbarBinding.bind(llheader);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new OurProductBinding((LinearLayout) rootView, binding_llheader, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
