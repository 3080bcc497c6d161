/*
 * Binds UserCardBean rows into a recycler list that has two layouts. Rows whose itemttype equals
 * ITEN_TYPE_ONE use the self-card layout, and every other row, a null bean included, uses the
 * normal host layout. The anonymous type support picks the type and the layout, then convert fills
 * each row by its view type and by the tab index given to the constructor. Tab index 2 swaps the
 * city label for an unfollow button. Taps go to the listener set through setOnItemClickListener,
 * if one is set, with the row's position and bean.
 */
package com.garvavan.woodpersons.ui.findhost;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.UserCardBean;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

/**
 * 货主adapter
 */

public class FindHostAdapter extends MultiItemRecycleViewAdapter<UserCardBean> {

    /**
     * These are static because the anonymous type support below is created inside the super(...)
     * call, where no instance field can be reached yet.
     */
    private  static  int ITEN_TYPE_ONE=1;
    private  static  int ITEN_TYPE_TWO=2;
    private OnItemClickListener onItemClickListener;
    private  static  String TAG=FindHostAdapter.class.getSimpleName();
    /**
     * Set once in the constructor from the position argument; convert compares it with 2 to choose
     * the unfollow-button variant of normal rows.
     */
    private int tabPosition=0;

    public FindHostAdapter(Context context,int position) {
        super(context, new MultiItemTypeSupport<UserCardBean>() {
            @Override
            public int getLayoutId(int itemType) {
                if(itemType==ITEN_TYPE_ONE){
                    return R.layout.item_find_hots_self;
                }
                else {
                    return R.layout.item_find_host;
                }

            }

            @Override
            public int getItemViewType(int position, UserCardBean userCardBean) {
                if(userCardBean==null){
                    return ITEN_TYPE_TWO;
                }
                if(userCardBean.getItemttype()==ITEN_TYPE_ONE){
                    return ITEN_TYPE_ONE;
                }
                else {
                    return ITEN_TYPE_TWO;
                }
            }
        });
        tabPosition=position;
    }

    @Override
    public void convert(final ViewHolderHelper helper, final UserCardBean userCardBean) {
        helper.setImageRoundUrl(R.id.im_user_img,userCardBean.getUserpic());  // 图片加载
        helper.setText(R.id.tv_find_host_compangname,userCardBean.getCompanynameStr());// 公司名称
        helper.setText(R.id.tv_find_host_mainbussiness,userCardBean.getMainbusinessStr()); // 主营物品
        // Self rows put the rank text into the address view and always show the city; this branch
        // does not touch the rank badge, distance or unfollow views.
        if(helper.getItemViewType()==ITEN_TYPE_ONE){
            helper.setText(R.id.tv_find_host_address,userCardBean.getRankShowForList());
            helper.setVisible(R.id.tv_find_host_cityname,true);
            helper.setText(R.id.tv_find_host_cityname,userCardBean.getCityname()); //  城市
        }
        else {

            // Both branches set visibility explicitly because row views are recycled, so a row
            // must not keep the state of the bean it showed before.
            if(tabPosition==2){ // 关注
                helper.setVisible(R.id.tv_find_host_unfocused,true);//    取消关注
                helper.setVisible(R.id.tv_find_host_cityname,false);
                helper.setOnClickListener(R.id.tv_find_host_unfocused, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onItemClickListener!=null){
                            onItemClickListener.onCancelFocusClick(helper.getCurrentPosition(),userCardBean);
                        }
                    }
                });
            }
            else {
                helper.setVisible(R.id.tv_find_host_unfocused,false);//    取消关注
                helper.setVisible(R.id.tv_find_host_cityname,true);
                helper.setText(R.id.tv_find_host_cityname,userCardBean.getCityname()); //  城市

            }

            // The rank badge shows only for 0 < rank <= showrankmax: rank 3 with showrankmax 10
            // shows "3", while rank 0 or rank 11 hides it.
            if(userCardBean.getRank()>0&&userCardBean.getRank()<=userCardBean.getShowrankmax()){
                helper.setVisible(R.id.tv_find_host_rank,true);
                helper.setText(R.id.tv_find_host_rank,String.valueOf(userCardBean.getRank()));
            }
            else {
                helper.setVisible(R.id.tv_find_host_rank,false);
            }
            helper.setText(R.id.tv_find_host_address,userCardBean.getCompanyaddressStr());// 地址
            String distanceStr= userCardBean.getDistanceStr();

            TextView textView =helper.getView(R.id.tv_find_host_distance); // 距离
            if(!TextUtils.isEmpty(distanceStr)){

                String value =mContext.getResources().getString(R.string.find_host_distance);

                // The string resource is a format pattern; distanceStr fills it through
                // String.format, and the result is parsed as HTML with flag 0 before display.
                textView.setText(HtmlCompat.fromHtml(String.format(value,distanceStr),0));
            }
            else {

                // Cleared rather than left alone so a recycled view does not keep the previous
                // row's distance.
                textView.setText("");

            }

        }
        helper.setOnClickListener(R.id.ll_find_host_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored; the position is read from the helper when
                // the row is clicked, not when it is bound.
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(helper.getCurrentPosition(),userCardBean);
                }
            }
        });




    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public  interface   OnItemClickListener{
        void  onItemClick(int position, UserCardBean userCardBean);
        void  onCancelFocusClick(int position, UserCardBean userCardBean);
    }

}
