/*
 * Binds the activity_payment_issue layout: a dealer row, a dealer text, a cheque ListView and the
 * SwipeRefreshLayout around the content. inflate builds the tree from that layout and calls bind.
 * bind looks up four ids in turn and throws a NullPointerException naming the first missing one;
 * otherwise it builds the binding on a RelativeLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontTextViewRegular;

public final class PaymentIssueBinding {
  private final RelativeLayout root;

  /**
   * dealerLayout holds the LinearLayout with id layDealer.
   */
  public final LinearLayout dealerLayout;

  public final ListView chequesList;

  /**
   * dealerText is a text view bound from id request_spDealer, and chequesList comes from
   * listViewCheques.
   */
  public final CustomFontTextViewRegular dealerText;

  /**
   * swipeRefresh holds the view with id swipeLayout.
   */
  public final SwipeRefreshLayout swipeRefresh;

  private PaymentIssueBinding(RelativeLayout root, LinearLayout dealerLayout,
      ListView chequesList, CustomFontTextViewRegular dealerText,
      SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.dealerLayout = dealerLayout;
    this.chequesList = chequesList;
    this.dealerText = dealerText;
    this.swipeRefresh = swipeRefresh;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static PaymentIssueBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens through addView only when attachToParent is true, which needs a non-null
   * parent.
   */
  public static PaymentIssueBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentIssueBinding bind(View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.layDealer;
      LinearLayout layDealer = ViewBindings.findChildViewById(rootView, id);
      if (layDealer == null) {
        break missingId;
      }

      id = R.id.listViewCheques;
      ListView listViewCheques = ViewBindings.findChildViewById(rootView, id);
      if (listViewCheques == null) {
        break missingId;
      }

      id = R.id.request_spDealer;
      CustomFontTextViewRegular requestSpDealer = ViewBindings.findChildViewById(rootView, id);
      if (requestSpDealer == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type throws a ClassCastException here.
      return new PaymentIssueBinding((RelativeLayout) rootView, layDealer, listViewCheques,
          requestSpDealer, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
