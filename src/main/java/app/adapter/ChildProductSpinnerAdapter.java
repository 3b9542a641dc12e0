/*
 * Supplies spinner rows for a list of child product items, showing each item's option value title
 * in the standard text1 view of the given layout. The closed spinner and the drop-down list both
 * get their rows from one helper, which inflates a fresh row on every call and ignores any
 * recycled view offered.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velletra.sales.model.product_model.ChildProductsItem;

import java.util.List;

public class ChildProductSpinnerAdapter extends ArrayAdapter<ChildProductsItem> {

    LayoutInflater inflater;
    int layoutRes;
    List<ChildProductsItem> items;

    public ChildProductSpinnerAdapter(@NonNull Activity activity, int resource, @NonNull List<ChildProductsItem> items) {
        super(activity, resource, items);
        inflater = activity.getLayoutInflater();
        layoutRes = resource;
        this.items = items;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createView(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createView(position);
    }

    @NonNull
    private View createView(int position) {
        // Inflated without a parent, so the layout itself must contain a TextView with id
        // android.R.id.text1 for the lookup and cast below to work.
        View view = inflater.inflate(layoutRes, null, true);
        ((TextView) view.findViewById(android.R.id.text1)).setText(items.get(position).getOptionValueTitle());
        return view;
    }
}
