/*
 * Shows the dealer contacts returned by SalesApi.getDealerLists through the inner ContactAdapter.
 * fetchContacts runs once from onCreate and again on each pull-to-refresh. It turns the refresh
 * spinner on, and both callbacks turn it off. A success status replaces the contacts field and
 * sets a new adapter that reads that field on every call. Status code 101 logs out and opens
 * login, and any other status shows the server message.
 */
package com.velletra.sales;


import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.ContactResponse;

import app.databinding.ContactListBinding;

import app.service.SalesApi;

import app.session.Result;
import app.session.SessionManager;

import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The dealers' contacts from the server; pulling down loads them again.
 */
public class ContactListActivity extends BaseActivity {

    ContactListBinding binding;

    /**
     * Replaced whole on each successful load rather than appended to, so a refresh never
     * duplicates rows.
     */
    private List<ContactResponse> contacts = new ArrayList<>();

    private void fetchContacts() {
        // Set here as well as by the swipe gesture, so the first load from onCreate also shows the
        // spinner.
        binding.swipeRefresh.setRefreshing(true);

        ServiceFactory.create(SalesApi.class)
                .getDealerLists(SessionManager.getInstance().getToken(ContactListActivity.this))
                .enqueue(new Callback<BaseResponse<List<ContactResponse>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<ContactResponse>>> call, Response<BaseResponse<List<ContactResponse>>> response) {
                        // Cleared first, so the spinner stops whatever the outcome.
                        binding.swipeRefresh.setRefreshing(false);

                        // An HTTP error keeps the previous list and shows no message.
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                contacts = response.body().getData();
                                // A new adapter makes the list rebind to the newly assigned
                                // contacts.
                                binding.contactsList.setAdapter(new ContactAdapter());
                            } else if (response.body().getStatus_code() == 101) {
                                // The session has ended: back to login with a fresh task.
                                SessionManager.getInstance().logout(ContactListActivity.this);
                                startActivity(new Intent(ContactListActivity.this, LoginActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                finish();
                            } else {
                                Toast.makeText(ContactListActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<ContactResponse>>> call, Throwable throwable) {
                        binding.swipeRefresh.setRefreshing(false);
                        // The previous rows stay visible after a failure.
                        Toast.makeText(ContactListActivity.this, "Failed to get data", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContactListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.label_contacts));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each pull calls fetchContacts again, which reloads the whole list.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchContacts();
            }
        });

        // The first load; fetchContacts turns on the spinner itself.
        fetchContacts();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()== android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One row per contact: the party, its owner and the mobile number.
     */
    class ContactAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the outer contacts field each time, so it reflects whichever list was last
            // assigned.
            return contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since rows carry no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            // Inflates only when no recycled row is supplied. Every text is set again below, so a
            // recycled row shows no old values.
            if (row == null) {
                row = getLayoutInflater().inflate(R.layout.lay_contact_row, parent, false);
            }

            // The name and city are joined with a comma, so name "A" and city "B" show "A, B".
            ContactResponse contact = contacts.get(position);
            ((TextView) row.findViewById(R.id.contact_tvName)).setText(contact.getName() + ", " + contact.getCity());
            ((TextView) row.findViewById(R.id.contact_tvOwner)).setText(contact.getOwnerName());
            ((TextView) row.findViewById(R.id.contact_tvMobile)).setText(contact.getMobileNumber());
            return row;
        }
    }
}
