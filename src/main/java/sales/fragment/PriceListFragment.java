/*
 * Lists the documents of one section from DocumentRepository and opens a detail screen for the
 * entry the user taps. onCreateView creates the progress dialog once and calls loadDocuments. Its
 * callback appends the returned rows to items, and the adapter is built on the first reply. The
 * adapter reports a tapped index, and openDocumentDetail uses that index into items. onDestroyView
 * drops the adapter and clears items, so a recreated view starts empty.
 */
package sales.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.adapter.DocumentTitleAdapter;
import com.velletra.app.document.DocumentRepository;
import com.velletra.sales.activity.documents.DocumentDetailActivity;
import com.velletra.sales.model.document_model.DocumentDataItem;
import com.velletra.sales.model.document_model.DocumentModel;
import com.velletra.sales.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class PriceListFragment extends Fragment {
    LoadMoreListView listView;
    Button shareButton;
    DocumentTitleAdapter adapter;
    /**
     * Shared by the adapter and openDocumentDetail, so indexes from the adapter match this list.
     */
    List<DocumentDataItem> items = new ArrayList<>();
    ProgressDialog progressDialog;
    ArrayList<Uri> shareUris = new ArrayList<Uri>();
    ArrayList<DocumentDataItem> documents = new ArrayList<>();

    private void loadDocuments() {
        // Sends the constant 1 and this fragment's section_number to the repository.
        DocumentRepository.getInstance().fetchDocuments(1, getArguments().getInt("section_number"), getActivity(), model -> onDocumentsLoaded(model));

    }

    private void openDocumentDetail(int index) {
        Intent intent = new Intent(getActivity(), DocumentDetailActivity.class);
        // The tapped item is passed whole as the "documentsData" extra.
        intent.putExtra("documentsData", items.get(index));
        startActivity(intent);
    }

    private void onDocumentsLoaded(DocumentModel model) {

        // The adapter is null on the first reply after a view is created, so a new adapter is
        // built over items; later replies append and notify.
        if (adapter == null) {
            items.addAll(model.getData());
            adapter = new DocumentTitleAdapter(getActivity(), items, index -> openDocumentDetail(index));
            listView.setAdapter(adapter);
        } else {
            items.addAll(model.getData());
            adapter.notifyDataSetChanged();
        }


    }

    public static Fragment newInstance(int sectionNumber, String title) {
        PriceListFragment fragment = new PriceListFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        args.putString("section_title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.velletra.sales.R.layout.fragment_fr_price_list, container, false);
        listView = view.findViewById(com.velletra.sales.R.id.listViewItems);
        shareButton = view.findViewById(com.velletra.sales.R.id.btnShare);
        // Created once per fragment instance and kept when the view is rebuilt.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(com.velletra.sales.R.string.please_wait));
        }
        loadDocuments();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view loads the documents again into a new adapter.
        adapter = null;
        items.clear();
    }

}
