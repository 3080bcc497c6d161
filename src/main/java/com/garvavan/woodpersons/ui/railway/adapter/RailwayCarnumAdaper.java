/*
 * Subclasses the raw CommonRecycleViewAdapter and passes context, layout id and list to it. Both
 * overrides have empty bodies, and onBindViewHolder does not call super, so no row receives any
 * item data.
 */
package com.garvavan.woodpersons.ui.railway.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;

import java.util.List;

public class RailwayCarnumAdaper extends CommonRecycleViewAdapter {
    public RailwayCarnumAdaper(Context context, int layoutId, List mList) {
        super(context, layoutId, mList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void convert(ViewHolderHelper holder, Object item) {

    }
}
