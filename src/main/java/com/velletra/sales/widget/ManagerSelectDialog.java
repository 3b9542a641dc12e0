/*
 * Shows a dialog that lists managers fetched page by page through SalesApi.getManagers, with
 * search, pull-to-refresh and load-more. Tapping a row dismisses the dialog and passes the chosen
 * ManagerItem to the listener. If the constructor is given a list, that list is shown and nothing
 * is fetched on create; otherwise loadManagers requests page 1. Each request is kept in
 * managersCall, and every callback compares against it so that only the newest reply updates the
 * list. Search submit and refresh clear the rows, reset page to 1 and reload, while load-more
 * raises page as long as hasMore is true.
 */
package com.velletra.sales.widget;


import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velletra.sales.R;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.manager_list_model.ManagerItem;

import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;

import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerSelectDialog extends Dialog {
    /**
     * Full display height in pixels. The constructor reads it and onCreate uses it to size the
     * main layout.
     */
    private int screenHeight;

    CustomFontTextViewRegular titleView;

    SwipeRefreshLayout swipeRefresh;

    LoadMoreListView listView;


    SearchView searchView;

    /**
     * Rows shown. It is null until the first successful reply unless a list is passed in, and a
     * passed-in list is the same object that is later cleared and appended to.
     */
    private List<ManagerItem> managers;
    /** The latest page request; replies to earlier queries or pages are dropped. */
    private Call<BaseResponse<List<ManagerItem>>> managersCall;
    private ManagerAdapter adapter;

    /**
     * Becomes false once a page comes back empty or a load fails. After that, onLoadMore only
     * completes and makes no request.
     */
    private boolean hasMore = true;

    /**
     * Page number sent with the next request. It starts at 1, is reset to 1 on search or refresh,
     * and is raised by load-more.
     */
    private int page = 1;

    /**
     * Search text to send. The empty string means the search parameter is left out.
     */
    private String query = "";

    private Context context;

    public ManagerSelectListener listener;

    /**
     * Sent as the use parameter with every request.
     */
    String usage;



    public ManagerSelectDialog(Context context, ManagerSelectListener listener,String usage, List<ManagerItem> managers) {
        super(context);
        this.context = context;
        this.listener = listener;

        // Reads the display height before onCreate runs; for example, a 2000 px screen gives a
        // main layout 1600 px tall.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;

        this.managers = managers;

        this.usage=usage;
    }

    /**
     * Uses swipeRefresh and listView, so it only works after onCreate has assigned them. It shows
     * the refresh spinner, then sends page, use and, for a non-empty query, search.
     */
    private void loadManagers() {
        swipeRefresh.setRefreshing(true);

        SalesApi api = ServiceFactory.create(SalesApi.class);

        Map<String, String> param = new HashMap<>();

        param.put("page", page + "");
        param.put("use",usage);

        if (!query.equals("")) {
            param.put("search", query);
        }

        Call<BaseResponse<List<ManagerItem>>> call = api.getManagers(SessionManager.getInstance().getToken(getContext()), param);
        managersCall = call;

        call.enqueue(new Callback<BaseResponse<List<ManagerItem>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ManagerItem>>> call, Response<BaseResponse<List<ManagerItem>>> response) {
                if (call != managersCall) {
                    return;
                }

                swipeRefresh.setRefreshing(false);

                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                        // When there is no list yet, the reply's data becomes the list and a new
                        // adapter is attached. Later pages are appended to the existing list.
                        if (managers == null) {

                            Log.d("tag","response:"+response.body().getMessage());

                            managers = response.body().getData();
                            Log.d("tag","Dealer List:"+managers.size());
                            adapter = new ManagerAdapter(response.body().getData());

                            listView.setAdapter(adapter);
                        } else {
                            managers.addAll(response.body().getData());
                            adapter.notifyDataSetChanged();
                        }

                        // An empty page ends paging; for example, if page 4 returns 0 rows, the
                        // next load-more only completes.
                        if(response.body().getData().size()>0){
                            hasMore=true;
                        }
                        else {
                            hasMore=false;
                        }

                    } else {

                        // Session expired: log out and send the user back to the login screen
                        if (response.body().getStatus_code() == 101) {
                            SessionManager.getInstance().logout(context);

                            new androidx.appcompat.app.AlertDialog.Builder(context)
                                    .setTitle("Fail")
                                    .setMessage("Session is expire. Please login to continue")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", (dialog, id) -> logoutAndRedirect(dialog,id))
                                    .create().show();

                            // Returns without calling onLoadMoreComplete. The alert's OK button
                            // finishes the host Activity.
                            return;
                        }
                        // Any other non-success status shows the server's message and stops
                        // paging.
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        hasMore = false;

                    }
                } else {
                    // A reply that is not successful at the HTTP level also stops paging.
                    hasMore = false;
                }

                listView.onLoadMoreComplete();
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ManagerItem>>> call, Throwable throwable) {
                if (call != managersCall) {
                    return;
                }
                swipeRefresh.setRefreshing(false);
                // A network failure also stops paging. onLoadMoreComplete is still called so the list
                // is told the load ended.
                hasMore = false;
                listView.onLoadMoreComplete();

                Log.d("tag","Error:"+throwable.getMessage());
            }
        });
    }


    /**
     * Starts the login screen with the task cleared, then finishes the host. The context must be
     * an Activity, or the cast throws ClassCastException.
     */
    private void logoutAndRedirect(DialogInterface dialog, int id) {
        dialog.dismiss();

        context.startActivity(
                new Intent(context, LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
        );

        ((Activity)context).finish();

    }


    private void onSearchClick(View v) {
        // Nothing to do when the search field opens.
    }

    /**
     * Page is raised before the request, so a failed load leaves it raised with paging stopped.
     */
    private void onLoadMore() {

        // onLoadMoreComplete is called even when no request is made, so every load-more call gets a
        // matching completion.
        if (hasMore) {
            page++;
            loadManagers();
        } else {
            listView.onLoadMoreComplete();
        }
    }

    /**
     * Takes the query from the search field's text, so pulling to refresh repeats the current
     * search from page 1. The list is cleared in place rather than set to null, so the reply is
     * appended through the existing adapter.
     */
    private void onRefresh() {

        if (managers != null) {
            managers.clear();
            adapter.notifyDataSetChanged();
        }

        query = searchView.getQuery().toString();

        page = 1;

        loadManagers();
    }

    /**
     * Dismisses first, then gives the listener the item at the tapped position in managers.
     */
    private void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        dismiss();
        listener.onManagerSelected(managers.get(position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_select_dealer);

        titleView=findViewById(R.id.dialog_tvTitle);
        titleView.setText(getContext().getString(R.string.lbl_select_sales_officer));

        // Uses full width, and fixes the main layout at 80% of the screen height so the dialog
        // does not grow with the list.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout) findViewById(R.id.mainLay)).getLayoutParams().height = (int) (screenHeight * 0.8f);

        swipeRefresh = findViewById(R.id.dealer_swipeLayout);

        listView = findViewById(R.id.listViewDealer);

        searchView = findViewById(R.id.dealer_searchView);
        searchView.setQueryHint(getContext().getString(R.string.lbl_search_so));

        searchView.setOnSearchClickListener(this::onSearchClick);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Typing alone does not start a search; only submitting does.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Clears the rows and restarts from page 1 with the submitted text. Returning
                // false lets the SearchView carry out its default action.
                query = newText;

                if(managers!=null) {
                    managers.clear();

                    adapter.notifyDataSetChanged();
                }

                page=1;

                loadManagers();
                return false;
            }
        });

        listView.setOnLoadMoreListener(this::onLoadMore);

        swipeRefresh.setOnRefreshListener(this::onRefresh);

        listView.setOnItemClickListener(this::onItemClick);


        // With no list passed in, the first page is fetched. Otherwise the given list is shown and
        // nothing is requested until a search, refresh or load-more.
        if (managers == null) {
            loadManagers();
        } else {
            adapter = new ManagerAdapter(managers);

            listView.setAdapter(adapter);
        }
    }


    /**
     * Shows each manager as first and last name joined by a space, so Ana and Ruiz become "Ana
     * Ruiz". getItem returns null and getItemId returns 0, so onItemClick looks the item up in
     * managers by position.
     */
    class ManagerAdapter extends BaseAdapter {

        List<ManagerItem> items;

        ManagerAdapter(List<ManagerItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // Reuses the row passed in as convertView and inflates a new row layout only when
                // none is given.
                convertView = getLayoutInflater().inflate(R.layout.lay_dealer_list_row, null);
            }


            CustomFontTextViewRegular txtDealerName = convertView.findViewById(R.id.txtDealerName);

            ManagerItem curItem = items.get(position);
            txtDealerName.setText(curItem.getFirstname()+" "+curItem.getLastname());

            return convertView;
        }
    }
}
