package com.garvavan.woodpersons.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;

/**
 * Sets up a vertical list the way the app's list screens do: a LinearLayoutManager, the adapter
 * and the scale-in animation of new rows. The lists differ only in the separation between rows.
 */
public class RecyclerviewUtils {

    /**
     * 规格等列表：行间一条细线
     */
    public static void setRecyclerviewAdapter(Context context, CommonRecycleViewAdapter adapter, IRecyclerView irc) {
        setRecyclerviewAdapterNormal(context, adapter, irc);
        RecyclerViewDivider divider = new RecyclerViewDivider(context);
        divider.setDividerStartAndEndOffsetCount(2, 2);
        irc.addItemDecoration(divider);
    }

    /**
     * 车号等卡片列表：行间留出间隔
     */
    public static void setRecyclerviewAdapter_carnumlist(Context context, CommonRecycleViewAdapter adapter, IRecyclerView irc) {
        setRecyclerviewAdapterNormal(context, adapter, irc);
        RecyclerViewDivider divider = new RecyclerViewDivider(context);
        divider.setDividerHeight((int) (10 * context.getResources().getDisplayMetrics().density));
        divider.setDividerStartAndEndOffsetCount(2, 2);
        irc.addItemDecoration(divider);
    }

    /**
     * 普通列表：行间无分隔
     */
    public static void setRecyclerviewAdapterNormal(Context context, CommonRecycleViewAdapter adapter, IRecyclerView irc) {
        irc.setLayoutManager(new LinearLayoutManager(context));
        irc.setAdapter(adapter);
        adapter.openLoadAnimation(new ScaleInAnimation());
    }
}
