/*
 * Lists contact phone beans and filters them by a short key typed by the user. A number matches
 * when its characters at indices 7 to 10 contain the key. The first filter run copies the full
 * list into mFilteredData, and each later run searches that copy. publishResults swaps mList for
 * the matches and stores the key in tempKeyString. getView then colours the matching part of each
 * number red.
 */
package com.garvavan.woodpersons.ui.publish;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.WoodBase;

import java.util.ArrayList;
import java.util.List;

public class PhoneAdapter extends BaseAdapter implements Filterable {
    private List<WoodBase.OwnPhoneBean> mList;
    private Context context;

    public PhoneAdapter(List<WoodBase.OwnPhoneBean> list, Context context) {
        this.mList = list;
        this.context = context;

    }

    @Override
    public int getCount() {

        // A null list reports zero rows.
        return mList==null?0:mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its ViewHolder in the tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView==null){
            convertView = View.inflate(context, R.layout.item_phone, null);
            holder=new ViewHolder();
            holder.tvtext=convertView.findViewById(R.id.tv_item_phone);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        WoodBase.OwnPhoneBean ownPhoneBean = mList.get(position);
        // Only the four characters at indices 7 to 10 are searched. For example, "13812345678"
        // gives "5678".
        String substring = ownPhoneBean.getContactphone().substring(7, 11);
       if (substring.contains(tempKeyString)){
            int start = substring.indexOf(tempKeyString );
            if (start==-1){
                Log.e("1111111111", "performFiltering: 2222" );
            }else {
                Log.e("1111111111", "performFiltering: 33  "+start );
                Log.e("1111111111", "performFiltering: 4444444444  "+(start+7)+"  "+(tempKeyString.length()+7)  );

            }
           // Adding 7 turns a position in the slice into a position in the full number. Key "67"
           // starts at 1 in "5678", so characters 8 to 9 are coloured and the end index 10 is
           // excluded.
           SpannableString spannableString = setTextColor(ownPhoneBean.getContactphone(), start+7, start + tempKeyString.length()+7 );
           holder.tvtext.setText(spannableString );
        }else {
            holder.tvtext.setText(ownPhoneBean.getContactphone());
        }
        return convertView;
    }
    //设置文字的颜色
    public SpannableString setTextColor(String text,int startindex,int endindex){
        SpannableString spannableString = new SpannableString(text );
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge does not take on the colour.
        spannableString.setSpan(colorSpan,startindex,endindex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        return spannableString;

    }
class ViewHolder{
        public TextView tvtext;
}

    private ArrayFilter mFilter;
    /**
     * Stores the key from the last published filter. getView highlights matches of this key.
     */
    String tempKeyString;
    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;

    }
    /**
     * Stays the full data set after mList has been narrowed, so each new key searches every number
     * again.
     */
    private ArrayList<WoodBase.OwnPhoneBean> mFilteredData;


    class ArrayFilter extends Filter{

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            // The copy is taken before publishResults first replaces mList, while mList still
            // holds the complete list.
            if (mFilteredData==null){
                mFilteredData = new ArrayList<WoodBase.OwnPhoneBean>(mList);
            }

            // An empty key, or one longer than four characters, yields no rows, since a longer key
            // cannot fit inside the four-character slice.
            if (constraint == null || constraint.length() == 0||constraint.length()>4) {
                ArrayList<WoodBase.OwnPhoneBean> list = new ArrayList<WoodBase.OwnPhoneBean>();
                result.values = list;
                result.count=list.size();
            } else {
                 String prefixString = constraint.toString().toLowerCase();
                final ArrayList<WoodBase.OwnPhoneBean> values = mFilteredData;
                final int count = values.size();

                final ArrayList<WoodBase.OwnPhoneBean> newvalues = new ArrayList<WoodBase.OwnPhoneBean>(count);
                for (int i = 0; i < count; i++) {
                    final WoodBase.OwnPhoneBean value = values.get(i);
                    if (value!=null){
                        Log.e("11111111111", "performFiltering: "+prefixString );
                        Log.e("11111111111", "performFiltering: "+value.getContactphone().substring(7,11) );
                        Log.e("11111111111", "performFiltering: "+value.getContactphone().substring(7,11).contains(prefixString) );
                        // contains matches the key anywhere in the slice. For example, "23"
                        // matches "1234" as well as "2399".
                        if (value.getContactphone().substring(7,11).contains(prefixString)){
                            newvalues.add(value);
                        }
                    }
                    result.values = newvalues;
                    result.count = newvalues.size();
                }
            }

            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The adapter now shows only the matches. The complete list remains only in
            // mFilteredData.
            mList = (List<WoodBase.OwnPhoneBean>)results.values;
            // An empty result invalidates the list rather than just reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
            // Stores an empty string for an empty key, so getView never receives a null key after
            // a filter run.
            if (TextUtils.isEmpty(constraint)){
                tempKeyString="";
            }else {
                tempKeyString=constraint.toString();
            }
        }
    }
}
