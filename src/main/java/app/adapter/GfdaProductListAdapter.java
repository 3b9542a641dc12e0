/*
 * Adapts a caller-owned list of ProductModel objects to list rows and lets the user change
 * quantities and child units in place. getView inflates or reuses a row, fills it from the product
 * at that position and attaches tap listeners. Those listeners open dialogs: a unit picker that
 * stores a new selected child index, and a quantity dialog that shows a suggested quantity while
 * the user types and writes the entered count on Add. Every change goes into the shared model
 * objects and ends with notifyDataSetChanged, so the next getView pass is what shows it.
 * getProducts hands the same edited list back to the caller.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.velletra.sales.GFDAProductList;
import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontEditRegular;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.custom.CustomTextViewRoboto;
import com.velletra.sales.model.ChildProduct;
import com.velletra.sales.model.ProductModel;
import com.velletra.sales.model.Suggest;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.session.AppUtils;

/**
 * Binds the product list. A row of type "single" edits its own cart count. Any other type edits
 * the cart count of its currently selected child unit. Quantity edits change the model objects in
 * products in place and then redraw the list.
 */
public class GfdaProductListAdapter extends BaseAdapter {

    /**
     * The list given to the constructor, held by reference. The dialogs change its elements, so
     * whoever built it also sees the new counts and selected units.
     */
    List<ProductModel> products;
    String listType;
    LayoutInflater inflator;
    /**
     * Used as the Context for inflating rows, building dialogs and showing toasts.
     */
    GFDAProductList activity;

    public GfdaProductListAdapter(GFDAProductList activity, List<ProductModel> products, String listType) {
        this.activity = activity;
        this.products = products;
        this.listType = listType;
        // Built once here and reused for every row inflation.
        inflator = LayoutInflater.from(activity);
    }

    /**
     * Returns the same list the dialogs edit, not a copy, so it carries every count entered so
     * far.
     */
    public List<ProductModel> getProducts() {
        return products;
    }

    @Override
    public int getCount() {
        // One row per product in products.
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
    public View getView(final int position, View view, ViewGroup parent) {

        // Either a new holder or the one stored in the recycled view's tag.
        ProductViewHolder holder;
        // Rows are recycled. The holder caches the child views once per inflated row, so later
        // binds skip findViewById.
        if (view == null) {

            view = inflator.inflate(R.layout.lay_gfda_product_list_row, null);

            holder = new ProductViewHolder();
            holder.productImage = (ImageView) view.findViewById(R.id.imgProduct);
            holder.nameView = (CustomFontTextViewRegular) view.findViewById(R.id.tvProductName);
            holder.descriptionView = (CustomFontTextViewRegular) view.findViewById(R.id.tvProductDescription);
            holder.unitsView = (CustomTextViewRoboto) view.findViewById(R.id.tvProductUnits);
            holder.priceView = (CustomFontTextViewRegular) view.findViewById(R.id.tvProductPrice);
            holder.qtyView = (CustomTextViewRoboto) view.findViewById(R.id.product_tvQty);

            view.setTag(holder);
        } else {
            holder = (ProductViewHolder) view.getTag();
        }

        // A recycled row still shows the values of the product it held before. Visibility, text
        // and listeners are therefore set again on every bind for both product types.
        final ProductModel model = products.get(position);
        // Image URL

        if (model.getImages().size() > 0) {
            Log.d("tag", "Image URL:" + model.getImages().get(0).getPath());
            // Only the first image path is loaded. Picasso fetches it in the background and sets
            // it on the row's ImageView when it arrives.
            Picasso.get()
                    .load(model.getImages().get(0).getPath())
                    .into(holder.productImage);
        } else {
            // No image: the row's placeholder, in place of a recycled row's picture or pending load.
            Picasso.get().load((String) null).placeholder(R.drawable.ic_photo).into(holder.productImage);
        }
        holder.nameView.setText(model.getName());
        // fromHtml turns the HTML description into styled text, toString drops the styling, and
        // trim removes the line breaks that block tags such as paragraphs leave at the ends. For
        // example, "<p>Pack of 10</p>" is shown as "Pack of 10".
        holder.descriptionView.setText(Html.fromHtml(model.getDescription()).toString().trim());

        // Any type other than "single" is treated as having child units. getSelectedChildPos must
        // then index an existing child, or get throws.
        if (model.getType().equals("single")) {
            holder.unitsView.setVisibility(View.GONE);
            if (model.getCartCount() > 0) {
                // A cart count of zero or less shows the "Qty" placeholder instead of a number.
                holder.qtyView.setText("" + model.getCartCount());
            } else {
                holder.qtyView.setText("Qty");
            }
            // The listener is replaced on each bind so that a recycled row opens the dialog for
            // its current position.
            holder.qtyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSingleQtyDialog(position);
                }
            });
            // Single products show the rupee symbol from AppUtils, a space, and then getPrice.
            holder.priceView.setText(AppUtils.getRupeeSymbol() + " " + model.getPrice());
        } else {
            // A holder last bound to a single product has this view hidden, so it is made visible
            // again here.
            holder.unitsView.setVisibility(View.VISIBLE);
            // The selected child supplies the unit title, the price (its MRP) and the cart count
            // shown for this row.
            final ChildProduct selectedProduct = model.getChildProducts().get(model.getSelectedChildPos());
            holder.unitsView.setText(selectedProduct.getOptionValueTitle());
            // String concatenation turns the MRP value into its plain text form.
            holder.priceView.setText(selectedProduct.getMrp() + "");
            if (selectedProduct.getCartCount() > 0) {
                holder.qtyView.setText(selectedProduct.getCartCount() + "");
            } else {
                holder.qtyView.setText("Qty");
            }
            // The unit picker is built anew on each tap from the product's current child list.
            holder.unitsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The picker is given the model's own child list, so a tapped index is a valid
                    // value for getSelectedChildPos in later binds.
                    final List<ChildProduct> list = model.getChildProducts();
                    // This is the platform's default titled dialog with the unit list layout,
                    // unlike the quantity dialogs, which drop the title.
                    final Dialog dialog = new Dialog(activity);
                    dialog.setContentView(R.layout.dialog_unit_list);
                    ListView listView = (ListView) dialog.findViewById(R.id.dialog_listUnits);
                    Log.d("tag", "Inside dialog");
                    listView.setAdapter(new ChildUnitAdapter(activity, list, 0));

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                            // Only the chosen index is stored on the model. The list redraw then
                            // shows the new child's unit, price and quantity.
                            model.setSelectedChildPos(pos);
                            // Triggers getView for the visible rows, which then reads the newly
                            // selected child.
                            GfdaProductListAdapter.this.notifyDataSetChanged();
                            // Closed once the redraw is requested. The picker keeps no state of
                            // its own.
                            dialog.dismiss();
                        }

                    });
                    dialog.show();
                }

            });

            // Opens the quantity dialog for the child unit that is selected at the moment of the
            // tap.
            holder.qtyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showChildQtyDialog(position);
                }
            });

        }
        return view;
    }

    /**
     * Sets the cart count of the child unit that is selected when the dialog opens.
     */
    private void showChildQtyDialog(final int position) {
        // A new dialog is built on each tap. Nothing from an earlier one is kept.
        final Dialog dialog = new Dialog(activity);
        // Android requires the title feature to be requested before setContentView. Requesting it
        // afterwards throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_cart_qty_);
        // Set after the content view, so the dialog spans the screen width and is only as tall as
        // its content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        final CustomFontEditRegular qtyField = (CustomFontEditRegular) dialog.findViewById(R.id.productQty);
        final CustomFontTextViewRegular tvSuggestion = dialog.findViewById(R.id.tvSuggesion);
        Button buttonAdd = (Button) dialog.findViewById(R.id.btnAddQty);
        // Captured once. The watcher and the Add button both work on this same model object.
        final ProductModel product = products.get(position);

        // Recomputes the suggestion line on every edit of the field.
        qtyField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text leaves the suggestion line as it was. Integer.parseInt throws on text
                // that is not a plain int.
                if (s.length() > 0) {
                    // Stays null when no suggest matches, and the suggestion line is then hidden.
                    String suggestTillqty = null;
                    for (int i = 0; i < product.getSuggests().size(); i++) {

                        Suggest suggest = product.getSuggests().get(i);
                        // The typed text is parsed only inside this loop. A product with no
                        // suggests therefore never parses it and just hides the suggestion.
                        int qty = Integer.parseInt(s.toString());
                        // The first suggest whose bounds hold the quantity wins, and both bounds
                        // are exclusive. With min 10 and max 50, a quantity of 11 to 49 matches,
                        // but 10 or 50 does not. A suggest with either bound empty is skipped.
                        if (!suggest.getMinQuantity().equals("") && !suggest.getMaxQuantity().equals("")) {
                            // Both bounds are parsed on every pass, and a bound that is not a
                            // plain int throws here.
                            int minQuantity = Integer.parseInt(suggest.getMinQuantity());
                            int maxQuantity = Integer.parseInt(suggest.getMaxQuantity());
                            if (qty > minQuantity && qty < maxQuantity) {
                                suggestTillqty = suggest.getSuggestedQuantity();
                                break;
                            }
                        }
                    }
                    // With a suggested quantity of 25, the line reads "We suggest to enter 25".
                    if (suggestTillqty != null) {
                        tvSuggestion.setVisibility(View.VISIBLE);
                        tvSuggestion.setText("We suggest to enter " + suggestTillqty);
                    } else {
                        // Hidden again when the new text falls outside every range. For example,
                        // with bounds 10 and 50, typing 50 after 49 hides the line.
                        tvSuggestion.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher is added before the field is prefilled. The prefilled count therefore fires
        // it, and the suggestion for the current count shows at once.
        final ChildProduct childProduct = product.getChildProducts().get(product.getSelectedChildPos());
        // The child is looked up when the dialog opens. With a count of zero or less, the field
        // starts empty and no suggestion is computed.
        if (childProduct.getCartCount() > 0) {
            qtyField.setText("" + childProduct.getCartCount());
        }
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("tag", "qty:" + qtyField.getText().toString().length());
                // Empty input is refused with a toast. Zero is accepted, and the row then shows
                // "Qty" again.
                if (qtyField.getText().toString().length() > 0) {
                    dialog.dismiss();
                    // The count is stored on the child that was captured when the dialog opened.
                    childProduct.setCartCount(Integer.parseInt(qtyField.getText().toString()));
                    // childProduct and product are the same objects already held in the lists, so
                    // these set calls put the same instances back.
                    product.getChildProducts().set(product.getSelectedChildPos(), childProduct);
                    products.set(position, product);
                    // The views change only through this rebind, not from the model edits alone.
                    GfdaProductListAdapter.this.notifyDataSetChanged();
                } else {
                    // The dialog stays open so the user can still enter a value.
                    Toast.makeText(activity, "Please enter quantity", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();
    }

    /**
     * Same flow as showChildQtyDialog, but it sets the cart count on the product itself.
     */
    private void showSingleQtyDialog(final int position) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_cart_qty_);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        final CustomFontEditRegular qtyField = (CustomFontEditRegular) dialog.findViewById(R.id.productQty);
        final CustomFontTextViewRegular tvSuggestion = dialog.findViewById(R.id.tvSuggesion);
        // Here the product itself holds the count, so no child lookup is needed.
        final ProductModel product = products.get(position);

        // Uses the same suggestion rule as showChildQtyDialog. The first suggest that has both
        // bounds set and whose exclusive range contains the typed quantity supplies the hint.
        qtyField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    String suggestTillqty = null;
                    for (int i = 0; i < product.getSuggests().size(); i++) {

                        Suggest suggest = product.getSuggests().get(i);
                        int qty = Integer.parseInt(s.toString());
                        if (!suggest.getMinQuantity().equals("") && !suggest.getMaxQuantity().equals("")) {
                            int minQuantity = Integer.parseInt(suggest.getMinQuantity());
                            int maxQuantity = Integer.parseInt(suggest.getMaxQuantity());
                            if (qty > minQuantity && qty < maxQuantity) {
                                suggestTillqty = suggest.getSuggestedQuantity();
                                break;
                            }
                        }
                    }
                    if (suggestTillqty != null) {
                        tvSuggestion.setVisibility(View.VISIBLE);
                        tvSuggestion.setText("We suggest to enter " + suggestTillqty);
                    } else {
                        tvSuggestion.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        Button buttonAdd = (Button) dialog.findViewById(R.id.btnAddQty);
        // Prefilled after the watcher is attached, so the suggestion for the stored count is shown
        // when the dialog opens.
        if (product.getCartCount() > 0) {
            qtyField.setText("" + product.getCartCount());
        }
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("tag", "qty:" + qtyField.getText().toString().length());
                if (qtyField.getText().toString().length() > 0) {
                    dialog.dismiss();

                    // Integer.parseInt throws on text that is not a plain int.
                    product.setCartCount(Integer.parseInt(qtyField.getText().toString()));
                    // Puts the same instance back at its index. The count was already set on it in
                    // the line above.
                    products.set(position, product);
                    GfdaProductListAdapter.this.notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, "Please enter quantity", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Caches the row's child views. It is stored as the row view's tag.
     */
    class ProductViewHolder {

        /**
         * Reused across binds. Each bind starts either a new Picasso load or the placeholder load
         * into it.
         */
        ImageView productImage;
        CustomFontTextViewRegular nameView, descriptionView, priceView;
        CustomTextViewRoboto unitsView, qtyView;

    }

    /**
     * Lists the titles of a product's child units in the unit picker dialog. A tap is handled by
     * the dialog's item listener, which stores the tapped index.
     */
    class ChildUnitAdapter extends BaseAdapter {

        Context context;
        /**
         * The child list of the product whose picker is open. Row pos shows items.get(pos).
         */
        List<ChildProduct> items;
        int position;
        private LayoutInflater inflater;

        ChildUnitAdapter(Context c, List<ChildProduct> items, int position) {
            this.context = c;
            this.items = items;
            this.position = position;
            inflater = LayoutInflater.from(c);
        }

        @Override
        public int getCount() {
            // One row per child unit.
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
        public View getView(int pos, View view, ViewGroup parent) {
            // A recycled row is reused as given, and only its title text changes.
            if (view == null) {
                // Uses the lay_dealer_list_row layout and fills its txtDealerName view with the
                // unit title.
                view = inflater.inflate(R.layout.lay_dealer_list_row, null);
            }

            // Looked up on every bind, because this adapter keeps no holder.
            CustomFontTextViewRegular textView = (CustomFontTextViewRegular) view.findViewById(R.id.txtDealerName);
            textView.setText(items.get(pos).getOptionValueTitle());
            return view;
        }
    }
}
