/*
 * Binds magazine records to selectable rows that show cover, title, price, issue month, year,
 * volume, pages and issue count. Selection is kept in each model's selected flag. A row tap flips
 * the flag, and a checkbox tap copies the box's new state into it. Both then call
 * notifyDataSetChanged, so every visible row is rebound from the models.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.OldMagazine;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.session.AppUtils;

public class OldMagazineAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<OldMagazine> magazines;
    /**
     * hh reads the hour on a 12-hour clock, so the stored string must use that form to parse.
     */
    private SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    /**
     * Shows only the abbreviated month name and four-digit year, joined by a hyphen, in the month
     * label.
     */
    private SimpleDateFormat monthFormatter = new SimpleDateFormat("MMM-yyyy");

    public OldMagazineAdapter(Context context, List<OldMagazine> magazineList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.magazines = magazineList;
    }

    @Override
    public int getCount() {
        return magazines.size();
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
        final OldMagazineHolder holder;
        // A row is inflated only when there is no recycled view; its views are looked up once and
        // kept in the tag.
        if (view == null) {
            holder = new OldMagazineHolder();

            view = inflater.inflate(R.layout.lay_old_magazine_row, null);

            holder.image = (ImageView) view.findViewById(R.id.imgMagazine);
            holder.title = (CustomFontTextViewRegular) view.findViewById(R.id.tvOldMagazineTitle);
            holder.price = (CustomFontTextViewRegular) view.findViewById(R.id.tvOldMagazinePrice);
            holder.month = (CustomFontTextViewRegular) view.findViewById(R.id.tvOldMagazineMonth);

            holder.totalYear = (CustomFontTextViewRegular) view.findViewById(R.id.mag_tvTotalYear);
            holder.volume = (CustomFontTextViewRegular) view.findViewById(R.id.mag_tvVolume);
            holder.pages = (CustomFontTextViewRegular) view.findViewById(R.id.mag_tvPages);
            holder.totalIssue = (CustomFontTextViewRegular) view.findViewById(R.id.mag_tvTotalIssue);

            holder.checkBox = (CheckBox) view.findViewById(R.id.chkOldMagazine);

            view.setTag(holder);
        } else {
            holder = (OldMagazineHolder) view.getTag();
        }

        final OldMagazine oldMagazine = magazines.get(position);

        // Only the first image is used, so each magazine needs at least one image; an empty list
        // throws IndexOutOfBoundsException here.
        Picasso.get().load(oldMagazine.getImages().get(0).getPath()).into(holder.image);
        holder.title.setText(oldMagazine.getTitle());
        holder.price.setText(AppUtils.getRupeeSymbol() + " " + oldMagazine.getBuyPrice());

        try {
            // A null or empty date skips parsing, and a string that doesn't match the pattern
            // throws ParseException, which is only printed; in both cases the month label isn't
            // set in this bind.
            if (oldMagazine.getDate() != null && !oldMagazine.getDate().equals("")) {
                Date date = dateParser.parse(oldMagazine.getDate());
                holder.month.setText(monthFormatter.format(date));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A null volume hides the label instead of printing "Volume:null"; the year, pages and
        // issue labels are always shown.
        if (oldMagazine.getVolume() != null) {
            holder.volume.setVisibility(View.VISIBLE);
            holder.volume.setText("Volume:" + oldMagazine.getVolume());
        } else {
            holder.volume.setVisibility(View.GONE);
        }

        holder.totalYear.setText("Year:" + oldMagazine.getMagazineYear());
        holder.pages.setText("Pages:" + oldMagazine.getPages());
        holder.totalIssue.setText("Total Issue:" + oldMagazine.getTotalIssue());

        if (oldMagazine.isSelected()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle changes the object already held in the list, and the set call puts
                // that same reference back at its index.
                oldMagazine.setSelected(!oldMagazine.isSelected());
                magazines.set(position, oldMagazine);
                notifyDataSetChanged();
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled itself when onClick runs, so its current state
                // is the new selection.
                boolean checked = ((CheckBox) view).isChecked();
                oldMagazine.setSelected(checked);
                magazines.set(position, oldMagazine);
                notifyDataSetChanged();
            }
        });

        return view;
    }

    class OldMagazineHolder {
        ImageView image;
        CustomFontTextViewRegular title, price, month;
        CheckBox checkBox;
        public CustomFontTextViewRegular totalYear, volume, pages, totalIssue;
    }
}
