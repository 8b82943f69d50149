/*
 * Shows four message categories with unread counts and opens a category list on tap. init asks the
 * presenter for counts, and the presenter calls back messageCountResult, which stores the bean and
 * redraws each label. onClick reads the stored bean to pass that category's count to
 * MessageTypeActivity. When that activity returns RESULT_OK the counts are fetched again, so the
 * labels refresh after messages are read.
 */
package com.fendatix.changan.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.MessageCountBean;
import com.fendatix.changan.presenter.messagecount.MessageCenterPresenter;
import com.fendatix.changan.rxapp.DkBaseFragment;
import com.fendatix.changan.support.SpannalbeStringUtils;
import com.fendatix.changan.ui.activity.messagecenter.MessageTypeActivity;
import com.fendatix.changan.view.messagecount.MessageCenterView;

/**
 * 消息中心fragment
 */
public class MessageCenterFragment extends DkBaseFragment<MessageCenterView, MessageCenterPresenter> implements MessageCenterView, View.OnClickListener {

    @Bind(R.id.tvOrderCount)
    TextView tvOrderCount;
    @Bind(R.id.tvGoodActive)
    TextView tvGoodActive;
    @Bind(R.id.tvViolationCase)
    TextView tvViolationCase;
    @Bind(R.id.tvSystemMessage)
    TextView tvSystemMessage;


    /**
     * Latest counts from the presenter; it stays null until the first result arrives, and onClick
     * refuses to navigate while it is null.
     */
    private MessageCountBean messageCountBean;

    public static MessageCenterFragment newInstance() {
        Bundle bundle = new Bundle();
        MessageCenterFragment fragment = new MessageCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected MessageCenterPresenter createPresenter() {
        return new MessageCenterPresenter();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void init() {
        super.init();
        // Counts are requested once here; later refreshes come only from onActivityResult.
        presenter.getMessageCount();
    }

    @Override
    public void messageCountResult(MessageCountBean messageCountBean) {
        this.messageCountBean = messageCountBean;

        // Each label follows the same rule: a null or non-positive count shows the bare title,
        // otherwise the title is followed by the count in parentheses with only the number
        // colored. For example, an order count of 3 gives the title then "(3)" with the 3 tinted.
        // setText resets the label first, so a repeated result does not append a second count.
        if (messageCountBean.getOrderCount() != null && messageCountBean.getOrderCount() > 0) {
            tvOrderCount.setText("订单信息");
            tvOrderCount.append("(");
            // Concatenating with "" turns the Integer into its decimal text before it is colored.
            tvOrderCount.append(SpannalbeStringUtils.setTextColor("" + messageCountBean.getOrderCount(), Color.parseColor("#FFFF6946")));
            tvOrderCount.append(")");
        } else {
            tvOrderCount.setText("订单信息");
        }

        if (messageCountBean.getActivityCount() != null && messageCountBean.getActivityCount() > 0) {
            tvGoodActive.setText("精选活动");
            tvGoodActive.append("(");
            tvGoodActive.append(SpannalbeStringUtils.setTextColor("" + messageCountBean.getActivityCount(), Color.parseColor("#FFFF6946")));
            tvGoodActive.append(")");
        } else {
            tvGoodActive.setText("精选活动");
        }

        if (messageCountBean.getViolatCount() != null && messageCountBean.getViolatCount() > 0) {
            tvViolationCase.setText("事故违章");
            tvViolationCase.append("(");
            tvViolationCase.append(SpannalbeStringUtils.setTextColor("" + messageCountBean.getViolatCount(), Color.parseColor("#FFFF6946")));
            tvViolationCase.append(")");
        } else {
            tvViolationCase.setText("事故违章");
        }

        if (messageCountBean.getSysCount() != null && messageCountBean.getSysCount() > 0) {
            tvSystemMessage.setText("系统消息");
            tvSystemMessage.append("(");
            tvSystemMessage.append(SpannalbeStringUtils.setTextColor("" + messageCountBean.getSysCount(), Color.parseColor("#FFFF6946")));
            tvSystemMessage.append(")");
        } else {
            tvSystemMessage.setText("系统消息");
        }
    }

    @Override
    @OnClick({R.id.linearOrderMessage, R.id.linearActiveMessage, R.id.linearViolationMessage, R.id.linearSystemMessage})
    public void onClick(View v) {
        // Before the first count result there is nothing to pass along, so a toast is shown
        // instead of opening a category.
        if (messageCountBean == null) {
            getRxContext().toastS("暂无消息");
            return;
        }
        // Rows map to category codes 1 to 4 in display order, and a null count is sent as 0. All
        // four rows use request code 101.
        switch (v.getId()) {
            case R.id.linearOrderMessage:
                startActivityForResult(MessageTypeActivity.newIntent(1, messageCountBean.getOrderCount() != null ? messageCountBean.getOrderCount() : 0), 101);
                break;
            case R.id.linearActiveMessage:
                startActivityForResult(MessageTypeActivity.newIntent(2, messageCountBean.getActivityCount() != null ? messageCountBean.getActivityCount() : 0), 101);
                break;
            case R.id.linearViolationMessage:
                startActivityForResult(MessageTypeActivity.newIntent(3, messageCountBean.getViolatCount() != null ? messageCountBean.getViolatCount() : 0), 101);
                break;
            case R.id.linearSystemMessage:
                startActivityForResult(MessageTypeActivity.newIntent(4, messageCountBean.getSysCount() != null ? messageCountBean.getSysCount() : 0), 101);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child result of RESULT_OK reloads the counts.
        if (resultCode == Activity.RESULT_OK) {
            presenter.getMessageCount();
        }
    }
}
