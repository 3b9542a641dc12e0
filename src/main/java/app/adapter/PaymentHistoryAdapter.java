/*
 * Renders one payment per row: the dealer name with the second name, the amount in rupees, the
 * date, the note, an optional payment mode, a status line and a button for the receipt. The status
 * code sets the row background, the status text and its colour, and whether the slip number
 * appears. The receipt button appears only when a receipt value is present. A tap on it passes the
 * row position to a listener the screen may register with setOnReceiptClickListener; with no
 * listener registered, the tap does nothing.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.PaymentHistory;

import java.util.List;

import app.session.AppUtils;

public class PaymentHistoryAdapter extends BaseAdapter {

    Context context;
    OnReceiptClickListener clickListener;
    List<PaymentHistory> payments;
    LayoutInflater inflater;

    public PaymentHistoryAdapter(Context context, List<PaymentHistory> payments) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.payments = payments;
    }


    @Override
    public int getCount() {
        return payments.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup viewGroup) {

        PaymentRowHolder paymentRowHolder;

        // A new row looks up all nine child views once and stores them in the holder tag; reused
        // rows take them from there.
        if (rowView == null) {
            paymentRowHolder = new PaymentRowHolder();

            rowView = inflater.inflate(R.layout.lay_payment_row, null);

            paymentRowHolder.nameText = rowView.findViewById(R.id.payment_tvName);
            paymentRowHolder.amountText = rowView.findViewById(R.id.payment_tvAmount);
            paymentRowHolder.dateText = rowView.findViewById(R.id.payment_tvDate);
            paymentRowHolder.slipText = rowView.findViewById(R.id.payment_tvSlipNo);
            paymentRowHolder.statusText = rowView.findViewById(R.id.payment_tvStatus);
            paymentRowHolder.viewButton = rowView.findViewById(R.id.payment_btnView);
            paymentRowHolder.modeText = rowView.findViewById(R.id.payment_tvPaymentMode);
            paymentRowHolder.noteText = rowView.findViewById(R.id.payment_note);
            paymentRowHolder.rowLayout = rowView.findViewById(R.id.llPaymentRow);

            rowView.setTag(paymentRowHolder);
        } else {
            paymentRowHolder = (PaymentRowHolder) rowView.getTag();
        }

        PaymentHistory payment = payments.get(position);

        // Status -1 marks a deleted payment with the light red background. Every other status
        // resets the background to white, which matters when a reused row last showed a deleted
        // payment.
        paymentRowHolder.rowLayout.setBackgroundColor(payment.getStatus() == -1 ? ContextCompat.getColor(context, R.color.light_red) : ContextCompat.getColor(context, R.color.white));

        paymentRowHolder.nameText.setText("Name: " + payment.getDealerName() + " - " + payment.getSo_name());

        // The rupee symbol is joined into the format string and the amount is printed with two
        // decimals, so 1500 shows as the symbol followed by 1500.00, and 99.999 rounds to 100.00.
        paymentRowHolder.amountText.setText(String.format("Amount: " + AppUtils.getRupeeSymbol() + " %.2f", payment.getAmount()));
        paymentRowHolder.dateText.setText("Date: " + payment.getDate());
        paymentRowHolder.noteText.setText("Note: " + payment.getNote());
        // A null mode hides the line; a mode of 1 reads NEFT, 2 reads Cheque and any other value
        // reads Cash.
        if (payment.getMode() != null) {
            paymentRowHolder.modeText.setVisibility(View.VISIBLE);
            paymentRowHolder.modeText.setText(payment.getMode() == 1 ? "Payment Mode: NEFT" : payment.getMode() == 2 ? "Payment Mode: Cheque" : "Payment Mode: Cash");
        }else {
            paymentRowHolder.modeText.setVisibility(View.GONE);
        }

        // Status codes map as follows: -1 is deleted, with white text and no slip; 1 is complete,
        // with the slip number; 2 is pending; any other non-zero value is reject; and 0 is
        // cancelled, in red. Each branch sets the slip visibility and the text colour, so a reused
        // row keeps none of the previous row's state.
        if (payment.getStatus() == -1) {
            paymentRowHolder.statusText.setText("STATUS: DELETED");
            paymentRowHolder.statusText.setTextColor(Color.WHITE);
            paymentRowHolder.slipText.setVisibility(View.GONE);
        } else if (payment.getStatus() != 0) {
            if (payment.getStatus() == 1) {
                paymentRowHolder.slipText.setVisibility(View.VISIBLE);
                paymentRowHolder.statusText.setTextColor(Color.parseColor("#61c626"));
                paymentRowHolder.statusText.setText("STATUS: COMPLETE");
                paymentRowHolder.slipText.setText("Slip No.: " + payment.getSlipNumber());
            } else if (payment.getStatus() == 2) {
                paymentRowHolder.slipText.setVisibility(View.GONE);
                paymentRowHolder.statusText.setTextColor(Color.parseColor("#61c626"));
                paymentRowHolder.statusText.setText("STATUS: PENDING");
            } else {
                paymentRowHolder.slipText.setVisibility(View.GONE);
                paymentRowHolder.statusText.setTextColor(Color.parseColor("#61c626"));
                paymentRowHolder.statusText.setText("STATUS: REJECT");
            }
        } else {
            paymentRowHolder.statusText.setText("STATUS: CANCELLED ");
            paymentRowHolder.statusText.setTextColor(Color.RED);
            paymentRowHolder.slipText.setVisibility(View.GONE);
        }

        // The button shows only for a receipt string that is both non-null and non-empty.
        paymentRowHolder.viewButton.setVisibility(payment.getPayment_receipt() != null &&
                payment.getPayment_receipt().length() > 0 ? View.VISIBLE : View.GONE);

        // The handler is set again on each bind so the lambda reports this row's position.
        paymentRowHolder.viewButton.setOnClickListener(view -> onReceiptClicked(position, view));

        return rowView;
    }

    /**
     * The null check makes the receipt listener optional.
     */
    private void onReceiptClicked(int position, View view) {
        if (clickListener!=null) {
            clickListener.onReceiptClick(position);
        }
    }

    public void setOnReceiptClickListener(OnReceiptClickListener listener) {
        clickListener = listener;
    }

    class PaymentRowHolder {

        CustomFontTextViewRegular nameText, amountText, dateText, slipText, statusText, modeText, noteText;
        CustomButtonRoboto viewButton;
        LinearLayout rowLayout;

    }

    public interface OnReceiptClickListener {
        void onReceiptClick(int index);
    }

}
