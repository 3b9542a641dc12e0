/*
 * Shows performance data for one manager in a tabbed view pager, loaded from the sales API. The
 * managers list comes from the "selectedSO" intent extra, and onCreate loads data for the first
 * manager for the current year with no month filter. The filter menu item opens a dialog where the
 * user picks a manager, a month and one of the last five years. Apply sends a new request and
 * closes the dialog. Each successful response rebuilds the pager adapter, and status code 101
 * clears the session and offers a path to login.
 */
package com.velletra.sales.activity.performance;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.velletra.sales.R;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.manager_list_model.ManagerItem;
import com.velletra.sales.model.performance_response_model.PerformanceModel;
import com.velletra.sales.widget.ManagerSelectDialog;

import app.adapter.PerformancePagerAdapter;
import base.BaseActivity;
import callback.RetryCallback;
import app.databinding.PerformanceNewBinding;
import network.ServiceFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public class ActivityPerformance extends BaseActivity {

    PerformanceNewBinding binding;
    /**
     * Filled once in setupViews from the intent extra; onCreate reads the first entry, so the
     * extra must hold at least one manager.
     */
    private List<ManagerItem> managers = new ArrayList<>();
    private Calendar calendar;
    /**
     * Holds the current year in onCreate, but showFilterDialog reuses it as a loop counter, so
     * after that method runs it holds the current year minus five.
     */
    private int selectedYear;
    private ArrayList<String> yearOptions;


    private void showFilterDialog() {
        calendar = Calendar.getInstance();

        //Load spinner for year
        yearOptions = new ArrayList<>();
        selectedYear = calendar.get(Calendar.YEAR);
        // Adds the current year and the four years before it, newest first: if the current year is
        // Y, the options are Y, Y-1, Y-2, Y-3 and Y-4.
        for (int i = 0; i < 5; i++) {
            yearOptions.add(String.valueOf(selectedYear));
            selectedYear--;
        }
        System.out.println("list of year "+ yearOptions.toString());

        // Index 0 is the "select month" placeholder, so a spinner position equals the month
        // number: position 3 is March, and position 0 means no month filter.
        List months = new ArrayList();
        months.add(getString(R.string.lbl_select_month));
        months.add(getString(R.string.lbl_january));
        months.add(getString(R.string.lbl_february));
        months.add(getString(R.string.lbl_march));
        months.add(getString(R.string.lbl_april));
        months.add(getString(R.string.lbl_may));
        months.add(getString(R.string.lbl_june));
        months.add(getString(R.string.lbl_july));
        months.add(getString(R.string.lbl_august));
        months.add(getString(R.string.lbl_september));
        months.add(getString(R.string.lbl_october));
        months.add(getString(R.string.lbl_november));
        months.add(getString(R.string.lbl_december));

        // A one-element array lets the picker and Apply lambdas share and replace the chosen
        // manager; it defaults to the first manager when the list is non-empty.
        ManagerItem[] selectedManager = {null};
        Dialog filterDialog = new Dialog(this);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.dialog_filter_performance);
        filterDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        CustomFontTextViewRegular spDealer = filterDialog.findViewById(R.id.filter_spDealer);
        if (managers.size() > 0) {
            selectedManager[0] = managers.get(0);
            spDealer.setText(managers.get(0).getFirstname() + " " + managers.get(0).getLastname());
        }
        spDealer.setOnClickListener(view -> openManagerPicker(selectedManager, spDealer, view));

        Button btnCancel = filterDialog.findViewById(R.id.filter_btnCancel);
        Button btnApply = filterDialog.findViewById(R.id.filter_btnApply);
        Spinner tvMonth = filterDialog.findViewById(R.id.filter_tvMonth);
        Spinner tvSelectYear = filterDialog.findViewById(R.id.tvSelectYear);

        tvMonth.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, months));
        // Apply reads the spinners only when clicked, so the values used are whatever the user
        // selected last.
        btnApply.setOnClickListener(view -> applyFilter(selectedManager, tvMonth, tvSelectYear, filterDialog, view));
        btnCancel.setOnClickListener(view -> dismissDialog(filterDialog, view));

        // The year spinner gets its own dropdown layout, while the month spinner uses the plain
        // item layout for both its closed and open views.
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, yearOptions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tvSelectYear.setAdapter(adapter);

        filterDialog.show();
    }

    /**
     * month is a month number 1..12, or 0 for no month filter. 0 is sent as an empty string;
     * March is sent as "3". The manager id also goes out as a string.
     */
    private void loadPerformance(int selectedId, int month, String selectedYear) {
        //show progress and make API call
        showProgress();
        Log.d("adapter::3:", "" + month);
        // The manager id and month are sent as strings, and the year is sent exactly as the
        // spinner or onCreate gives it.
        ServiceFactory.create(SalesApi.class).getPerformance(SessionManager.getInstance().getToken(this),
                String.valueOf(selectedId), String.valueOf(month != 0 ? month : ""), selectedYear).enqueue(new Callback<PerformanceModel>() {
            @Override
            public void onResponse(Call<PerformanceModel> call, Response<PerformanceModel> response) {
                hideProgress();
                Log.d("adapter::1:", "" + response.isSuccessful());
                if (response.isSuccessful()) {
                    Log.d("adapter:::", "" + response.body().getStatus().equals(Result.SUCCESS.toString()));
                    // There are three outcomes: success shows the data, status 101 clears the
                    // session and shows a dialog whose confirm leads to a fresh login task, and
                    // anything else shows the server message.
                    if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                        PerformanceModel performanceModel = response.body();
                        showPerformance(performanceModel);
                    } else if (response.body().getStatusCode()==101){
                        SessionManager.getInstance().clearSession(ActivityPerformance.this.getApplicationContext());
                        showDialog(R.string.fail, R.string.fail_message, R.string.ok, 0, new RetryCallback() {
                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onConfirm() {
                                startActivity(new Intent(ActivityPerformance.this.getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }else {
                        Toast.makeText(ActivityPerformance.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<PerformanceModel> call, Throwable t) {
                // On a network failure only the progress indicator is hidden; the pager keeps
                // whatever it showed before.
                hideProgress();
            }
        });
    }

    /**
     * Stores the picked manager in the shared slot and shows that manager's first and last name on
     * the dialog label.
     */
    private static void applyManager(ManagerItem[] selectedManager, CustomFontTextViewRegular label, ManagerItem manager) {
        selectedManager[0] = manager;
        label.setText(manager.getFirstname() + " " + manager.getLastname());
    }

    private void openManagerPicker(ManagerItem[] selectedManager, CustomFontTextViewRegular spDealer, View view) {
        // The picker gets the full managers list and the "performance" key, and its callback
        // passes the chosen manager to applyManager.
        new ManagerSelectDialog(this, manager -> applyManager(selectedManager, spDealer, manager),"performance",managers).show();
    }

    private void applyFilter(ManagerItem[] selectedManager, Spinner tvMonth, Spinner tvYear, Dialog filterDialog, View view) {
        // No request is sent without a chosen manager; in that case a prompt is shown and the
        // dialog stays open.
        if (selectedManager != null && selectedManager.length > 0 && selectedManager[0] != null) {
            ManagerItem managerItem = selectedManager[0];
            int month = tvMonth.getSelectedItemPosition();
            String selectedYear = tvYear.getSelectedItem().toString();
            loadPerformance(managerItem.getId(), month, selectedYear);
            filterDialog.dismiss();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.lbl_select_so), Toast.LENGTH_SHORT).show();
        }

    }

    private static void dismissDialog(Dialog filterDialog, View view) {
        filterDialog.dismiss();
    }

    void setupViews() {
        setSupportActionBar(binding.header.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.performance));

        // The extra is cast to a collection of ManagerItem and must be present, since addAll needs
        // a non-null collection.
        managers.addAll((Collection<? extends ManagerItem>) getIntent().getSerializableExtra("selectedSO"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PerformanceNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
        calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        // Month 0 means no month filter, so the first load covers the whole current year.
        loadPerformance(managers.get(0).getId(), 0, String.valueOf(selectedYear));
    }


    void showPerformance(PerformanceModel model) {
        // A new adapter is built for every response and the tabs are bound again, so the tab set
        // always reflects the latest model.
        PerformancePagerAdapter adapter = new PerformancePagerAdapter(getSupportFragmentManager(), model);
        binding.content.viewPager.setAdapter(adapter);
        binding.content.tabLayout.setupWithViewPager(binding.content.viewPager);
        binding.content.viewPager.invalidate();
        Log.d("adapter:::",""+ adapter.getCount());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_order, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like Back, and the filter item opens the filter dialog.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
        }
        return super.onOptionsItemSelected(item);
    }
}
