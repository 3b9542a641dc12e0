/*
 * Binds PlanningDataItem records to list rows and opens a detail screen when a row is tapped. The
 * isSales flag is fixed at construction. It hides the collection amount in each row and is passed
 * on to the detail screen, so one adapter serves two modes. Row views are recycled through a
 * holder kept in the view tag. Each field is formatted through a string resource that takes one
 * argument.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.velletra.sales.R;
import com.velletra.sales.activity.planning_detail.PlanningDetailActivity;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.planning_model.PlanningDataItem;

import java.util.List;

public class PlanningListAdapter extends BaseAdapter {

    List<PlanningDataItem> plannings;
    Context context;
    boolean isSales;


    public PlanningListAdapter(Context context, List<PlanningDataItem> plannings, boolean isSales) {
        this.context = context;
        this.isSales = isSales;
        this.plannings = plannings;
    }

    @Override
    public int getCount() {
        return plannings.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        PlanningViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.lay_planning_list_row, null);
            holder = new PlanningViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (PlanningViewHolder) view.getTag();
        }

        // Only the text before the first slash in the month is shown, e.g. "7/5" displays "7". A
        // month with no slash is shown whole.
        holder.monthView.setText(context.getString(R.string.planning_month, plannings.get(position).getMonth().split("/")[0]));
        holder.typeView.setText(context.getString(R.string.planning_type, plannings.get(position).getType()));
        holder.calculationView.setText(context.getString(R.string.planning_calculation, plannings.get(position).getCalculation()));
        holder.percentageView.setText(context.getString(R.string.planning_percentage, plannings.get(position).getPercentage()));
        // In sales mode the amount text is blanked and the view is hidden a few lines below.
        // Otherwise the amount is formatted and shown.
        holder.collectionAmountView.setText(isSales ? "" : context.getString(R.string.planning_collection_amount, plannings.get(position).getCollectionAmount()));
        // A company type of 1 selects the label_awd_gvinproduct string. Any other value, including
        // 0, selects label_awd_krushi_link.
        holder.companyView.setText(context.getString(R.string.planning_company,
                plannings.get(position).getCompanyType() == 1 ? context.getString(R.string.label_awd_gvinproduct) : context.getString(R.string.label_awd_krushi_link))
        );
        holder.collectionAmountView.setVisibility(isSales ? View.GONE : View.VISIBLE);
        // The listener is set again on each bind, so a recycled row opens the item at its current
        // position rather than the one it first showed.
        holder.layout.setOnClickListener(clickedView -> openPlanningDetail(position, clickedView));
        return view;
    }

    private void openPlanningDetail(int position, View view) {
        // The planning id is sent as a String under PlanningId, together with the isSales flag, so
        // the detail screen opens in the same mode.
        context.startActivity(new Intent(context, PlanningDetailActivity.class)
                .putExtra("PlanningId", String.valueOf(plannings.get(position).getId()))
                .putExtra("isSales", isSales));

    }

    class PlanningViewHolder {
        CustomFontTextViewRegular monthView, typeView, calculationView, percentageView, collectionAmountView, companyView;
        LinearLayout layout;

        PlanningViewHolder(View v) {
            monthView = (CustomFontTextViewRegular) v.findViewById(R.id.txtPlanningMonth);
            typeView = (CustomFontTextViewRegular) v.findViewById(R.id.txtPlanningType);
            calculationView = (CustomFontTextViewRegular) v.findViewById(R.id.txtPlanningCalculation);
            percentageView = (CustomFontTextViewRegular) v.findViewById(R.id.txtPlanningPercentage);
            collectionAmountView = (CustomFontTextViewRegular) v.findViewById(R.id.txtPlanningCollectionAmount);
            layout = (LinearLayout) v.findViewById(R.id.llPlanning);
            companyView = (CustomFontTextViewRegular) v.findViewById(R.id.txtPlanningCompany);
        }
    }
}
