/*
 * Shows the items delivered on the model event bus under the "pending" key and lets the user
 * reject one of them with a reason, which is sent to the sales API. onCreate builds the view and
 * toolbar, then subscribes, and each delivered PendingListModel goes through onListLoaded to
 * showPendingList. The pendingItems list is shared between the display path and the reject path,
 * which looks up the item id by row position. After a successful reject, the list is cleared and
 * subscribe is called again so that the next delivery refills it. An empty list sends the user to
 * the home screen, and status code 101 clears the session and forces a new login.
 */
package com.velletra.sales.activity.pendingList;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velletra.sales.HomeActivity;
import com.velletra.sales.R;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.pendinglist_model.PendingListDataItem;
import com.velletra.sales.model.pendinglist_model.PendingListModel;

import app.adapter.PendingListAdapter;
import base.BaseActivity;
import app.databinding.PendingListBinding;
import events.ModelEventBus;
import network.ServiceFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class PendingListActivity extends BaseActivity {
    PendingListBinding binding;
    PendingListAdapter adapter;
    /**
     * Starts empty and is replaced by model.getData() on the first delivery; after that it is only
     * appended to or cleared, and rejectItem reads it by the position the adapter reports.
     */
    List<PendingListDataItem>pendingItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PendingListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        loadPendingList();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        setTitle(getResources().getString(R.string.pending_list));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pending, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_goto_home) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadPendingList() {
        ModelEventBus.getInstance().subscribe("pending",this,this::onListLoaded);
    }
    private void onListLoaded(PendingListModel model) {
        showPendingList(model);
    }

    void showPendingList(PendingListModel model){
        // The first delivery builds the adapter and wires the reject listener, so the listener is
        // attached only once; later deliveries append their data and refresh the rows.
        if(adapter == null) {
            pendingItems = model.getData();
            adapter = new PendingListAdapter(this, pendingItems);
            binding.itemsList.setAdapter(adapter);
            adapter.setOnReplyListener(this::onRejectRequested);
        }else{
            pendingItems.addAll(model.getData());
            adapter.notifyDataSetChanged();
        }
        // When no rows are left, onBackPressed runs, which also opens the home screen and finishes
        // this activity.
        if (adapter.getCount() <= 0){
            onBackPressed();
        }
    }

    private void onRejectRequested(String reason, int position) {
        rejectItem(reason,position);
    }

    private void rejectItem(String reason, int index) {
        showProgress();
        // The item id is read from pendingItems at the moment the request is built, and the reason
        // is trimmed before it is sent with the session token.
        ServiceFactory.create(SalesApi.class).replyTask(SessionManager.getInstance().getToken(this), pendingItems.get(index).getId(), reason.trim()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                        // The list is cleared before calling subscribe again, so the next
                        // delivery's addAll starts from an empty list.
                        pendingItems.clear();
                        reloadPending(PendingListActivity.this);
                        Toast.makeText(PendingListActivity.this,""+response.body().getMessage().toString(),Toast.LENGTH_SHORT).show();
                    } else {
                        // Status code 101 clears the session and shows a dialog that cannot be
                        // cancelled, whose OK button leads to login.
                        if (response.body().getStatus_code()==101){
                            SessionManager.getInstance().clearSession(PendingListActivity.this);
                            new AlertDialog.Builder(PendingListActivity.this)
                                    .setTitle("Fail")
                                    .setMessage("Session is expire. Please login to continue")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", (dialog, which) -> restartLogin(dialog, which))
                                    .create().show();
                        }else {
                            // Any other non-success status shows the server message, then leaves
                            // for the home screen.
                            Toast.makeText(PendingListActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(PendingListActivity.this,HomeActivity.class));
                            finish();
                        }
                    }
                } else {
                    Toast.makeText(PendingListActivity.this, getString(R.string.fail_message), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideProgress();
                Toast.makeText(PendingListActivity.this, getString(R.string.fail_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void restartLogin(DialogInterface dialog, int which) {
        dialog.dismiss();
        // NEW_TASK together with CLEAR_TASK empties the back stack, so login becomes the only
        // screen.
        Intent intent= new Intent(PendingListActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    static void reloadPending(PendingListActivity activity) {
        activity.loadPendingList();
    }

    @Override
    public void onBackPressed() {
        // Back always leads to the home screen, whether the user pressed it or an empty list
        // triggered it.
        super.onBackPressed();
        startActivity(new Intent(this,HomeActivity.class));
        finish();
    }
}
