/*
 * Lists child product units by option value title, using the dealer row layout for each row. A
 * recycled row is reused when one is given, and otherwise a new one is inflated.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.ChildProduct;

import java.util.List;

public class UnitListAdapter extends BaseAdapter {
    Context context;
    List<ChildProduct> items;
    private LayoutInflater inflater;
    int mode=0;

    public UnitListAdapter(Context context, List<ChildProduct> items,int mode){
        this.context=context;
        this.items=items;
        this.mode=mode;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(int position, View view, ViewGroup parent) {

        // A recycled view is reused as it is; only its name text is overwritten below.
        if(view==null){
            view=inflater.inflate(R.layout.lay_dealer_list_row,null);
        }

        // Looked up on every bind since no holder is kept; the row layout must contain
        // txtDealerName.
        CustomFontTextViewRegular textViewRegular=(CustomFontTextViewRegular)view.findViewById(R.id.txtDealerName);
        //get the data for the item and set
        String unitTitle=items.get(position).getOptionValueTitle();
        textViewRegular.setText(unitTitle);
        return view;
    }
}
