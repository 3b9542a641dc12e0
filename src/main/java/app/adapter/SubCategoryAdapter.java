/*
 * Shows each SubCategoryModel's name as a one-line text row, in list order, with no click handling
 * of its own.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velletra.sales.R;
import com.velletra.sales.model.SubCategoryModel;

import java.util.List;

public class SubCategoryAdapter extends BaseAdapter {

    Context context;
    List<SubCategoryModel> subCategories;

    public SubCategoryAdapter(Context context, List<SubCategoryModel> subCategories) {
        this.context = context;
        this.subCategories = subCategories;
    }

    @Override
    public int getCount() {
        return subCategories.size();
    }

    /**
     * Rows are addressed by position only.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TextView textView;

        // The row has a single view to bind, so the TextView itself is kept as the tag instead of
        // a holder object. Inflation runs only when no recycled view is offered.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item, null);
            textView = (TextView) view.findViewById(R.id.lblListItem);
            view.setTag(textView);
        } else {
            textView = (TextView) view.getTag();
        }

        textView.setText(subCategories.get(position).getName());
        return view;
    }
}
