/*
 * Lists the user's routes and lets each one be started, stopped or visited. onCreate calls
 * fetchRoutes. On a success status with a non-empty list, fetchRoutes stores the list in routes
 * and attaches a new RouteAdapter, which reads routes for its count and for each row. A row shows
 * Start when the route's is_start value is 0, and otherwise Stop, Start Visit and the start time.
 * Stopping posts the route id and, on success, closes the list.
 */
package com.velletra.sales;


import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.RouteModel;

import app.service.SalesApi;

import app.session.AppUtils;
import app.session.Result;
import app.session.SessionManager;

import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import base.BaseActivity;

import java.util.List;

public class RouteListActivity extends BaseActivity {

    ListView listView;

    /**
     * Assigned only by a successful fetch that returned at least one route.
     */
    private List<RouteModel> routes;

    private void fetchRoutes() {
        showLoading();

        ServiceFactory.create(SalesApi.class)
                .getRoutes(SessionManager.getInstance().getToken(RouteListActivity.this))
                .enqueue(new Callback<BaseResponse<List<RouteModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<RouteModel>>> call, Response<BaseResponse<List<RouteModel>>> response) {
                        hideLoading();

                        // An HTTP error or a non-success status leaves the list empty and shows no
                        // message.
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                // A null or empty list counts as no routes. A dialog says so, and
                                // OK closes the screen.
                                if(response.body().getData() != null && response.body().getData().size() > 0){
                                    routes = response.body().getData();
                                    listView.setAdapter(new RouteAdapter());
                                }
                                else {
                                    new AlertDialog.Builder(RouteListActivity.this)
                                            .setTitle(R.string.app_name)
                                            .setMessage("No routes found")
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            })
                                            .create()
                                            .show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<RouteModel>>> call, Throwable throwable) {
                        hideLoading();
                        // The failure's message is shown as-is in a toast.
                        Toast.makeText(RouteListActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Opens RouteActivity, which sends its own start request with the session token as soon as it
     * is created.
     */
    private void handleRouteStart(final RouteModel route){
        startActivity(new Intent(RouteListActivity.this, RouteActivity.class));
    }

    /**
     * Sends the route id as a string with the session token. On success it toasts the server
     * message and finishes this activity. A non-success status or a failure only hides the loader.
     */
    private void stopRoute(final RouteModel route){
        showLoading();

        ServiceFactory.create(SalesApi.class)
                .stopRoute(SessionManager.getInstance().getToken(RouteListActivity.this), ""+route.getId())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hideLoading();

                        if(response.isSuccessful()){
                            if(response.body().getStatus().equals(Result.SUCCESS.toString())){
                                Toast.makeText(RouteListActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                        hideLoading();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated directly, so views here are looked up by id and not through a
        // binding.
        setContentView(R.layout.activity_route_list);

        listView = (ListView) findViewById(R.id.listViewItems);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.route_list));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Nothing is listed until this asynchronous fetch succeeds.
        fetchRoutes();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()== android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }



    class RouteAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return routes.size();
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
            RouteRowHolder rowHolder = null;
            View row = null;

            // A new row is inflated and its views are cached in a holder stored as the row's tag.
            // A recycled row gets its holder back from the tag, so findViewById runs only once per
            // inflated row.
            if(convertView == null)
            {
                rowHolder = new RouteRowHolder();

                row = getLayoutInflater().inflate(R.layout.lay_route_row, null);

                rowHolder.titleView = (CustomFontTextViewRegular)row.findViewById(R.id.route_tvTitle);
                rowHolder.startTimeView = (CustomFontTextViewRegular)row.findViewById(R.id.route_tvStartTime);

                rowHolder.startButton = (Button)row.findViewById(R.id.route_btnStart);
                rowHolder.stopButton = (Button)row.findViewById(R.id.route_btnStop);
                rowHolder.visitButton = (Button)row.findViewById(R.id.btnStartVisit);

                row.setTag(rowHolder);
            }
            else
            {
                rowHolder = (RouteRowHolder)convertView.getTag();
                row = convertView;
            }

            // Visibility, text and listeners are set again from this route on every call, because
            // a recycled row may still carry another position's state.
            final RouteModel route = routes.get(position);
            rowHolder.titleView.setText(route.getRouteName());

            // An is_start of 0 shows only Start. Any other value, for example 1, shows Stop, Start
            // Visit and the start time formatted by AppUtils.formatDateDashed.
            if(route.getIs_start().intValue() == 0){
                rowHolder.startButton.setVisibility(View.VISIBLE);
                rowHolder.stopButton.setVisibility(View.GONE);
                rowHolder.visitButton.setVisibility(View.GONE);
                rowHolder.startTimeView.setVisibility(View.GONE);
            }
            else {
                rowHolder.startButton.setVisibility(View.GONE);
                rowHolder.stopButton.setVisibility(View.VISIBLE);
                rowHolder.visitButton.setVisibility(View.VISIBLE);

                rowHolder.startTimeView.setVisibility(View.VISIBLE);
                rowHolder.startTimeView.setText("Your route started at: "+AppUtils.formatDateDashed(route.getStart_time()));

                // The route is stored on the application object, not in an intent extra, before
                // VisitActivity opens.
                rowHolder.visitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyApplication.getInstance().setRoute(route);

                        Intent intent = new Intent( RouteListActivity.this, VisitActivity.class);
                        startActivity(intent);
                    }
                });

            }

            // Each listener captures this call's final route, so a tap acts on the route that was
            // last bound to the row.
            rowHolder.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleRouteStart(route);
                }
            });

            rowHolder.stopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopRoute(route);
                }
            });


            return row;
        }

        /**
         * Holds one row's views so they are looked up only when the row is inflated.
         */
        class RouteRowHolder{
            CustomFontTextViewRegular titleView;
            CustomFontTextViewRegular startTimeView;

            Button startButton;
            Button stopButton;
            Button visitButton;
        }
    }

}
