/*
 * Lists products with an image, name and checkbox for picking several at once. Selection is stored
 * on each model. A checkbox listener, attached once per inflated row, reads the row's current
 * position from the checkbox tag and writes the checked state into that product. A tap anywhere on
 * the row is passed on as a click on the checkbox.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.ProductModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductSelectAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private List<ProductModel> products;

    public ProductSelectAdapter(Context context, List<ProductModel> products) {
        this.context = context;
        this.products = products;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return products.size();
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
        final ProductSelectHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.lay_visit_product_row, null);
            holder = new ProductSelectHolder();

            holder.image = (ImageView) view.findViewById(R.id.visit_imgProduct);
            holder.name = (CustomFontTextViewRegular) view.findViewById(R.id.visit_tvProductName);
            holder.checkBox = (CheckBox) view.findViewById(R.id.visit_checkProduct);
            view.setTag(holder);

            // This is attached only at inflation, and recycled rows keep it, so the position is
            // carried in the tag rather than captured here.
            holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // the row position is stored in the checkbox tag
                    int getPosition = (Integer) buttonView.getTag();
                    products.get(getPosition).setSelected(buttonView.isChecked());
                }
            });
        } else {
            holder = (ProductSelectHolder) view.getTag();
        }

        // getImages must not be null here; only its size is checked.
        ProductModel model = products.get(position);

        // No image loads null, which clears a recycled row's picture and cancels its pending load.
        if (model.getImages().size() > 0)
            Picasso.get().load(model.getImages().get(0).getPath()).into(holder.image);
        else
            Picasso.get().load((String) null).into(holder.image);

        holder.name.setText(model.getName());

        // This must come before setChecked. setChecked fires the change listener, which would
        // otherwise write this item's state into the product at the recycled row's old position.
        holder.checkBox.setTag(position);
        holder.checkBox.setChecked(products.get(position).isSelected());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the checkbox and fires its change listener, so a row tap
                // updates the model just as a direct tap does.
                holder.checkBox.performClick();
            }
        });

        return view;
    }

    class ProductSelectHolder {
        ImageView image;
        CustomFontTextViewRegular name;
        CheckBox checkBox;
    }
}
