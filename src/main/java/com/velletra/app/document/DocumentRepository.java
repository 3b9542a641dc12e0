/*
 * Singleton that fetches documents from SalesApi with the session token and hands a successful
 * body to a DocumentCallback. fetchDocuments shows the calling activity's progress dialog,
 * enqueues the call, and hides the dialog on both response and failure. A non-success status is
 * shown as a toast, and the callback is not called.
 */
package com.velletra.app.document;

import android.content.Context;
import android.widget.Toast;

import com.velletra.sales.model.document_model.DocumentModel;

import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;
import base.BaseActivity;
import network.ServiceFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads documents (price lists, pamphlets, our details) by type and company.
 */
public class DocumentRepository {
    static DocumentRepository instance;

    /**
     * Created on first use and reused for every later call.
     */
    public static DocumentRepository getInstance() {
        if (instance == null) {
            instance = new DocumentRepository();
        }
        return instance;
    }

    public void fetchDocuments(int type, int company, Context context, DocumentCallback callback) {
        // The context must be a BaseActivity, or this cast throws. Its progress dialog is used,
        // and the same activity shows any toast.
        BaseActivity activity = (BaseActivity) context;
        activity.showProgress();
        ServiceFactory.create(SalesApi.class).getSchemeDocuments(SessionManager.getInstance().getToken(context), type, company)
                .enqueue(new Callback<DocumentModel>() {
                    @Override
                    public void onResponse(Call<DocumentModel> call, Response<DocumentModel> response) {
                        activity.hideProgress();
                        // An HTTP error or a null body ends with only the dialog hidden: no toast
                        // and no callback.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                callback.onDocumentsLoaded(response.body());
                            } else {
                                Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DocumentModel> call, Throwable t) {
                        // A network failure only logs the stack trace; the callback is never told.
                        t.printStackTrace();
                        activity.hideProgress();
                    }
                });
    }
}
