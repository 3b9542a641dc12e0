package com.velletra.sales.activity.ledger;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;

import g9.b_2;
import g9.d_2;
import g9.t_2;

import app.session.Result;
import app.session.SessionManager;

/**
 * Keeps a reference to the activity to hide its progress, read its current selections and start
 * the viewer or login screen.
 */
class ReportCallback implements d_2<BaseResponse> {
    final LedgerActivity ledgerActivity;

    ReportCallback(LedgerActivity ledgerActivity) {
        this.ledgerActivity = ledgerActivity;
    }

    // response received
    @Override
    public void a(b_2<BaseResponse> call, t_2<BaseResponse> response) {
        ledgerActivity.hideProgress();
        Log.d("response:::::", response.a().getPdf_url() + "");
        if (response.e()) {
            if (response.a().getStatus().equals(Result.SUCCESS.toString())) {
                Toast.makeText(ledgerActivity, response.a().getMessage(), Toast.LENGTH_SHORT).show();
                // The extras repeat the request's year, company_type and dealer_id so the viewer
                // can fetch the report again for sharing.
                ledgerActivity.startActivity(new Intent(ledgerActivity, ReportViewerActivity.class).putExtra("reportUrl", response.a().getPdf_url())
                        .putExtra("year", ledgerActivity.binding.spYear.getSelectedItem().toString()).putExtra("company_type", "" + ledgerActivity.getCompanyType())
                        .putExtra("dealer_id", "" + ledgerActivity.getSelectedDealer().getId()));
            } else if (response.a().getStatus_code() == 101) {
                // Status code 101 logs the session out first, then shows a dialog that cannot be
                // cancelled, so its OK button is the only way on.
                SessionManager.getInstance().logout(ledgerActivity.getApplicationContext());
                new AlertDialog.Builder(ledgerActivity).setTitle("Fail").setMessage("Session is expire. Please login to continue")
                        .setCancelable(false).setPositiveButton("OK", (dialog, which) -> onSessionExpiredOk(dialog, which))
                        .create().show();
            } else {
                Toast.makeText(ledgerActivity, response.a().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // request failed
    @Override
    public void b(b_2<BaseResponse> call, Throwable t) {
        // Failures only hide progress; no message is shown.
        ledgerActivity.hideProgress();
    }

    private void onSessionExpiredOk(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Clearing the task keeps back navigation from returning to screens of the logged-out
        // session.
        ledgerActivity.startActivity(new Intent(ledgerActivity.getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        ledgerActivity.finish();
    }
}
