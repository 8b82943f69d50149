/*
 * Binds each message bean to a list row. The row gets an approval icon chosen from the bean's
 * state and read or unread colouring for the row and both of its texts. It then shows the title,
 * the content and a short creation date.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.MessageBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.util.Date;
import java.util.List;

public class UserMessageListAdapter extends SuperAdapter<MessageBean> {

    public UserMessageListAdapter(Context context, List<MessageBean> messageBeanList, int layoutResId) {
        super(context, messageBeanList, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, MessageBean messageBean) {
        // Only state 2 gets the passed icon. Every other state, including unexpected values, shows
        // the not-passed icon.
        if (messageBean.getState() == 2) {
            holder.setImageResource(R.id.img_order_state, R.mipmap.icon_round_approval_passed);
        } else {
            holder.setImageResource(R.id.img_order_state, R.mipmap.icon_round_approval_notpass);
        }
        // Read status 1 gets the grey background and lighter text colours. Any other value gets
        // the white background and darker texts. Both branches set all three views, so no colour
        // from an earlier bind of the holder remains.
        if (messageBean.getReadStatus() == 1) {
            holder.setBackgroundColor(R.id.linear_content_root, Color.parseColor("#FFF6F6F6"));
            holder.setTextColor(R.id.tv_msg_title, Color.parseColor("#FF606060"));
            holder.setTextColor(R.id.tv_msg_content, Color.parseColor("#FFB1B1B1"));
        } else {
            holder.setBackgroundColor(R.id.linear_content_root, Color.parseColor("#ffffffff"));
            holder.setTextColor(R.id.tv_msg_title, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_msg_content, Color.parseColor("#FF696969"));
        }
        holder.setText(R.id.tv_msg_title, messageBean.getTitle());
        holder.setText(R.id.tv_msg_content, messageBean.getContent());
        // getAddTime is taken as epoch milliseconds by Date(long), and "yy-MM-dd" prints only a
        // two-digit year.
        holder.setText(R.id.tv_msg_create, DateTimeUtils.formatDate(new Date(messageBean.getAddTime()), "yy-MM-dd"));
    }
}
