/*
 * Feeds an adapter-backed list with area names and marks one selected row. Rows use #F4F4F4 as
 * their background, and the row whose index equals selectPosition gets #FFFFFF. Views are recycled
 * through a Holder kept in each view's tag.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.LongRentAreaBean;

import java.util.List;

public class LongRentAreaAdapter extends BaseAdapter {
    private Context context;
    private List<LongRentAreaBean> longRentAreaBeanList;
    /**
     * Defaults to 0, so the first row is highlighted until setSelectItem picks another.
     */
    private int selectPosition;

    public LongRentAreaAdapter(Context context, List<LongRentAreaBean> longRentAreaBeanList) {
        this.context = context;
        this.longRentAreaBeanList = longRentAreaBeanList;
    }

    @Override
    public int getCount() {
        return longRentAreaBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return longRentAreaBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is offered; otherwise the Holder stored
        // in its tag is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_area_long_rent_item, null);
            hold = new Holder(convertView);
            convertView.setTag(hold);
        } else {
            hold = (Holder) convertView.getTag();
        }
        //设置资源
        hold.tvLongRentArea.setText(longRentAreaBeanList.get(position).getCsaName());
        // The background is reset on every bind so that a recycled, formerly selected row loses
        // its highlight.
        hold.tvLongRentArea.setBackgroundColor(Color.parseColor("#F4F4F4"));
        if (selectPosition == position) {
            hold.tvLongRentArea.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        return convertView;
    }

    /**
     * Only stores the index; rows pick it up the next time getView runs, such as after
     * notifyDataSetChanged.
     */
    public void setSelectItem(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    private static class Holder {
        TextView tvLongRentArea;

        public Holder(View view) {
            tvLongRentArea = (TextView) view.findViewById(R.id.tvLongRentArea);
        }
    }

    Holder hold;
}
