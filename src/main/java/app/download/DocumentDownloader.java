/*
 * Fetches invoices, payment receipts and reports as files and saves them in a subfolder of the
 * public Downloads directory. Each public download method shows progress on a screen singleton,
 * builds a SalesApi call with the session token from SessionManager and enqueues it. On a
 * successful reply that carries a content-disposition header, it takes the file name from that
 * header and passes the body to writeToDownloads. writeToDownloads copies the bytes to disk and
 * hands the saved file's absolute path to the ResultCallback. A failed call or a reply without
 * that header only hides the progress and never reaches the callback.
 */
package app.download;


import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;

import com.velletra.sales.activity.Order.InvoiceViewerActivity;
import com.velletra.sales.activity.ledger.ReportViewerActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import app.service.SalesApi;
import app.session.SessionManager;

import base.BaseActivity;
import okhttp3.ResponseBody;

import network.ServiceFactory;

public class DocumentDownloader {

    /**
     * Shared instance, created lazily by getInstance.
     */
    static DocumentDownloader instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DocumentDownloader getInstance() {
        if (instance == null) {
            instance = new DocumentDownloader();
        }
        return instance;
    }


    /**
     * Returns true only when the whole body was copied. It returns false when the name resolves
     * outside the target folder or when any IOException occurs. The callback runs only on the true
     * path.
     */
    private boolean writeToDownloads(ResponseBody body, String fileName, ResultCallback callback) {
        File directory = null;
        directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "GVINSales");

        Log.d("directory::11:", "" + directory.exists());
        if (!directory.exists()) {
            // mkdir creates just the last folder level, and its result is not checked. If the
            // folder still does not exist, the FileOutputStream below throws and the method
            // returns false.
            directory.mkdir();
        }
        // getName keeps only the last path component, so "reports/inv 12.pdf" becomes "inv
        // 12.pdf".
        File newFile = new File(directory.getAbsolutePath(), new File(fileName).getName());
        try {
            // Canonical paths resolve names such as "..". For a fileName of "..", the canonical
            // file is Downloads itself, its parent is not the GVINSales folder, and the write is
            // refused.
            File parent = newFile.getCanonicalFile().getParentFile();
            if (parent == null || !parent.equals(directory.getCanonicalFile())) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // Removes any earlier file of the same name before writing.
        if (newFile.exists()) {
            newFile.delete();
        }
        Log.d("directory::22:", "" + newFile.exists());

        // Lifts all StrictMode checks on the calling thread so these disk writes raise no policy
        // violations. Retrofit on Android runs enqueue callbacks on the main thread. The relaxed
        // policy stays in force after this method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        InputStream in = null;
        OutputStream out = null;

        try {
            //Get the file stream from the response body
            byte[] fileReader = new byte[4096];

            body.contentLength();
            in = body.byteStream();

            out = new FileOutputStream(newFile);

            // Copies in 4096-byte chunks until read returns -1. A 10000-byte body is written as
            // 4096, 4096 and then 1808 bytes.
            while (true) {
                int read = in.read(fileReader);

                if (read == -1) {
                    break;
                }
                OutputStreamWriter osw = new OutputStreamWriter(out);
                out.write(fileReader, 0, read);


            }

            // Flushes before the path is reported, so the callback sees the complete file.
            out.flush();

            // A throwing callback is caught here, so it cannot turn an already written file into a
            // false result.
            try {
                callback.onResult(newFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }


    /**
     * Requests the "bill_copy" print of an order with isDownload set. The context is used only to
     * read the session token.
     */
    public void downloadInvoice(int orderID, Context context, ResultCallback callback) {
        InvoiceViewerActivity.getInstance().showProgress();
        SalesApi apiService = ServiceFactory.create(SalesApi.class);
        Map<String, String> data = new HashMap<>();
        data.put("isDownload", "true");
        Call<ResponseBody> invoiceCall = apiService.printOrderWithParams(orderID, SessionManager.getInstance().getToken(context),
                data, "bill_copy", true);

        invoiceCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse( Call<ResponseBody> apiCall, Response<ResponseBody> response) {
                System.out.println("data url " + response.body());
                InvoiceViewerActivity.getInstance().hideProgress();

                // OkHttp looks up header names without regard to case.
                String headerString = response.headers().get("content-disposition");
                // An error reply (an HTTP error, or an envelope such as an expired token) is no file.
                if (!response.isSuccessful() || headerString == null) {
                    return;
                }

                // Keeps the text after the last '='. For attachment; filename="INV-7.pdf", the
                // result is "INV-7.pdf" once the quotes are removed. With no '=', lastIndexOf
                // returns -1, so the whole header becomes the name.
                String fileName = headerString.substring(headerString.lastIndexOf("=") + 1);
                fileName = fileName.replaceAll("\"", "");

                // The boolean result is ignored. The caller learns of success only through the
                // callback.
                writeToDownloads(response.body(), fileName, callback);
            }

            @Override
            public void onFailure( Call<ResponseBody> apiCall, Throwable t) {
                // On failure the progress is hidden and the callback is never called.
                InvoiceViewerActivity.getInstance().hideProgress();

            }
        });

    }


    /**
     * Fetches the payment receipt file for an order. Progress is shown on the BaseActivity
     * singleton, and isDownload is passed to the API unchanged.
     */
    public void downloadDocument(int orderId, Activity context, boolean isDownload,
                                 ResultCallback callback) {
        BaseActivity.getInstance().showProgress();
        SalesApi apiService = ServiceFactory.create(SalesApi.class);


        Call<ResponseBody> printPaymentReceiptFile = apiService.printPaymentReceiptFile(orderId, SessionManager.getInstance().getToken(context), isDownload);


        printPaymentReceiptFile.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse( Call<ResponseBody> apiCall, Response<ResponseBody> response) {
                BaseActivity.getInstance().hideProgress();

                String headerString = response.headers().get("content-disposition");
                if (!response.isSuccessful() || headerString == null) {
                    return;
                }

                String fileName = headerString.substring(headerString.lastIndexOf("=") + 1);
                fileName = fileName.replaceAll("\"", "");

                writeToDownloads(response.body(), fileName, callback);
            }

            @Override
            public void onFailure( Call<ResponseBody> apiCall, Throwable t) {
                // Prints the failure and hides the progress. The callback is not invoked.
                BaseActivity.getInstance().hideProgress();
                t.printStackTrace();
                // Reads the call's isCanceled() result before a timeout is checked.
                if (!apiCall.isCanceled()) {
                    boolean isTimeout = t instanceof SocketTimeoutException;
                }
            }


        });
    }

    /**
     * Requests an export file filtered by year, company type and dealer id, with isDownload always
     * set to "true".
     */
    public void downloadReport(String reportName, Context context, String year, String companyType,
                               String dealerID, ResultCallback callback) {
        ReportViewerActivity.getInstance().showProgress();
        SalesApi apiService = ServiceFactory.create(SalesApi.class);

        Map<String, String> data = new HashMap<>();
        data.put("year", year);
        data.put("company_type", companyType);
        data.put("dealer_id", dealerID);
        data.put("isDownload", "true");
        Call<ResponseBody> reportCall = apiService.exportOrderFile(SessionManager.getInstance().getToken(context), data);

        reportCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse( Call<ResponseBody> apiCall, Response<ResponseBody> response) {
                ReportViewerActivity.getInstance().hideProgress();


                String headerString = response.headers().get("content-disposition");
                // Same rule as the other downloads: an HTTP error or a reply without a file header
                // writes nothing.
                if (!response.isSuccessful() || headerString == null) {
                    return;
                }

                String fileName = headerString.substring(headerString.lastIndexOf("=") + 1);
                fileName = fileName.replaceAll("\"", "");

                writeToDownloads(response.body(), fileName, callback);
            }

            @Override
            public void onFailure( Call<ResponseBody> apiCall, Throwable t) {
                // Only hides the progress. The callback is not called on failure.
                ReportViewerActivity.getInstance().hideProgress();

            }
        });

    }


}
