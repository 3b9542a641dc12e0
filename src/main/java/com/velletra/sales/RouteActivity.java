/*
 * Starts the user's route on the server as soon as the screen opens and, on a success status,
 * opens VisitActivity. onCreate hides the start-time views and both buttons, then calls
 * startRoute. Every reply or failure shows the Start button, and only a success hides it again, so
 * Start stays as a retry after any error. The Start Visit button opens VisitActivity directly.
 */
package com.velletra.sales;


import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.velletra.sales.model.BaseResponse;

import app.databinding.RouteBinding;

import app.service.SalesApi;

import app.session.Result;
import app.session.SessionManager;

import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import base.BaseActivity;

public class RouteActivity extends BaseActivity {

    RouteBinding binding;

    /**
     * On any other status, or on failure, the loader is hidden and Start is shown, so the user can
     * try again.
     */
    private void startRoute(){
        showLoading();

        ServiceFactory.create(SalesApi.class)
                .startRoute(SessionManager.getInstance().getToken(RouteActivity.this))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hideLoading();
                        // Start is shown first and hidden again only in the success branch below,
                        // so every other path leaves it visible.
                        binding.btnStart.setVisibility(View.VISIBLE);

                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                binding.btnStart.setVisibility(View.GONE);
                                // Only the success path moves on, and by then Start has been
                                // hidden.
                                Intent intent = new Intent( RouteActivity.this, VisitActivity.class);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                        hideLoading();
                        binding.btnStart.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RouteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Route");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Every control starts hidden, so nothing can be tapped while the first start request is
        // running.
        binding.tvStartTimeLabel.setVisibility(View.GONE);
        binding.tvStartTime.setVisibility(View.GONE);
        binding.btnStart.setVisibility(View.GONE);
        binding.btnStartVisit.setVisibility(View.GONE);

        // The start request is sent right away, without waiting for a tap.
        startRoute();

        binding.btnStartVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent( RouteActivity.this, VisitActivity.class);
                startActivity(intent);
            }
        });

        binding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the same request again; Start is visible only because an earlier reply or
                // failure showed it.
                startRoute();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()== android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
