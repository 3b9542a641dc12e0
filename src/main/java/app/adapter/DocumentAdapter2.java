/*
 * Binds document items to rows that show a picture, a title with a copy icon, a checkbox and, for
 * sharable documents, either an open or a download control. getView picks the control by checking
 * whether a file named after the last path segment of the first image URL already exists in the
 * public Downloads folder. Checkbox, open and download taps are passed on with the row position to
 * the two listener interfaces, so both setters must be called before rows are tapped. Title
 * copying and image preview are handled here through the hosting activity.
 */
package app.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velletra.sales.R;
import com.velletra.sales.activity.ImagePreview;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.document_model.DocumentDataItem;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class DocumentAdapter2 extends BaseAdapter {

    Activity activity;
    List<DocumentDataItem> documents;

    String prefix;

    /**
     * Gets the row position on a checkbox tap; it stays null until setCheckListener is called.
     */
    OnItemCheckListener checkListener;
    /**
     * Gets the row position for open and download taps; it stays null until setActionListener is
     * called.
     */
    OnDocumentActionListener actionListener;

    public DocumentAdapter2(Activity activity, List<DocumentDataItem> documents, String prefix) {
        this.activity = activity;
        this.documents = documents;
        this.prefix = prefix;
    }

    /**
     * The adapter never changes an item's checked flag itself, so this listener must update the
     * model and refresh the list.
     */
    public interface OnItemCheckListener {
        void onItemChecked(int position);
    }

    /**
     * onOpen fires from the open layout when the file is already in Downloads, and onDownload
     * fires from the download layout when it is not.
     */
    public interface OnDocumentActionListener {
        void onDownload(int position);

        void onOpen(int position);
    }


    @Override
    public int getCount() {
        return documents.size();
    }

    /**
     * Returns null for every position, and getItemId returns 0, so neither identifies an item; row
     * data comes only from the documents list.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup arg2) {
        DocumentHolder holder;

        // A row is inflated only when there is no recycled view; the holder is kept in the view's
        // tag, so later binds skip the lookups.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.lay_document_list_row, null);
            holder = new DocumentHolder(view);

            holder.image = view.findViewById(R.id.imageView);
            holder.checkBox = view.findViewById(R.id.cbCheck);
            holder.title = view.findViewById(R.id.tvTitle);
            holder.copyIcon = view.findViewById(R.id.ivCopy);

            view.setTag(holder);
        } else {
            holder = (DocumentHolder) view.getTag();
        }

        // Only a sharable value of exactly 1 shows the checkbox and a control; any other value
        // hides all three.
        if (documents.get(pos).getSharable() == 1) {

            String url = documents.get(pos).getImage() != null && documents.get(pos).getImage().size() > 0 ? documents.get(pos).getImage().get(0) : "";

            // a file already present in Downloads can be opened instead of downloaded
            File documentPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The name is the text after the last slash, so ".../docs/a.pdf" gives "a.pdf"; with
            // no slash, lastIndexOf returns -1 and the whole string is used.
            File dest = new File(documentPath + "/" + url.substring(url.lastIndexOf('/') + 1));

            // If the file already exists, the open layout is shown; otherwise the download layout
            // is shown. A document without images names the folder itself, which is no file.
            if (dest.isFile()) {
                holder.downloadLayout.setVisibility(View.GONE);
                holder.replyLayout.setVisibility(View.VISIBLE);

                // Handlers are set again on each bind because a recycled row keeps the previous
                // item's listeners; each lambda captures this bind's position.
                holder.replyLayout.setOnClickListener(view1 -> openDocument(pos, view1));
            } else {
                holder.downloadLayout.setVisibility(View.VISIBLE);
                holder.replyLayout.setVisibility(View.GONE);

                holder.downloadLayout.setOnClickListener(view1 -> downloadDocument(pos, view1));
            }

            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.downloadLayout.setVisibility(View.GONE);
            holder.replyLayout.setVisibility(View.GONE);

            holder.checkBox.setVisibility(View.GONE);
        }

        // Picasso loads the first image when the image list is non-null and non-empty; otherwise
        // it clears the view, so a recycled row never keeps the previous document's picture.
        if (documents.get(pos).getImage() != null && documents.get(pos).getImage().size() != 0) {
            String path = documents.get(pos).getImage().size() > 0 ? documents.get(pos).getImage().get(0) : "";
            Picasso.get().load(path).into(holder.image);
        } else {
            Picasso.get().load((String) null).into(holder.image);
        }

        // The box shows the model's flag; a tap toggles the box on screen, but the stored flag
        // changes only if the check listener updates it.
        holder.checkBox.setChecked(documents.get(pos).isChecked());
        holder.checkBox.setOnClickListener(view1 -> onCheckClick(pos, view1));

        holder.title.setVisibility(View.VISIBLE);
        holder.copyIcon.setVisibility(View.VISIBLE);

        holder.copyIcon.setOnClickListener(view1 -> copyTitle(pos, view1));

        holder.title.setText(documents.get(pos).getTitle());

        holder.image.setOnClickListener(view12 -> previewImage(pos, view12));

        return view;
    }

    private void openDocument(int pos, View view) {
        actionListener.onOpen(pos);
    }

    private void downloadDocument(int pos, View view) {
        actionListener.onDownload(pos);
    }

    private void onCheckClick(int pos, View v) {
        checkListener.onItemChecked(pos);
    }

    /**
     * Puts the title on the clipboard as plain text under the label "Demo" and confirms with a
     * short toast.
     */
    private void copyTitle(int pos, View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Demo", documents.get(pos).getTitle());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity, activity.getString(R.string.msg_copy_clipboard), Toast.LENGTH_SHORT).show();
    }

    private void previewImage(int pos, View view) {
        // Opens ImagePreview with the first image URL under "Imgurl", or none when the document
        // has no image (or no image list): the preview then shows its placeholder.
        activity.startActivity(new Intent(activity, ImagePreview.class)
                .putExtra("Imgurl", documents.get(pos).getImage() != null && documents.get(pos).getImage().size() > 0 ? documents.get(pos).getImage().get(0) : null));
    }

    public void setCheckListener(OnItemCheckListener listener) {
        checkListener = listener;
    }

    public void setActionListener(OnDocumentActionListener listener) {
        actionListener = listener;
    }

    class DocumentHolder {
        ImageView image, downloadIcon, shareIcon, copyIcon;

        LinearLayout replyLayout, downloadLayout;
        CheckBox checkBox;
        CustomFontTextViewRegular title;

        DocumentHolder(View view) {
            image = view.findViewById(R.id.imageView);
            checkBox = view.findViewById(R.id.cbCheck);

            replyLayout = view.findViewById(R.id.llreply);
            shareIcon = view.findViewById(R.id.ivshare);

            downloadIcon = view.findViewById(R.id.ivDownload);
            copyIcon = view.findViewById(R.id.ivCopy);
            downloadLayout = view.findViewById(R.id.llDownload);
            title = view.findViewById(R.id.tvTitle);
        }
    }

}
