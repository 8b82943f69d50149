/*
 * Pages a list of payment items filtered by the pay state given at creation and lets the user
 * start paying an unpaid one. init reads the state from the arguments and triggers the first load;
 * loadData sends the token, page and state to the presenter, whose results feed the adapter built
 * in getAdapter. Tapping pay on a row remembers that item and opens PayedItemPayActivity. Its OK
 * result carries a bank type, which is posted on the event bus together with the remembered item.
 */
package com.fendatix.changan.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.PayItemBankTypeAndMessageForEventBus;
import com.fendatix.changan.bean.PayItemBean;
import com.fendatix.changan.bean.PayItemDetailBean;
import com.fendatix.changan.presenter.fragment.PayItemPresenter;
import com.fendatix.changan.rxapp.RxLceeListFragment;
import com.fendatix.changan.ui.activity.order.PayedItemPayActivity;
import com.fendatix.changan.view.fragment.PayItemView;
import com.fendatix.changan.widget.FlowRadioGroup;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.support.EventBusHelper;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayItemFragment extends RxLceeListFragment<PayItemBean, PayItemView, PayItemPresenter> implements PayItemView {

    public static final String REFRESH_PAY_ITEM_DATA = "refreshPayItemFragment";
    /**
     * Filter sent with each page request; it is set from the "payState" argument in init and is 0
     * until then.
     */
    private int payState = 0;
    /**
     * Item whose pay button was tapped last; it is read back in onActivityResult to pair the
     * payment result with its row.
     */
    private PayItemBean currentPayItemBean;
    private int bankType;

    public static PayItemFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("payState", position);
        PayItemFragment fragment = new PayItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Mainly used to refresh the list
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisActivity(String status) {
        // Matching uses endsWith, so any posted String ending in the key reloads the list, not
        // just an exact match; loadData(false) marks this as not a pull-to-refresh.
        if (status.endsWith(REFRESH_PAY_ITEM_DATA)) {
            loadData(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_complete_status;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Opting in lets the fragment receive the refresh strings handled by the @Subscribe
        // method.
        return true;
    }

    @Override
    protected PayItemPresenter createPresenter() {
        return new PayItemPresenter();
    }

    @Override
    protected void init() {
        super.init();
        payState = getArguments().getInt("payState");
        firstLoad();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        // currentPage and the page limit set through setTotalPage are inherited list state; only
        // the page number and the filter vary between requests.
        params.put("page", currentPage);
        params.put("payState", payState);
        presenter.getPayedItemList(pullToRefresh, params);
    }

    @Override
    public SuperAdapter<PayItemBean> getAdapter(List<PayItemBean> list) {
        return new AllPayItemAdapter(getActivity(), list, R.layout.recyclerview_item_payed_item);
    }

    @Override
    public void setTotalPage(int page) {
        setMaxPage(page);
    }

    @Override
    public String getEmptyMessage() {
        return "暂无数据";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }

    public class AllPayItemAdapter extends SuperAdapter<PayItemBean> {

        private Context mContext;

        public AllPayItemAdapter(Context context, List<PayItemBean> items, int layoutResId) {
            super(context, items, layoutResId);
            this.mContext = context;
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final PayItemBean item) {
            holder.setText(R.id.tvPayedTitle, item.getTitle());
            List<PayItemDetailBean> payItemDetailBeanList = item.getDetail();
            FlowRadioGroup rgPayItemDetail = (FlowRadioGroup) holder.getView(R.id.rgPayItemDetail);
            // Row views are recycled, so the previous item's detail rows are cleared before this
            // item's are added; without this, lines would pile up across binds. A null detail list
            // leaves the group empty.
            rgPayItemDetail.removeAllViews();
            if (payItemDetailBeanList != null) {
                for (PayItemDetailBean payItemDetailBean : payItemDetailBeanList) {
                    // The row is inflated against the group but not attached, so it gets the
                    // group's layout params and is then added explicitly.
                    View payItemDetailView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_payed_detail,
                            rgPayItemDetail, false);
                    TextView tvPayItemTxt = (TextView) payItemDetailView.findViewById(R.id.tvPayItemTxt);
                    TextView tvPayItemMoney = (TextView) payItemDetailView.findViewById(R.id.tvPayItemMoney);
                    tvPayItemTxt.setText(payItemDetailBean.getName());
                    tvPayItemMoney.setText("￥" + payItemDetailBean.getValue());
                    rgPayItemDetail.addView(payItemDetailView);
                }
            }
            holder.setText(R.id.tvTotalPayedAmount, "￥" + item.getAmount());
            // Only pay state 1 shows the pay section and wires its button. The else branch hides
            // the section again because a recycled row may still be showing it from an unpaid
            // item.
            if (item.getPayState() == 1) {
                holder.setVisibility(R.id.linearForNotPay, View.VISIBLE);
                holder.setOnClickListener(R.id.tvGoPayWaitPayItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentPayItemBean = item;
                        startActivityForResult(PayedItemPayActivity.newIntent(), 101);
                    }
                });
            } else {
                holder.setVisibility(R.id.linearForNotPay, View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 101 that carries data posts the event. A missing
        // "bankType" extra defaults to 1, so a returned intent with no extras still posts the item
        // with bank type 1.
        if (resultCode == Activity.RESULT_OK && requestCode == 101 && data != null) {
            bankType = data.getIntExtra("bankType", 1);
            EventBusHelper.post(new PayItemBankTypeAndMessageForEventBus(currentPayItemBean, bankType));
        }
    }
}
