/*
 * Lists the user's orders page by page from the sales API, with pull-to-refresh, load-more on
 * scroll and a month, year and dealer filter dialog. It also starts a new sale once the user picks
 * a dealer. loadOrders builds its query from page and the filter fields and keeps its Call in
 * ordersCall so that replies to older calls are ignored. It then either creates the adapter or
 * appends to orders. Refresh, filter apply and filter reset each clear orders, set page back to 1
 * and call loadOrders, while loadNextPage advances page only while hasMore holds.
 */
package com.velletra.sales;


import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.adapter.OrderAdapter;
import app.databinding.MyOrdersBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import network.ServiceFactory;
import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;

import com.velletra.sales.activity.Order.OrderDetail;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.Dealer;
import com.velletra.sales.model.OrderModel;
import com.velletra.sales.widget.DealerSelectDialog;
import com.velletra.sales.widget.DealerSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrders extends AppCompatActivity implements DealerSelectListener {
    /**
     * Dealer chosen for a new sale, also stored in MyApplication before CategoryListActivity
     * opens.
     */
    Dealer selectedDealer = null;
    OrderAdapter orderAdapter;
    /**
     * One-based page index sent to the API; it is reset to 1 whenever the list is cleared.
     */
    private int page=1;
    /**
     * Set false after an empty page, a failed body status, a non-2xx reply or a network failure,
     * which makes loadNextPage stop requesting. It becomes true again only when a later load
     * returns rows.
     */
    private boolean hasMore=true;
    /**
     * While true, loadOrders adds the date parameter and, when a dealer is set, dealer_id. The
     * clear-filter bar is visible only while a filter is applied.
     */
    private boolean filterActive=false;
    private Dealer filterDealer;
    /** The dealer picked in the open filter dialog; it becomes filterDealer only on Apply. */
    private Dealer pickedDealer;
    /**
     * Unpadded number strings that match entries of months and years, so selectSpinnerValues can
     * find them in the lists.
     */
    private String filterMonth,filterYear;
    private Calendar calendar;
    private int currentYear;
    private int currentMonth;
    /**
     * Spinner choices: months 1 to 12, and the 21 years from ten years before to ten years after
     * the current one.
     */
    private ArrayList<String> months,years;
    private MyOrders self;
    /**
     * Every row loaded so far. It stays null until the first successful reply; after that it is
     * cleared and appended to in place, so the adapter keeps showing this same list.
     */
    List<OrderModel> orders;
    /** The latest page request; a reply to an earlier one (before a refresh or filter) is dropped. */
    private Call<BaseResponse<List<OrderModel>>> ordersCall;
    MyOrdersBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyOrdersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        self=this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        TextView tvTitle = findViewById(R.id.toolbar_title);
        tvTitle.setText(getString(R.string.my_orders));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();

        binding.addSaleItemButton.setOnClickListener(view -> {
            new DealerSelectDialog(MyOrders.this, MyOrders.this).show();
        });
    }

    private void initViews() {
        // The current month and year become the default filter values, so the dialog opens on them
        // before any filter is applied. Calendar.MONTH counts from 0, hence the +1 below.
        calendar=Calendar.getInstance();
        currentYear=calendar.get(Calendar.YEAR);
        currentMonth=calendar.get(Calendar.MONTH);
        months=new ArrayList<>();
        years=new ArrayList<>();
        for(int i=0;i<12;i++){
            months.add(""+(i+1));
        }
        // The loop includes both ends, giving 10 + 1 + 10 = 21 years.
        for(int i=currentYear-10;i<=currentYear+10;i++){
            years.add(""+i);
        }
        filterMonth=""+(currentMonth+1);
        filterYear=""+currentYear;

        binding.itemsList.setOnLoadMoreListener(this::loadNextPage);
        binding.swipeLayout.setOnRefreshListener(this::refreshOrders);
        binding.clearFilterLayout.setVisibility(View.GONE);
        loadOrders();
        binding.clearFilterLayout.setOnClickListener(this::onFilterResetClicked);
        binding.clearFilterButton.setOnClickListener(this::onFilterCancelClicked);

    }

    private void loadOrders() {
        // Posted to the view's message queue so it runs after the current pass. The first call
        // comes from onCreate, before the view has been laid out.
        binding.swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                binding.swipeLayout.setRefreshing(true);
            }
        });
        SalesApi service = ServiceFactory.create(SalesApi.class);
        Map<String,String> params=new HashMap<>();
        if(filterActive) {
           // The date is sent as month/year without padding; for example, month 3 gives "3/"
           // followed by the four digits of filterYear.
           params.put("date", filterMonth+"/"+filterYear);
            if(filterDealer!=null)
                params.put("dealer_id",filterDealer.getId() + "");
        }
        // page and company_type go with every request, filtered or not.
        params.put("page",""+page);
        params.put("company_type","1");
        (ordersCall = service.getOrders(SessionManager.getInstance().getToken(self),params)).enqueue(new Callback<BaseResponse<List<OrderModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<OrderModel>>> call, Response<BaseResponse<List<OrderModel>>> response) {
                // A reply to a replaced call is dropped without touching the list, the refresh
                // indicator or hasMore, so old pages cannot mix into a refreshed or refiltered
                // list.
                if (call != ordersCall) {
                    return;
                }
                binding.swipeLayout.setRefreshing(false);
                if(response.isSuccessful()){
                    if(response.body().getStatus().equals(Result.SUCCESS.toString())) {
                        // The first successful reply's list becomes the backing list of a new
                        // adapter. Later pages are appended and the adapter is notified, so
                        // clearing orders elsewhere empties the same list the adapter shows.
                        if(orders==null) {
                            orders = response.body().getData();
                            orderAdapter=new OrderAdapter(self, orders);
                            binding.itemsList.setAdapter(orderAdapter);
                        }else {
                            orders.addAll(response.body().getData());
                            orderAdapter.notifyDataSetChanged();
                        }

                        binding.itemsList.setOnItemClickListener((parent, view, position, id) -> openOrderDetail(parent,view,position,id));
                        // Any non-empty page keeps load-more going, and an empty page ends it. For
                        // example, if pages 1 and 2 have rows and page 3 is empty, page stays 3
                        // and hasMore is false.
                        if(response.body().getData().size()>0)
                            hasMore=true;
                        else
                            hasMore=false;

                    }
                    else{
                        // Status 101 logs out and returns early, skipping onLoadMoreComplete. The
                        // dialog cannot be cancelled, and its OK button leads to LoginActivity.
                        if (response.body().getStatus_code() == 101) {
                            SessionManager.getInstance().logout(getApplicationContext());

                            new AlertDialog.Builder(self)
                                    .setTitle("Fail")
                                    .setMessage("Session is expire. Please login to continue")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", (dialogInterface, which)-> onSessionExpired(dialogInterface, which)).create().show();
                            return;

                        }
                        else {
                            Toast.makeText(self, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            hasMore=false;
                        }
                    }
                }
                else{
                    hasMore=false;
                }
                // Ends the list's load-more state on every path that keeps the screen open.
                binding.itemsList.onLoadMoreComplete();
            }

            @Override
            public void onFailure(Call<BaseResponse<List<OrderModel>>> call, Throwable t) {
                if (call != ordersCall) {
                    return;
                }
                binding.swipeLayout.setRefreshing(false);
                hasMore=false;
                binding.itemsList.onLoadMoreComplete();
            }
        });
    }
    private void loadNextPage() {
        // With no more pages, the load-more state is closed right away instead of waiting on a
        // request.
        if(hasMore) {
            page++;
            loadOrders();
        }
        else
            binding.itemsList.onLoadMoreComplete();
    }
    private void refreshOrders() {
        // Clears the list in place before loading page 1, so the adapter, which is bound to this
        // same list, shows nothing until the reply arrives.
        page=1;
        if(orders!=null) {
            orders.clear();
            orderAdapter.notifyDataSetChanged();
        }
        loadOrders();
    }

    private void openOrderDetail(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(self, OrderDetail.class);
        // Passes the tapped OrderModel as an extra; position indexes orders, which is the
        // adapter's list.
        intent.putExtra ("order_detail",orders.get(position));
        startActivity(intent);
    }

    private void onSessionExpired(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // NEW_TASK with CLEAR_TASK removes every activity of the task, so Back from login cannot
        // return to the order list.
        startActivity(new Intent(getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Drops the filter and reloads from page 1. filterMonth and filterYear keep their values, so
     * the next filter dialog opens on the last chosen month and year.
     */
    private void onFilterResetClicked(View view) {
        binding.clearFilterLayout.setVisibility(View.GONE);
        filterDealer=null;
        filterActive=false;
        page=1;
        if(orders!=null) {
            orders.clear();
            orderAdapter.notifyDataSetChanged();
        }
        loadOrders();

    }
    /**
     * Bound to the clear-filter button; it has the same effect as tapping the clear-filter bar.
     */
    private void onFilterCancelClicked(View view) {
        binding.clearFilterLayout.setVisibility(View.GONE);
        filterDealer=null;
        filterActive=false;
        page=1;
        if(orders!=null) {
            orders.clear();
            orderAdapter.notifyDataSetChanged();
        }
        loadOrders();
    }

    private void applyDealer(CustomFontTextViewRegular dealerText, Dealer dealer) {
        // The dealer is only held for the dialog; Apply makes it the filter, Cancel drops it.
        pickedDealer = dealer;
        dealerText.setText(pickedDealer.getName());
    }

    private void showDealerPicker(CustomFontTextViewRegular dealerText, View view) {
        // The dealer chosen in this nested dialog is shown in the filter dialog's text field.
        new DealerSelectDialog(self, dealer -> applyDealer(dealerText, dealer)).show();

    }

    private void applyFilter(Dialog dialog, Spinner monthSpinner, Spinner yearSpinner, View view) {
        dialog.dismiss();
        // Month and year are read from the spinners only on Apply, so Cancel leaves the previous
        // filter values.
        filterMonth =""+ monthSpinner.getSelectedItem().toString();
        filterYear =""+ yearSpinner.getSelectedItem().toString();
        filterActive=true;
        // pickedDealer may be null, and then no dealer_id is sent.
        filterDealer = pickedDealer;
        if(orders!=null) {
            orders.clear();
            orderAdapter.notifyDataSetChanged();
        }
        page=1;
        loadOrders();
        binding.clearFilterLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Cancel only closes the dialog. Because pickedDealer is set from filterDealer each time the
     * dialog opens, a dealer picked before Cancel is dropped.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void showFilterDialog() {
        Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_filter_order);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        CustomFontTextViewRegular dealerText = dialog.findViewById(R.id.filter_spDealer);
        // Starts the picked dealer as the applied one, so Apply without a new pick keeps the
        // current dealer filter.
        pickedDealer = filterDealer;
        dealerText.setOnClickListener(view -> showDealerPicker(dealerText, view));
        if(filterDealer!=null)
            dealerText.setText(filterDealer.getName());

        Button btnCancel = dialog.findViewById(R.id.filter_btnCancel);
        Button btnApply = dialog.findViewById(R.id.filter_btnApply);

        Spinner mSpinner = dialog.findViewById(R.id.filter_tvMonth);
        Spinner ySpinner = dialog.findViewById(R.id.filter_tvYear);

        mSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_item, months));
        ySpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_item, years));
        selectSpinnerValues(mSpinner,ySpinner);

        btnApply.setOnClickListener(view -> applyFilter(dialog, mSpinner, ySpinner, view));
        btnCancel.setOnClickListener(view -> dismissDialog(dialog, view));

        dialog.show();
    }
    /**
     * Linear search for the stored strings in the choice lists. A value that is not found leaves
     * index 0, which selects month 1 or the earliest year.
     */
    private void selectSpinnerValues(Spinner mSpinner, Spinner ySpinner) {
        int mindex=0;
        int yindex=0;
        for (int i = 0; i <months.size() ; i++) {
            if(filterMonth.equals(months.get(i))){
                mindex=i;
                break;
            }
        }
        for (int i = 0; i <years.size() ; i++) {
            if(filterYear.equals(years.get(i))){
                yindex=i;
                break;
            }
        }
        mSpinner.setSelection(mindex);
        ySpinner.setSelection(yindex);

    }

    @Override
    public void onDealerSelected(Dealer mDealer) {
        this.selectedDealer = mDealer;
        MyApplication.getInstance().setDealer(selectedDealer);
        Intent intent=new Intent(this, CategoryListActivity.class);
        MyApplication.getInstance().setTracking(true);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_order, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like Back, and the filter item from menu_order opens the filter
        // dialog.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
        }
        return super.onOptionsItemSelected(item);
    }
}
