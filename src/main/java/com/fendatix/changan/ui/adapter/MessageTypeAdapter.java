/*
 * Binds message rows with title, content, a formatted creation time, and a tvCanClick marker shown
 * only for messages with a non-null, non-zero action type.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.MessageBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.util.Date;
import java.util.List;

public class MessageTypeAdapter extends SuperAdapter<MessageBean> {

    public MessageTypeAdapter(Context context, List<MessageBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }
    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, MessageBean messageBean) {
        viewHolder.setText(R.id.tv_msg_title,messageBean.getTitle());
        viewHolder.setText(R.id.tv_msg_content,messageBean.getContent());
        // getAddTime is passed to new Date(long) as epoch milliseconds and formatted as yyyy-MM-dd
        // HH:mm.
        viewHolder.setText(R.id.tv_msg_create,DateTimeUtils.formatDate(new Date(messageBean.getAddTime()),"yyyy-MM-dd HH:mm"));
        TextView tvCanClick = (TextView) viewHolder.getView(R.id.tvCanClick);
        // The null check comes first because comparing a null boxed number with 0 would unbox it
        // and throw NullPointerException; null and 0 both hide the marker.
        if (messageBean.getActionType()==null ||messageBean.getActionType()== 0) {
            tvCanClick.setVisibility(View.GONE);
        } else {
            tvCanClick.setVisibility(View.VISIBLE);
        }
    }
}
