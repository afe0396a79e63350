/*
 * Triggers paging from the scroll events of a list that uses a LinearLayoutManager. Subclasses
 * implement onLoadMore to fetch the page number they are given.
 */
package com.syteto.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore with the next page number once the last item is shown, and again only after
 * the number of items has changed.
 */
public abstract class AutoGridLoadOnScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager mLinearLayoutManager;
    private int currentPage = 1;
    private int previousTotal = 0;
    private boolean loading = false;

    public AutoGridLoadOnScrollListener(LinearLayoutManager linearLayoutManager) {
        mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A changed item count means the last load delivered rows, so a new trigger is allowed
        // again. For example, with 20 items and the last one visible, onLoadMore(2) runs once, and
        // further scrolling does nothing until the count changes. If it rises to 40, reaching item
        // 39 calls onLoadMore(3). If a load adds no rows, the count stays the same and no further
        // call is made.
        int totalItemCount = mLinearLayoutManager.getItemCount();
        if (totalItemCount != previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        if (!loading && totalItemCount > 0
                && mLinearLayoutManager.findLastVisibleItemPosition() == totalItemCount - 1) {
            loading = true;
            currentPage++;
            onLoadMore(currentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);
}
