/*
 * Looks up the one list view that a linear-layout root must contain and keeps both in final
 * fields, or fails by naming the id that is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;

public final class ItemListBinding {

    private final LinearLayout rootView;

    public final ListView itemsList;

    private ItemListBinding(LinearLayout rootView, ListView itemsList) {
        this.rootView = rootView;
        this.itemsList = itemsList;
    }

    @NonNull
    public static ItemListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before the lookup so that, when the lookup returns null, the code after
            // the labeled block can name the missing view.
            id = R.id.listViewItems;
            ListView itemsList = ViewBindings.findChildViewById(rootView, R.id.listViewItems);
            if (itemsList != null) {
                return new ItemListBinding((LinearLayout) rootView, itemsList);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
