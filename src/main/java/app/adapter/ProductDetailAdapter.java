/*
 * Shows a read-only product list in a RecyclerView. Each row gets the product image, title, HTML
 * description, total quantity and price, and the quantity field and add button in the row layout
 * are hidden. onCreateViewHolder inflates a row, and its holder looks up the views once.
 * onBindViewHolder then fills those views from the product at the bound position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.custom.CustomTextViewRoboto;
import com.velletra.sales.model.Product;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.session.AppUtils;

public class ProductDetailAdapter extends RecyclerView.Adapter<ProductDetailAdapter.ProductDetailHolder> {

    List<Product> products;
    Context context;
    LayoutInflater inflater;

    public ProductDetailAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Returns 0 for every position, so ids can't tell products apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(ProductDetailHolder holder, final int position) {
        Button btnAdd = holder.addButton;
        EditText quantityInput = holder.quantityInput;
        ImageView image = holder.image;
        CustomFontTextViewRegular title = holder.title;
        CustomFontTextViewRegular description = holder.description;
        CustomTextViewRoboto units = holder.units;
        CustomFontTextViewRegular price = holder.price;

        // Both are hidden on every bind, so no row takes input.
        quantityInput.setVisibility(View.GONE);
        btnAdd.setVisibility(View.GONE);

        Product product = products.get(position);
        image.setVisibility(View.VISIBLE);
        Picasso.get().load(product.getImage()).into(image);

        title.setText(product.getTitle());
        // A null or empty description becomes empty text; otherwise the trimmed text is parsed as
        // HTML, so tags such as bold render as styling.
        description.setText((product.getDescription() != null && product.getDescription().length() > 0) ? Html.fromHtml(product.getDescription().trim()) : "");
        units.setText(context.getString(R.string.total_qty) + ": " + product.getQuanity());
        // The transparent background and the removed compound drawables give the units label a
        // plain text look in this list.
        units.setBackgroundColor(Color.TRANSPARENT);
        units.setCompoundDrawables(null, null, null, null);

        // Two decimals after the rupee symbol and a space, so a price of 99.5 shows the symbol
        // followed by "99.50".
        price.setText(String.format(AppUtils.getRupeeSymbol() + " %.2f", product.getPrice()));
    }

    @Override
    public ProductDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.lay_product_list_row_detail, null);
        return new ProductDetailHolder(view);
    }

    class ProductDetailHolder extends RecyclerView.ViewHolder {

        ImageView image;
        CustomFontTextViewRegular title;
        public CustomFontTextViewRegular description;
        CustomTextViewRoboto units;
        CustomFontTextViewRegular price;
        EditText quantityInput;
        Button addButton;

        /**
         * Finds each row view once, when the holder is created, so binding only sets values.
         */
        public ProductDetailHolder(View view) {

            super(view);
            this.image = (ImageView) view.findViewById(R.id.imgProduct);
            this.title = (CustomFontTextViewRegular) view.findViewById(R.id.tvProductName);
            this.description = (CustomFontTextViewRegular) view.findViewById(R.id.tvProductDescription);
            this.units = (CustomTextViewRoboto) view.findViewById(R.id.tvProductUnits);
            this.price = (CustomFontTextViewRegular) view.findViewById(R.id.tvProductPrice);
            this.quantityInput = (EditText) view.findViewById(R.id.product_tvQty);
            this.addButton = (Button) view.findViewById(R.id.product_btnAdd);
        }
    }
}
