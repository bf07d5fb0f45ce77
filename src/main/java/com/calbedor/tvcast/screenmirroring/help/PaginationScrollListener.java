/*
 * Triggers paging in a RecyclerView laid out by a GridLayoutManager. On each scroll event the
 * subclass's isLoading and isLastPage gates are checked first, and loadMoreItem is called once the
 * last adapter item is on screen. Subclasses must report isLoading as true while a page loads, or
 * further scroll events call loadMoreItem again.
 */
package com.calbedor.tvcast.screenmirroring.help;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {


    public GridLayoutManager gridLayoutManager;

    public PaginationScrollListener(GridLayoutManager gridLayoutManager) {
        this.gridLayoutManager = gridLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = gridLayoutManager.getChildCount();
        int totalItemCount = gridLayoutManager.getItemCount();
        int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
        if (isLoading() || isLastPage()) {
            return;
        }
        Log.d("11Pagination", "visibleItemCount: " + visibleItemCount);
        Log.d("11Pagination", "firstVisibleItemPosition: " + firstVisibleItemPosition);
        Log.d("11Pagination", "totalItemCount: " + totalItemCount);


        // Example: 6 visible items starting at position 14, with 20 items in total, gives 20 >=
        // 20, so a load starts. findFirstVisibleItemPosition returns -1 when nothing is laid out,
        // and the first check excludes that case.
        if (firstVisibleItemPosition >= 0
                && visibleItemCount + firstVisibleItemPosition >=
                totalItemCount) {
            loadMoreItem();
        }
    }

    public abstract void loadMoreItem();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
