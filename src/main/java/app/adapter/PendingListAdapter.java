/*
 * Shows pending items as rows with a thumbnail and either a reply control or a view control,
 * chosen by the item's read status. Tapping the thumbnail opens the image preview, and the view
 * control shows the stored reply in a dialog. The reply control opens a dialog whose non-empty
 * text is passed, with the row position, to the registered reply listener. The adapter never
 * changes the items itself.
 */
package app.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velletra.sales.R;
import com.velletra.sales.activity.ImagePreview;
import com.velletra.sales.custom.CustomFontEditRegular;
import com.velletra.sales.model.pendinglist_model.PendingListDataItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PendingListAdapter extends BaseAdapter {

    Activity activity;
    List<PendingListDataItem> pendingItems;
    OnReplyListener replyListener;

    public PendingListAdapter(Activity activity, List<PendingListDataItem> pendingItems) {
        this.activity = activity;
        this.pendingItems = pendingItems;
    }

    public void setOnReplyListener(OnReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    @Override
    public int getCount() {
        return pendingItems.size();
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

        PendingRowHolder holder;

        // A new row builds its holder from the inflated view; reused rows take the holder from the
        // tag.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.lay_pending_list_row, null);
            holder = new PendingRowHolder(view);
            view.setTag(holder);
        } else {
            holder = (PendingRowHolder) view.getTag();
        }


        // The thumbnail and both icons are loaded again on every bind; the two icons are fixed
        // drawables.
        Picasso.get().load(pendingItems.get(position).getImage()).into(holder.thumbnail);

        Picasso.get().load(R.drawable.ic_rply).into(holder.shareIcon);
        Picasso.get().load(R.drawable.ic_view_black).into(holder.viewIcon);

        // Read status 0 shows only the reply control, and any other value shows only the view
        // control, so each row offers exactly one of them.
        holder.replyLayout.setVisibility(pendingItems.get(position).getReadStatus() == 0 ? View.VISIBLE : View.GONE);
        holder.viewLayout.setVisibility(pendingItems.get(position).getReadStatus() == 0 ? View.GONE : View.VISIBLE);

        // These anonymous listeners capture the final position and are replaced on every bind, so
        // a reused row acts on its current item.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image URL goes to ImagePreview under the "Imgurl" extra, the same key
                // DocumentAdapter uses.
                activity.startActivity(new Intent(activity, ImagePreview.class)
                        .putExtra("Imgurl", pendingItems.get(position).getImage()));
            }
        });

        holder.viewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog dialog = new AlertDialog.Builder(activity).create();
                dialog.setTitle("Reply");
                // The stored reply is shown read-only in a cancelable dialog with a single OK
                // button.
                dialog.setMessage(pendingItems.get(position).getReply().toString());
                dialog.setCancelable(true);
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        });

        holder.replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new dialog without a title is built on every tap, set to the full screen width
                // and sized to its content in height.
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_pending_reply);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                final CustomFontEditRegular replyInput = dialog.findViewById(R.id.dialog_etRply);
                final Button cancelButton = dialog.findViewById(R.id.dialog_btnCancel);
                final Button submitButton = dialog.findViewById(R.id.dialog_btnOk);

                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only an empty field is refused: the input shows an error and the dialog
                        // stays open. Text made only of spaces counts as non-empty and is
                        // submitted.
                        if (!TextUtils.isEmpty(replyInput.getText().toString())) {

                            // The reply listener is optional; without one, the text is dropped but
                            // the dialog still closes.
                            if (replyListener != null) {
                                replyListener.onReplySubmitted(replyInput.getText().toString(), position);
                            }

                            dialog.dismiss();
                        } else {
                            replyInput.setError("Enter Reply");
                        }
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        return view;
    }

    /**
     * Receives the entered text and the position of the row it was written for.
     */
    public interface OnReplyListener {
        void onReplySubmitted(String reply, int position);
    }

    class PendingRowHolder {

        ImageView thumbnail, shareIcon, viewIcon;
        LinearLayout replyLayout, viewLayout;

        PendingRowHolder(View view) {
            thumbnail = view.findViewById(R.id.imageView);
            shareIcon = view.findViewById(R.id.ivshare);
            replyLayout = view.findViewById(R.id.llreply);
            viewIcon = view.findViewById(R.id.ivview);
            viewLayout = view.findViewById(R.id.llview);
        }

    }

}
