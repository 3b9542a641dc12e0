/*
 * Shows a list of document image URLs, each row loading its image with Picasso and checking the
 * public Downloads folder for a file of the same name. When the file is local, the reply area gets
 * a handler that shares it from Downloads. Otherwise the download area starts a DownloadTask whose
 * callback shares the fetched file. Tapping the image opens a preview screen, and rows are
 * recycled through a holder kept in the view's tag.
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

import com.velletra.sales.R;
import com.velletra.sales.activity.ImagePreview;
import com.squareup.picasso.Picasso;

import app.session.DownloadTask;
import app.session.FileShareHelper;

import java.io.File;
import java.util.List;

public class DocumentListAdapter extends BaseAdapter {
    Activity activity;
    List<String> paths;

    public DocumentListAdapter(Activity activity, List<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DocumentViewHolder documentViewHolder;
        // Only a new row is inflated and given a holder; a recycled row reuses the holder saved in
        // its tag.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.lay_document_list_row, null);
            documentViewHolder = new DocumentViewHolder(view);
            documentViewHolder.image = (ImageView) view.findViewById(R.id.imageView);
            documentViewHolder.checkBox = (CheckBox) view.findViewById(R.id.cbCheck);
            view.setTag(documentViewHolder);
        } else {
            documentViewHolder = (DocumentViewHolder) view.getTag();
        }
        // The Downloads path plus file name is rebuilt the same way in openDocument, so the two
        // must stay in step.
        String storagedirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/";
        String path = paths.get(position);
        // The file name is the text after the last slash: for example, a path ending in
        // /docs/a.pdf gives "a.pdf", looked up as Downloads/a.pdf.
        String fname = path.substring(path.lastIndexOf('/')+1);

        File file = new File(storagedirectory + fname);
        if (file.exists()) {
            documentViewHolder.downloadLayout.setVisibility(View.GONE);
            documentViewHolder.replyLayout.setVisibility(View.VISIBLE);
            documentViewHolder.replyLayout.setOnClickListener(v -> openDocument(position,v));
        } else {
            documentViewHolder.replyLayout.setVisibility(View.GONE);
            documentViewHolder.downloadLayout.setOnClickListener(v -> downloadDocument(position,v));
        }

        // The full stored path is handed to Picasso as the image source.
        Picasso.get().load(paths.get(position)).into(documentViewHolder.image);
        documentViewHolder.checkBox.setVisibility(View.GONE);
        documentViewHolder.downloadIcon.setVisibility(View.GONE);
        documentViewHolder.replyLayout.setVisibility(View.GONE);

        // Listeners are reattached on every bind so a recycled row acts on its current position.
        documentViewHolder.checkBox.setOnClickListener(v -> toggleSelection(position, v));
        documentViewHolder.image.setOnClickListener(v -> openImagePreview(position, v));

        return view;
    }

    /**
     * Shares the local copy found at the Downloads path that getView checked.
     */
    private void openDocument(int position, View v) {
        FileShareHelper.shareFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/"
                + paths.get(position).substring(paths.get(position).lastIndexOf('/') + 1), activity);
    }

    private void downloadDocument(int position, View v) {
        // Fetches the stored path in the background; the callback shares the file path it
        // receives.
        new DownloadTask(paths.get(position), filePath -> FileShareHelper.shareFile(filePath, activity)).execute();
    }

    private void toggleSelection(int position, View v) {
        // Only the tapped view's selected state flips; the adapter records nothing.
        v.setSelected(!v.isSelected());
    }

    private void openImagePreview(int position, View v) {
        // The image URL is passed under the key "Imgurl".
        Intent intent = new Intent(activity, ImagePreview.class);
        intent.putExtra("Imgurl", paths.get(position));
        activity.startActivity(intent);

    }

    /**
     * Holds the row's children, found once per inflated row so later binds skip the lookups.
     */
    class DocumentViewHolder {
        ImageView image;
        CheckBox checkBox;
        LinearLayout replyLayout;
        ImageView shareIcon;
        ImageView downloadIcon;
        LinearLayout downloadLayout;

        DocumentViewHolder(View v) {
            image = (ImageView) v.findViewById(R.id.imageView);
            checkBox = (CheckBox) v.findViewById(R.id.cbCheck);
            replyLayout = (LinearLayout) v.findViewById(R.id.llreply);
            shareIcon = (ImageView) v.findViewById(R.id.ivshare);
            downloadIcon = (ImageView) v.findViewById(R.id.ivDownload);
            downloadLayout = (LinearLayout) v.findViewById(R.id.llDownload);
        }

    }
}
