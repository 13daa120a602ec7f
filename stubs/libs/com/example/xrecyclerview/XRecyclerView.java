// Stand-in for the XRecyclerView module (com.example.xrecyclerview), written small from the app's
// callers (the list presenters): a RecyclerView that asks its LoadingListener for the next page
// when scrolled to its last item, and for a refresh when pulled down at its top.
package com.example.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    private boolean pullRefreshEnabled = true;
    /** A refresh or load-more is running, until refreshComplete() or noMoreLoading(). */
    private boolean loading;
    /** Set by noMoreLoading(): no more load-more until the next refresh. */
    private boolean noMore;
    private float downY;
    private boolean downAtTop;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** Ends the running refresh or load-more. */
    public void refreshComplete() {
        loading = false;
    }

    /** Ends the running load-more; the list has no further page until the next refresh. */
    public void noMoreLoading() {
        loading = false;
        noMore = true;
    }

    /** A new adapter is a new list: nothing is running and it may have more pages. */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        loading = false;
        noMore = false;
    }

    /** Load-more once the list, scrolled from its top, shows its last item. */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (loadingListener == null || !loadingMoreEnabled || loading || noMore) return;
        if (!(getLayoutManager() instanceof LinearLayoutManager) || getAdapter() == null) return;
        int count = getAdapter().getItemCount();
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (count > 0 && last == count - 1 && canScrollVertically(-1)) {
            loading = true;
            // after the layout or scroll step that got here, so the listener may change the adapter
            post(new Runnable() {
                @Override
                public void run() {
                    loadingListener.onLoadMore();
                }
            });
        }
    }

    /** Refresh when a touch that started with the list at its top is released 60dp or more lower. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downAtTop = !canScrollVertically(-1);
                break;
            case MotionEvent.ACTION_UP:
                float pulled = (ev.getY() - downY) / getResources().getDisplayMetrics().density;
                if (downAtTop && pulled >= 60 && !canScrollVertically(-1) && pullRefreshEnabled
                        && !loading && loadingListener != null) {
                    loading = true;
                    noMore = false;
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
