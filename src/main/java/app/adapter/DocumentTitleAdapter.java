/*
 * Lists documents by title only and reports a tap on a whole row, with its position, to the
 * listener given in the constructor. Rows are reused through a holder tag. The click listener is
 * set again on each getView call, so a reused row reports its new position rather than the one it
 * was built for.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.document_model.DocumentDataItem;

import java.util.List;

public class DocumentTitleAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;

    List<DocumentDataItem> documents;
    private OnDocumentClickListener clickListener;


    public DocumentTitleAdapter(Context context, List<DocumentDataItem> documents, OnDocumentClickListener listener) {
        this.documents = documents;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.clickListener = listener;
    }


    @Override
    public int getCount() {
        return  documents.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        DocumentTitleHolder holder;

        // Inflation and the title lookup happen only for a new row; reused rows take the holder
        // from the tag.
        if (view == null) {
            holder = new DocumentTitleHolder();
            view = inflater.inflate(R.layout.lay_document_list, null);
            holder.titleText = view.findViewById(R.id.txtDocumentTitle);
            view.setTag(holder);
        } else {
            holder = (DocumentTitleHolder) view.getTag();
        }

        DocumentDataItem document = documents.get(position);

        holder.titleText.setText(document.getTitle());

        // This is set on every call because the lambda captures position. The constructor's
        // listener must not be null, since a tap calls it directly.
        view.setOnClickListener(v -> onDocumentClicked(position, v));

        return view;
    }

    private void onDocumentClicked(int position, View view) {
        clickListener.onDocumentClick(position);
    }

    class DocumentTitleHolder {
        CustomFontTextViewRegular titleText;
    }

    public interface OnDocumentClickListener {
        void onDocumentClick(int position);
    }

}
