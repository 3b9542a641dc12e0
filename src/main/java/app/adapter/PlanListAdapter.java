/*
 * Fills a list with one row per PlanDataItem, showing its plan and its creation time as prefixed
 * text. Rows are recycled through a holder stored in each view's tag, so the id lookups run only
 * when a row is first inflated.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.plan_model.PlanDataItem;

import java.util.List;

public class PlanListAdapter extends BaseAdapter {

    List<PlanDataItem> plans;
    Context context;
    LayoutInflater inflater;

    public PlanListAdapter(Context context, List<PlanDataItem> plans) {
        this.context = context;
        this.plans = plans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Only a null view is inflated, because a recycled view already carries its holder in its tag.
     * Every call then overwrites both texts, so a reused row never shows an earlier item.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        PlanViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.lay_plan_row, null);
            holder = new PlanViewHolder();
            holder.planView = (CustomFontTextViewRegular) view.findViewById(R.id.lay_Plan);
            holder.createdAtView = (CustomFontTextViewRegular) view.findViewById(R.id.lay_createAt);
            view.setTag(holder);
        } else {
            holder = (PlanViewHolder) view.getTag();
        }
        final PlanDataItem item = plans.get(position);

        // The labels are joined with no space, e.g. a plan "Gold" is shown as "Plan:Gold".
        holder.planView.setText("Plan:" + plans.get(position).getPlan());
        holder.createdAtView.setText("Created At:" + plans.get(position).getCreatedAt());

        return view;
    }

    class PlanViewHolder {

        CustomFontTextViewRegular planView;
        public CustomFontTextViewRegular createdAtView;
    }
}
