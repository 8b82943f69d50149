/*
 * Shows area names as a text list with one row highlighted. The selection is kept as the item at
 * the chosen position and matched on bind by id. The row whose id equals it gets the selected
 * background and red text, while the others get the normal background and their original text
 * colors. Only the five-argument constructor keeps the list this matching needs; with the
 * three-argument one, no row is highlighted.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.YueAddressBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.utils.android.DimensUtils;

import java.util.List;

public class AreaPlateTextAdapter extends SuperAdapter<YueAddressBean> {

    private int selectedPos = -1;
    private OnItemClickListener mOnItemClickListener;
    private float textSize;
    private Context  mContext;
    private List<YueAddressBean> mListData;
    private YueAddressBean selectedItem;
    private int selectedColor;
    private int normalColor;

    public AreaPlateTextAdapter(Context mContext, List<YueAddressBean> data, int layoutResId) {
        super(mContext, data, layoutResId);
        this.mContext = mContext;
    }

    /**
     * nId and sId are used as color values, not resource ids, since they go straight to
     * setBackgroundColor.
     */
    public AreaPlateTextAdapter(Context mContext, List<YueAddressBean> data, int layoutResId, int nId, int sId) {
        super(mContext, data, layoutResId);
        this.mContext = mContext;
        this.mListData = data;
        this.selectedColor = sId;
        this.normalColor = nId;
    }



    /**
     * The list is not refreshed here, so the caller must rebind rows for the new selection to
     * show. A position at or beyond the list's size leaves the earlier selected item in place.
     */
    public void setSelectedPositionNoNotify(int pos) {
        selectedPos = pos;
        if (mListData != null && pos < mListData.size()) {
            selectedItem = mListData.get(pos);
        }
    }

    public void setTextSize(float tSize) {
        this.textSize = tSize;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, final YueAddressBean item) {
        TextView txtView = holder.getView(R.id.txt_view);

        int mId = -1;
        if (mListData != null && position < mListData.size()) {
            mId = mListData.get(position).getId();
        }
        // textSize stays 0 until setTextSize is called.
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // The first bind of each view stores its layout text colors under the txt_view tag key, so
        // a recycled view last drawn red can get them back.
        if (txtView.getTag(R.id.txt_view) == null) {
            txtView.setTag(R.id.txt_view, txtView.getTextColors());
        }
        if (selectedItem != null && selectedItem.getId() == mId) {
            txtView.setBackgroundColor(selectedColor);
            txtView.setTextColor(mContext.getResources().getColor(R.color.Text_red));
        } else {
            txtView.setBackgroundColor(normalColor);
            txtView.setTextColor((ColorStateList) txtView.getTag(R.id.txt_view));
        }

        txtView.setText(item.getName());

        int padding = DimensUtils.dp2px(mContext, 16.0F);
        txtView.setPadding(padding,0,padding,0);


    }


    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
