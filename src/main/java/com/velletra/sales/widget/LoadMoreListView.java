package com.velletra.sales.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.velletra.sales.R;

/**
 * A ListView with a progress footer that asks its OnLoadMoreListener for the next page once the
 * last row is on screen. The loading flag allows one request at a time until onLoadMoreComplete is
 * called.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private LayoutInflater inflater;
    private RelativeLayout footerView;
    private ProgressBar progressBar;
    private OnScrollListener scrollListener;
    private boolean loading = false;
    private int scrollState;
    private OnLoadMoreListener loadMoreListener;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = (RelativeLayout) inflater.inflate(R.layout.load_more_footer, this, false);
        progressBar = (ProgressBar) footerView.findViewById(R.id.load_more_progressBar);
        this.addFooterView(footerView);

        // Uses super because this class's setOnScrollListener only stores the caller's listener.
        // This view stays the real listener and forwards every event to the stored one.
        super.setOnScrollListener(this);
    }

    /**
     * Register a callback to be invoked when this list reaches the end (last item be visible)
     * @param loadMoreListener The callback to run.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void loadMore() {
        Log.d("LoadMoreListView", "onLoadMore");
        if (loadMoreListener != null) loadMoreListener.onLoadMore();
    }

    /**
     * Must run after every request ends, whether it succeeded or failed. Otherwise loading stays
     * true and no further page is ever requested.
     */
    public void onLoadMoreComplete() {
        loading = false;
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (loadMoreListener == null) return;

        // If every row, the footer included, fits on screen, the footer is hidden and no load
        // starts.
        if (visibleItemCount == totalItemCount) {
            progressBar.setVisibility(View.GONE);
            return;
        }

        // Example: first 10, 6 visible, total 16 gives 16 >= 16, so the last row is showing.
        boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;

        // Only request the next page while the user is actively scrolling
        if (loading || !loadMore || scrollState == SCROLL_STATE_IDLE) {
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        // Set before loadMore() so later onScroll calls in the same scroll cannot start a second
        // request.
        loading = true;
        loadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            view.invalidateViews();
        }

        // onScroll reads this and ignores reaching the end while the list is idle.
        this.scrollState = scrollState;

        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        this.scrollListener = l;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
