/*
 * Fetches the scheme list from the sales API using the stored session token and shows each
 * scheme's image as a row in a list. onCreate sets up the toolbar and then calls loadSchemes,
 * whose callback stores the result in the shared `schemes` field. The adapter reads that field for
 * its count and rows, and the click listener reads it by position to open the tapped image
 * full-screen. A failure status either clears the session and sends the user to login, or shows
 * the server's message.
 */
package com.velletra.sales;


import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.session.Result;
import app.session.SessionManager;
import app.service.SalesApi;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.SchemeResponse;
import com.velletra.sales.widget.FullscreenImageDialog;
import com.squareup.picasso.Picasso;

import network.ServiceFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import base.BaseActivity;

import java.util.List;

public class SchemeActivity extends BaseActivity {

    /**
     * Filled by SchemeAdapter only after a successful load, so it stays empty until then.
     */
    ListView listView;

    /**
     * Stays null until the server returns a success status; getCount() treats null as an empty
     * list.
     */
    List<SchemeResponse> schemes;
    SchemeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheme);

        listView = (ListView) findViewById(R.id.listViewSchemes);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tv = (TextView) findViewById(R.id.toolbar_title);
        tv.setText(getString(R.string.schemes));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadSchemes();
    }

    /**
     * Shows progress before the asynchronous call, and both onResponse and onFailure hide it, so
     * every completed call clears the indicator.
     */
    private void loadSchemes() {

        showProgress();

        SalesApi salesApi = ServiceFactory.create(SalesApi.class);
        String token = SessionManager.getInstance().getToken(this);

        Call<BaseResponse<List<SchemeResponse>>> apiSchemeCall = salesApi.getSchemeList(token);
        apiSchemeCall.enqueue(new Callback<BaseResponse<List<SchemeResponse>>>() {

            @Override
            public void onResponse(Call<BaseResponse<List<SchemeResponse>>> apiCall, Response<BaseResponse<List<SchemeResponse>>> response) {

                hideProgress();
                // A response that is not successful only hides the progress; the list is left as
                // it was.
                if (response.isSuccessful()) {
                    BaseResponse<List<SchemeResponse>> body = response.body();

                    // The status is compared as a string with Result.SUCCESS.toString(), not by
                    // code.
                    if (body.getStatus().equals(Result.SUCCESS.toString())) {
                        schemes = body.getData();

                        // The adapter is created after `schemes` is assigned, so its first
                        // getCount() sees the loaded list.
                        adapter = new SchemeAdapter();
                        listView.setAdapter(adapter);

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                FullscreenImageDialog dialog = new FullscreenImageDialog(SchemeActivity.this);
                                // The click position indexes straight into `schemes`, the same
                                // index getView() uses for row i, so the tapped row and the opened
                                // image match.
                                dialog.setImageUrl(schemes.get(position).getImage());
                                dialog.show();
                            }
                        });
                    } else if (body.getStatus_code() == 101) {
                        SessionManager.getInstance().clearSession(getApplicationContext());

                        new AlertDialog.Builder(SchemeActivity.this)
                                .setTitle("Fail")
                                .setMessage("Session is expire. Please login to continue")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();
                                        // CLEAR_TASK together with NEW_TASK empties the current
                                        // task, so Back from the login screen cannot return here;
                                        // finish() also ends this activity.
                                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        SchemeActivity.this.finish();
                                    }
                                }).create().show();
                    } else {

                        Toast.makeText(SchemeActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<SchemeResponse>>> apiCall, Throwable t) {

                // A network failure only hides progress and shows no message, so the list stays
                // empty.
                hideProgress();
            }
        });
    }


    /**
     * Reads the outer `schemes` field directly instead of holding its own copy.
     */
    class SchemeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return schemes == null ? 0 : schemes.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns null here and 0 from getItemId(); the click handler works from the position
            // alone.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            SchemeViewHolder holder;
            // A recycled row reuses its tagged holder, so inflation and findViewById run only for
            // new rows.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.lay_scheme_item, null);
                holder = new SchemeViewHolder();

                holder.image = view.findViewById(R.id.scheme_imgScheme);

                view.setTag(holder);
            } else {
                holder = (SchemeViewHolder) view.getTag();
            }

            SchemeResponse item = schemes.get(i);

            // Picasso loads the URL asynchronously; loading into a recycled ImageView replaces any
            // earlier request for that view.
            Picasso.get().load(item.getImage()).into(holder.image);

            return view;
        }

        class SchemeViewHolder {

            ImageView image;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
