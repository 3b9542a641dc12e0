/*
 * Builds a plan for a chosen company, either as a sales plan of per-product quantities or as a
 * collection plan of a single amount. Products for the current type are fetched from the sales API
 * and drawn as editable rows, and typing in a row writes the quantity back into the shared
 * products list. Choosing another company (unless collection is selected) or switching to sales
 * clears the products and fetches them again. The add menu item passes the products, amount, sales
 * flag and createDate to PlanningSubmitter; when submission completes, it sends a local broadcast
 * and closes the screen.
 */
package com.velletra.sales.activity.planning;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velletra.sales.R;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.custom.CustomFontEditRegular;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.planning_model.CreatePlanningSalesDataItem;
import com.velletra.sales.model.planning_product_model.DataItem;
import com.velletra.sales.model.planning_product_model.PlanningProductModel;
import com.velletra.sales.model.product_model.ChildProductsItem;

import app.adapter.ChildProductSpinnerAdapter;
import base.BaseActivity;
import callback.RetryCallback;
import app.databinding.CreatePlanningBinding;
import network.ServiceFactory;
import app.planning.PlanningProductCallback;
import app.planning.PlanningSubmitCallback;
import app.planning.PlanningSubmitter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class CreatePlanningActivity extends BaseActivity {

    CreatePlanningBinding binding;
    ArrayList<CreatePlanningSalesDataItem> salesItems = new ArrayList<>();

    ChildProductSpinnerAdapter adapter;
    List<DataItem> products = new ArrayList<>();
    List<ChildProductsItem> childProducts = new ArrayList<>();

    String createDate;

    /**
     * Set to the most recently created instance in onCreate; getInstance returns it, or null if no
     * instance has been created yet.
     */
    static CreatePlanningActivity instance = null;
    int mode = 1;
    /**
     * Sent with the product request: "1" or "2" once the company spinner sets it, and "3" for the
     * first fetch in onCreate, which runs before the spinner listener exists.
     */
    String type = "3";

    boolean radioTouched = false;
    boolean spinnerTouched = false;

    void setupViews() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // createDate comes from the launching intent and is passed unchanged to the submitter.
        createDate = getIntent().getStringExtra("createDate");
        binding.companySpinner.setOnTouchListener(new View.OnTouchListener() {
            // Returns false so the touch is not consumed and the spinner still opens as usual.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spinnerTouched = true;
                return false;
            }
        });
        binding.planTypeGroup.setOnTouchListener((new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                radioTouched = true;
                return false;
            }
        }));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        binding = CreatePlanningBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
        binding.toolbar.setTitle(R.string.create_plan);
        // The screen starts in sales mode: the amount section is hidden and the product table is
        // shown.
        binding.collectionLayout.setVisibility(View.GONE);
        loadProducts();
        String[] arrayItems = {getString(R.string.label_awd_gvinproduct), getString(R.string.label_awd_krushi_link)};
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                this, R.layout.lay_spinner_item,arrayItems);
        binding.companySpinner.setAdapter(spinnerArrayAdapter);
        binding.companySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner position 0 gives type "1" and position 1 gives "2"; products are fetched
                // again only when not in collection mode.
                type = String.valueOf(position + 1);
                if (binding.collectionRadio.isChecked() == false){
                    resetPlanning();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.planTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Sales mode clears and fetches the products again, while collection mode only
                // swaps the visible sections and keeps the current products.
                if (checkedId == R.id.cPlanning_rbSales) {
                    binding.collectionLayout.setVisibility(View.GONE);
                    binding.productTableLayout.setVisibility(View.VISIBLE);
                    products.clear();
                    resetPlanning();
                } else if (checkedId == R.id.cPlanning_rbCollection) {
                    binding.collectionLayout.setVisibility(View.VISIBLE);
                    binding.productTableLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows progress; the success path leaves it to the callback to hide it, which renderSalesRows
     * does, and every other path hides it here.
     */
    private void fetchProducts(PlanningProductCallback onGet) {
        showProgress();
        SalesApi service = ServiceFactory.create(SalesApi.class);

        service.getPlanningProducts(SessionManager.getInstance().getToken(this), type).enqueue(new Callback<PlanningProductModel>() {
            @Override
            public void onResponse(Call<PlanningProductModel> call, Response<PlanningProductModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                        onGet.onPlanningProductLoaded(response.body());
                    }else if (response.body().getStatusCode()==101){
                        hideProgress();
                        SessionManager.getInstance().clearSession(CreatePlanningActivity.this.getApplicationContext());
                        showDialog(R.string.fail, R.string.fail_message, R.string.ok, 0, new RetryCallback() {
                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onConfirm() {
                                startActivity(new Intent(CreatePlanningActivity.this.getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        hideProgress();
                        Toast.makeText(CreatePlanningActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    hideProgress();
                    Toast.makeText(CreatePlanningActivity.this, getString(R.string.fail_message), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PlanningProductModel> call, Throwable t) {
                hideProgress();
                Toast.makeText(CreatePlanningActivity.this, getString(R.string.fail_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadProducts() {
        fetchProducts(this::onPlanningProductLoaded);
    }

    /**
     * The list is replaced, not merged, so rows from an earlier type do not remain.
     */
    private void onPlanningProductLoaded(PlanningProductModel model) {
        products.clear();
        products.addAll(model.getData());
        renderSalesRows();
    }

    /**
     * Clears the products and child products, refreshes the child adapter over the now-empty list,
     * then fetches products for the current type.
     */
    void resetPlanning() {
        products.clear();
        childProducts.clear();
        onPlanningReset();
        refreshChildAdapter();
        loadProducts();
    }

    void onPlanningReset() {

    }

    void refreshChildAdapter() {
        // The adapter is built lazily over childProducts; later calls only tell it that the list
        // changed.
        if (adapter == null) {
            adapter = new ChildProductSpinnerAdapter(this, R.layout.lay_spinner_item, childProducts);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_createplanning, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_addPlanning) {
            // A sales plan sends an empty amount; a collection plan needs a non-empty amount,
            // otherwise the field shows an error and nothing is submitted.
            String amount = "";
            if (binding.collectionRadio.isChecked()){
                if (binding.amountEdit.getText().toString().length()>0){
                    amount = binding.amountEdit.getText().toString();
                }else {
                    binding.amountEdit.setError(getResources().getString(R.string.enter_amount));
                    return true;
                }
            }

            // The sales flag is the inverse of the collection radio, and the last argument maps
            // company position 0 to 1 and any other position to 2.
            PlanningSubmitter submitter= new PlanningSubmitter(products, amount, !binding.collectionRadio.isChecked(), createDate);
            submitter.submit(new PlanningSubmitCallback() {
                @Override
                public void onSubmitted() {
                    // Sent through LocalBroadcastManager, so it stays within this app; the extra
                    // is always true.
                    Intent intent = new Intent("com.velletra.sales.resetPlanningAgain");
                    intent.putExtra("resetPlanningAgain",true);
                    LocalBroadcastManager.getInstance(CreatePlanningActivity.this).sendBroadcast(intent);
                    ///finish activity
                    CreatePlanningActivity.this.finish();
                }
            }, binding.companySpinner.getSelectedItemPosition() == 0 ? 1 : 2);

        } else if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    public void renderSalesRows() {
        // All rows are removed and one row is inflated per product, so each row's captured index
        // matches its current position in products.
        binding.accountSummaryTable.removeAllViews();
        for (int i = 0; i < products.size(); i++) {
            final int index = i;
            try {
                View row = this.getLayoutInflater().inflate(R.layout.lay_create_planning_sales_item, null);
                ((CustomFontTextViewRegular) row.findViewById(R.id.row_product)).setText(products.get(i).getName());
                ((CustomFontEditRegular) row.findViewById(R.id.row_quantity)).setText(String.valueOf(products.get(i).getQuantity()));

                row.findViewById(R.id.row_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(0, R.string.sure_remove_item, R.string.yes, R.string.no, new RetryCallback() {
                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onConfirm() {
                                // After a removal, the rows are drawn again so that every listener
                                // captures a fresh index. For example, removing index 1 of 3 makes
                                // the old third row index 1.
                                products.remove(index);
                                renderSalesRows();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });

                ((CustomFontEditRegular) row.findViewById(R.id.row_quantity)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Non-empty text is parsed as an int and stored as the quantity, and empty
                        // text stores 0.
                        if (s.toString().length() != 0) {
                            products.get(index).setQuantity(Integer.parseInt(s.toString()));
                        } else {
                            products.get(index).setQuantity(0);
                        }
                    }
                });
                binding.accountSummaryTable.addView(row);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Ends the progress shown by fetchProducts; it also runs after a delete, when no progress
        // was shown.
        hideProgress();
    }

    public static CreatePlanningActivity getInstance() {
        return instance;
    }
}
