/*
 * Lists the subcategories the current dealer can order from. onCreate takes the dealer from
 * MyApplication, sets the row click handler and starts loadCategories. loadCategories flattens
 * every category's subcategories into one list and binds it to a SubCategoryAdapter. The click
 * handler indexes that same list, so a row position maps straight to its entry. Status code 101
 * logs the user out and opens login.
 */
package com.velletra.sales;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.CategoryModel;
import com.velletra.sales.model.Dealer;
import com.velletra.sales.model.SubCategoryModel;

import app.adapter.SubCategoryAdapter;
import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;
import base.BaseActivity;
import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The product groups the dealer held by MyApplication can order from. Picking one opens its
 * products, or the GFDA order list for the GFDA group, with "category" and "dealer" (the id).
 */
public class CategoryListActivity extends BaseActivity {
    /**
     * Filled by the response handler and shared with the adapter, so row n is
     * subCategories.get(n).
     */
    private final List<SubCategoryModel> subCategories = new ArrayList<>();
    private Dealer dealer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.label_categories));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read once here. The dealer must already be set, since the request and every click use
        // its id.
        dealer = MyApplication.getInstance().getDealer();
        ListView listView = findViewById(R.id.listCategories);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            SubCategoryModel category = subCategories.get(position);
            // getIsGfda() equal to 1 opens GFDAProductList; any other value opens ProductsList.
            Intent intent = new Intent(this, category.getIsGfda() == 1 ? GFDAProductList.class : ProductsList.class);
            intent.putExtra("category", category);
            // The id is passed as a String, and GFDAProductList reads it with getStringExtra.
            intent.putExtra("dealer", "" + dealer.getId());
            startActivity(intent);
        });
        loadCategories(listView);
    }

    private void loadCategories(ListView listView) {
        showProgress();
        SalesApi api = ServiceFactory.create(SalesApi.class);
        api.getCategory(SessionManager.getInstance().getToken(this), "" + dealer.getId()).enqueue(new Callback<BaseResponse<List<CategoryModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<CategoryModel>>> call, Response<BaseResponse<List<CategoryModel>>> response) {
                hideProgress();
                // An HTTP error shows a generic toast without reading the body.
                if (!response.isSuccessful()) {
                    Toast.makeText(CategoryListActivity.this, "Failed to get data", Toast.LENGTH_SHORT).show();
                } else if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                    // Only subcategories become rows. For example, two categories with 3 and 2
                    // subcategories give five rows in one flat list.
                    for (CategoryModel category : response.body().getData()) {
                        subCategories.addAll(category.getSubCategories());
                    }
                    listView.setAdapter(new SubCategoryAdapter(CategoryListActivity.this, subCategories));
                } else if (response.body().getStatus_code() == 101) {
                    // On code 101 the stored session is cleared and login opens in a new task. The
                    // clear-task flag drops this screen and those below it, and finish also ends
                    // this one.
                    SessionManager.getInstance().logout(getApplicationContext());
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                } else {
                    Toast.makeText(CategoryListActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<CategoryModel>>> call, Throwable t) {
                hideProgress();
                Toast.makeText(CategoryListActivity.this, "Failed to get data", Toast.LENGTH_SHORT).show();
            }
        });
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
