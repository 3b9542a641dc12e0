/*
 * Shows one farmer visit per row with a labelled name, follow-up date and whether an item demo was
 * given, and keeps the row's status text hidden. The caller's list of visits is read directly on
 * each call, and the rows have no click handling.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.FarmerVisit;

import java.util.List;

public class FieldVisitAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<FarmerVisit> visits;


    public FieldVisitAdapter(Context context, List<FarmerVisit> visits) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.visits = visits;
    }


    @Override
    public int getCount() {
        return visits.size();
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

        VisitRowHolder visitRowHolder;

        // Child views are looked up once, when a row is inflated, and kept in the holder stored as
        // the tag for reused rows.
        if (rowView == null) {
            visitRowHolder = new VisitRowHolder();

            rowView = inflater.inflate(R.layout.lay_field_visit_row, null);

            visitRowHolder.nameText = rowView.findViewById(R.id.fv_tvName);
            visitRowHolder.followText = rowView.findViewById(R.id.fv_tvFollowDate);
            visitRowHolder.demoText = rowView.findViewById(R.id.fv_tvDemo);
            visitRowHolder.statusText = rowView.findViewById(R.id.fv_tvStatus);

            rowView.setTag(visitRowHolder);

        } else {
            visitRowHolder = (VisitRowHolder) rowView.getTag();
        }

        FarmerVisit visit = visits.get(position);

        // Values are joined to their labels exactly as the model returns them, so a null name or
        // date shows as the text "null".
        visitRowHolder.nameText.setText("Name: " + visit.getFarmerName());
        visitRowHolder.followText.setText("Follow up: " + visit.getFollowDate());
        // Only an itemDemo value of exactly 1 reads Yes; 0 or any other number reads No.
        visitRowHolder.demoText.setText("Demo: " + (visit.getItemDemo() == 1 ? "Yes" : "No"));
        // Status is hidden on every bind, so no row ever shows it.
        visitRowHolder.statusText.setVisibility(View.GONE);

        return rowView;
    }

    class VisitRowHolder {

        CustomFontTextViewRegular nameText, followText, demoText, statusText;

    }

}
