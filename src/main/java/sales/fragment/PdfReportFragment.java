/*
 * Shows one section's outstanding report as a PDF and lets the user share it. onCreateView asks
 * OutstandingRepository for the model of section_number + 1. The callback takes model.getData() as
 * the PDF URL, and PdfLoadTask downloads it in the background and passes the stream to PDFView.
 * The share menu item downloads the same URL with DownloadTask and hands the saved file path to
 * FileShareHelper. Below Android 13, sharing first needs the WRITE_EXTERNAL_STORAGE permission.
 * The hosting AgeWiseDueActivity is kept in a static field that getDueActivity returns.
 */
package sales.fragment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;
import base.BaseActivity;
import com.velletra.app.outstanding.OutstandingRepository;
import app.session.DownloadTask;
import app.session.FileShareHelper;
import com.velletra.sales.R;
import com.velletra.sales.activity.Agewise_due.AgeWiseDueActivity;
import com.velletra.sales.model.outstanding_model.OutstandingModel;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PdfReportFragment extends Fragment {
    /**
     * Static, so it is shared by all instances and holds the activity from the most recent
     * onCreateView.
     */
    static AgeWiseDueActivity activity;
    PDFView pdfView;
    ProgressBar progressBar;
    TextView progressText;
    /**
     * Null until the model arrives. The share action and the failure toast both read it.
     */
    String pdfUrl;

    private void loadPdf() {
        // The section number is shifted by one before the request; for example, section 0 asks for
        // report 1.
        OutstandingRepository.getInstance().fetchOutstanding(getActivity(), getArguments().getInt("section_number") + 1, model -> onModelLoaded(model));
    }

    public static AgeWiseDueActivity getDueActivity() {
        return activity;
    }

    private void onModelLoaded(OutstandingModel model) {
        pdfUrl = model.getData();
        loadPdfStream(pdfUrl);

    }

    /**
     * Hides the progress shown when sharing started, then shares the downloaded file.
     */
    private void shareFileAfterDownload(@NonNull String filePath) {
        BaseActivity.getInstance().hideProgress();
        FileShareHelper.shareFile(filePath, getActivity());
    }

    private void shareFileAfterExport(@NonNull String filePath) {
        BaseActivity.getInstance().hideProgress();
        FileShareHelper.shareFile(filePath, getActivity());
    }

    /**
     * setHasOptionsMenu(true) is needed for onCreateOptionsMenu to add the share item.
     */
    public static PdfReportFragment newInstance(int sectionNumber, String title) {
        Bundle args = new Bundle();
        PdfReportFragment fragment = new PdfReportFragment();
        fragment.setHasOptionsMenu(true);
        args.putInt("section_number", sectionNumber);
        args.putString("section_title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_report_viewer, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadPdf();
        View view = inflater.inflate(R.layout.fragment_fr__age_wise_due, container, false);
        pdfView = view.findViewById(R.id.webview);
        progressBar = view.findViewById(R.id.progressBar);
        progressText = view.findViewById(R.id.tvProgressPercent);
        activity = (AgeWiseDueActivity) getActivity();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_share:
                // On API 33 and above, the file is downloaded and shared without a storage
                // permission check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    BaseActivity.getInstance().showProgress();
                    new DownloadTask(pdfUrl, filePath -> shareFileAfterDownload(filePath)).execute();
                } else {
                    Log.d("Permission::::", "" + (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));
                    // When the permission is missing, this tap only requests it with code 121, and
                    // nothing is downloaded on this tap.
                    if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // We don't have the permission, so we need to request it
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                121);
                    } else {
                        BaseActivity.getInstance().showProgress();
                        new DownloadTask(pdfUrl, filePath -> shareFileAfterExport(filePath)).execute();
                    }
                }
                break;

        }
        // The base result is returned even after share has been handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The try catches only errors thrown while starting the task. Failures inside doInBackground
     * reach a toast through onPostExecute.
     */
    void loadPdfStream(String pdfUrl) {
        try {
            // The try catches only errors thrown while starting the task. Failures inside
            // doInBackground reach a toast through onPostExecute.
            new PdfLoadTask().execute(pdfUrl);
        } catch (Exception ex) {
            Toast.makeText(getActivity(), "Failed to load Url :" + ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the download off the main thread. A buffered stream is returned only for HTTP 200; any
     * other code or an IOException returns null.
     */
    class PdfLoadTask extends AsyncTask<String, Void, InputStream> {
        @Override
        protected InputStream doInBackground(String... params) {
            InputStream inputStream = null;
            try {
                URL url = new URL(params[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException e) {
                return null;
            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream result) {
            // A null stream means the download failed, and the toast shows the URL that was tried.
            if (result == null) {
                Toast.makeText(pdfView.getContext(), "Failed to load Url :" + pdfUrl, Toast.LENGTH_SHORT).show();
                return;
            }
            pdfView.fromStream(result).load();
        }
    }
}
