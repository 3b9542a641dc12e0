/*
 * Renders order summaries as rows showing order id with salesperson name, dealer, amount, creation
 * date and a coloured status line. The numeric order status sets the status text and colour. It
 * also turns the status area light red for deleted orders and decides whether an on-hold note
 * appears. Views are found once per inflated row and reused through the tag-stored holder.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.OrderModel;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<OrderModel> orders;

    public OrderAdapter(Context context, List<OrderModel> orders) {
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    /**
     * Returns null for every position, and getItemId returns 0, so neither identifies an order;
     * rows read only from the orders list.
     */
    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        final OrderHolder holder;
        // A row is inflated only when there is no recycled view; the holder in the tag saves the
        // lookups on later binds.
        if (view == null) {
            view = inflater.inflate(R.layout.lay_order_row, null);
            holder = new OrderHolder();

            holder.orderId = (CustomFontTextViewRegular) view.findViewById(R.id.lay_orderId);
            holder.dealerName = (CustomFontTextViewRegular) view.findViewById(R.id.lay_dealerName);
            holder.price = (CustomFontTextViewRegular) view.findViewById(R.id.lay_price);
            holder.date = (CustomFontTextViewRegular) view.findViewById(R.id.lay_date);
            holder.status = (CustomFontTextViewRegular) view.findViewById(R.id.order_tvOrderStatus);
            holder.statusNote = (CustomFontTextViewRegular) view.findViewById(R.id.order_tvOrderStatusNote);
            holder.statusLayout = (RelativeLayout) view.findViewById(R.id.llorderStatus);

            view.setTag(holder);
        } else {
            holder = (OrderHolder) view.getTag();
        }

        OrderModel model = orders.get(position);
        // Light red for status -1 and white for any other value; this is set on every bind, so a
        // recycled row doesn't keep the red.
        holder.statusLayout.setBackgroundColor(model.getOrderStatus() == -1 ? ContextCompat.getColor(context, R.color.light_red) : ContextCompat.getColor(context, R.color.white));

        holder.orderId.setText("Order: " + orders.get(position).getTransactionId() + " - " + orders.get(position).getSoName());
        holder.dealerName.setText("Dealer: " + orders.get(position).getDealer_name());
        // Always two decimals, so a grand total of 1234.5 shows "Amount: 1234.50"; without a
        // locale argument, String.format uses the default locale's decimal separator.
        holder.price.setText(String.format("Amount: %.2f", orders.get(position).getGrandtotal()));
        holder.date.setText("Date: " + orders.get(position).getCreatedAt());

        // Status codes are -1 deleted, 0 cancelled, 1 complete, 2 pending and 3 on hold.
        if (model.getOrderStatus() == -1) {
            holder.status.setText("STATUS: DELETED");
            holder.status.setTextColor(Color.WHITE);
            holder.statusNote.setVisibility(View.GONE);
        } else if (model.getOrderStatus() == 0) {
            holder.status.setText("STATUS: CANCELLED");
            holder.status.setTextColor(Color.RED);
            holder.statusNote.setVisibility(View.GONE);
        } else if (model.getOrderStatus() == 1) {
            holder.status.setText("STATUS: COMPLETE");
            holder.status.setTextColor(Color.parseColor("#61c626"));
            holder.statusNote.setVisibility(View.GONE);
        } else if (model.getOrderStatus() == 2) {
            holder.status.setText("STATUS: PENDING");
            holder.status.setTextColor(Color.BLUE);
            holder.statusNote.setVisibility(View.GONE);
        } else if (model.getOrderStatus() == 3) {
            holder.status.setText("STATUS: ON HOLD");
            holder.status.setTextColor(Color.parseColor("#FFFFC400"));

            // The note shows only for on-hold orders with a non-null, non-empty note; the other
            // branches hide it so a recycled row can't show a stale note.
            if (model.getOrderStatusNote() != null && orders.get(position).getOrderStatusNote().length() > 0) {
                holder.statusNote.setText("Status Note: " + orders.get(position).getOrderStatusNote());
                holder.statusNote.setVisibility(View.VISIBLE);
            } else {
                holder.statusNote.setVisibility(View.GONE);
            }

        }


        return view;
    }

    class OrderHolder {
        CustomFontTextViewRegular orderId, price, date, status, statusNote;
        public CustomFontTextViewRegular dealerName;
        RelativeLayout statusLayout;

    }

}
