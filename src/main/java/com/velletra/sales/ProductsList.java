/*
 * Lists the products of one category for the dealer passed in the intent, one server page at a
 * time, with pull-to-refresh, search and load-more at the list's end. Every fetch reads the shared
 * page and searchQuery fields. Refresh, search submit and clearing the search reset page to 1 and
 * empty the list before fetching, while load-more raises page. productsCall remembers the latest
 * request so replies to older ones are ignored, and hasMore stops load-more after an empty or
 * failed page. Tapping a row opens ProductDetail, and quantity changes in a row are written to the
 * model through suggestion-range checks.
 */
package com.velletra.sales;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.ChildProduct;
import com.velletra.sales.model.ProductModel;
import com.velletra.sales.model.SubCategoryModel;
import com.velletra.sales.model.Suggest;
import com.velletra.sales.widget.LoadMoreListView;

import app.adapter.ProductListAdapter;

import app.service.SalesApi;
import network.ServiceFactory;

import app.databinding.ProductsListBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.res.DealerSession;
import app.session.SessionManager;
import app.session.Result;
import base.BaseActivity;

public class ProductsList extends BaseActivity implements DealerSession {


    /**
     * One-based page number sent as "page". It is reset to 1 before a fresh list, raised by
     * load-more and lowered after an HTTP error.
     */
    public int page = 1;
    ProductListAdapter productAdapter;
    /**
     * Created on the first successful page and afterwards only cleared or appended to; the adapter
     * is built over this same list.
     */
    List<ProductModel> products;
    ProductsList activity;
    ProductsListBinding binding;
    /**
     * Sent as "search" on every request and empty when no search is active.
     */
    private String searchQuery = "";
    /**
     * Gates load-more. It becomes false after an empty page, a non-session server failure or a
     * network failure, and true again only after a non-empty page.
     */
    private boolean hasMore = true;
    /** The latest page request; a reply to an earlier one (before a refresh or search) is dropped. */
    private Call<BaseResponse<List<ProductModel>>> productsCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProductsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar is looked up by id rather than through the binding. Its default title is
        // hidden and the text goes into its own TextView.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.products));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity = this;

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Only clearing the field triggers a fetch, while typed text waits for submit.
                // Returning false leaves the rest of the handling to SearchView.
                if (newText.length() == 0) {
                    searchQuery = "";
                    // products stays null until the first successful page, so there is nothing to
                    // clear before then.
                    if (products != null) {
                        products.clear();
                        productAdapter.notifyDataSetChanged();
                    }
                    page = 1;
                    fetchProducts();
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                searchQuery = query;
                if (products != null) {
                    products.clear();
                    productAdapter.notifyDataSetChanged();
                }
                page = 1;
                fetchProducts();
                // Returning true tells SearchView the submit has been handled.
                return true;
            }
        });

        // setupListeners also starts the first fetch.
        setupListeners();
        binding.btnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the dealer id on so the cart opens for the same dealer.
                Intent intent = new Intent(activity, MyCart.class);
                intent.putExtra("dealer", getIntent().getStringExtra("dealer"));
                startActivity(intent);
            }
        });
    }

    private void fetchProducts() {
        // The "category" extra must be present; its id is sent with every request.
        final SubCategoryModel category = (SubCategoryModel) getIntent().getSerializableExtra("category");
        SalesApi api = ServiceFactory.create(SalesApi.class);
        Map<String, String> map = new HashMap<>();
        map.put("token", SessionManager.getInstance().getToken(this));
        map.put("category_id", category.getId());
        map.put("page", page + "");
        map.put("dealer_id", getIntent().getStringExtra("dealer"));
        map.put("search", searchQuery);
        (productsCall = api.getProducts(map)).enqueue(new Callback<BaseResponse<List<ProductModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ProductModel>>> call, Response<BaseResponse<List<ProductModel>>> response) {
                if (call != productsCall) {
                    return;
                }
                binding.swipeRefresh.setRefreshing(false);
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase(Result.SUCCESS.toString())) {
                        // The list is created only once and later pages append to it: 20 items
                        // after page 1 plus a page of 20 makes 40.
                        if (products == null) {
                            products = new ArrayList<>();
                        }
                        products.addAll(response.body().getData());
                        // The adapter is built on the first success; after that the existing one
                        // is only notified.
                        if (productAdapter == null) {
                            setupAdapter();
                        } else {
                            productAdapter.notifyDataSetChanged();
                        }
                        binding.productListView.setItemsCanFocus(true);
                        // The listener is set again after each successful page and reads products
                        // at click time, so it always uses the current list.
                        binding.productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                final ProductModel model = products.get(position);
                                final Intent intent = new Intent(ProductsList.this, ProductDetail.class);
                                intent.putExtra("product", model);
                                intent.putExtra("dealer", getIntent().getStringExtra("dealer"));
                                startActivity(intent);
                            }
                        });
                        // Ends the current load-more so the list view can ask for another page.
                        binding.productListView.onLoadMoreComplete();
                        // An empty page means there is nothing more to load
                        if (response.body().getData().size() == 0) {
                            hasMore = false;
                        } else {
                            hasMore = true;
                        }
                    } else {
                        // Status code 101 means the session has ended: the session is cleared,
                        // then a non-cancelable dialog sends the user to LoginActivity.
                        if (response.body().getStatus_code() == 101) {
                            SessionManager.getInstance().logout(getApplicationContext());
                            new AlertDialog.Builder(ProductsList.this)
                                    .setTitle("Fail")
                                    .setMessage("Session is expire. Please login to continue")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            // NEW_TASK together with CLEAR_TASK starts login in a
                                            // fresh task and removes every activity of the old
                                            // one.
                                            startActivity(new Intent(getApplicationContext(),
                                                    LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                    Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                            ProductsList.this.finish();
                                        }
                                    })
                                    .create()
                                    .show();
                        } else {
                            // Any other server failure stops further load-more and shows the
                            // server's message.
                            hasMore = false;
                            Toast.makeText(ProductsList.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    try {
                        Log.d("tag", "error:" + response.errorBody().string());
                    } catch (IOException e) {
                        Log.d("tag", "error:" + e.getMessage());
                    }
                    // HTTP errors leave hasMore as it was; the page is asked for again on the next
                    // load-more.
                    Toast.makeText(ProductsList.this, "Failed to get data", Toast.LENGTH_SHORT).show();
                    // Example: if page 3 fails, page drops back to 2 and the next load-more asks
                    // for 3 again. If the first page fails, page becomes 0 and the next load-more
                    // asks for page 1.
                    page--;
                    binding.productListView.onLoadMoreComplete();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ProductModel>>> call, Throwable t) {
                if (call != productsCall) {
                    return;
                }
                binding.swipeRefresh.setRefreshing(false);
                Toast.makeText(ProductsList.this, "Failed to get data", Toast.LENGTH_SHORT).show();
                Log.d("tag", "Error:" + t.getMessage());
                binding.productListView.onLoadMoreComplete();
                // Load-more stays off until a later fetch, started by refresh or search, returns a
                // non-empty page.
                hasMore = false;
            }
        });
    }

    /**
     * Builds the adapter over the shared products list, with this activity as its DealerSession
     * and the dealer id. The QuantityListener below writes row quantity changes into the models.
     */
    void setupAdapter() {
        productAdapter = new ProductListAdapter(this, products, this, getIntent().getStringExtra("dealer"));
        productAdapter.setListener(new ProductListAdapter.QuantityListener() {
            @Override
            public void onSingleQuantityChanged(int index, int qty) {
                final ProductModel product = products.get(index);
                // Suggestions are checked in order. A bounded one whose exclusive range holds qty
                // sets the count and stops the loop, while one with an empty bound sets the count
                // and the loop goes on. With no suggestions the count stays as it was. Example:
                // with one suggestion from 10 to 50, qty 20 is stored but 50 is not.
                for (int i = 0; i < product.getSuggests().size(); i++) {
                    Suggest suggestion = products.get(index).getSuggests().get(i);
                    if (!suggestion.getMinQuantity().equals("") && !suggestion.getMaxQuantity().equals("")) {
                        int min = Integer.parseInt(suggestion.getMinQuantity());
                        int max = Integer.parseInt(suggestion.getMaxQuantity());
                        if (qty > min && qty < max) {
                            product.setCartCount(qty);
                            products.set(index, product);
                            productAdapter.notifyDataSetChanged();
                            break;
                        }
                    } else {
                        product.setCartCount(qty);
                        products.set(index, product);
                        productAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onChildQuantityChanged(int index, int qty) {
                // The same rule applies to the selected child unit at getSelectedChildPos, using
                // that child's own suggestions, except that a suggestion with an empty bound also
                // ends the loop.
                final ProductModel product = products.get(index);
                ChildProduct childProduct = product.getChildProducts().get(product.getSelectedChildPos());
                for (int i = 0; i < childProduct.getSuggests().size(); i++) {
                    Suggest suggestion = childProduct.getSuggests().get(i);
                    if (!suggestion.getMinQuantity().equals("") && !suggestion.getMaxQuantity().equals("")) {
                        int min = Integer.parseInt(suggestion.getMinQuantity());
                        int max = Integer.parseInt(suggestion.getMaxQuantity());
                        if (qty > min && qty < max) {
                            childProduct.setCartCount(qty);
                            // Writes the same objects back at their positions so the adapter
                            // redraws with the new count.
                            product.getChildProducts().set(product.getSelectedChildPos(), childProduct);
                            products.set(index, product);
                            productAdapter.notifyDataSetChanged();
                            break;
                        }
                    } else {
                        childProduct.setCartCount(qty);
                        product.getChildProducts().set(product.getSelectedChildPos(), childProduct);
                        products.set(index, product);
                        productAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
        binding.productListView.setAdapter(productAdapter);
    }

    private void setupListeners() {
        // Clears any refresh spinner before the first fetch.
        binding.swipeRefresh.setRefreshing(false);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps searchQuery, so refreshing during a search reloads the search
                // results from page 1.
                page = 1;
                if (products != null && products.size() > 0) {
                    products.clear();
                    if (productAdapter != null) {
                        productAdapter.notifyDataSetChanged();
                    }
                }
                fetchProducts();
            }
        });

        // The first page is requested here, once the refresh listener is in place.
        fetchProducts();

        binding.productListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the fetch, and the HTTP error path lowers it back.
                if (hasMore) {
                    page++;
                    fetchProducts();
                } else {
                    // Ends the load-more state at once when no more pages are expected.
                    binding.productListView.onLoadMoreComplete();
                }
            }
        });
    }

    @Override
    public void refreshCart() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's home arrow behaves as back.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
