package com.fendatix.common.adapter;

/**
 * Row layouts of a SuperAdapter with more than one kind of row.
 */
public interface IMulItemViewType<T> {

    /**
     * Number of distinct values getItemViewType returns (a ListView needs it).
     */
    int getViewTypeCount();

    int getItemViewType(int position, T t);

    int getLayoutId(int viewType);
}
