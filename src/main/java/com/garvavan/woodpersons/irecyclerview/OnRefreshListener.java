package com.garvavan.woodpersons.irecyclerview;

/**
 * Called when an {@link IRecyclerView} starts refreshing.
 */
public interface OnRefreshListener {
    void onRefresh();
}
