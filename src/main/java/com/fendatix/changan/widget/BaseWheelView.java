/*
 * Wraps WheelView so callers work with BaseWheelViewData instead of ItemDataObject. setItems
 * copies the list and hands WheelView a parallel list of text/value objects, so index i means the
 * same item in both. mSelectedIndex is set by setSeletion or by the wheel's end-of-scroll
 * callback, and getSeletedItem reads it back. The listener is called only from that callback,
 * never from setSeletion or setItems.
 */
package com.fendatix.changan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fendatix.changan.bean.ItemDataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 以 BaseWheelViewData 为数据项的滚轮：显示 getText()，按 getValue() 定位，停止滚动后回调 OnWheelViewListener
 */
public class BaseWheelView extends WheelView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, BaseWheelViewData item);
    }

    /**
     * Kept in the same order as the data passed to setData, so a wheel index maps directly to an
     * item here.
     */
    private final List<BaseWheelViewData> mItems = new ArrayList<>();
    private int mSelectedIndex = 0;
    private OnWheelViewListener mOnWheelViewListener;

    public BaseWheelView(Context context) {
        this(context, null);
    }

    public BaseWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSelectListener(new OnSelectListener() {
            @Override
            public void selecting(int id, ItemObject item) {
            }

            @Override
            public void endSelect(int id, ItemObject item) {
                // Positions passed while scrolling are ignored. Only the position where scrolling
                // stops updates the selection and reaches the listener.
                mSelectedIndex = id;
                if (mOnWheelViewListener != null) {
                    // mItems.get(id) relies on id being a valid index into the list last passed to
                    // setData.
                    mOnWheelViewListener.onSelected(id, mItems.get(id));
                }
            }
        });
    }

    public void setItems(List<? extends BaseWheelViewData> items) {
        mItems.clear();
        mItems.addAll(items);
        ArrayList<ItemDataObject> data = new ArrayList<>();
        for (BaseWheelViewData item : mItems) {
            ItemDataObject dataObject = new ItemDataObject();
            dataObject.itemText = item.getText();
            dataObject.itemValue = item.getValue();
            data.add(dataObject);
        }
        setData(data);
        // Resets the index without calling setDefault. After setItems, getSeletedItem returns the
        // first item until a selection is made.
        mSelectedIndex = 0;
    }

    /**
     * 选中第 position 项（不回调监听器）
     */
    public void setSeletion(int position) {
        // Out-of-range positions are ignored, including every position when the list is empty.
        if (position < 0 || position >= mItems.size()) return;
        mSelectedIndex = position;
        setDefault(position);
    }

    /**
     * 选中 getValue() 等于 value 的项；没有时不变
     */
    public void setSeletion(String value) {
        for (int i = 0; i < mItems.size(); i++) {
            // Only the first matching item is selected. TextUtils.equals also matches null to
            // null, so a null value selects the first item whose value is null.
            if (TextUtils.equals(mItems.get(i).getValue(), value)) {
                setSeletion(i);
                return;
            }
        }
    }

    /**
     * 当前选中的项；没有数据时为 null
     */
    public BaseWheelViewData getSeletedItem() {
        return mItems.isEmpty() ? null : mItems.get(mSelectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        mOnWheelViewListener = onWheelViewListener;
    }
}
