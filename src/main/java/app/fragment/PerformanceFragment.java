/*
 * Renders one page of performance totals as a column of text lines. newInstance picks the Data or
 * DataKrushilink part of the model by page, flattens it into a string array and stores that array
 * in the arguments. onCreateView then formats each label resource with the value at the same index
 * and adds one inflated row per label.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.performance_response_model.Data;
import com.velletra.sales.model.performance_response_model.DataKrushilink;
import com.velletra.sales.model.performance_response_model.PerformanceModel;

/**
 * One tab of the performance screen: page 0 shows the Gvin products totals (data), page 1 the
 * Krushi Link totals (data_krushilink), one line per total.
 */
public class PerformanceFragment extends Fragment {

    /**
     * Order matters: values[i] from valuesOf is shown with LABELS[i]. A new total therefore needs
     * an entry at the same index here and in both valuesOf methods.
     */
    static final int[] LABELS = {R.string.perf_date, R.string.perf_planning_order, R.string.perf_planning_collection,
            R.string.perf_sales_value, R.string.perf_total_order, R.string.perf_total_order_amount,
            R.string.perf_total_orders_5k, R.string.perf_total_payment, R.string.perf_total_payment_collect,
            R.string.perf_total_dealer_visit, R.string.perf_total_field_visit, R.string.perf_total_field_visit_demo,
            R.string.perf_total_day_presents};

    public static PerformanceFragment newInstance(int position, PerformanceModel performance) {
        PerformanceFragment fragment = new PerformanceFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        // Any position other than 0 takes the Krushi Link part, so page 1 and any later page show
        // the same totals.
        args.putStringArray("values", position == 0 ? valuesOf(performance.getData()) : valuesOf(performance.getDataKrushilink()));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_performance, container, false);
        LinearLayout list = rootView.findViewById(R.id.performance_list);
        // Because the Bundle holds plain strings, the fragment can be rebuilt without the model.
        String[] values = getArguments().getStringArray("values");
        for (int i = 0; i < LABELS.length; i++) {
            CustomFontTextViewRegular line = (CustomFontTextViewRegular) inflater.inflate(R.layout.lay_performance_row, list, false);
            // Each label is a format string that takes its value as the argument. A missing value
            // is shown as "0".
            line.setText(getString(LABELS[i], values[i] == null ? "0" : values[i]));
            list.addView(line);
        }
        return rootView;
    }

    static String[] valuesOf(Data data) {
        if (data == null) {
            // A missing part gives LABELS.length nulls, so every line reads 0.
            return new String[LABELS.length];
        }
        return new String[]{data.getDate(), data.getPlanningOrder(), data.getPlanningCollection(), data.getSalesValue(),
                data.getTotalOrder(), data.getTotalOrderAmount(), data.getTotalOrders5k(), data.getTotalPayment(),
                data.getTotalPaymentCollect(), data.getTotalDealerVisit(), data.getTotalFieldVisit(),
                data.getTotalFieldVisitDemo(), data.getTotalDayPresents()};
    }

    static String[] valuesOf(DataKrushilink data) {
        if (data == null) {
            return new String[LABELS.length];
        }
        return new String[]{data.getDate(), data.getPlanningOrder(), data.getPlanningCollection(), data.getSalesValue(),
                data.getTotalOrder(), data.getTotalOrderAmount(), data.getTotalOrders5k(), data.getTotalPayment(),
                data.getTotalPaymentCollect(), data.getTotalDealerVisit(), data.getTotalFieldVisit(),
                data.getTotalFieldVisitDemo(), data.getTotalDayPresents()};
    }
}
