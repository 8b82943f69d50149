/*
 * Selection is kept twice: selectedPos answers callers, and selectedText drives drawing, because
 * getView highlights a row by comparing its text with selectedText rather than by position. One
 * shared click listener reads the row position from the view's tag. It then records that row as
 * selected and redraws through notifyDataSetChanged, before calling the item listener.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fendatix.changan.R;
import com.fendatix.common.utils.android.DimensUtils;

import java.util.List;

/**
 * Left-hand text list of the expand views. A tapped row becomes the selected one (drawn with the
 * selected colour and red text) and is passed on to the item click listener.
 */
public class UnitAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private List<String> mListData;
    /**
     * -1 means nothing is selected, and getSelectedPosition also maps any out-of-range value to
     * -1.
     */
    private int selectedPos = -1;
    private String selectedText = "";
    //未选中颜色
    private int normalColor;
    //选中颜色
    private int selectedColor;
    /**
     * Starts at 0, so setTextSize must be called before the list is drawn.
     */
    private float textSize;
    private View.OnClickListener onClickListener;
    private OnItemClickListener mOnItemClickListener;

    /**
     * nId is the normal color and sId the selected color, in that order.
     */
    public UnitAdapter(Context context, List<String> listData, int nId, int sId) {
        // The layout resource 0 is never used, because getView inflates its own layout.
        super(context, 0, listData);
        mContext = context;
        mListData = listData;
        // Both are colour values that go to setBackgroundColor, not resource ids.
        normalColor = nId;
        selectedColor = sId;

        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the position set in getView, so it matches whatever row this view is
                // currently showing.
                selectedPos = (Integer) view.getTag();
                setSelectedPosition(selectedPos);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, selectedPos);
                }
            }
        };
    }

    /**
     * 设置选中的position, 并通知列表刷新
     */
    public void setSelectedPosition(int pos) {
        setSelectedPositionNoNotify(pos);
        notifyDataSetChanged();
    }

    /**
     * 设置选中的position, 但不通知刷新
     */
    public void setSelectedPositionNoNotify(int pos) {
        selectedPos = pos;
        // An out-of-range pos such as -1 is stored but leaves selectedText unchanged, so the text
        // highlighted before stays highlighted.
        if (mListData != null && pos >= 0 && pos < mListData.size()) {
            selectedText = mListData.get(pos);
        }
    }

    /**
     * 获取选中的position
     */
    public int getSelectedPosition() {
        if (mListData != null && selectedPos >= 0 && selectedPos < mListData.size()) {
            return selectedPos;
        }
        return -1;
    }

    /**
     * 设置列表字体大小 (sp)
     */
    public void setTextSize(float tSize) {
        textSize = tSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        if (convertView == null) {
            view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.custom_expand_view_item, parent, false);
        } else {
            view = (TextView) convertView;
        }
        view.setTag(position);
        String mString = "";
        // A position past the end draws an empty row instead of throwing.
        if (mListData != null && position < mListData.size()) {
            mString = mListData.get(position);
        }
        view.setText(mString);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        int padding = DimensUtils.dp2px(mContext, 16.0F);
        view.setPadding(padding, 0, padding, 0);

        // Matching is by text, so every row holding the selected string is highlighted. For
        // example, if two rows read "All", both turn red when one is tapped.
        if (selectedText != null && selectedText.equals(mString)) {
            view.setBackgroundColor(selectedColor);
            view.setTextColor(mContext.getResources().getColor(R.color.Text_red));
        } else {
            view.setBackgroundColor(normalColor);
            view.setTextColor(mContext.getResources().getColor(R.color.text_dark));
        }
        view.setOnClickListener(onClickListener);
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    /**
     * 重新定义菜单选项单击接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
