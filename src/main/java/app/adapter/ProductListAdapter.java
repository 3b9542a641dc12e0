/*
 * Shows a product catalogue in which each row lets the user enter a quantity, choose a unit for
 * products with variants, and add the product to the cart for a dealer. A product of type "single"
 * is priced and counted on itself. Other products use the child chosen by the model's
 * selectedChildPos, which getView, the quantity watchers and addProductToCart all read, and which
 * the unit dialog changes before rebinding. Quantity edits are reported to an optional
 * QuantityListener when the field loses focus. The add button posts straight to the cart API and
 * toggles the activity's progress indicator around the call.
 */
package app.adapter;


import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.velletra.sales.ProductDetail;
import com.velletra.sales.ProductsList;
import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.custom.CustomTextViewRoboto;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.ChildProduct;
import com.velletra.sales.model.ProductModel;

import app.res.DealerSession;
import app.service.SalesApi;
import app.session.AppUtils;
import app.session.Result;
import app.session.SessionManager;

import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListAdapter extends BaseAdapter {

    /**
     * The concrete ProductsList is held rather than a plain Context because addProductToCart calls
     * its showProgress and hideProgress.
     */
    ProductsList activity;
    List<ProductModel> products;
    LayoutInflater inflater;
    QuantityListener listener;
    private String[] quantityOptions = {"1", "2", "5", "10", "20", "50", "100", "500", "1000", "5000", "10000", "50000", "100000"};
    DealerSession session;
    /**
     * Sent as dealer_id when adding to the cart, and passed to the detail screen as the dealer
     * extra.
     */
    String dealerId;

    public ProductListAdapter(ProductsList activity, List<ProductModel> products, DealerSession session, String dealerId) {
        this.activity = activity;
        this.products = products;
        this.session = session;
        this.dealerId = dealerId;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * The listener may be left unset. The focus watchers check for null and then drop quantity
     * changes.
     */
    public void setListener(QuantityListener listener) {
        this.listener = listener;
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

    /**
     * Each call rebinds every field and listener of the row, because a recycled view still carries
     * the values and handlers of whichever product it showed before.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ProductViewHolder row;
        if (view == null) {
            view = inflater.inflate(R.layout.lay_product_list_row, null);
            row = new ProductViewHolder();
            row.image = (ImageView) view.findViewById(R.id.imgProduct);
            row.name = (CustomFontTextViewRegular) view.findViewById(R.id.tvProductName);
            row.description = (CustomFontTextViewRegular) view.findViewById(R.id.tvProductDescription);
            row.units = (CustomTextViewRoboto) view.findViewById(R.id.tvProductUnits);
            row.price = (CustomFontTextViewRegular) view.findViewById(R.id.tvProductPrice);
            row.quantity = (EditText) view.findViewById(R.id.product_tvQty);
            row.addButton = (Button) view.findViewById(R.id.product_btnAdd);
            row.suggestion = (CustomFontTextViewRegular) view.findViewById(R.id.tvSuggesion);
            view.setTag(row);
        } else {
            row = (ProductViewHolder) view.getTag();
        }

        //get the model
        ProductModel model = products.get(position);

        //set the name and description
        row.name.setText(model.getName());
        // A description that is empty after trimming hides the view. Otherwise its HTML markup is
        // converted to plain text before display.
        if (model.getDescription().trim().length() > 0) {
            row.description.setVisibility(View.VISIBLE);
            String desc = Html.fromHtml(model.getDescription()).toString();
            row.description.setText(desc.trim());
        } else {
            row.description.setVisibility(View.GONE);
        }

        //process only for single type
        if (model.getType().equals("single")) {
            // A single product has no unit to show, so its quantity and dealer price come from the
            // product model itself.
            row.units.setVisibility(View.GONE);
            // A cart count above zero pre-fills the field, e.g. 3 shows "3". Zero or below clears
            // the field, so a recycled row cannot keep another product's number, and the Qty hint
            // shows instead.
            if (model.getCartCount() > 0) {
                row.quantity.setText("" + model.getCartCount());
            } else {
                row.quantity.setText("");
                row.quantity.setHint("Qty");
            }
            //now bind to check the focus change listener
            bindSingleQuantityWatcher(position, row.quantity, row.suggestion);
            //update the price
            row.price.setText(AppUtils.getRupeeSymbol() + " " + model.getDealerPrice());
        } else {
            // With exactly one child the unit is fixed: the title is shown without a dropdown icon
            // and taps are disabled.
            if (model.getChildProducts().size() == 1) {
                //show the unit, it cannot be changed
                row.units.setVisibility(View.VISIBLE);
                //get the selected pos, selected pos is list pos not id
                ChildProduct childProduct = model.getChildProducts().get(model.getSelectedChildPos());
                row.units.setText(childProduct.getOptionValueTitle());
                // Clearing the drawables matters when the view was last used by a multi-child row,
                // which sets the expand icon.
                row.units.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                row.units.setClickable(false);
                bindChildQuantityWatcher(position, row.quantity, row.suggestion);
                if (childProduct.getCartCount() > 0) {
                    row.quantity.setText("" + childProduct.getCartCount());
                } else {
                    row.quantity.setText("");
                    row.quantity.setHint("Qty");
                }
                //update the price
                row.price.setText(AppUtils.getRupeeSymbol() + " " + childProduct.getDealerPrice());
            } else {
                // Any other child count gets the expand icon and a clickable unit label. The
                // title, price and quantity follow the currently selected child.
                row.units.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more_black_24dp, 0);
                row.units.setVisibility(View.VISIBLE);
                ChildProduct childProduct = model.getChildProducts().get(model.getSelectedChildPos());
                row.units.setText(childProduct.getOptionValueTitle());
                //update the price
                row.price.setText(AppUtils.getRupeeSymbol() + " " + childProduct.getDealerPrice());
                //based on selected item, update the quantity
                if (childProduct.getCartCount() > 0) {
                    row.quantity.setText("" + childProduct.getCartCount());
                } else {
                    row.quantity.setText("");
                    row.quantity.setHint("Qty");
                }

                //open a dialog to select the unit
                row.units.setClickable(true);
                row.units.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<ChildProduct> childProductList = model.getChildProducts();

                        // A new dialog is built on each tap, listing every child through
                        // UnitListAdapter.
                        Dialog dialog = new Dialog(activity);
                        dialog.setContentView(R.layout.dialog_unit_list);
                        ListView listView = (ListView) dialog.findViewById(R.id.dialog_listUnits);
                        ListAdapter adapter = new UnitListAdapter(activity, childProductList, 0);
                        listView.setAdapter(adapter);
                        // The tapped row index is stored as selectedChildPos, which is a list
                        // index and not a child id. notifyDataSetChanged then reruns getView, so
                        // the unit title, price and cart count of the new child replace the old
                        // ones.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                //update the model with new child index
                                model.setSelectedChildPos(i);
                                //setting new value will reflect on row
                                notifyDataSetChanged();
                                //now close the dialog
                                dialog.dismiss();
                            }

                        });
                        dialog.show();
                    }
                });
                //now bind to check the focus change listener
                bindChildQuantityWatcher(position, row.quantity, row.suggestion);
            }
        }

        // The holder is copied into a variable that is never reassigned so the anonymous listener
        // below may capture it. The variable row itself is assigned in two branches.
        ProductViewHolder rowHolder = row;
        row.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text, or text equal to Qty in any case, shows a toast. Any other text is
                // parsed as an integer and sent to the cart for this product.
                if (rowHolder.quantity.getText().toString().length() == 0 || rowHolder.quantity.getText().toString().equalsIgnoreCase("Qty")) {
                    Toast.makeText(activity, "Please enter Quantity.", Toast.LENGTH_SHORT).show();
                } else {
                    addProductToCart(position, Integer.parseInt(rowHolder.quantity.getText().toString()), model);
                }
            }
        });

        //open the product details on row click
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The product is looked up again from the list by the position captured at bind
                // time, and sent to ProductDetail together with the dealer id.
                ProductModel model = products.get(position);
                Intent i = new Intent(activity, ProductDetail.class);
                i.putExtra("product", model);
                i.putExtra("dealer", dealerId);
                activity.startActivity(i);
            }
        });

        return view;
    }

    /**
     * Replaces any focus listener left on the recycled field, so only this position is reported.
     * When focus leaves a non-empty field, the parsed number goes to onChildQuantityChanged. Only
     * the position and quantity are sent, not the selected child.
     */
    private void bindChildQuantityWatcher(final int position, EditText quantity, CustomFontTextViewRegular suggestion) {
        ProductModel model = products.get(position);
        ChildProduct childProduct = model.getChildProducts().get(model.getSelectedChildPos());
        quantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // b is the new focus state, so the report fires only when focus is lost, never
                // while the user is still typing.
                if (!b && quantity.getText().toString().length() > 0) {
                    if (listener != null) {
                        listener.onChildQuantityChanged(position, Integer.parseInt(quantity.getText().toString()));
                    }
                }
            }
        });
    }

    /**
     * Works like bindChildQuantityWatcher but reports through onSingleQuantityChanged, for
     * products of type single.
     */
    private void bindSingleQuantityWatcher(final int position, EditText quantity, CustomFontTextViewRegular suggestion) {
        ProductModel model = products.get(position);
        quantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b && quantity.getText().toString().length() > 0) {
                    if (listener != null) {
                        listener.onSingleQuantityChanged(position, Integer.parseInt(quantity.getText().toString()));
                    }
                }
            }
        });
    }

    /**
     * Caches the row's child views in the view tag, so findViewById runs only when a row is first
     * inflated.
     */
    class ProductViewHolder {
        ImageView image;
        CustomFontTextViewRegular name;
        CustomFontTextViewRegular description;
        EditText quantity;
        CustomTextViewRoboto units;
        CustomFontTextViewRegular price;
        Button addButton;
        CustomFontTextViewRegular suggestion;
    }

    /**
     * Posts product_id, quantity and dealer_id with the session token. The call is enqueued and
     * returns at once. Its callback runs later and hides the progress shown here, on both a
     * response and a failure.
     */
    private void addProductToCart(int position, int qty, ProductModel model) {
        activity.showProgress();
        SalesApi salesApi = ServiceFactory.create(SalesApi.class);
        Map<String, String> param = new HashMap<String, String>();
        param.put("product_id", "" + model.getId());
        param.put("quantity", "" + qty);
        param.put("dealer_id", dealerId);
        // child_product_id is sent for products other than "single" with at least one child. For
        // example, product 42 with qty 5 and selected child 7 sends product_id=42, quantity=5,
        // dealer_id, child_product_id=7.
        if (!model.getType().equals("single") && model.getChildProducts().size() > 0) {
            param.put("child_product_id", "" + model.getChildProducts().get(model.getSelectedChildPos()).getId());
        }

        salesApi.addCart(SessionManager.getInstance().getToken(activity), param)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        activity.hideProgress();
                        if (response.isSuccessful()) {
                            // Only a body whose status matches the text of Result.SUCCESS,
                            // ignoring case, counts as added and shows a toast. A different status
                            // or an unsuccessful HTTP code is only logged, so the user sees no
                            // message.
                            if (response.body().getStatus().equalsIgnoreCase(Result.SUCCESS.toString())) {
                                Log.d("tag", "success" + response.body().getMessage());
                                Toast.makeText(activity, "Product Added To Cart", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.d("tag", "Add to cart failed:" + response.body().getMessage());
                            }
                        } else {
                            Log.d("tag", "fail:" + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // Network or conversion errors end here. hideProgress is still called, so
                        // the showProgress at the start of addProductToCart is matched.
                        activity.hideProgress();
                        Log.d("tag", "Error:" + t.getMessage());
                    }
                });
    }

    /**
     * Receives quantity edits made in a row, identified by adapter position. Child products and
     * single products use separate callbacks.
     */
    public interface QuantityListener {
        void onChildQuantityChanged(int pos, int qty);

        void onSingleQuantityChanged(int pos, int qty);
    }
}
