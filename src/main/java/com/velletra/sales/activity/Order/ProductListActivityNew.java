/*
 * Shows a searchable product list for one subcategory and dealer, both taken from the launching
 * intent, where the user can enter quantities, pick units and add items to the cart. loadProducts
 * posts the token, category, page, dealer and search text to the products endpoint. On success it
 * replaces productList, and showProducts rebuilds every row from that list. Each row's quantity
 * watcher writes the typed count back into the ProductModel or its selected ChildProduct, and
 * shows a suggested quantity when the amount falls strictly inside a suggest range. The shared
 * qtyWatchEnabled flag lets showUnitPicker rewrite a quantity field without those writes, and both
 * search callbacks reset page to 1 before reloading.
 */
package com.velletra.sales.activity.Order;

import androidx.appcompat.app.AlertDialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import app.adapter.UnitListAdapter;
import app.databinding.ProductsListNewBinding;
import app.service.SalesApi;
import app.session.AppUtils;
import app.session.Result;
import app.session.SessionManager;

import com.velletra.sales.MyCart;
import com.velletra.sales.ProductDetail;
import com.velletra.sales.R;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.custom.CustomTextViewRoboto;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.ChildProduct;
import com.velletra.sales.model.ProductModel;
import com.velletra.sales.model.SubCategoryModel;
import com.velletra.sales.model.Suggest;

import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Network callbacks and every row listener read and write productList by position, so each row's
 * captured index refers to the list as it stood when showProducts built that row.
 */
public class ProductListActivityNew extends BaseActivity {

    /**
     * Inflated in onCreate; every view reference in this class goes through it except the toolbar
     * title.
     */
    ProductsListNewBinding binding;
    /**
     * Holds only the products of the latest successful load, because each load clears the list
     * before adding. Rows and the unit picker look entries up by index.
     */
    List<ProductModel> productList;
    /**
     * Sent as the "search" parameter. It starts empty, is set on submit and goes back to empty
     * when the search box is cleared.
     */
    private String searchQuery;
    /**
     * Sent as the "page" parameter; both search callbacks set it back to 1 before calling
     * loadProducts.
     */
    public int page;
    /**
     * Starts true and is set to false after an error status or a failed call.
     */
    private boolean loading;
    /**
     * When false, the multi-unit quantity watchers skip all writes, and the single-product watcher
     * zeroes the product's count instead of parsing. showUnitPicker turns it off only while it
     * replaces a field's text.
     */
    private boolean qtyWatchEnabled;

    public ProductListActivityNew() {
        this.productList = new ArrayList();
        this.searchQuery = "";
        this.page = 1;
        this.loading = true;
        this.qtyWatchEnabled = true;
    }

    /**
     * Fires an asynchronous request and returns at once; the list is rebuilt later in the
     * callback. The intent must carry a "category" SubCategoryModel, because its id is read with
     * no null check. The loading indicator shown here is hidden by showProducts on success, or
     * directly on each error path.
     */
    private void loadProducts() {
        showLoading();
        SubCategoryModel subCategoryModel = (SubCategoryModel) getIntent().getSerializableExtra("category");
        SalesApi ser = ServiceFactory.create(SalesApi.class);
        HashMap<String, String> postParameters = new HashMap<>();
        postParameters.put("token", SessionManager.getInstance().getToken(this));
        postParameters.put("category_id", subCategoryModel.getId());
        // The page number goes as a decimal string, so page 1 becomes "1".
        postParameters.put("page", "" + page);
        postParameters.put("dealer_id", getIntent().getStringExtra("dealer"));
        postParameters.put("search", searchQuery);

        // Retrofit delivers these callbacks on the Android main thread, which is why they can
        // touch views and show toasts directly.
        ser.getProducts(postParameters).enqueue(new Callback<BaseResponse<List<ProductModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ProductModel>>> apiCall, Response<BaseResponse<List<ProductModel>>> response) {
                // isSuccessful covers HTTP 2xx only. The body's status is then compared, ignoring
                // case, with the string form of Result.SUCCESS.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase(Result.SUCCESS.toString())) {

                        // Clearing first makes each load a replacement: a list of 20 followed by a
                        // response of 5 leaves 5 entries, not 25.
                        productList.clear();
                        productList.addAll(response.body().getData());

                        showProducts();

                    } else {
                        // Status code 101 is handled as an expired session. The session is logged
                        // out, and a dialog that cannot be cancelled leads to LoginActivity.
                        if (response.body().getStatus_code() == 101) {
                            hideLoading();
                            SessionManager.getInstance().logout(getApplicationContext());
                            new AlertDialog.Builder(ProductListActivityNew.this).setTitle("Fail").setMessage("Session is expire. Please login to continue").setCancelable(false).setPositiveButton("OK", (dialog, button) -> {
                                dialog.dismiss();
                                // NEW_TASK together with CLEAR_TASK empties the back stack, so
                                // Back from the login screen cannot return to this list.
                                ProductListActivityNew.this.startActivity(new Intent(ProductListActivityNew.this.getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                ProductListActivityNew.this.finish();
                            }).create().show();
                        } else {
                            // Any other non-success status shows the server's own message and
                            // leaves the current rows on screen.
                            hideLoading();
                            loading = false;
                            Toast.makeText(ProductListActivityNew.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // A non-2xx HTTP reply logs the raw status message and shows a generic toast;
                    // the loading flag is not changed on this path.
                    hideLoading();
                    Log.d("tag", "error:" + response.raw().message());
                    Toast.makeText(ProductListActivityNew.this, "Failed to get data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ProductModel>>> apiCall, Throwable t) {
                // Reached when the call could not complete, for example no network or a body that
                // could not be converted.
                hideLoading();
                Toast.makeText(ProductListActivityNew.this, "Failed to get data", Toast.LENGTH_SHORT).show();
                Log.d("tag", "Error:" + t.getMessage());
                loading = false;
            }

        });
    }

    /**
     * Opens a dialog that lists the product's child units. Tapping one copies that unit's cart
     * count, title and dealer price into this row's quantity field, unit label and price view. It
     * then records the unit's index as selectedChildPos, so the row's watcher and sendAddToCart
     * use that unit from then on.
     */
    private void showUnitPicker(int pos, EditText qty, CustomTextViewRoboto label, View v) {

        List<ChildProduct> childProducts = productList.get(pos).getChildProducts();

        Dialog dialog = new Dialog(ProductListActivityNew.this);
        dialog.setContentView(R.layout.dialog_unit_list);
        ListView lstUnits = (ListView) dialog.findViewById(R.id.dialog_listUnits);
        UnitListAdapter adapter = new UnitListAdapter(ProductListActivityNew.this, childProducts, 0);
        lstUnits.setAdapter(adapter);

        lstUnits.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // selectedChildPos still points at the previous unit until the index is stored
                // below. Without turning the watcher off, the new text would be written onto the
                // previous unit's count.
                qtyWatchEnabled = false;

                // A unit with no count gets an empty field showing the "Qty" hint. The add button
                // then rejects it until a quantity is typed.
                if (childProducts.get(i).getCartCount() > 0) {
                    qty.setText("" + childProducts.get(i).getCartCount());
                } else {
                    qty.setText("");
                    qty.setHint("Qty");
                }
                label.setText(childProducts.get(i).getOptionValueTitle());
                ((TextView) v.findViewById(R.id.tvProductPrice)).setText(AppUtils.getRupeeSymbol() + " " + childProducts.get(i).getDealerPrice());
                // Stored only after the field text has changed, while the watcher is still
                // disabled.
                productList.get(pos).setSelectedChildPos(i);
                // Re-enabled before the dialog closes, so the next keystroke updates the newly
                // picked unit.
                qtyWatchEnabled = true;
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    /**
     * Passes the whole ProductModel and the dealer id on to the detail screen.
     */
    private void openProductDetail(int pos, View v) {
        ProductModel product = productList.get(pos);
        Intent intent = new Intent(ProductListActivityNew.this, ProductDetail.class);
        intent.putExtra("product", product);
        intent.putExtra("dealer", getIntent().getStringExtra("dealer"));
        startActivity(intent);
    }

    /**
     * Posts the product id, quantity and dealer, with the session token sent as a separate
     * argument to addCart.
     */
    private void sendAddToCart(int pos, int qty, ProductModel productModel) {

        showLoading();

        SalesApi ser = ServiceFactory.create(SalesApi.class);
        HashMap<String, String> postParameters = new HashMap<>();

        postParameters.put("product_id", "" + productModel.getId());
        postParameters.put("quantity", "" + qty);
        postParameters.put("dealer_id", getIntent().getStringExtra("dealer"));

        // child_product_id is sent for products other than "single" that have at least one child.
        // Single products are identified by product_id alone.
        if (!productModel.getType().equals("single") && productModel.getChildProducts().size() > 0) {
            // The child id comes from getSelectedChildPos, so a multi-unit product is added under
            // the unit last chosen in the picker.
            postParameters.put("child_product_id", "" + productModel.getChildProducts().get(productModel.getSelectedChildPos()).getId());
        }

        ser.addCart(SessionManager.getInstance().getToken(this), postParameters).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> apiCall, Response<BaseResponse> response) {

                // Hidden first, so the indicator closes whatever the outcome of the reply.
                hideLoading();

                if (response.isSuccessful()) {
                    // A success status shows a fixed toast, any other status shows the server
                    // message, and a non-2xx reply shows the fail_message string.
                    if (response.body().getStatus().equalsIgnoreCase(Result.SUCCESS.toString())) {
                        Toast.makeText(ProductListActivityNew.this, "Product Added To Cart", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ProductListActivityNew.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ProductListActivityNew.this, getString(R.string.fail_message), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> apiCall, Throwable t) {
                hideLoading();
                Toast.makeText(ProductListActivityNew.this, getString(R.string.fail_message), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Sets up the toolbar and search, starts the first load, and wires the cart button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ProductsListNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.header.toolbar);
        // The built-in title is turned off, so the visible title is the custom toolbar_title view
        // set just below.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setTitle(getString(R.string.products));
        // Looked up on the activity rather than through the binding; the view sits inside the
        // included header layout.
        TextView pagetitle = (TextView) findViewById(R.id.toolbar_title);
        pagetitle.setText(getString(R.string.products));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String s) {
                // Only clearing the box triggers a fetch here; typing text does nothing until it
                // is submitted. Clearing "bolt" to "" resets the query and page and reloads the
                // unfiltered list.
                if (s.length() == 0) {
                    searchQuery = "";
                    if (productList != null) {
                        productList.clear();
                    }
                    page = 1;
                    loadProducts();
                }
                // Returning false leaves SearchView to apply its default handling of the change.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                searchQuery = s;
                if (productList != null) {
                    productList.clear();
                }
                page = 1;
                loadProducts();
                // Returning true marks the submit as handled, so SearchView does not run its own
                // default submit action.
                return true;
            }
        });

        // Called after the search listener is attached, so the first list uses the empty query and
        // page 1.
        loadProducts();

        // The cart screen gets the same dealer id this list was opened with.
        binding.btnGotoCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProductListActivityNew.this, MyCart.class);
                intent.putExtra("dealer",getIntent().getStringExtra("dealer"));
                startActivity(intent);
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow behaves like Back; super is still called for every item.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the whole list on each call. It removes all rows, inflates a new row for every
     * product in productList, and adds it to the container. Each row is built inside its own try,
     * so a product whose data throws is skipped while the rest still appear. Hides the loading
     * indicator at the end.
     */
    public void showProducts() {

        binding.accountSummaryTable.removeAllViews();
        Log.d("products::::", "" + productList.size());

        CustomFontTextViewRegular tvProductPrice;

        for (int i = 0; i < productList.size(); i++) {
            try {
                // Inflated without a parent; the row is attached by addView at the end of the loop
                // body.
                View view = getLayoutInflater().inflate(R.layout.lay_product_list_row, null);

                CustomFontTextViewRegular tvProductDescription = (CustomFontTextViewRegular) view.findViewById(R.id.tvProductDescription);
                CustomTextViewRoboto tvProductUnits = (CustomTextViewRoboto) view.findViewById(R.id.tvProductUnits);
                CustomFontTextViewRegular tvSuggesion = (CustomFontTextViewRegular) view.findViewById(R.id.tvSuggesion);
                EditText qty = (EditText) view.findViewById(R.id.product_tvQty);

                CustomFontTextViewRegular tvProductName = (CustomFontTextViewRegular) view.findViewById(R.id.tvProductName);
                tvProductName.setText(productList.get(i).getName());

                // Rows take one of three forms: a "single" product with no unit label, a product
                // with exactly one child whose label is fixed, or a product with several children
                // whose label opens the unit picker.
                if (productList.get(i).getType().equals("single")) {

                    tvProductUnits.setVisibility(View.GONE);

                    // The field starts with the stored cart count, or shows the "Qty" hint when
                    // the count is zero or less.
                    if (productList.get(i).getCartCount() > 0) {
                        qty.setText("" + productList.get(i).getCartCount());
                    } else {
                        qty.setHint("Qty");
                    }

                    // Copies the loop index into a local that the anonymous watcher can capture.
                    int finalI = i;
                    qty.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                            if (qtyWatchEnabled) {
                                // An empty field changes nothing on this path, so clearing the
                                // text keeps the count that was last typed.
                                if (charSequence.length() > 0) {
                                    productList.get(finalI).setCartCount(Integer.parseInt(charSequence.toString()));
                                    productList.set(finalI, productList.get(finalI));

                                    //findSuggestions
                                    String suggestedQty = null;
                                    // The first suggest that has both a min and a max, and whose
                                    // range strictly contains the typed amount, wins. With min 10
                                    // and max 20, typing 15 gives that suggestion, while 10 or 20
                                    // does not.
                                    for (int i = 0; i < productList.get(finalI).getSuggests().size(); i++) {
                                        Suggest suggestModel = productList.get(finalI).getSuggests().get(i);
                                        int qty = Integer.parseInt(charSequence.toString());
                                        if (!suggestModel.getMinQuantity().equals("") && !suggestModel.getMaxQuantity().equals("")) {
                                            int minqty = Integer.parseInt(suggestModel.getMinQuantity());
                                            int maxqty = Integer.parseInt(suggestModel.getMaxQuantity());

                                            if (qty > minqty && qty < maxqty) {
                                                suggestedQty = suggestModel.getSuggestedQuantity();
                                                break;
                                            }
                                        }
                                    }

                                    // A match shows red text built from label_suggesion_text and
                                    // the suggested quantity. With no match the view goes
                                    // INVISIBLE, so it still keeps its space in the row.
                                    if (suggestedQty != null) {
                                        tvSuggesion.setVisibility(View.VISIBLE);
                                        tvSuggesion.setTextColor(Color.RED);
                                        tvSuggesion.setText(String.format(getResources().getString(R.string.label_suggesion_text), Integer.valueOf(suggestedQty)));

                                    } else {
                                        tvSuggesion.setVisibility(View.INVISIBLE);
                                    }

                                }

                            } else {
                                // Only reached while qtyWatchEnabled is false. The product's count
                                // is zeroed, even though the field's text stays as it is.
                                productList.get(finalI).setCartCount(0);
                            }

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });

                    tvProductPrice = (CustomFontTextViewRegular) view.findViewById(R.id.tvProductPrice);
                    String selProdDescription = AppUtils.getRupeeSymbol() + " " + productList.get(i).getDealerPrice();
                    tvProductPrice.setText(selProdDescription);

                } else {
                    // multiple
                    if (productList.get(i).getChildProducts().size() == 1) {
                        // With one child, the unit title is shown as plain text: the arrow is
                        // removed and the label is not clickable.
                        tvProductUnits.setVisibility(View.VISIBLE);
                        tvProductUnits.setText(productList.get(i).getChildProducts().get(0).getOptionValueTitle());
                        tvProductUnits.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvProductUnits.setClickable(false);

                        // The field is prefilled from child 0, the only unit this product has.
                        if (productList.get(i).getChildProducts().get(0).getCartCount() > 0) {
                            qty.setText("" + productList.get(i).getChildProducts().get(0).getCartCount());
                        } else {
                            qty.setHint("Qty");
                        }
                        int finalI1 = i;
                        qty.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                                if (qtyWatchEnabled) {
                                    // The child is looked up on each keystroke through
                                    // getSelectedChildPos, and the updated child is stored back at
                                    // that same index.
                                    ChildProduct childProduct = productList.get(finalI1).getChildProducts().get(productList.get(finalI1).getSelectedChildPos());
                                    ProductModel productModel = productList.get(finalI1);
                                    // Unlike single products, clearing the field here sets the
                                    // child's count to 0.
                                    if (charSequence.length() > 0) {
                                        childProduct.setCartCount(Integer.parseInt(charSequence.toString()));
                                        productModel.getChildProducts().set(productModel.getSelectedChildPos(), childProduct);
                                        productList.set(finalI1, productModel);


                                        //findSuggestions
                                        String suggestedQty = null;
                                        for (int i = 0; i < childProduct.getSuggests().size(); i++) {
                                            Suggest suggestModel = childProduct.getSuggests().get(i);
                                            int qty = Integer.parseInt(charSequence.toString());

                                            if (!suggestModel.getMinQuantity().equals("") && !suggestModel.getMaxQuantity().equals("")) {
                                                int minqty = Integer.parseInt(suggestModel.getMinQuantity());
                                                int maxqty = Integer.parseInt(suggestModel.getMaxQuantity());

                                                if (qty > minqty && qty < maxqty) {
                                                    suggestedQty = suggestModel.getSuggestedQuantity();
                                                    break;
                                                }
                                            }

                                        }

                                        if (suggestedQty != null) {
                                            tvSuggesion.setVisibility(View.VISIBLE);
                                            tvSuggesion.setTextColor(Color.RED);
                                            tvSuggesion.setText(String.format(getResources().getString(R.string.label_suggesion_text), Integer.valueOf(suggestedQty)));
                                        } else {
                                            tvSuggesion.setVisibility(View.INVISIBLE);
                                        }
                                    } else {

                                        childProduct.setCartCount(0);
                                        productModel.getChildProducts().set(productModel.getSelectedChildPos(), childProduct);
                                        productList.set(finalI1, productModel);
                                    }

                                }

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });

                        tvProductPrice = (CustomFontTextViewRegular) view.findViewById(R.id.tvProductPrice);
                        // The price shown is child 0's dealer price.
                        String selProdDescription = AppUtils.getRupeeSymbol() + " " + productList.get(i).getChildProducts().get(0).getDealerPrice();
                        tvProductPrice.setText(selProdDescription);

                    } else {
                        // With several units the row starts on the first child's title and price.
                        // Picking another unit changes the title, price and quantity.
                        tvProductUnits.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more_black_24dp, 0);
                        tvProductUnits.setVisibility(View.VISIBLE);
                        // The row starts on child 0's title, price and cart count. Later picks
                        // replace them through showUnitPicker.
                        ChildProduct childProduct = productList.get(i).getChildProducts().get(0);
                        tvProductPrice = (CustomFontTextViewRegular) view.findViewById(R.id.tvProductPrice);
                        String selProdDescription = AppUtils.getRupeeSymbol() + " " + childProduct.getDealerPrice();
                        tvProductPrice.setText(selProdDescription);
                        tvProductUnits.setText(childProduct.getOptionValueTitle());

                        tvProductPrice = (CustomFontTextViewRegular) view.findViewById(R.id.tvProductPrice);
                        String selProdDescription1 = AppUtils.getRupeeSymbol() + " " + childProduct.getDealerPrice();
                        tvProductPrice.setText(selProdDescription1);

                        if (childProduct.getCartCount() > 0) {
                            qty.setText("" + childProduct.getCartCount());
                        } else {
                            qty.setHint("Qty");
                        }
                        // One captured index serves both the watcher and the unit picker, so both
                        // act on the same product.
                        int finalI2 = i;
                        qty.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                                if (qtyWatchEnabled) {
                                    // The child is resolved again on every change, so typing after
                                    // a pick updates the picked unit and not child 0.
                                    ChildProduct childProduct = productList.get(finalI2).getChildProducts().get(productList.get(finalI2).getSelectedChildPos());
                                    ProductModel productModel = productList.get(finalI2);
                                    if (charSequence.length() > 0) {
                                        childProduct.setCartCount(Integer.parseInt(charSequence.toString()));
                                        Log.d("productModel:::1:::", "" + productModel.getSelectedChildPos());
                                        Log.d("productModel:::2:::", "" + childProduct.getCartCount());
                                        productModel.getChildProducts().set(productModel.getSelectedChildPos(), childProduct);
                                        Log.d("productModel:::3:::", "" + finalI2);
                                        productList.set(finalI2, productModel);
                                        Log.d("productModel:::4:::", "" + productList.get(finalI2).getChildProducts().get(productModel.getSelectedChildPos()).getCartCount());


                                        //findSuggestions
                                        String suggestedQty = null;
                                        // This uses the same first-match, strictly-inside rule as
                                        // the other rows, applied to the selected child's
                                        // suggests.
                                        for (int i = 0; i < childProduct.getSuggests().size(); i++) {
                                            Suggest suggestModel = childProduct.getSuggests().get(i);
                                            int qty = Integer.parseInt(charSequence.toString());

                                            if (!suggestModel.getMinQuantity().equals("") && !suggestModel.getMaxQuantity().equals("")) {
                                                int minqty = Integer.parseInt(suggestModel.getMinQuantity());
                                                int maxqty = Integer.parseInt(suggestModel.getMaxQuantity());

                                                if (qty > minqty && qty < maxqty) {
                                                    suggestedQty = suggestModel.getSuggestedQuantity();
                                                    break;
                                                }
                                            }

                                        }

                                        if (suggestedQty != null) {
                                            tvSuggesion.setVisibility(View.VISIBLE);
                                            tvSuggesion.setTextColor(Color.RED);
                                            tvSuggesion.setText(String.format(getResources().getString(R.string.label_suggesion_text), Integer.valueOf(suggestedQty)));
                                        } else {
                                            tvSuggesion.setVisibility(View.INVISIBLE);
                                        }
                                    } else {

                                        // Emptying the field stores 0 for the selected unit.
                                        childProduct.setCartCount(0);
                                        productModel.getChildProducts().set(productModel.getSelectedChildPos(), childProduct);
                                        productList.set(finalI2, productModel);
                                    }

                                }

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });

                        // The click listener is attached only in this several-unit case, so only
                        // these rows open the unit picker.
                        tvProductUnits.setClickable(true);
                        // finalI2 is captured so the picker updates this row's product and its
                        // quantity field, label and price.
                        tvProductUnits.setOnClickListener(v -> {
                            showUnitPicker(finalI2, qty, tvProductUnits, view);
                        });


                    }
                }
                try {
                    // The description is treated as HTML and flattened to trimmed plain text. If
                    // this throws, the view keeps its inflated text.
                    tvProductDescription.setText(Html.fromHtml(productList.get(i).getDescription()).toString().trim());
                } catch (Exception e) {

                }
                // The view is hidden only for an empty, non-null description; a null description
                // leaves it visible.
                tvProductDescription.setVisibility(productList.get(i).getDescription() != null && productList.get(i).getDescription().length() == 0 ? View.GONE : View.VISIBLE);


                {
                    int finalI3 = i;
                    // The add button reads the field's current text when it is clicked, not the
                    // stored cart count.
                    view.findViewById(R.id.product_btnAdd).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // While only the hint shows, getText is empty, so the click is
                            // rejected with a prompt. The "Qty" comparison also catches that word
                            // typed into the field.
                            if (qty.getText().toString().length() == 0 || qty.getText().toString().equalsIgnoreCase("Qty")) {
                                Toast.makeText(ProductListActivityNew.this, "Please enter Quantity.", Toast.LENGTH_SHORT).show();
                            } else {
                                // The typed text goes straight to Integer.parseInt, and the
                                // product is read from productList at the index captured for this
                                // row.
                                sendAddToCart(finalI3, Integer.parseInt(qty.getText().toString()), productList.get(finalI3));
                            }
                        }
                    });
                }

                {
                    int finalI4 = i;
                    // Tapping anywhere else on the row opens the detail screen for that product.
                    view.setOnClickListener(v -> {
                        openProductDetail(finalI4, v);
                    });
                }

                // The row is added only if every step above it succeeded.
                binding.accountSummaryTable.addView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Called after the loop, so the indicator stays visible until every row has been built or
        // skipped.
        hideLoading();
    }

}
