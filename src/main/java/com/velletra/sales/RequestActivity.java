/*
 * Lets the user choose a dealer and submit up to three free-text requests: a document, a meeting
 * and a suggestion. The dealer comes from DealerSelectDialog through a listener that stores it in
 * selectedDealer and shows its name. Submit validates the form, then posts the dealer id and all
 * three texts with the session token. A success status toasts the server message and closes the
 * screen. Status code 101 logs the user out and forces a return to login, and any other status
 * toasts the message.
 */
package com.velletra.sales;


import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.Dealer;
import com.velletra.sales.widget.DealerSelectDialog;
import com.velletra.sales.widget.DealerSelectListener;

import app.databinding.RequestBinding;

import app.service.SalesApi;

import app.session.Result;
import app.session.SessionManager;

import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class RequestActivity extends BaseActivity {
    RequestBinding binding;

    /**
     * Null until a dealer is picked in the dialog. validateRequest blocks submission while it is
     * null, and the submit handler reads its id.
     */
    private Dealer selectedDealer;

    /**
     * Requires a dealer and at least one non-empty text field. For example, a chosen dealer with
     * only the meeting text filled passes, and the two empty fields are still sent as empty
     * strings.
     */
    private boolean validateRequest(){

        if(selectedDealer == null){
            Toast.makeText(this, "Please select dealer", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(binding.tvDocument.length() == 0 && binding.tvMeeting.length() == 0 && binding.tvSuggestion.length() == 0){
            Toast.makeText(this, "Please enter any request", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RequestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The toolbar comes from the included header binding, not from a lookup by id.
        Toolbar toolbar = binding.header.toolbar;
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.request));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validateRequest()){

                    // The loader is shown only after validation, so a rejected form never leaves
                    // it on screen.
                    showLoading();

                    Map<String,String> params = new HashMap<>();
                    // The id is turned into a String by joining it with an empty string, because
                    // every value in the map is a String.
                    params.put("dealer_id", selectedDealer.getId()+"");
                    params.put("request_document", binding.tvDocument.getText().toString());
                    params.put("request_meeting", binding.tvMeeting.getText().toString());
                    params.put("request_suggestion", binding.tvSuggestion.getText().toString());

                    ServiceFactory.create(SalesApi.class)
                            .sendRequirement(SessionManager.getInstance().getToken(RequestActivity.this),params)
                            .enqueue(new Callback<BaseResponse>() {
                                @Override
                                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                    // Hidden first, so every HTTP-success branch clears the
                                    // loader.
                                    hideLoading();

                                    if (response.isSuccessful()) {
                                        if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                            Toast.makeText(RequestActivity.this,response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                            // After a successful submit the screen closes and the
                                            // user returns to the previous screen.
                                            finish();
                                        }
                                        else if(response.body().getStatus_code()== 101)
                                        {
                                            // Clears the session before the dialog. The dialog
                                            // cannot be cancelled, and OK opens login with
                                            // NEW_TASK and CLEAR_TASK, which empties the back
                                            // stack, then finishes this screen.
                                            SessionManager.getInstance().logout(getApplicationContext());
                                            new AlertDialog.Builder(RequestActivity.this)
                                                    .setTitle("Fail")
                                                    .setMessage("Session is expire. Please login to continue")
                                                    .setCancelable(false)

                                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            startActivity( new Intent(getApplicationContext(), LoginActivity.class)
                                                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                                            finish();
                                                        }
                                                    }).create().show();
                                        }
                                        else {
                                            Toast.makeText(RequestActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                                    hideLoading();
                                    // A network failure is only logged; the user sees the loader
                                    // go away with no message.
                                    Log.d("tag", "Error:" + throwable.getMessage());
                                }
                            });

                }
            }
        });

        binding.spDealer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new listener and dialog are created on each tap, and a later pick replaces the
                // earlier selectedDealer.
                DealerSelectListener dealerSelectListener = new DealerSelectListener() {


                    @Override
                    public void onDealerSelected(Dealer dealer) {
                        selectedDealer = dealer;

                        binding.spDealer.setText(selectedDealer.getName());

                    }
                };

                new DealerSelectDialog(RequestActivity.this, dealerSelectListener).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like the system Back button before the super call runs.
        if(item.getItemId()== android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
