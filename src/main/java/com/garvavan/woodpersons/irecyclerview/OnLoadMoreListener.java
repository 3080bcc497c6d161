package com.garvavan.woodpersons.irecyclerview;

import android.view.View;

/**
 * Called when a scroll of an {@link IRecyclerView} with load-more enabled stops at the end of the
 * list; the view is the load-more footer.
 */
public interface OnLoadMoreListener {
    void onLoadMore(View loadMoreView);
}
