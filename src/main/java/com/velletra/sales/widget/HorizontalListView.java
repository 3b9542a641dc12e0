/*
 * Shows an adapter's items in one horizontal LinearLayout inside a HorizontalScrollView.
 * setAdapter registers an observer whose onChanged refills the row, so the row rebuilds only when
 * the adapter notifies its observers of a change.
 */
package com.velletra.sales.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of the adapter's views side by side, scrolled sideways. It lays out every item again when
 * the adapter's data changes.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private ListAdapter adapter;
    /**
     * Only onChanged is overridden, so an invalidated notice leaves the row as it is.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops the previous adapter's changes from refilling this row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    private void fill() {
        // Existing children go back as convertView and are rebound in place, while extra items get
        // new views. With 5 children and 3 items, children 0 to 2 are rebound and the loop below
        // removes 4 and then 3.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i < row.getChildCount()) {
                adapter.getView(i, row.getChildAt(i), row);
            } else {
                row.addView(adapter.getView(i, null, row));
            }
        }
        while (row.getChildCount() > adapter.getCount()) {
            row.removeViewAt(row.getChildCount() - 1);
        }
    }
}
