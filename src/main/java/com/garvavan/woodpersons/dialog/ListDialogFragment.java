/*
 * Shows a dialog listing objects and reports which one the user tapped. A caller chains init,
 * setDatas and setOnClickListener, and getView then inflates the layout, sets the title and gives
 * the RecyclerView a grid with type columns and an inline adapter. The title and column count are
 * read only once, when getView runs. The adapter reads the datas field and the listener each time
 * it binds a row or a row is tapped.
 */
package com.garvavan.woodpersons.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavan.woodpersons.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pick-one dialog: a title over the items of a list, each shown by its toString (the beans give
 * their name there), laid out in as many columns as the type says (one unless given). Tapping an
 * item hands it and its position to the listener and closes the dialog.
 */
public class ListDialogFragment extends BaseDialogFragment {
    /**
     * If setDatas is never called, these defaults give an untitled one-column dialog with no rows.
     */
    private String title = "";
    private int type = 1;
    private List<?> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public static ListDialogFragment init() {
        return new ListDialogFragment();
    }

    public ListDialogFragment setDatas(String title, List<?> datas) {
        return setDatas(title, 1, datas);
    }

    /**
     * @param type 每行显示的列数
     */
    public ListDialogFragment setDatas(String title, int type, List<?> datas) {
        // The list is kept by reference, not copied. type becomes the grid's span count, which
        // GridLayoutManager requires to be at least 1.
        this.title = title;
        this.type = type;
        this.datas = datas;
        return this;
    }

    public ListDialogFragment setOnClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_list, container, false);
        ((TextView) view.findViewById(R.id.tv_dialog_list_title)).setText(title);
        RecyclerView rcy = (RecyclerView) view.findViewById(R.id.rcy_dialog_list);
        // For example, type 3 with 7 items lays out rows of 3, 3 and 1.
        rcy.setLayoutManager(new GridLayoutManager(getContext(), type));
        rcy.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // onBindViewHolder casts the row's root view to TextView, so item_dialog_list must
                // have a TextView as its root.
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_list, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
                final Object item = datas.get(position);
                ((TextView) holder.itemView).setText(String.valueOf(item));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the listener runs. The position is read
                        // at tap time and is NO_POSITION if the row has since left the adapter.
                        dismiss();
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, item, holder.getAdapterPosition());
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return datas.size();
            }
        });
        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object object, int position);
    }
}
