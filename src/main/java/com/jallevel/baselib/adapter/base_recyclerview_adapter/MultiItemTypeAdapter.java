/*
 * Maps each data item to a view type by asking the registered delegates, then uses that type's
 * delegate to inflate the row layout and bind the data. Delegates are stored in a SparseArray
 * keyed by view type, so they are asked in ascending key order, not in the order they were added.
 * Row clicks go to one optional listener along with the row's current adapter position.
 */
package com.jallevel.baselib.adapter.base_recyclerview_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ItemViewDelegate;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;

import java.util.List;

/**
 * 多种条目类型的 RecyclerView 适配器：每个条目交给第一个 isForViewType 为 true 的 delegate
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    /**
     * Held by reference, so changes to the caller's list appear after a notify call.
     */
    protected List<T> mDatas;
    private final SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void addItemViewDelegate(int viewType, ItemViewDelegate<T> delegate) {
        // Adding a second delegate under the same viewType replaces the first one.
        delegates.put(viewType, delegate);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        // SparseArray iterates keys in ascending order; for example, delegates under 5 and 2 are
        // tried as 2, then 5.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        // Some delegate must claim every item; otherwise layout fails with this exception.
        throw new IllegalArgumentException("No ItemViewDelegate for item at position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(delegates.get(viewType).getItemViewLayoutId(), parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not when the holder is created, because a
                // recycled holder shows different rows. NO_POSITION during a pending layout update
                // is ignored.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The delegate is found by the holder's view type, which is the same one that inflated its
        // layout.
        delegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
