/*
 * Holds its own copy of the item list and serves it to either a RecyclerView or a ListView.
 * getLayoutId picks the row layout from the fixed id or from IMulItemViewType. Both
 * onCreateViewHolder and getView build SuperViewHolders and pass each row to the subclass's
 * onBind. Every list change calls notifyDataSetChanged, and the observer registered in the
 * constructor forwards it to the DataSetObservable that ListView observers join.
 */
package com.fendatix.common.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One adapter for RecyclerView and ListView. Rows come from a single layout or from an
 * IMulItemViewType; subclasses fill a row in onBind. Changes announced to the RecyclerView
 * observers (notifyDataSetChanged and the others) reach a ListView too.
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> implements ListAdapter {

    protected Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<T> mList;
    /**
     * Used only when mMulItemViewType is null.
     */
    private int mLayoutResId;
    private IMulItemViewType<T> mMulItemViewType;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Holds the observers a ListView registers through registerDataSetObserver.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    /**
     * items may be null; the adapter keeps its own list.
     */
    public SuperAdapter(Context context, List<T> items, int layoutResId) {
        this(context, items);
        mLayoutResId = layoutResId;
    }

    public SuperAdapter(Context context, List<T> items, IMulItemViewType<T> mulItemViewType) {
        this(context, items);
        mMulItemViewType = mulItemViewType;
    }

    private SuperAdapter(Context context, List<T> items) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // Copied, so later edits to the caller's list do not reach the adapter. A null argument
        // gives an empty list.
        mList = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        // Registered here so that every RecyclerView notification also tells ListView observers.
        // Range events carry no positions for a ListView, so each one becomes a full change.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mDataSetObservable.notifyChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                mDataSetObservable.notifyChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mDataSetObservable.notifyChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mDataSetObservable.notifyChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                mDataSetObservable.notifyChanged();
            }
        });
    }

    /**
     * Fills the row of item at layoutPosition.
     */
    public abstract void onBind(SuperViewHolder holder, int viewType, int layoutPosition, T item);

    /**
     * Returns the live list; direct edits are shown only after the caller calls a notify method.
     */
    public List<T> getList() {
        return mList;
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void addAll(List<T> items) {
        // A null argument makes ArrayList.addAll throw NullPointerException, unlike replaceAll,
        // which accepts null.
        mList.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // Removes the first element that is equal by equals. If nothing matches, the list is
        // unchanged but a change is still announced.
        mList.remove(item);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        mList.clear();
        if (items != null) {
            mList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    private int getLayoutId(int viewType) {
        // With a single layout, every viewType maps to mLayoutResId.
        return mMulItemViewType == null ? mLayoutResId : mMulItemViewType.getLayoutId(viewType);
    }

    //-------------------- RecyclerView --------------------

    @Override
    public int getItemViewType(int position) {
        // A single-layout adapter reports type 0 for every row, which matches a getViewTypeCount
        // of 1.
        return mMulItemViewType == null ? 0 : mMulItemViewType.getItemViewType(position, mList.get(position));
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final SuperViewHolder holder = new SuperViewHolder(mLayoutInflater.inflate(getLayoutId(viewType), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, because rows can move after binding.
                // NO_POSITION, for a row that has been removed but not yet laid out, is ignored.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // viewType was captured at creation, which holds because a holder keeps the
                    // type it was created for.
                    mOnItemClickListener.onItemClick(v, viewType, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        // Uses the holder's own type instead of calling getItemViewType again.
        onBind(holder, holder.getItemViewType(), position, mList.get(position));
    }

    //-------------------- ListView --------------------

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // For a ListView, each value getItemViewType returns must lie between 0 and this count
        // minus one.
        return mMulItemViewType == null ? 1 : mMulItemViewType.getViewTypeCount();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int viewType = getItemViewType(position);
        SuperViewHolder holder;
        // A ListView passes back only views this method returned for the same view type, so the
        // tag holds a matching SuperViewHolder.
        if (convertView == null) {
            holder = new SuperViewHolder(mLayoutInflater.inflate(getLayoutId(viewType), parent, false));
            // The tag lets a recycled row find its holder and its cached child views.
            holder.itemView.setTag(holder);
        } else {
            holder = (SuperViewHolder) convertView.getTag();
        }
        onBind(holder, viewType, position, mList.get(position));
        return holder.itemView;
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }
}
