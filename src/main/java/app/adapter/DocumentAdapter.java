/*
 * Renders each document as a row with a thumbnail, an optional title, a checkbox and open or
 * download controls, and passes taps back to the screen through two callback interfaces. For each
 * row, getView checks whether the document is sharable and, if so, whether a file with the image's
 * name is already in the public Downloads folder, which decides between the open and download
 * controls. The controls and the checkbox only report the row position, so the screen must
 * register both listeners with the setters before the user taps. A thumbnail tap starts the image
 * preview directly.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletra.sales.R;
import com.velletra.sales.activity.ImagePreview;
import com.velletra.sales.model.document_model.DocumentDataItem;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class DocumentAdapter extends BaseAdapter {

    Activity activity;
    List<DocumentDataItem> documents;
    OnCheckListener checkListener;
    OnActionListener actionListener;
    String storagePath;

    public DocumentAdapter(Activity activity, List<DocumentDataItem> documents, String storagePath) {
        this.activity = activity;
        this.documents = documents;
        this.storagePath = storagePath;
    }

    @Override
    public int getCount() {
        return documents.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {

        DocumentItemHolder holder;

        // A row is inflated only when none is offered for reuse; the holder, kept as the tag,
        // carries the child views it looked up so reused rows skip the lookups.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.lay_document_list_row, null);
            holder = new DocumentItemHolder(view);

            holder.thumbnail = view.findViewById(R.id.imageView);
            holder.checkBox = view.findViewById(R.id.cbCheck);

            view.setTag(holder);
        } else {
            holder = (DocumentItemHolder) view.getTag();
        }


        // Only documents whose sharable flag is 1 get the checkbox and an open or download
        // control; any other value hides all three.
        if (documents.get(position).getSharable() == 1) {

            // The first image URL stands for the document; an empty image list gives an empty
            // path.
            String imgPath = documents.get(position).getImage().size() > 0 ? documents.get(position).getImage().get(0) : "";

            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The local copy is looked up by the last path segment inside Downloads. For example,
            // a path ending in docs/brochure.pdf is checked as Downloads/brochure.pdf. A path with
            // no slash is used whole, since lastIndexOf returns -1 and -1 + 1 is 0.
            File file = new File(downloadDir + "/" + imgPath.substring(imgPath.lastIndexOf('/') + 1));


            System.out.println("file path " + file);

            // An existing file shows the open control and hides the download one; a missing file
            // does the reverse, so a sharable row offers exactly one of them.
            if (file.exists()) {

                holder.downloadLayout.setVisibility(View.GONE);
                holder.openLayout.setVisibility(View.VISIBLE);

                holder.openLayout.setOnClickListener(view1 -> {
                    openDocument(position, view1);
                });


            } else {

                holder.downloadLayout.setVisibility(View.VISIBLE);
                holder.openLayout.setVisibility(View.GONE);

                holder.downloadLayout.setOnClickListener(view1 -> {
                   downloadDocument(position, view1);
                });

            }

            holder.checkBox.setVisibility(View.VISIBLE);


        } else {
            holder.downloadLayout.setVisibility(View.GONE);
            holder.openLayout.setVisibility(View.GONE);

            holder.checkBox.setVisibility(View.GONE);
        }


        // These handlers are set for every row after the sharable branch, so a tap on either
        // control reaches the action listener through them, carrying the row position.
        holder.openLayout.setOnClickListener(view1 -> {
            onOpenClicked(position, view1);
        });

        holder.downloadLayout.setOnClickListener(view1 -> {
            onDownloadClicked(position, view1);
        });



        // Same first-image rule as the file path above.
        // No image loads null (Picasso refuses an empty path), which clears the thumbnail.
        Picasso.get().load(documents.get(position).getImage().size() > 0 ? documents.get(position).getImage().get(0) : null).into(holder.thumbnail);

        // The checked state is read from the item on every bind, so a reused row never keeps the
        // previous item's tick. The tap only reports the position to the check listener, which
        // must be set before the user taps.
        holder.checkBox.setChecked(documents.get(position).isChecked());
        holder.checkBox.setOnClickListener(view1 -> {
            onCheckClicked(position, view1);
        });

        // The title is hidden when it is null or empty, and the text is set to an empty string for
        // null, so a reused row shows no stale title.
        holder.title.setVisibility(documents.get(position).getTitle() != null  && documents.get(position).getTitle().length() > 0 ? View.VISIBLE : View.GONE);
        holder.title.setText(documents.get(position).getTitle() != null ? documents.get(position).getTitle() : "");

        holder.thumbnail.setOnClickListener(view1 -> {
            previewImage(position, view1);
        });
        return view;

    }



    /**
     * Opens the preview with the first image URL, or none (its placeholder), under the "Imgurl" extra.
     */
    private void previewImage(int position, View view) {
        activity.startActivity(new Intent(activity, ImagePreview.class)
                .putExtra("Imgurl", documents.get(position).getImage().size() > 0 ? documents.get(position).getImage().get(0) : null));
    }

    /**
     * Needs setOnActionListener to have been called before any tap, because the listener is called
     * without a null check.
     */
    private void downloadDocument(int position, View view) {
        actionListener.onDownload(position);
    }

    private void openDocument(int position, View view) {

        actionListener.onOpen(position);

    }

    public void setOnCheckListener(OnCheckListener listener) {
        checkListener = listener;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    private void onOpenClicked(int position, View view) {

        actionListener.onOpen(position);

    }

    private void onDownloadClicked(int position, View view) {

        actionListener.onDownload(position);

    }

    private void onCheckClicked(int position, View view) {
        checkListener.onItemChecked(position);
    }


    /**
     * Looks up each child view of a row once, when the row is inflated.
     */
    class DocumentItemHolder {

        ImageView thumbnail, shareIcon, downloadIcon;
        LinearLayout openLayout, downloadLayout;
        TextView title;
        CheckBox checkBox;

        DocumentItemHolder(View view) {
            thumbnail = view.findViewById(R.id.imageView);
            checkBox = view.findViewById(R.id.cbCheck);
            title = view.findViewById(R.id.tvTitle);

            openLayout = view.findViewById(R.id.llreply);
            shareIcon = view.findViewById(R.id.ivshare);

            downloadIcon = view.findViewById(R.id.ivDownload);
            downloadLayout = view.findViewById(R.id.llDownload);

        }

    }

    /**
     * Receives the list position of the row whose checkbox was tapped.
     */
    public interface OnCheckListener {
        void onItemChecked(int position);
    }

    /**
     * Each callback receives only the list position of the tapped row.
     */
    public interface OnActionListener {
        void onOpen(int position);
        void onDownload(int position);
    }

}
