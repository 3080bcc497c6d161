package com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview;

/**
 * Chooses the view type of an item and the row layout of each view type for
 * {@link MultiItemRecycleViewAdapter}.
 */
public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
