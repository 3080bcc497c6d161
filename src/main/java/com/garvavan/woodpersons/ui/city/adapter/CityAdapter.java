package com.garvavan.woodpersons.ui.city.adapter;

import android.content.Context;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.CityBean;

import java.util.List;

/**
 * The body of the city picker: one row per city, sorted by the index bar.
 */
public class CityAdapter extends CityCommonAdapter<CityBean> {
    public CityAdapter(Context context, int layoutId, List<CityBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(CityViewHolder holder, CityBean cityBean) {
        holder.setText(R.id.tvCity, cityBean.getCity());
    }
}
