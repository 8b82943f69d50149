/*
 * Shows a list of units as text rows, with a background color that marks one selected unit.
 * setSelectedPositionNoNotify records the selected position and, when the position is in range,
 * the item at it. onBind then compares each row's unit id with that item's id to choose the
 * selected or normal color. The size set through setTextSize is applied in sp on every bind.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.UnitBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

public class DepartmentTextAdapter extends SuperAdapter<UnitBean> {
    private Context mContext;
    private List<UnitBean> mListData;
    //选中颜色
    private int selectedColor;
    //未选中颜色
    private int normalColor;

    /**
     * This constructor keeps neither the list nor the colors, so mListData stays null and onBind
     * leaves the row background untouched.
     */
    public DepartmentTextAdapter(Context context, List<UnitBean> data, int layoutResId) {
        super(context, data, layoutResId);

    }

    /**
     * nId is the normal background and sId the selected one. Both are passed to
     * setBackgroundColor, so they are color values, not resource ids.
     */
    public DepartmentTextAdapter(Context context, List<UnitBean> data, int layoutResId, int nId, int sId) {
        super(context, data, layoutResId);
        this.mContext = context;
        this.mListData = data;
        this.selectedColor = sId;
        this.normalColor = nId;
    }

    private int selectedPos = -1;
    private UnitBean selectedItem;


    /**
     * 设置默认的选中 不通知刷新
     *
     * @param pos
     */
    public void setSelectedPositionNoNotify(int pos) {
        // Nothing is redrawn here, so callers must refresh the list themselves. A pos at or beyond
        // the list size updates selectedPos but keeps the previous selectedItem.
        selectedPos = pos;
        //位置在集合范围内时记录选中项
        if (mListData != null && pos < mListData.size()) {
            selectedItem = mListData.get(pos);
        }


    }

    //定义字体大小
    private float textSize;

    /**
     * textSize stays 0 until this is called, and onBind applies whatever value is current.
     */
    public void setTextSize(float tSize) {
        this.textSize = tSize;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int position, UnitBean item) {
        TextView txtView = holder.getView(R.id.txt_view);
        //当前位置小于集合的大小
        if (mListData != null && position < mListData.size()) {
            int unitId = mListData.get(position).getUnitId();
            // Selection is matched by unit id, not by position, so any row whose unit shares the
            // selected id is colored as selected.
            txtView.setBackgroundColor(selectedItem != null && selectedItem.getUnitId() == unitId ? selectedColor : normalColor);
        }
        //设置字体大小
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        //设置text
        txtView.setText(item.getUnitName());
    }

    //定义item的点击监听，提供给外部调用
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }


}
