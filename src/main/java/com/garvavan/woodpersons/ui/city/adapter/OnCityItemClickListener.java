package com.garvavan.woodpersons.ui.city.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row click callbacks of {@link CityCommonAdapter}: the list, the row view, the item and its
 * position in the adapter's data.
 */
public interface OnCityItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
