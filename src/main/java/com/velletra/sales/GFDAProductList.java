/*
 * Loads the GFDA products of one category for one dealer into a GfdaProductListAdapter, where
 * quantities are entered. Those quantities then become order lines for GFDAPlaceOrder.
 * loadProducts requests page 1 with an empty search and appends the result to the list shared with
 * the adapter. placeOrder walks the adapter's products, adds a line for each product or child with
 * a positive quantity, and totals the price. Status code 101 logs out and opens login.
 */
package com.velletra.sales;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.ChildProduct;
import com.velletra.sales.model.ProductModel;
import com.velletra.sales.model.SubCategoryModel;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapter.GfdaProductListAdapter;
import app.databinding.GfdaProductListBinding;
import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;
import base.BaseActivity;
import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The GFDA products of the "category" extra for the "dealer" extra. Place Order hands the
 * quantities entered ("products", a JSON list) and their total at MRP ("cartTotal") to
 * GFDAPlaceOrder.
 */
public class GFDAProductList extends BaseActivity {
    /**
     * The same list object goes to the adapter in onCreate, so adding here and notifying shows the
     * new rows.
     */
    private final List<ProductModel> products = new ArrayList<>();
    private GfdaProductListAdapter adapter;
    GfdaProductListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GfdaProductListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.products));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new GfdaProductListAdapter(this, products, "gfda");
        binding.listViewProducts.setAdapter(adapter);
        binding.btnPlaceOrder.setOnClickListener(view -> placeOrder());
        loadProducts();
    }

    private void loadProducts() {
        showProgress();
        // Requires the "category" (a SubCategoryModel) and "dealer" (a String) extras that
        // CategoryListActivity sends.
        SubCategoryModel category = (SubCategoryModel) getIntent().getSerializableExtra("category");
        Map<String, String> map = new HashMap<>();
        map.put("token", SessionManager.getInstance().getToken(this));
        map.put("category_id", category.getId());
        map.put("dealer_id", getIntent().getStringExtra("dealer"));
        // Only page 1 with an empty search is requested; this screen loads no further pages.
        map.put("page", "1");
        map.put("search", "");
        SalesApi api = ServiceFactory.create(SalesApi.class);
        api.getProducts(map).enqueue(new Callback<BaseResponse<List<ProductModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ProductModel>>> call, Response<BaseResponse<List<ProductModel>>> response) {
                hideProgress();
                if (!response.isSuccessful()) {
                    Toast.makeText(GFDAProductList.this, "Failed to get data", Toast.LENGTH_SHORT).show();
                } else if (response.body().getStatus().equalsIgnoreCase(Result.SUCCESS.toString())) {
                    // Appended to the list. loadProducts runs only from onCreate, so the list is
                    // filled once.
                    products.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                } else if (response.body().getStatus_code() == 101) {
                    SessionManager.getInstance().logout(getApplicationContext());
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                } else {
                    Toast.makeText(GFDAProductList.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ProductModel>>> call, Throwable t) {
                hideProgress();
                Toast.makeText(GFDAProductList.this, "Failed to get data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One line per product, or per unit of a "multiple" product, whose quantity is above 0.
     */
    private void placeOrder() {
        JSONArray lines = new JSONArray();
        int total = 0;
        // Reads the adapter's products, so the quantities are taken as the adapter holds them.
        for (ProductModel product : adapter.getProducts()) {
            // Any type other than "single" is treated as having child products.
            if (product.getType().equals("single")) {
                if (product.getCartCount() > 0) {
                    // A single product sends child_product_id 0 and is priced with getPrice; child
                    // lines are priced with getMrp.
                    lines.put(line(product.getId(), 0, product.getCartCount()));
                    total += product.getCartCount() * product.getPrice();
                }
            } else {
                for (ChildProduct child : product.getChildProducts()) {
                    // A child's count may be null, so it is checked before the comparison.
                    if (child.getCartCount() != null && child.getCartCount() > 0) {
                        lines.put(line(product.getId(), child.getId(), child.getCartCount()));
                        // Example: a single product priced 50 with quantity 2 adds 100. A multiple
                        // product whose children have quantities 1 and 0 at MRP 30 adds one line
                        // and 30. That makes two lines and a total of 130.
                        total += child.getCartCount() * child.getMrp();
                    }
                }
            }
        }
        // With no positive quantity anywhere, the user is asked to enter one and stays here.
        if (lines.length() == 0) {
            Toast.makeText(this, "Please enter quantity", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, GFDAPlaceOrder.class);
        intent.putExtra("products", lines.toString());
        // Sent as an int extra, matching the int accumulated above.
        intent.putExtra("cartTotal", total);
        startActivity(intent);
    }

    /**
     * Builds one order line; line(7, 0, 3) gives product_id 7, child_product_id 0 and quantity 3.
     */
    private static JSONObject line(int productId, int childProductId, int quantity) {
        Map<String, Object> line = new HashMap<>();
        line.put("product_id", productId);
        line.put("child_product_id", childProductId);
        line.put("quantity", quantity);
        return new JSONObject(line);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like Back, and the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
