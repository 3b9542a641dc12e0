/*
 * Shows the user's sales or collection plannings as a paged, load-more list and lets them start a
 * new planning for an upcoming month. Startup first fetches the manager list and, only once that
 * succeeds, requests page 1 of plannings through PlanningRepository, whose callback
 * onPlanningLoaded appends each page. A change of planning type, of selected manager, or a reset
 * broadcast clears the accumulated list, sets page back to 1 and fetches again, so page, hasMore
 * and planningList always describe the current query. The create dialog builds a "month/year"
 * value from the precomputed months list and hands it to CreatePlanningActivity.
 */
package com.velletra.sales.activity.planning;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velletra.sales.R;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.manager_list_model.ManagerItem;
import com.velletra.sales.model.planning_model.PlanningDataItem;
import com.velletra.sales.model.planning_model.PlanningModel;
import com.velletra.sales.widget.ManagerSelectDialog;

import app.adapter.PlanningListAdapter;
import base.BaseActivity;
import app.databinding.PlanningBinding;
import network.ServiceFactory;
import app.planning.PlanningRepository;
import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PlanningActivity extends BaseActivity {

    PlanningBinding binding;
    PlanningListAdapter adapter;
    /**
     * Holds every page loaded so far for the current query; it is cleared whenever the query
     * starts over at page 1.
     */
    List<PlanningDataItem> planningList = new ArrayList<>();
    private Calendar calendar;
    private int year, month;
    private ArrayList<String> months, years;
    /**
     * 1-based page number passed to fetchPlannings; loadManagers also sends its current value,
     * which is still 1 at startup.
     */
    private int page = 1;
    /**
     * Set from the server's page counts after each load; loadNextPage stops requesting once it is
     * false.
     */
    private boolean hasMore = true;
    private String selectedMonth, selectedYear;

    /**
     * Filled once by loadManagers and handed to ManagerSelectDialog; it stays empty if that
     * request fails.
     */
    private List<ManagerItem> managers = new ArrayList<>();

    /**
     * Set in onCreate and returned by getInstance, so it refers to the most recently created
     * instance.
     */
    static PlanningActivity instance;

    /**
     * Null until a manager is picked, in which case fetchPlannings sends an empty string as the
     * manager id.
     */
    ManagerItem selectedManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

        binding = PlanningBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();

        binding.soListText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showManagerDialog();
            }
        });
    }

    public static PlanningActivity getInstance() {
        return instance;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflate menu to use in Toolbar
        getMenuInflater().inflate(R.menu.menu_planning, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resetReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The create action consumes the event; Home finishes the activity and still falls through
        // to the superclass handler.
        switch (id) {
            case R.id.action_create_planning:
                showCreatePlanningDialog();
                return true;
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.toolbar.setTitle(R.string.label_planning);
        binding.emptyStateText.setVisibility(View.VISIBLE);

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);

        months = new ArrayList<>();
        years = new ArrayList<>();

        // Day 1 exists in every month, so setting a month below does not roll over into the next.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Indexes past 11 roll the lenient calendar into the following year, and only the month
        // name is formatted, so the list runs from next month through March: October (9) gives
        // indexes 10 to 14, that is November, December, January, February and March, 14 - month
        // names in all.
        for (int i = month + 1; i <= 14; i++) {
            calendar.set(Calendar.MONTH, i);
            months.add(new SimpleDateFormat("LLLL", Locale.getDefault()).format(calendar.getTime()).toString());
        }

        // Only the current year is offered, which is why the year spinner in the create dialog is
        // disabled; a month past December is sent with the next year (createPlaningFromDialog).
        years.add(year + "");

        selectedMonth = new SimpleDateFormat("LLLL", Locale.getDefault()).format(month + 1);
        selectedYear = new SimpleDateFormat("yyyy", Locale.getDefault()).format(year);


        loadManagers();


        // Each scroll to the end asks for the next page; loadNextPage decides whether one exists.
        binding.itemsList.setOnLoadMoreListener(() -> {
            loadNextPage();
        });

        binding.planningTypeGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            onFilterChanged(radioGroup, checkedId);
        });

        // The manager picker is shown only to users the session reports as managers.
        binding.soListText.setVisibility(SessionManager.getInstance().isManager(this) ? View.VISIBLE : View.GONE);

        LocalBroadcastManager
                .getInstance(this)
                .registerReceiver(
                        resetReceiver,
                        new IntentFilter("com.velletra.sales.resetPlanningAgain")
                );
    }

    /**
     * Any sender can force a full reload by broadcasting this action locally with the boolean
     * extra set to true; the extra must be true, because the action alone is ignored.
     */
    BroadcastReceiver resetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("resetPlanningAgain", false)) {
                page = 1;
                planningList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                fetchPlannings();
            }
        }
    };

    private void onFilterChanged(RadioGroup radioGroup, int checkedId) {
        if (planningList != null) {
            planningList.clear();
            page = 1;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        fetchPlannings();
    }

    private void loadManagers() {
        showLoading();
        SalesApi salesApi = ServiceFactory.create(SalesApi.class);
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("use", "planning");
        // The token goes with every call; the result decides whether plannings are loaded at all.
        salesApi.getManagers(SessionManager.getInstance().getToken(this), params).enqueue(new Callback<BaseResponse<List<ManagerItem>>>() {
            // Session expired: back to login with a fresh task
            private void openLogin(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(new Intent(PlanningActivity.this, LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }

            @Override
            public void onResponse(Call<BaseResponse<List<ManagerItem>>> call, Response<BaseResponse<List<ManagerItem>>> response) {
                if (response.isSuccessful()) {
                    // A body with a non-success status is split by status_code: 101 means the
                    // session has ended, anything else is shown to the user.
                    if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                        managers.addAll(response.body().getData());
                        hideLoading();
                        // Plannings are fetched only after managers have arrived, so the manager
                        // dialog has data by the time the list appears.
                        fetchPlannings();
                    } else {
                        if (response.body().getStatus_code() == 101) {
                            SessionManager.getInstance().clearSession(PlanningActivity.this);
                            // The dialog cannot be cancelled, so OK, which clears the task and
                            // opens login, is the only way out.
                            new AlertDialog.Builder(PlanningActivity.this)
                                    .setTitle("Fail")
                                    .setMessage("Session is expire. Please login to continue")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", (dialog, which) -> openLogin(dialog, which))
                                    .create()
                                    .show();
                        } else {
                            hideLoading();
                            Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // No further pages are requested after a failed managers response.
                            hasMore = false;
                        }
                    }
                } else {
                    hideLoading();
                    Toast.makeText(getApplicationContext(), getString(R.string.fail_message), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ManagerItem>>> call, Throwable t) {
                // A failed managers call is logged and shown; plannings are not fetched.
                Log.d("tag", "Error:" + t.getMessage());
                hideLoading();
                Toast.makeText(getApplicationContext(), getString(R.string.fail_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void fetchPlannings() {
        PlanningRepository.getInstance()
                .fetchPlanning(
                        binding.salesRadio.isChecked() ? "sales" : "collection",
                        selectedManager == null ? "" : String.valueOf(selectedManager.getId()),
                        page,
                        this,
                        this::onPlanningLoaded
                );
    }

    /**
     * Appends one page to the accumulated list. Page 1 binds a new adapter for the current type;
     * later pages only tell it the list grew, so the list keeps its scroll position.
     */
    private void onPlanningLoaded(PlanningModel planningModel) {
        planningList.addAll(planningModel.getData());
        binding.emptyStateText.setVisibility(View.GONE);
        if (adapter == null || page == 1) {
            adapter = new PlanningListAdapter(this, planningList, binding.salesRadio.isChecked());
            binding.itemsList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // For example currentPage 2 of 3 pages leaves hasMore true, while 3 of 3 ends paging.
        hasMore = planningModel.getCurrentPage() < planningModel.getPages();
        // Tells the list the load finished so it can trigger the next load-more later.
        binding.itemsList.onLoadMoreComplete();
        // Based on the adapter count rather than the response, so an empty page 1 brings the
        // empty-state text back.
        binding.emptyStateText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void loadNextPage() {
        if (hasMore) {
            // The page is advanced before the request, so the callback's page number matches the
            // page being appended.
            page++;
            fetchPlannings();
        } else {
            // Still completes the load-more so the list does not wait for a page that will never
            // come.
            binding.itemsList.onLoadMoreComplete();
        }
    }

    public void showCreatePlanningDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_create_planning);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final Button btnCancel = dialog.findViewById(R.id.filter_btnCancel);
        final Button btnApply = dialog.findViewById(R.id.filter_btnApply);
        Spinner spinMonth = dialog.findViewById(R.id.filter_tvMonth);
        Spinner spinYear = dialog.findViewById(R.id.filter_tvYear);
        spinYear.setEnabled(false);


        // Shares the months list built in initViews, so spinner position i is month + 1 + i in
        // calendar terms.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, months);
        spinMonth.setAdapter(adapter);

        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, years);
        spinYear.setAdapter(yearAdapter);


        btnApply.setOnClickListener(v -> {
            createPlaningFromDialog(dialog, spinMonth, spinYear, v);
        });
        btnCancel.setOnClickListener(v -> {
            dismissDialog(dialog, v);
        });

        dialog.show();
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private void createPlaningFromDialog(Dialog dialog, Spinner spinMonth, Spinner spinYear, View v) {
        dialog.dismiss();
        selectedMonth = spinMonth.getSelectedItem().toString(); // the selected item
        selectedYear = spinYear.getSelectedItem().toString(); // the selected item
        // The months run on from the one after the current month, so those past December are next year's.
        if (month + 1 + spinMonth.getSelectedItemPosition() > 11) selectedYear = String.valueOf(year + 1);
        // Example: in October (month 9) picking position 2, January, gives 9 + 1 + 2 = 12, so the
        // extra becomes January followed by a slash and the next year.
        startActivity(new Intent(this, CreatePlanningActivity.class).putExtra("createDate", selectedMonth + "/" + selectedYear));
    }

    private void onManagerSelected(ManagerItem managerItem) {
        selectedManager = managerItem;
        binding.soListText.setText(selectedManager.getFirstname() + " " + selectedManager.getLastname());

        // Same reset as a filter change: the list restarts at page 1 for the new manager.
        if (planningList != null) {
            planningList.clear();
            page = 1;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        fetchPlannings();
    }

    private void showManagerDialog() {
        // Passes the managers loaded at startup; if that call has not finished or failed, the
        // dialog gets an empty list.
        new ManagerSelectDialog(
                this,
                this::onManagerSelected,
                "planning",
                managers
        ).show();
    }
}
