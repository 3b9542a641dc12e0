/*
 * Binds the order detail screen: a products list, two section layouts, a status layout, two
 * download buttons, and text views for bill, challan, dealer, delivery, note, order id, date,
 * price, status, status note, total and transport. bind checks nineteen ids one after another, and
 * each success opens the next nested check. The first null leaves the labeled block with id naming
 * that view, which becomes a NullPointerException message. Several field names differ from the ids
 * they hold, so the constructor argument order is what ties each field to its view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;
import com.velletra.sales.custom.CustomFontTextView;
import com.velletra.sales.custom.CustomFontTextViewRegular;

public final class OrderDetailBinding {

    private final LinearLayout rootView;

    /**
     * Holds the LinearLayout found under id layBill.
     */
    public final LinearLayout completedDetailsLayout;

    /**
     * Holds the LinearLayout found under id layChalan.
     */
    public final LinearLayout statusDetailsLayout;

    /**
     * Holds the RecyclerView found under id listOrders.
     */
    public final RecyclerView rvProducts;

    /**
     * Holds the LinearLayout found under id llorderStatus. tvStatusNote below holds the separate
     * id order_tvStatusNote.
     */
    public final LinearLayout layoutStatusNote;

    /**
     * The download button under id order_btnDownloadInvoice. btnLrSlip holds
     * order_btnDownloadLrSlip.
     */
    public final CustomButtonRoboto btnInvoice;

    public final CustomButtonRoboto btnLrSlip;

    public final CustomFontTextViewRegular tvBillAmount;

    public final CustomFontTextViewRegular tvBillNumber;

    public final CustomFontTextViewRegular tvChallanNumber;

    public final CustomFontTextViewRegular tvDealerName;

    public final CustomFontTextViewRegular tvDeliveryAt;

    public final CustomFontTextViewRegular tvNote;

    /**
     * Holds the text view found under id order_tvOrderId.
     */
    public final CustomFontTextViewRegular tvTransactionId;

    /**
     * Holds the text view found under id order_tvOrderdate.
     */
    public final CustomFontTextViewRegular tvCreatedAt;

    /**
     * Holds the text view found under id order_tvPrice.
     */
    public final CustomFontTextViewRegular tvSubtotal;

    /**
     * This is the only field typed CustomFontTextView rather than the Regular variant. The view
     * under order_tvStatus must be of that class, or bind fails with ClassCastException.
     */
    public final CustomFontTextView tvOrderStatus;

    public final CustomFontTextViewRegular tvStatusNote;

    /**
     * Holds the text view found under id order_tvTotal.
     */
    public final CustomFontTextViewRegular tvGrandTotal;

    public final CustomFontTextViewRegular tvTransportName;

    /**
     * The parameters are positional and most text views share one type, so swapping two arguments
     * compiles yet binds the wrong view. The order matches the lookup sequence in bind.
     */
    private OrderDetailBinding(LinearLayout rootView, LinearLayout completedDetailsLayout, LinearLayout statusDetailsLayout, RecyclerView rvProducts, LinearLayout layoutStatusNote, CustomButtonRoboto btnInvoice, CustomButtonRoboto btnLrSlip, CustomFontTextViewRegular tvBillAmount, CustomFontTextViewRegular tvBillNumber, CustomFontTextViewRegular tvChallanNumber, CustomFontTextViewRegular tvDealerName, CustomFontTextViewRegular tvDeliveryAt, CustomFontTextViewRegular tvNote, CustomFontTextViewRegular tvTransactionId, CustomFontTextViewRegular tvCreatedAt, CustomFontTextViewRegular tvSubtotal, CustomFontTextView tvOrderStatus, CustomFontTextViewRegular tvStatusNote, CustomFontTextViewRegular tvGrandTotal, CustomFontTextViewRegular tvTransportName) {
        this.rootView = rootView;
        this.completedDetailsLayout = completedDetailsLayout;
        this.statusDetailsLayout = statusDetailsLayout;
        this.rvProducts = rvProducts;
        this.layoutStatusNote = layoutStatusNote;
        this.btnInvoice = btnInvoice;
        this.btnLrSlip = btnLrSlip;
        this.tvBillAmount = tvBillAmount;
        this.tvBillNumber = tvBillNumber;
        this.tvChallanNumber = tvChallanNumber;
        this.tvDealerName = tvDealerName;
        this.tvDeliveryAt = tvDeliveryAt;
        this.tvNote = tvNote;
        this.tvTransactionId = tvTransactionId;
        this.tvCreatedAt = tvCreatedAt;
        this.tvSubtotal = tvSubtotal;
        this.tvOrderStatus = tvOrderStatus;
        this.tvStatusNote = tvStatusNote;
        this.tvGrandTotal = tvGrandTotal;
        this.tvTransportName = tvTransportName;
    }

    @NonNull
    public static OrderDetailBinding bind(@NonNull View rootView) {
        // id records the last id tried. Each assignment comes before its lookup, so once the block
        // is left, id equals the id whose lookup came back null.
        int id;
        missingId:
        {
            // Lookups run in constructor-argument order. The local names follow the ids, and the
            // final constructor call maps them onto the differently named fields.
            id = R.id.layBill;
            LinearLayout billLayout = ViewBindings.findChildViewById(rootView, R.id.layBill);
            if (billLayout != null) {
                id = R.id.layChalan;
                LinearLayout challanLayout = ViewBindings.findChildViewById(rootView, R.id.layChalan);
                if (challanLayout != null) {
                    id = R.id.listOrders;
                    // The generic lookup casts to RecyclerView at this assignment, so a different
                    // widget under listOrders throws ClassCastException instead of reaching the
                    // null check.
                    RecyclerView ordersList = ViewBindings.findChildViewById(rootView, R.id.listOrders);
                    if (ordersList != null) {
                        id = R.id.llorderStatus;
                        LinearLayout orderStatusLayout = ViewBindings.findChildViewById(rootView, R.id.llorderStatus);
                        if (orderStatusLayout != null) {
                            id = R.id.order_btnDownloadInvoice;
                            // Only presence matters here. A button whose visibility is gone is
                            // still found and satisfies the check, while one removed from the
                            // layout makes bind throw.
                            CustomButtonRoboto downloadInvoiceButton = ViewBindings.findChildViewById(rootView, R.id.order_btnDownloadInvoice);
                            if (downloadInvoiceButton != null) {
                                id = R.id.order_btnDownloadLrSlip;
                                CustomButtonRoboto downloadLrSlipButton = ViewBindings.findChildViewById(rootView, R.id.order_btnDownloadLrSlip);
                                if (downloadLrSlipButton != null) {
                                    id = R.id.order_tvBillAmount;
                                    CustomFontTextViewRegular billAmountText = ViewBindings.findChildViewById(rootView, R.id.order_tvBillAmount);
                                    if (billAmountText != null) {
                                        id = R.id.order_tvBillNo;
                                        CustomFontTextViewRegular billNoText = ViewBindings.findChildViewById(rootView, R.id.order_tvBillNo);
                                        if (billNoText != null) {
                                            id = R.id.order_tvChallanNo;
                                            CustomFontTextViewRegular challanNoText = ViewBindings.findChildViewById(rootView, R.id.order_tvChallanNo);
                                            if (challanNoText != null) {
                                                id = R.id.order_tvDealerName;
                                                CustomFontTextViewRegular dealerNameText = ViewBindings.findChildViewById(rootView, R.id.order_tvDealerName);
                                                if (dealerNameText != null) {
                                                    id = R.id.order_tvDeliveryAt;
                                                    CustomFontTextViewRegular deliveryAtText = ViewBindings.findChildViewById(rootView, R.id.order_tvDeliveryAt);
                                                    if (deliveryAtText != null) {
                                                        id = R.id.order_tvNote;
                                                        CustomFontTextViewRegular noteText = ViewBindings.findChildViewById(rootView, R.id.order_tvNote);
                                                        if (noteText != null) {
                                                            id = R.id.order_tvOrderId;
                                                            CustomFontTextViewRegular orderIdText = ViewBindings.findChildViewById(rootView, R.id.order_tvOrderId);
                                                            if (orderIdText != null) {
                                                                id = R.id.order_tvOrderdate;
                                                                CustomFontTextViewRegular orderDateText = ViewBindings.findChildViewById(rootView, R.id.order_tvOrderdate);
                                                                if (orderDateText != null) {
                                                                    id = R.id.order_tvPrice;
                                                                    CustomFontTextViewRegular priceText = ViewBindings.findChildViewById(rootView, R.id.order_tvPrice);
                                                                    if (priceText != null) {
                                                                        id = R.id.order_tvStatus;
                                                                        // Example failure trace: if the layout lacks
                                                                        // order_tvStatus, the fifteen views before it are
                                                                        // found, id is left at order_tvStatus, and the
                                                                        // message ends with that resource name.
                                                                        CustomFontTextView statusText = ViewBindings.findChildViewById(rootView, R.id.order_tvStatus);
                                                                        if (statusText != null) {
                                                                            id = R.id.order_tvStatusNote;
                                                                            CustomFontTextViewRegular statusNoteText = ViewBindings.findChildViewById(rootView, R.id.order_tvStatusNote);
                                                                            if (statusNoteText != null) {
                                                                                id = R.id.order_tvTotal;
                                                                                CustomFontTextViewRegular totalText = ViewBindings.findChildViewById(rootView, R.id.order_tvTotal);
                                                                                if (totalText != null) {
                                                                                    id = R.id.order_tvTransportName;
                                                                                    CustomFontTextViewRegular transportNameText = ViewBindings.findChildViewById(rootView, R.id.order_tvTransportName);
                                                                                    if (transportNameText != null) {
                                                                                        // The root must be a LinearLayout, or this cast
                                                                                        // throws even after all nineteen lookups succeeded.
                                                                                        return new OrderDetailBinding((LinearLayout) rootView, billLayout, challanLayout, ordersList, orderStatusLayout, downloadInvoiceButton, downloadLrSlipButton, billAmountText, billNoText, challanNoText, dealerNameText, deliveryAtText, noteText, orderIdText, orderDateText, priceText, statusText, statusNoteText, totalText, transportNameText);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any of the nineteen checks failed. Control skips the return and falls
            // through to the exception.
            break missingId;
        }
        // getResourceName formats the id as package:type/name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, which leaves the root's layout parameters unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false so inflate returns the new root for bind. A given parent
        // only supplies layout parameters at this point.
        View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        // Returns the LinearLayout that bind received, either from inflate or from the caller.
        return rootView;
    }
}
