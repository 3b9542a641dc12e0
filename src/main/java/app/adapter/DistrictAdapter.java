/*
 * Shows each district from the supplied list as one line of text, using the platform's single-line
 * row layout. The adapter keeps the caller's list rather than a copy, so getCount and getView
 * always read its current contents.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velletra.sales.model.district_model.DataItem;

import java.util.ArrayList;

public class DistrictAdapter extends BaseAdapter {

    ArrayList<DataItem> districts;
    Context context;

    public DistrictAdapter(Context context, ArrayList<DataItem> districts) {
        this.districts = districts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return districts.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {

        TextView label;

        // A row is inflated only when none is offered for reuse; its TextView is stored as the tag
        // so reused rows skip the findViewById lookup.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null);
            label = view.findViewById(android.R.id.text1);
            view.setTag(label);
        } else {
            label = (TextView) view.getTag();
        }

        // Only the district's name is shown, and the position must be inside the list, since get
        // throws otherwise.
        label.setText(districts.get(position).getName());
        return view;
    }
}
