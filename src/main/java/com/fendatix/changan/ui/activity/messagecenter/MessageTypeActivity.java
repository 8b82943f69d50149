package com.fendatix.changan.ui.activity.messagecenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.MessageBean;
import com.fendatix.changan.presenter.messagecount.MessageTypePresenter;
import com.fendatix.changan.rxapp.RxLceeListActivity;
import com.fendatix.changan.ui.adapter.MessageTypeAdapter;
import com.fendatix.changan.view.messagecount.MessageTypeView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.List;

/**
 * 按类型显示的消息列表
 * type: 1 订单信息, 2 精选活动, 3 事故违章, 4 系统消息 (the row order of MessageCenterFragment).
 * count is the unread count of that type: when it is above 0 the type is marked read on open and
 * RESULT_OK is set, so the message centre reloads its counts.
 */
public class MessageTypeActivity extends RxLceeListActivity<MessageBean, MessageTypeView, MessageTypePresenter> implements MessageTypeView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    private int type = 1;

    public static Intent newIntent(int type, int count) {
        Intent intent = new Intent(GlobalContext.getInstance(), MessageTypeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("count", count);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_onlylist;
    }

    @Override
    protected MessageTypePresenter createPresenter() {
        return new MessageTypePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        type = getIntent().getIntExtra("type", 1);
        mTitle.setTitle(getTypeTitle(type));
        // type must be set before firstLoad, because loadData sends it.
        firstLoad();
        if (getIntent().getIntExtra("count", 0) > 0) {
            //一键已读
            presenter.readMessagesType(type);
            setResult(RESULT_OK);
        }
    }

    private String getTypeTitle(int type) {
        switch (type) {
            case 1:
                return "订单信息";
            case 2:
                return "精选活动";
            case 3:
                return "事故违章";
            default:
                return "系统消息";
        }
    }

    /**
     * currentPage is kept by the list base; refresh paths reset it to 0 before reloading.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getMessageListByType(pullToRefresh, type, currentPage);
    }

    @Override
    public void setTotalPage(int totalPage) {
        setMaxPage(totalPage);
    }

    @Override
    public SuperAdapter<MessageBean> getAdapter(List<MessageBean> list) {
        return new MessageTypeAdapter(this, list, R.layout.recycler_item_message_type);
    }

    @Override
    public String getEmptyMessage() {
        return "暂无消息";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }
}
