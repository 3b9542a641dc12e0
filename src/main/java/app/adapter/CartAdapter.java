/*
 * Binds cart entries to list rows showing image, name, optional description, price and a quantity
 * label, and wires three actions per row. Tapping the label opens a dialog that only edits the
 * count held locally, on the Cart for items of type "single" and on its ChildProduct otherwise.
 * Add and Remove send Retrofit calls carrying the session token. Their callbacks hide the
 * activity's loading indicator and call refreshCallback.refreshCart() when the body status matches
 * Result.SUCCESS. The cartItems list is shared with the caller and edited in place by the dialogs
 * and by removal.
 */
package app.adapter;


import android.app.Dialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.velletra.sales.MyCart;
import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontEditRegular;
import com.velletra.sales.custom.CustomFontTextView;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.custom.CustomTextViewRoboto;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.Cart;
import com.velletra.sales.model.ChildProduct;
import com.velletra.sales.model.Suggest;
import com.squareup.picasso.Picasso;

import app.res.DealerSession;
import app.service.SalesApi;
import network.ServiceFactory;
import app.session.AppUtils;
import app.session.Result;
import app.session.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartAdapter extends BaseAdapter {

    /**
     * Hosts the loading indicator shown around each network call and supplies the context for
     * dialogs, toasts and the inflater.
     */
    MyCart activity;
    /**
     * Held by reference, not copied, so removals and quantity edits change the caller's list, and
     * getCount reads its current size.
     */
    List<Cart> cartItems;
    LayoutInflater inflater;
    /**
     * Told to refreshCart after a successful add or remove; after an add this adapter does not
     * change the list itself.
     */
    DealerSession refreshCallback;
    /**
     * Sent as dealer_id with every add request; removal does not send it.
     */
    String dealerId;

    public CartAdapter(MyCart activity, List<Cart> cartItems, DealerSession refreshCallback, String dealerId) {
        this.activity = activity;
        this.cartItems = cartItems;
        this.refreshCallback = refreshCallback;
        inflater = LayoutInflater.from(activity);
        this.dealerId = dealerId;
    }

    @Override
    public int getCount() {
        return cartItems.size();
    }

    /**
     * Rows are addressed only by their position in cartItems; neither an item object nor a stable
     * id is exposed.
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        CartViewHolder holder;

        // A recycled row keeps its CartViewHolder in the view tag, so the findViewById lookups run
        // only when a row is first inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.lay_cart_list_row, null);
            holder = new CartViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.imgProduct);
            holder.nameView = (CustomFontTextView) view.findViewById(R.id.tvProductName);
            holder.descriptionView = (CustomFontTextViewRegular) view.findViewById(R.id.tvProductDescription);
            holder.unitsView = (CustomTextViewRoboto) view.findViewById(R.id.tvProductUnits);
            holder.priceView = (CustomFontTextViewRegular) view.findViewById(R.id.tvProductPrice);
            holder.cartQtyView = (CustomTextViewRoboto) view.findViewById(R.id.product_tvQty);
            holder.addButton = (Button) view.findViewById(R.id.product_btnAdd);
            holder.removeButton = view.findViewById(R.id.cart_btnRemove);
            view.setTag(holder);
        } else {
            holder = (CartViewHolder) view.getTag();
        }

        Cart item = cartItems.get(position);
        Log.d("tag", "Image URL:" + item.getPath());
        // Picasso loads asynchronously; a new load into the same recycled ImageView replaces the
        // earlier request for it.
        Picasso.get()
                .load(item.getPath())
                .into(holder.imageView);

        holder.nameView.setText(item.getName());
        // The description is HTML flattened to trimmed plain text. The view is hidden when the
        // description is null or empty, because a recycled row may still show the previous one.
        if (item.getDescription() != null && item.getDescription().length() > 0) {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(Html.fromHtml(item.getDescription()).toString().trim());
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }

        // Only the exact type "single" reads count and price from the Cart itself. Every other
        // type reads them and the unit title from getChildProducts(), so such items need a
        // non-null child here.
        if (item.getType().equals("single")) {
            holder.unitsView.setVisibility(View.GONE);

            // A count of zero or less shows the placeholder "Qty", which the Add button below
            // treats as no quantity entered.
            if (item.getCartCount() > 0) {
                holder.cartQtyView.setText("" + item.getCartCount());
            } else {
                holder.cartQtyView.setText("Qty");
            }
            // Listeners are rebound on every call, so a recycled row opens the dialog for its
            // current position.
            holder.cartQtyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showQtyDialog(position);
                }
            });
            holder.priceView.setText(AppUtils.getRupeeSymbol() + " " + item.getPrice());
        } else {
            holder.unitsView.setVisibility(View.VISIBLE);
            final ChildProduct child = item.getChildProducts();
            holder.unitsView.setText(child.getOptionValueTitle());
            holder.priceView.setText(AppUtils.getRupeeSymbol() + " " + child.getDealerPrice());

            // The child count is a nullable Integer, so null is tested before comparing; null and
            // zero both show the placeholder.
            if (child.getCartCount() != null && child.getCartCount() > 0) {
                holder.cartQtyView.setText("" + child.getCartCount());
            } else {
                holder.cartQtyView.setText("Qty");
            }
            holder.cartQtyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showChildQtyDialog(position);
                }
            });
        }

        // Removal uses the position and item captured when this row was bound.
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeProduct(position, item);
            }
        });

        final CartViewHolder rowHolder = holder;
        // The quantity is read from the label at click time, so a value saved in the dialog is
        // what gets sent, because the dialog re-binds the row through notifyDataSetChanged. For
        // example, a label of "5" calls addToCart(position, 5, item).
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The placeholder is matched ignoring case; any other label text is parsed as an
                // int.
                if (!rowHolder.cartQtyView.getText().toString().equalsIgnoreCase("qty")) {
                    addToCart(position, Integer.parseInt(rowHolder.cartQtyView.getText().toString()), item);
                } else {
                    Toast.makeText(activity, "Please enter Quantity.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    /**
     * Asks the server to remove one entry, sending its getId() as product_ids. On success it drops
     * the row at position from cartItems and redraws.
     */
    private void removeProduct(final int position, Cart item) {
        // Every outcome (success, server failure or transport error) hides the indicator again in
        // the callback.
        activity.showLoading();
        SalesApi apiInterface = ServiceFactory.create(SalesApi.class);
        Map<String, String> params = new HashMap<>();
        params.put("product_ids", "" + item.getId());
        Call<BaseResponse> removeCall = apiInterface.removeCart(
                SessionManager.getInstance().getToken(activity), params);
        removeCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> result) {
                activity.hideLoading();
                if (result.isSuccessful()) {
                    // A 2xx reply alone is not enough: the body status must equal Result.SUCCESS,
                    // ignoring case, before the local list changes.
                    if (result.body().getStatus().equalsIgnoreCase(Result.SUCCESS.toString())) {
                        // The list is edited before notifyDataSetChanged, so the redraw and
                        // getCount see the shorter list.
                        cartItems.remove(position);
                        notifyDataSetChanged();
                        refreshCallback.refreshCart();

                        Log.d("tag","success" + result.body().getMessage());
                        Toast.makeText(activity, "Product remove successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.d("tag", "Add to cart failed:" + result.body().getMessage());
                    }
                } else {
                    Log.d("tag", "fail:" + result.message());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                activity.hideLoading();
                Log.d("tag", "Error:" + t.getMessage());
            }
        });
    }

    /**
     * Edits the quantity of a non-single item's child product in a dialog. The new count is stored
     * only on the local ChildProduct and reaches the server when the row's Add button is pressed.
     */
    private void showChildQtyDialog(final int position) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_cart_qty_);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final CustomFontEditRegular qty = (CustomFontEditRegular) dialog.findViewById(R.id.productQty);
        final CustomFontTextViewRegular suggesionText = (CustomFontTextViewRegular) dialog.findViewById(R.id.tvSuggesion);
        Button addButton = (Button) dialog.findViewById(R.id.btnAddQty);
        final Cart item = cartItems.get(position);

        // Each edit of the field looks up a suggested quantity in the item's Suggests list.
        qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                String sugST = null;
                if (s.length() > 0) {
                    // Suggests are scanned in order, and the first whose min and max are both
                    // non-empty and strictly enclose the typed number wins. With min "10" and max
                    // "20", typing 15 matches, while 10 or 20 do not.
                    for (int i = 0; i < item.getSuggests().size(); i++) {
                        Suggest sug = item.getSuggests().get(i);
                        int qtys = Integer.parseInt(s.toString());
                        if (!sug.getMinQuantity().equals("") && !sug.getMaxQuantity().equals("")) {
                            int min = Integer.parseInt(sug.getMinQuantity());
                            int max = Integer.parseInt(sug.getMaxQuantity());
                            if (qtys > min && qtys < max) {
                                sugST = sug.getSuggestedQuantity();
                                break;
                            }
                        }
                    }
                    // A match shows the suggested quantity in red through the label_suggesion_text
                    // format, and no match hides the text. Clearing the field leaves the text as
                    // it was, since both branches sit inside the non-empty check.
                    if (sugST != null) {
                        suggesionText.setVisibility(View.VISIBLE);
                        suggesionText.setTextColor(Color.RED);
                        suggesionText.setText(String.format(activity.getResources().getString(R.string.label_suggesion_text), Integer.valueOf(sugST)));
                    } else {
                        suggesionText.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        final ChildProduct child = item.getChildProducts();
        // The existing count is filled in after the watcher is attached, so the suggestion for
        // that count already shows when the dialog opens.
        if (child.getCartCount() != null && child.getCartCount() > 0) {
            qty.setText("" + child.getCartCount());
        }
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("tag", "qty:" + qty.getText().toString().length());
                // An empty field keeps the dialog open with a toast. Otherwise the parsed count is
                // written to the child, the item is stored back at position and the list is
                // redrawn, so the row label shows the new count.
                if (qty.getText().toString().length() > 0) {
                    dialog.dismiss();
                    child.setCartCount(Integer.parseInt(qty.getText().toString()));
                    item.setChildProducts(child);
                    cartItems.set(position, item);
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, "Please enter quantity", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Same dialog as showChildQtyDialog, but the quantity is read from and written to the Cart's
     * own count, for items of type "single".
     */
    private void showQtyDialog(final int position) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_cart_qty_);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final CustomFontEditRegular qty = (CustomFontEditRegular) dialog.findViewById(R.id.productQty);
        final CustomFontTextViewRegular suggesionText = (CustomFontTextViewRegular) dialog.findViewById(R.id.tvSuggesion);
        final Cart item = cartItems.get(position);

        qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                String sugST = null;
                if (s.length() > 0) {
                    for (int i = 0; i < item.getSuggests().size(); i++) {
                        Suggest sug = item.getSuggests().get(i);
                        int qtys = Integer.parseInt(s.toString());
                        if (!sug.getMinQuantity().equals("") && !sug.getMaxQuantity().equals("")) {
                            int min = Integer.parseInt(sug.getMinQuantity());
                            int max = Integer.parseInt(sug.getMaxQuantity());
                            if (qtys > min && qtys < max) {
                                sugST = sug.getSuggestedQuantity();
                                break;
                            }
                        }
                    }
                    if (sugST != null) {
                        suggesionText.setVisibility(View.VISIBLE);
                        suggesionText.setTextColor(Color.RED);
                        suggesionText.setText(String.format(activity.getResources().getString(R.string.label_suggesion_text), Integer.valueOf(sugST)));
                    } else {
                        suggesionText.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Button addButton = (Button) dialog.findViewById(R.id.btnAddQty);
        // A count of zero or less leaves the field empty, matching the row's placeholder. It is
        // set after the watcher is attached so a suggestion appears on open.
        if (item.getCartCount() > 0) {
            qty.setText("" + item.getCartCount());
        }
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("tag", "qty:" + qty.getText().toString().length());
                // Saving changes only the local Cart; the server is told when Add is pressed on
                // the row.
                if (qty.getText().toString().length() > 0) {
                    dialog.dismiss();
                    item.setCartCount(Integer.parseInt(qty.getText().toString()));
                    cartItems.set(position, item);
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, "Please enter quantity", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Sends the quantity for one product to the cart API. On success only refreshCallback is told;
     * cartItems is left as it is, and position is not read.
     */
    private void addToCart(int position, int qty, final Cart item) {
        activity.showLoading();
        SalesApi apiInterface = ServiceFactory.create(SalesApi.class);
        Map<String, String> params = new HashMap<>();
        // product_id here comes from getProductId(), whereas removal sends getId().
        params.put("product_id", "" + (item.getProductId()));
        params.put("quantity", "" + qty);
        params.put("dealer_id", dealerId);
        // The child id is sent for every type other than "single" with a child present, as getView
        // reads the child for those.
        if (!item.getType().equals("single") && item.getChildProducts() != null) {
            params.put("child_product_id", "" + item.getChildProducts().getId());
        }

        Call<BaseResponse> addCall = apiInterface.addCart(SessionManager.getInstance().getToken(activity), params);
        addCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> result) {
                activity.hideLoading();
                if (result.isSuccessful()) {
                    // As in removal, both a 2xx reply and a body status of Result.SUCCESS are
                    // needed before the toast and the refresh.
                    if (result.body().getStatus().equalsIgnoreCase(Result.SUCCESS.toString())) {
                        Log.d("tag", "success" + result.body().getMessage());
                        Toast.makeText(activity, "Product Added To Cart", Toast.LENGTH_SHORT).show();
                        refreshCallback.refreshCart();
                    } else {
                        Log.d("tag", "Add to cart failed:" + result.body().getMessage());
                    }
                } else {
                    Log.d("tag", "fail:" + result.message());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                activity.hideLoading();
                Log.d("tag", "Error:" + t.getMessage());
            }
        });
    }

    /**
     * Caches one row's views per inflated layout; removeButton is an ImageView, not a Button.
     */
    class CartViewHolder {
        ImageView imageView;
        CustomFontTextView nameView;
        CustomFontTextViewRegular descriptionView;
        CustomFontTextViewRegular priceView;
        CustomTextViewRoboto cartQtyView;
        CustomTextViewRoboto unitsView;
        public ImageView removeButton;
        Button addButton;
    }
}
