/*
 * Handles the ledger export response for LedgerActivity, hiding progress first in both outcomes. A
 * success status opens ReportViewerActivity with the report URL and the year, company type and
 * dealer id as extras. Status code 101 logs the session out and asks the user to sign in again,
 * and any other answer shows a toast. The extras are read from the activity at response time, not
 * from the request that was sent.
 */
package com.velletra.sales.activity.ledger;


import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velletra.sales.R;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.session.Result;
import app.session.SessionManager;

class ReportCallback implements Callback<BaseResponse> {
    final LedgerActivity ledgerActivity;

    ReportCallback(LedgerActivity ledgerActivity) {
        this.ledgerActivity = ledgerActivity;
    }

    // response received
    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        ledgerActivity.hideProgress();
        Log.d("response:::::", response.body() != null ? response.body().getPdf_url() + "" : "");
        if (response.isSuccessful()) {
            // Success is decided by comparing the body's status text with the string form of
            // Result.SUCCESS; a successful HTTP code alone is not enough.
            if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                Toast.makeText(ledgerActivity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                ledgerActivity.startActivity(new Intent(ledgerActivity, ReportViewerActivity.class).putExtra("reportUrl", response.body().getPdf_url())
                        .putExtra("year", ledgerActivity.binding.spYear.getSelectedItem().toString()).putExtra("company_type", "" + ledgerActivity.getCompanyType())
                        .putExtra("dealer_id", "" + ledgerActivity.getSelectedDealer().getId()));
            } else if (response.body().getStatus_code() == 101) {
                SessionManager.getInstance().logout(ledgerActivity.getApplicationContext());
                // The dialog cannot be cancelled, so the only way on is OK, which leads to the
                // login screen.
                new AlertDialog.Builder(ledgerActivity).setTitle("Fail").setMessage("Session is expire. Please login to continue")
                        .setCancelable(false).setPositiveButton("OK", (dialog, which) -> onSessionExpiredOk(dialog, which))
                        .create().show();
            } else {
                Toast.makeText(ledgerActivity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ledgerActivity, ledgerActivity.getString(R.string.fail_message), Toast.LENGTH_SHORT).show();
        }
    }

    // request failed
    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // Failures hide progress and say so, as an error status does.
        ledgerActivity.hideProgress();
        Toast.makeText(ledgerActivity, ledgerActivity.getString(R.string.fail_message), Toast.LENGTH_SHORT).show();
    }

    private void onSessionExpiredOk(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Clearing the task and starting a new one removes the app's back stack, so pressing back
        // from login does not return here.
        ledgerActivity.startActivity(new Intent(ledgerActivity.getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        ledgerActivity.finish();
    }
}
