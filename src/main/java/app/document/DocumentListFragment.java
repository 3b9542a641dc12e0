/*
 * Shows one section of company documents in a list and handles the actions on its rows.
 * onCreateView connects DocumentAdapter2 to the items list and routes the adapter's check,
 * download and open callbacks to this fragment. It then asks DocumentRepository for the documents
 * of this type and section. The load callback refills items in place, and every action ends with a
 * redraw of the same adapter.
 */
package app.document;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velletra.app.document.DocumentRepository;
import com.velletra.sales.R;
import com.velletra.sales.model.document_model.DocumentDataItem;
import com.velletra.sales.model.document_model.DocumentModel;

import java.util.ArrayList;
import java.util.List;

import app.adapter.DocumentAdapter2;
import app.session.DownloadTask;
import app.session.FileShareHelper;

/**
 * Our details for one company (section_number 1 or 2): each document with its picture and title
 * (the title can be copied); a sharable one can be downloaded and then shared.
 */
public class DocumentListFragment extends Fragment {
    /** The document type of our details in getSchemeList (1 is price lists and pamphlets). */
    static final int TYPE_OUR_DETAILS = 2;

    ListView listView;
    DocumentAdapter2 adapter;
    /**
     * Shared with the adapter by reference. It is only cleared and refilled, never replaced, so
     * the adapter always reads the current list.
     */
    List<DocumentDataItem> items = new ArrayList<>();

    /**
     * Stores the section in the arguments, which onCreateView reads, so the fragment can be
     * rebuilt from its Bundle.
     */
    public static DocumentListFragment newInstance(int sectionNumber, String title) {
        DocumentListFragment fragment = new DocumentListFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        args.putString("section_title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fr_price_list, container, false);
        listView = view.findViewById(R.id.listViewItems);
        adapter = new DocumentAdapter2(getActivity(), items, "");
        adapter.setCheckListener(position -> onItemChecked(position));
        adapter.setActionListener(new DocumentAdapter2.OnDocumentActionListener() {
            @Override
            public void onDownload(int position) {
                downloadDocument(position);
            }

            @Override
            public void onOpen(int position) {
                shareDocument(position);
            }
        });
        listView.setAdapter(adapter);
        // The fetch runs each time the view is created. getArguments is non-null here only when
        // the fragment came from newInstance.
        DocumentRepository.getInstance().fetchDocuments(TYPE_OUR_DETAILS, getArguments().getInt("section_number"), getActivity(), model -> onDocumentsLoaded(model));
        return view;
    }

    private void onDocumentsLoaded(DocumentModel model) {
        // Clearing first makes a repeated load replace the rows instead of adding to them.
        items.clear();
        items.addAll(model.getData());
        adapter.notifyDataSetChanged();
    }

    private void onItemChecked(int position) {
        // Flips the stored flag, and the redraw then shows the new state.
        items.get(position).setChecked(!items.get(position).isChecked());
        adapter.notifyDataSetChanged();
    }

    /**
     * Downloads the document's first image, then offers it to share; its row now offers Open. A
     * document without images has nothing to download.
     */
    private void downloadDocument(int position) {
        if (items.get(position).getImage() == null || items.get(position).getImage().isEmpty()) return;
        // Only the first image is downloaded. The callback receives the saved path, redraws the
        // rows and opens the share chooser for that file.
        new DownloadTask(items.get(position).getImage().get(0), path -> {
            adapter.notifyDataSetChanged();
            FileShareHelper.shareFile(path, getActivity());
        }).execute();
    }

    /** Shares the copy already in the Downloads folder (the adapter shows "open" only then). */
    private void shareDocument(int position) {
        // The file name is everything after the last slash of the URL. A URL ending in
        // /docs/list.pdf therefore maps to Downloads/list.pdf.
        String url = items.get(position).getImage().get(0);
        FileShareHelper.shareFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + "/" + url.substring(url.lastIndexOf('/') + 1), getActivity());
    }
}
