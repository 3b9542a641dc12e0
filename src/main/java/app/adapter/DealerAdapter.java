/*
 * Shows dealers as rows with a name and a checkbox that is ticked only when getIsVisit() equals 1.
 * Tapping a row reports its position to the DealerClickListener given at construction, which
 * decides what happens next.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.Dealer;

import java.util.List;

public class DealerAdapter extends BaseAdapter {

    private Context context;
    private List<Dealer> dealers;
    private LayoutInflater inflater;
    private DealerClickListener listener;

    public DealerAdapter(Context context, List<Dealer> dealers, DealerClickListener listener) {
        this.context = context;
        this.dealers = dealers;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return dealers.size();
    }

    /**
     * Rows are addressed by position only; no item or stable id is exposed.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * The clicked view is passed in, but only the position reaches the listener.
     */
    private void onDealerClicked(int position, View view) {
        listener.onDealerClick(position);
    }

    @Override
    public View getView(final int finalPosition, View view, ViewGroup viewGroup) {
        DealerViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.lay_visit_dealer_row, null);
            holder = new DealerViewHolder();
            holder.checkBox = (CheckBox) view.findViewById(R.id.visit_checkDealer);
            holder.nameView = (CustomFontTextViewRegular) view.findViewById(R.id.visit_tvDealerName);
            view.setTag(holder);
        } else {
            holder = (DealerViewHolder) view.getTag();
        }

        final Dealer dealer = dealers.get(finalPosition);
        holder.nameView.setText(dealer.getName());
        // The checkbox is set in both branches because a recycled row may still hold the previous
        // dealer's state.
        if (dealer.getIsVisit() == 1) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // The whole row takes the click, and the listener is replaced on each bind so a recycled
        // view reports its current position.
        view.setOnClickListener(v -> onDealerClicked(finalPosition, v));
        return view;
    }

    public interface DealerClickListener {
        void onDealerClick(int position);
    }

    class DealerViewHolder {
        CheckBox checkBox;
        CustomFontTextViewRegular nameView;
    }
}
