/*
 * Shows the user's pending tasks in a pull-to-refresh list and lets the user reply to one.
 * PendingListRepository supplies the items, and the first successful load binds them to a
 * PendingListAdapter. The same list object is then reused: a refresh or a successful reply clears
 * it, reloads, and appends the new items before notifying the adapter. A reply posts the comment
 * for the item at the tapped position through SalesApi. The server's status then decides whether
 * to reload, send the user to login after the session is cleared, or return to the home screen.
 */
package com.velletra.sales.activity.notification;


import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velletra.sales.HomeActivity;
import com.velletra.sales.R;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.pendinglist_model.PendingListDataItem;
import com.velletra.sales.model.pendinglist_model.PendingListModel;

import app.adapter.PendingListAdapter;

import app.databinding.NotificationBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import app.session.Result;
import app.session.SessionManager;

import pending.PendingListCallback;
import pending.PendingListRepository;

import network.ServiceFactory;

import app.service.SalesApi;

import base.BaseActivity;

public class NotificationActivity extends BaseActivity {

    NotificationBinding binding;

    PendingListAdapter adapter;

    /**
     * Null until the first successful load. After that it is the very list the adapter displays,
     * so it is cleared and refilled in place and never replaced.
     */
    List<PendingListDataItem> pendingItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        setupViews();
        loadPendingList();
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Later loads append to this list rather than replace it, so it has to be emptied
                // first or every item would show twice; before a first load there is none yet.
                if (pendingItems != null) pendingItems.clear();
                refreshList(NotificationActivity.this);
                // The spinner is stopped as soon as the reload is started, not when its result
                // arrives, because the load runs asynchronously.
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupViews() {

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Your Task");
    }

    /**
     * Static entry point used by the refresh listener and the reply callback; it simply starts
     * another load on the given activity.
     */
    static void refreshList(final NotificationActivity activity) {
        activity.loadPendingList();
    }

    private void loadPendingList() {

        // The first argument is passed as an empty string; the callback only handles success, so a
        // failed load leaves the current list untouched.
        PendingListRepository.getInstance().getPendingList("", this, new PendingListCallback() {
            @Override
            public void onSuccess(PendingListModel body) {
                List<PendingListDataItem> newItems = body.getData();
                // The first success adopts the returned list and wires up the adapter. Later
                // successes append into the existing list. For example, after a clear, a load of 4
                // items leaves exactly 4 on screen.
                if (pendingItems == null) {
                    pendingItems = newItems;
                    adapter = new PendingListAdapter(NotificationActivity.this, pendingItems);
                    binding.itemsList.setAdapter(adapter);
                    // The adapter reports a row position, which submitRemark uses directly as an
                    // index into pendingItems, so row order must match list order.
                    adapter.setOnReplyListener(new PendingListAdapter.OnReplyListener() {
                        @Override
                        public void onReplySubmitted(String comment, int position) {
                            submitRemark(comment, position);
                        }
                    });
                } else {
                    pendingItems.addAll(newItems);
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * The position must be a valid index into pendingItems at the time of the call. The comment is
     * trimmed before sending, and the item's id and the session token go with it.
     */
    void submitRemark(String comment, int position) {

        showProgress();
        SalesApi api = ServiceFactory.create(SalesApi.class);
        String sessionToken = SessionManager.getInstance().getToken(this);
        final PendingListDataItem data = pendingItems.get(position);
        api.replyTask(sessionToken, data.getId(), comment.trim()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    // Success is recognised by comparing the status text with Result.SUCCESS as a
                    // string. The list is then emptied so the reload appends onto nothing instead
                    // of duplicating rows.
                    if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                        pendingItems.clear();
                        refreshList(NotificationActivity.this);
                        Toast.makeText(NotificationActivity.this, "" + response.body().getMessage().toString(), Toast.LENGTH_SHORT).show();

                    } else if(response.body().getStatus_code() == 101){
                        SessionManager.getInstance().clearSession(NotificationActivity.this);
                        new AlertDialog.Builder(NotificationActivity.this)
                                .setTitle("Fail")
                                .setMessage("Session is expire. Please login to continue")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        startActivity(
                                                new Intent(NotificationActivity.this, LoginActivity.class)
                                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        );
                                        finish();
                                    }
                                })
                                .create()
                                .show();
                    }
                        else {
                        Toast.makeText(NotificationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(NotificationActivity.this, HomeActivity.class));
                        finish();
                     }
                } else {
                    Toast.makeText(NotificationActivity.this, getString(R.string.fail_message), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Network or conversion failures hide the progress indicator and show the same
                // generic failure text.
                hideProgress();
                Toast.makeText(NotificationActivity.this, getString(R.string.fail_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
