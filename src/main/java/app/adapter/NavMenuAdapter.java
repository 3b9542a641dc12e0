/*
 * Builds the navigation menu as a RecyclerView of fixed entries, each a localized title paired by
 * index with an icon. Taps are reported back through OnMenuItemClickListener with the tapped
 * index. Titles are loaded from string resources in the constructor, and icons are a parallel
 * array, so both must keep the same order and length.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class NavMenuAdapter extends RecyclerView.Adapter<NavMenuAdapter.NavMenuViewHolder> {

    private Context context;
    private List<String> titles;

    private OnMenuItemClickListener listener;
    /**
     * Indexed by the same position as titles; adding a menu entry needs an icon here as well, or
     * onBindViewHolder reads past the end of this array.
     */
    private int[] icons = {R.drawable.to_black,
            R.drawable.pla_black,
            R.drawable.v_black,
            R.drawable.d_black,
            R.drawable.ic_assignment_returned_black_24dp,
            R.drawable.ic_add_black_24dp,
            R.drawable.pro_black,
            R.drawable.imgpsh_fullsize_delete,
            R.drawable.menu_icon_6};

    public NavMenuAdapter(Context context, OnMenuItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        // The order of these additions fixes the index passed to the listener; for example, index
        // 8 is the logout entry.
        titles = new ArrayList<>();
        titles.add(context.getString(R.string.label_your_task));
        titles.add(context.getString(R.string.label_planning));
        titles.add(context.getString(R.string.label_contacts));
        titles.add(context.getString(R.string.lbl_our_detail));
        titles.add(context.getString(R.string.label_booklet));
        titles.add(context.getString(R.string.add_deals));
        titles.add(context.getString(R.string.my_profile));
        titles.add(context.getString(R.string.DeleteAccount));
        titles.add(context.getString(R.string.logout));
    }

    @Override
    public NavMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nav_menu_item, parent, false);
        return new NavMenuViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NavMenuViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.title.setText(titles.get(position));
        holder.icon.setImageResource(icons[position]);
        // The click handler captures the position given at bind time, so a tap reports the index
        // the row had when last bound.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows titles, not icons.
        return titles.size();
    }

    public class NavMenuViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public ImageView icon;
        public CustomFontTextView title;

        public NavMenuViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.nav_menu_item);
            icon = (ImageView) itemView.findViewById(R.id.imgMenuItem);
            title = (CustomFontTextView) itemView.findViewById(R.id.tvMenuItem);
        }
    }

    /**
     * Receives the zero-based menu index of the tapped row.
     */
    public interface OnMenuItemClickListener {
        void onItemClick(int pos);
    }

}
