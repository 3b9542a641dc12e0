/*
 * Lists tour plans page by page for one section, loaded through PlanService and delivered back
 * through the PlanListener callback onPlansLoaded. The page number, the hasMorePages flag and the
 * planItems list are shared by swipe refresh, load-more, manager selection and a local broadcast;
 * each resets or advances the page and then calls fetchPlans. In section 2, for a logged-in user,
 * it first loads managers from the sales API, selects the first one and lists that manager's
 * plans; otherwise it lists plans with an empty manager id. The host must be a TourPlanActivity,
 * whose canLoadPlans check gates every plan request.
 */
package sales.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.PlanListAdapter;
import network.ServiceFactory;
import plan.PlanListener;
import plan.PlanService;
import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;

import com.velletra.sales.R;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.activity.tourPlan.TourPlanActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.manager_list_model.ManagerItem;
import com.velletra.sales.model.plan_model.PlanDataItem;
import com.velletra.sales.model.plan_model.PlanModel;
import com.velletra.sales.widget.LoadMoreListView;
import com.velletra.sales.widget.ManagerSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TourPlanHistoryFragment extends Fragment implements PlanListener {

    SwipeRefreshLayout refreshLayout;
    LoadMoreListView planListView;
    PlanListAdapter planAdapter;
    /**
     * The same list instance is given to the adapter and is only cleared and appended in place,
     * never reassigned, so notifyDataSetChanged is enough to show changes.
     */
    List<PlanDataItem> planItems = new ArrayList<>();
    /**
     * One-based page number sent to PlanService; reset to 1 on refresh, broadcast, manager change
     * and view teardown.
     */
    private int currentPage = 1;
    /**
     * Set from each loaded page and by a failed manager load; while false, load-more no longer
     * advances the page.
     */
    private boolean hasMorePages = true;
    /**
     * One-based section number; fetchPlans sends it one lower.
     */
    private int sectionNumber = 1;
    TextView managerNameView;
    private List<ManagerItem> managerItems = new ArrayList<>();
    /**
     * Null until a manager is chosen; while null, requests use an empty manager id.
     */
    ManagerItem selectedManager;

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static TourPlanHistoryFragment newInstance(int sectionNumber, String managerName) {
        // Only the section number is put into the arguments, which initView reads back; arguments
        // are kept by the fragment framework across recreation.
        TourPlanHistoryFragment fragment = new TourPlanHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_fr_tour_plan_history, container, false);

        planListView = (LoadMoreListView) rootView.findViewById(R.id.listViewItems);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeLayoutPlan);
        managerNameView = (TextView) rootView.findViewById(R.id.spSoList);
        // Tapping the manager name opens the manager picker.
        managerNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showManagerPicker();
            }
        });

        // Must run after the views are found, because it attaches listeners to them and may start
        // loading.
        initView();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view registers again and loads from page 1 into a new adapter.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(planReceiver);
        // Dropping the adapter makes refreshAdapter create one for the new list view; managerItems
        // is cleared because loadManagers appends to it.
        planAdapter = null;
        planItems.clear();
        managerItems.clear();
        currentPage = 1;
    }

    BroadcastReceiver planReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents carrying the flag set to true trigger a reload; a missing extra reads
            // as false.
            boolean broadCastPlan = intent.getBooleanExtra("planBroadCast", false);
            if (broadCastPlan) {
                currentPage = 1;
                if (planItems != null) {
                    planItems.clear();
                    if (planAdapter != null) {
                        planAdapter.notifyDataSetChanged();
                    }
                }
                // Reloads from page 1 for the current manager, or with an empty id when none is
                // selected.
                fetchPlans((selectedManager == null ? "" : String.valueOf(selectedManager.getId())));
            }
        }
    };

    private void initView() {
        Bundle mArgs = getArguments();
        // getArguments must not be null here, so instances need to come from newInstance; a
        // missing key falls back to section 1.
        sectionNumber = mArgs.getInt("section_number", 1);

        // Registered here for as long as the view lives. Senders must use exactly this action
        // string.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(planReceiver,
                new IntentFilter("velletra.sales.broadcast.resetPlansAgain"));

        planListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            public void onLoadMore() {
                loadMorePlans();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshPlans();
            }
        });

        // The second section lets a logged-in user pick a manager whose plans are listed.
        if (sectionNumber == 2 && (SessionManager.getInstance().isLoggedIn(getActivity()))) {
            // No direct plan fetch on this path: the manager reply selects the first manager, and
            // that selection fetches its plans.
            loadManagers();
            managerNameView.setVisibility(View.VISIBLE);
        } else {
            managerNameView.setVisibility(View.GONE);
            fetchPlans("");
        }

    }

    private void fetchPlans(String mID) {
        // Null once the fragment is detached, in which case no request is made.
        TourPlanActivity tourPlanActivity = (TourPlanActivity) getActivity();
        if (tourPlanActivity != null) {
            if (tourPlanActivity.canLoadPlans()) {
                refreshLayout.setRefreshing(true);
                PlanService mPlanService = new PlanService();
                // The section is sent zero-based, e.g. section 1 as 0 and section 2 as 1, together
                // with the manager id and page.
                mPlanService.loadPlans((sectionNumber - 1), mID, currentPage, getActivity(),
                        this);
                // The spinner is turned off as soon as loadPlans returns; onPlansLoaded does not
                // touch it.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        }

    }

    private void loadManagers() {
        refreshLayout.setRefreshing(true);

        SalesApi api = ServiceFactory.create(SalesApi.class);

        Map<String, String> params = new HashMap<>();
        // The current page counter is reused as the manager page, which is 1 on a first load.
        params.put("page", currentPage + "");
        params.put("use", "tour-plan");

        api.getManagers(SessionManager.getInstance().getToken(getContext()), params)
                .enqueue(new Callback<BaseResponse<List<ManagerItem>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<ManagerItem>>> call, Response<BaseResponse<List<ManagerItem>>> response) {
                        // Guards against a reply arriving after the fragment has been detached.
                        if (getActivity() == null) return; // the screen was left before the reply
                        refreshLayout.setRefreshing(false);
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                // Appends to the list, so it relies on onDestroyView clearing it
                                // to avoid duplicates in a rebuilt view.
                                managerItems.addAll(response.body().getData());
                                if (managerItems.size() > 0) {
                                    // Selecting the first manager fills the name view and fetches
                                    // that manager's plans.
                                    selectManager(managerItems.get(0));
                                } else {
                                    // With no managers, plans are listed with an empty manager id
                                    // instead.
                                    fetchPlans("");
                                }
                                if (refreshLayout.isRefreshing())
                                    refreshLayout.setRefreshing(false);
                            } else {
                                // Status code 101 is handled as an expired session: logout first,
                                // then a dialog that cannot be cancelled leads to login.
                                if (response.body().getStatus_code() == 101) {
                                    SessionManager.getInstance().logout(getActivity());
                                    new AlertDialog.Builder(getActivity()).setTitle("Fail").setMessage("Session is expire." +
                                            " Please login to continue").setCancelable(false)
                                            .setPositiveButton("OK", (di, i) -> onSessionExpired(di, i)).create().show();
                                } else {
                                    Toast.makeText(getContext(), response.body().getMessage(),
                                            Toast.LENGTH_SHORT).show();
                                    // Other failures show the server message and also stop
                                    // load-more from advancing.
                                    hasMorePages = false;
                                }
                            }

                        }
                    }

                    private void onSessionExpired(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Clearing the task means back navigation cannot return here after logout.
                        startActivity(new Intent(getActivity(), LoginActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<ManagerItem>>> call, Throwable error) {
                        // A network failure only stops the spinner and logs the error; no plans
                        // are requested.
                        refreshLayout.setRefreshing(false);
                        Log.d("tag", "Error:" + error.getMessage());
                    }
                });
    }

    private void loadMorePlans() {
        // For example, after page 2 of 3 the flag is true, so this asks for page 3.
        if (hasMorePages) {
            currentPage++;
            fetchPlans((selectedManager == null ? "" : String.valueOf(selectedManager.getId())));
        } else {
            // Resets the list's load-more state even when there is nothing left to fetch.
            planListView.onLoadMoreComplete();
        }
    }

    private void refreshPlans() {
        // Starts again from page 1 with an emptied list, for the currently selected manager.
        currentPage = 1;
        if (planItems != null) {
            planItems.clear();
            if (planAdapter != null) {
                planAdapter.notifyDataSetChanged();
            }
        }
        fetchPlans((selectedManager == null ? "" : String.valueOf(selectedManager.getId())));
    }

    @Override
    public void onPlansLoaded(PlanModel planModel) {
        // The last page has been reached when the two values are equal, e.g. 3 pages with current
        // page 3. An earlier page, also one reloaded, leaves more to load.
        if (planModel.getPages() == planModel.getCurrentPage()) {
            hasMorePages = false;
        } else {
            hasMorePages = true;
        }
        if (planModel.getData() != null) {
            // Pages are appended in the order they arrive, so page 2 follows page 1 in the list.
            planItems.addAll(planModel.getData());
            refreshAdapter();
        }
        // Runs whether or not data came back, so the load-more state is always cleared.
        planListView.onLoadMoreComplete();
    }

    private void refreshAdapter() {
        if (planAdapter == null) {
            // Built once per view over planItems itself; later loads only notify it.
            planAdapter = new PlanListAdapter(getActivity(), planItems);
            planListView.setAdapter(planAdapter);
        } else {
            planAdapter.notifyDataSetChanged();
        }

        // The whole refresh layout is hidden while the list is empty and shown again once items
        // arrive.
        refreshLayout.setVisibility((planItems.size() > 0) ? View.VISIBLE : View.GONE);

    }

    private void onManagerSelected(ManagerItem managerItem) {
        // Callback target for the manager picker; it applies the choice exactly as the automatic
        // first-manager selection does.
        selectManager(managerItem);
    }

    void selectManager(ManagerItem managerItem) {
        selectedManager = managerItem;
        managerNameView.setText(selectedManager.getFirstname() + " " + selectedManager.getLastname());
        currentPage = 1;
        // When planItems is non-empty the adapter exists, because items only arrive through
        // onPlansLoaded, which calls refreshAdapter.
        if (planItems != null && planItems.size() > 0) {
            planItems.clear();
            planAdapter.notifyDataSetChanged();
        }
        fetchPlans((selectedManager == null ? "" : String.valueOf(selectedManager.getId())));
    }

    private void showManagerPicker() {
        // The picker gets the list filled by loadManagers and reports the chosen item back to
        // onManagerSelected.
        new ManagerSelectDialog(getActivity(), managerItem -> onManagerSelected(managerItem), "tour-plan", managerItems).show();
    }

}
