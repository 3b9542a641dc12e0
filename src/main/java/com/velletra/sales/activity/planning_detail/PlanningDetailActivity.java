/*
 * Shows one planning's details: the planning's month, type, calculation, percentage and, for
 * collection plannings only, the collection amount, plus a table with one row per product.
 * onCreate reads the isSales flag in initViews, then loadPlanningDetail asks
 * PlanningDetailRepository for the id passed as the PlanningId extra. The callback fills the text
 * fields and rebuilds the product rows below the table's first child through populateProducts,
 * which inflates one row per item.
 */
package com.velletra.sales.activity.planning_detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import planningdetail.PlanningDetailCallback;
import planningdetail.PlanningDetailRepository;

import com.velletra.sales.R;
import com.velletra.sales.model.planningdetail_model.PlanningDetailModel;
import com.velletra.sales.model.planningdetail_model.ProductsItem;

import base.BaseActivity;
import app.databinding.PlanningDetailBinding;

import java.util.List;

public class PlanningDetailActivity extends BaseActivity {

    PlanningDetailBinding binding;
    boolean isSales = false;
    /**
     * Holds the most recently created instance for getInstance, until that instance is destroyed.
     */
    static PlanningDetailActivity instance;
    /**
     * Null until the first detail with products arrives; later loads append to this same list.
     */
    List<ProductsItem> products;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces any earlier instance; onDestroy clears it only if no newer instance has taken
        // its place.
        instance = this;

        binding = PlanningDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();

        loadPlanningDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) instance = null;
    }

    public static PlanningDetailActivity getInstance() {
        return instance;
    }

    private void initViews() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Decides later whether the collection amount is hidden; it defaults to false, the
        // collection layout.
        isSales = getIntent().getBooleanExtra("isSales", false);
        setTitle(getResources().getString(R.string.planning_detail));
    }

    private void loadPlanningDetail() {
        // PlanningId must arrive as a decimal string, because Integer.valueOf throws
        // NumberFormatException on a missing or non-numeric value.
        PlanningDetailRepository.getInstance().fetchPlanningDetail(Integer.valueOf(getIntent().getStringExtra("PlanningId")), this, new PlanningDetailCallback() {
            @Override
            public void onPlanningDetailLoaded(PlanningDetailModel planningDetailModel) {

                if (planningDetailModel.getData().getProducts() != null && planningDetailModel.getData().getProducts().size() > 0) {
                    binding.productText.setVisibility(View.VISIBLE);
                    binding.table.setVisibility(View.VISIBLE);
                    // The first load keeps the model's own list; later loads add to it, so the
                    // table shows everything received so far.
                    if (products == null)
                        products = planningDetailModel.getData().getProducts();
                    else
                        products.addAll(planningDetailModel.getData().getProducts());

                    // Every child except index 0 is removed before repopulating, so rows are never
                    // duplicated: with a first child and 3 rows, size 4 removes 3 views starting
                    // at 1.
                    int size = binding.table.getChildCount();
                    if (binding.table.getChildCount() > 1)
                        binding.table.removeViews(1, size - 1);

                    populateProducts(products);
                } else {
                    binding.table.setVisibility(View.GONE);
                    binding.productText.setVisibility(View.GONE);
                }
                // Only the text before the first slash is shown, for example "March/2025" gives
                // "March".
                binding.monthText.setText(getString(R.string.planning_month, planningDetailModel.getData().getMonth().split("/")[0]));
                // Company type 1 selects the first label; any other value gets the second.
                binding.typeText.setText(getString(R.string.planning_type, planningDetailModel.getData().getCompanyType() == 1 ? getString(R.string.label_awd_gvinproduct) : getString(R.string.label_awd_krushi_link)));
                binding.calculationText.setText(getString(R.string.planning_calculation, String.valueOf(planningDetailModel.getData().getCalculation())));
                binding.percentageText.setText(getString(R.string.planning_percentage, planningDetailModel.getData().getPercentage()));
                // Sales plannings hide the collection amount, but its text is still filled.
                binding.collectionAmountText.setVisibility(isSales == true ? View.GONE : View.VISIBLE);
                binding.collectionAmountText.setText(getString(R.string.planning_collection_amount, String.valueOf(planningDetailModel.getData().getCollectionAmount())));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rows are numbered from 1 in list order and appended after whatever the table already holds.
     */
    public void populateProducts(List<ProductsItem> productsItemList) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < productsItemList.size(); i++) {
            View rowView;
            // Inflated with no parent; the row gets its layout parameters when it is added to the
            // table.
            rowView = inflater.inflate(R.layout.view_row_planning_detail, null);

            ProductRowHolder rowHolder = new ProductRowHolder(rowView);
            rowHolder.numberView.setText(String.valueOf(i + 1));
            rowHolder.productNameView.setText(String.valueOf(productsItemList.get(i).getName()));
            rowHolder.quantityView.setText(String.valueOf(productsItemList.get(i).getQuantity()));
            rowHolder.achievementView.setText(String.valueOf(productsItemList.get(i).getCalculation()));
            rowHolder.percentageView.setText(String.valueOf(productsItemList.get(i).getPercentage()));
            binding.table.addView(rowView);
        }
    }

    /**
     * Looks up the five cells of one inflated row so populateProducts can fill them.
     */
    class ProductRowHolder {
        TextView numberView;
        TextView productNameView;
        TextView quantityView;
        TextView achievementView;
        TextView percentageView;

        ProductRowHolder(View view) {
            numberView = (TextView) view.findViewById(R.id.orderDetailNo);
            productNameView = (TextView) view.findViewById(R.id.orderDetailProductName);
            quantityView = (TextView) view.findViewById(R.id.orderDetailQty);
            achievementView = (TextView) view.findViewById(R.id.orderDetailAchievement);
            percentageView = (TextView) view.findViewById(R.id.orderDetailPercentage);
        }
    }
}
