/*
 * Starts with nothing shown and keeps the full list aside. Typing runs the filter, which picks the
 * items whose String.valueOf text contains the trimmed input and swaps them in as the items shown.
 */
package com.garvavan.woodpersons.ui.manage.aliagent;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions of an auto-complete field: the items whose text contains what was typed. The list
 * may be null, which suggests nothing.
 */
public class MyFilterAdapter<T> extends ArrayAdapter<T> {
    private final List<T> mOriginalValues;

    public MyFilterAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, new ArrayList<T>());
        mOriginalValues = objects != null ? objects : new ArrayList<T>();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<T> values = new ArrayList<>();
                // A null or blank input matches every item, since every string contains the empty
                // string; matching is case sensitive.
                String text = constraint == null ? "" : constraint.toString().trim();
                for (T item : mOriginalValues) {
                    if (String.valueOf(item).contains(text)) {
                        values.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = values;
                results.count = values.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Turning off auto-notify keeps clear and addAll from notifying one by one; the
                // single notifyDataSetChanged also turns auto-notify back on.
                setNotifyOnChange(false);
                clear();
                addAll((List<T>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
