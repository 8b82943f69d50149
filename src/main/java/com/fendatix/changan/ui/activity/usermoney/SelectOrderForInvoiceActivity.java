/*
 * Lets the user pick paid orders to invoice from a grouped, expandable list and shows the running
 * count and total. The presenter's list load is started in init and again in onRestart, and comes
 * back through invoiceLinkOrderResult, which stores the groups and rebuilds the adapter. The
 * check-all box and EventBus updateAdapter events change order check flags and then call
 * calculateInvoiceMoney. That method recomputes the selected list, count and amount that
 * goNextInputInvoiceDetail hands to the next screen, and turns the next button on only while
 * something is selected.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.InvoiceLinkOrderBean;
import com.fendatix.changan.presenter.usermoney.SelectOrderForInvoicePresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.ui.adapter.InvoiceForOrderAdapter;
import com.fendatix.changan.view.usermoney.SelectOrderForInvoiceView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.utils.java.FloatUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开票-选择订单
 */
public class SelectOrderForInvoiceActivity extends DkBaseActivity<SelectOrderForInvoiceView, SelectOrderForInvoicePresenter>
        implements SelectOrderForInvoiceView {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    @Bind(R.id.expandListViewForInvoiceOrder)
    ExpandableListView expandListViewForInvoiceOrder;

    @Bind(R.id.viewForInvoiceOrderEmpty)
    View viewForInvoiceOrderEmpty;

    @Bind(R.id.linearBottomForInvoiceMessage)
    LinearLayout linearBottomForInvoiceMessage;

    @Bind(R.id.cbCheckAllOrderForInvoice)
    CheckBox cbCheckAllOrderForInvoice;

    @Bind(R.id.tvInstantOrderCutDownMoney)
    TextView tvInstantOrderCutDownMoney;

    @Bind(R.id.tvGoNextInputInvoiceDetail)
    TextView tvGoNextInputInvoiceDetail;
    
    /**
     * The application context only names the component; the caller starts the activity.
     */
    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), SelectOrderForInvoiceActivity.class);
        return intent;
    }

    /**
     * Groups of orders, replaced by each non-empty load or update event and read by every
     * recalculation.
     */
    private ArrayList<InvoiceLinkOrderBean> invoiceLinkOrderBeanArrayList;

    /**
     * Orders whose check flag was set at the last calculateInvoiceMoney call; it is rebuilt as a
     * new list each time and passed on by the next button.
     */
    private ArrayList<InvoiceLinkOrderBean.InvoiceOrderBean> selectedInvoiceOrderBeanArrayList;

    private InvoiceForOrderAdapter invoiceForOrderAdapter;

    /**
     * Count and rounded total of the selected orders, both derived in calculateInvoiceMoney.
     */
    private int checkOrderNumber;

    private double checkOrderAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sele_order_for_invoice;
    }

    @Override
    protected SelectOrderForInvoicePresenter createPresenter() {
        return new SelectOrderForInvoicePresenter();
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
        mTitle.setTitle("电子发票");
        mTitle.setViewLineTitleBottomVisibility(View.GONE);
        presenter.getInvoiceRecordList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading on return replaces the groups and rebuilds the adapter, so the list reflects
        // the check flags of the freshly loaded data.
        presenter.getInvoiceRecordList();
    }

    @Override
    public void invoiceLinkOrderResult(ArrayList<InvoiceLinkOrderBean> invoiceLinkOrderBeanArrayList) {
        // A null or empty list shows the empty view and hides the expandable list and the bottom
        // bar. The stored list is left as it was.
        if (invoiceLinkOrderBeanArrayList != null && invoiceLinkOrderBeanArrayList.size() > 0) {
            viewForInvoiceOrderEmpty.setVisibility(View.GONE);
            expandListViewForInvoiceOrder.setVisibility(View.VISIBLE);
            linearBottomForInvoiceMessage.setVisibility(View.VISIBLE);
            this.invoiceLinkOrderBeanArrayList = invoiceLinkOrderBeanArrayList;
            initExpandListData();
        } else {
            viewForInvoiceOrderEmpty.setVisibility(View.VISIBLE);
            expandListViewForInvoiceOrder.setVisibility(View.GONE);
            linearBottomForInvoiceMessage.setVisibility(View.GONE);
        }
    }

    /**
     * 给ListView的父项设置打开状态
     */
    private void setListExpandGroupOpenState() {
        // Only groups with at least one order are expanded, and any such group enables the
        // check-all box; nothing here disables it again.
        for (int i = 0; i < invoiceLinkOrderBeanArrayList.size(); i++) {
            if (invoiceLinkOrderBeanArrayList.get(i).getRecordList() != null && invoiceLinkOrderBeanArrayList.get(i).getRecordList().size() > 0) {
                expandListViewForInvoiceOrder.expandGroup(i);
                cbCheckAllOrderForInvoice.setEnabled(true);
            }
        }
    }

    private void initExpandListData() {
        // A new adapter is made for every load, so group expansion is applied again below.
        invoiceForOrderAdapter = new InvoiceForOrderAdapter(this, invoiceLinkOrderBeanArrayList, 1);
        expandListViewForInvoiceOrder.setAdapter(invoiceForOrderAdapter);
        for (int i = 0; i < invoiceLinkOrderBeanArrayList.size(); i++) {
            if (invoiceLinkOrderBeanArrayList.get(i).getRecordList() != null && invoiceLinkOrderBeanArrayList.get(i).getRecordList().size() > 0) {
                expandListViewForInvoiceOrder.expandGroup(i);
                cbCheckAllOrderForInvoice.setEnabled(true);
            }
        }
        setListExpandGroupOpenState();
        // Removing the group indicator hides the default expand arrow.
        expandListViewForInvoiceOrder.setGroupIndicator(null);
        // The box is cleared before the new listener is set. On a reload while it is checked, the
        // listener from the previous load is still attached, fires here and clears the flag of
        // every order in the newly stored groups.
        cbCheckAllOrderForInvoice.setChecked(false);
        cbCheckAllOrderForInvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //如果是true,需要对隐藏的进行展开
                if (isChecked) {
                    // Checking all expands any collapsed non-empty group, so every newly checked
                    // order is visible.
                    setListExpandGroupOpenState();
                }
                // Every order in every group gets the box's state, and groups with a null record
                // list are carried over untouched. The same group and order objects are reused, so
                // the beans the adapter was built on carry the new flags after
                // notifyDataSetChanged.
                ArrayList<InvoiceLinkOrderBean> tempInvoiceLinkOrderBeanArrayList = new ArrayList<>();
                for (InvoiceLinkOrderBean invoiceLinkOrderBean : invoiceLinkOrderBeanArrayList) {
                    ArrayList<InvoiceLinkOrderBean.InvoiceOrderBean> tempInvoiceOrderBeanArrayList = new ArrayList<>();
                    if (invoiceLinkOrderBean.getRecordList() == null) {
                        tempInvoiceLinkOrderBeanArrayList.add(invoiceLinkOrderBean);
                        continue;
                    }
                    for (InvoiceLinkOrderBean.InvoiceOrderBean invoiceOrderBean : invoiceLinkOrderBean.getRecordList()) {
                        invoiceOrderBean.setOrderCheck(isChecked);
                        tempInvoiceOrderBeanArrayList.add(invoiceOrderBean);
                    }
                    invoiceLinkOrderBean.setRecordList(tempInvoiceOrderBeanArrayList);
                    tempInvoiceLinkOrderBeanArrayList.add(invoiceLinkOrderBean);
                }

                invoiceLinkOrderBeanArrayList = tempInvoiceLinkOrderBeanArrayList;
                calculateInvoiceMoney();
                invoiceForOrderAdapter.notifyDataSetChanged();
            }
        });
        calculateInvoiceMoney();
    }

    private void calculateInvoiceMoney() {
        // Counters and the selected list start fresh, so each call reflects only the current
        // flags. Example: checked orders of 10.5 and 20.25 give a count of 2 and a sum of 30.75
        // before FloatUtils.getTwoDouble is applied.
        checkOrderNumber = 0;
        checkOrderAmount = 0D;
        selectedInvoiceOrderBeanArrayList = new ArrayList<>();
        for (InvoiceLinkOrderBean invoiceLinkOrderBean : invoiceLinkOrderBeanArrayList) {
            if (invoiceLinkOrderBean.getRecordList() == null) continue;
            for (InvoiceLinkOrderBean.InvoiceOrderBean invoiceOrderBean : invoiceLinkOrderBean.getRecordList()) {
                if (invoiceOrderBean.isOrderCheck()) {
                    selectedInvoiceOrderBeanArrayList.add(invoiceOrderBean);
                    checkOrderAmount += invoiceOrderBean.getInvoiceAmount();
                }
            }
        }
        checkOrderNumber = selectedInvoiceOrderBeanArrayList.size();
        checkOrderAmount = FloatUtils.getTwoDouble(this, checkOrderAmount);
        // The amount sits in a colored font tag that Html.fromHtml renders, so the bar reads like
        // 已选中2个，共30.75元 with the sum shown in color.
        String str = "已选中" + checkOrderNumber + "个，共<font color='#F7941C'>" + checkOrderAmount + "</font>元";
        tvInstantOrderCutDownMoney.setText(Html.fromHtml(str));

        // The next button is enabled only with at least one order selected, so it cannot be tapped
        // with an empty selection.
        if (checkOrderNumber > 0) {
            tvGoNextInputInvoiceDetail.setBackgroundResource(R.color.green_main_color);
            tvGoNextInputInvoiceDetail.setEnabled(true);
        } else {
            tvGoNextInputInvoiceDetail.setBackgroundColor(Color.parseColor("#c2c2c2"));
            tvGoNextInputInvoiceDetail.setEnabled(false);
        }
    }

    /**
     * 发票说明
     */
    @OnClick(R.id.tvInvoiceInstruction)
    protected void invoiceInstruction() {
        // Shows a one-button dialog with an empty title that explains which amounts can be
        // invoiced; its button closes it through DialogUtil.dimissDialog.
        DialogUtil.createOneBtnMessageDialog(this, "", "仅实际支付的金额支持开票，优惠或退款部分金额不支持开票",
                "我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dimissDialog();
                    }
                });
    }
    /**
     * 接收事件，刷新已选金额和列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAdapter(ArrayList<InvoiceLinkOrderBean> invoiceLinkOrderBeanArrayList) {
        // Runs on the main thread for any ArrayList event it receives; a null or empty list is
        // ignored. The adapter must already exist from an earlier non-empty load.
        if (invoiceLinkOrderBeanArrayList!=null&&invoiceLinkOrderBeanArrayList.size()>0) {
            this.invoiceLinkOrderBeanArrayList = invoiceLinkOrderBeanArrayList;
            calculateInvoiceMoney();
            invoiceForOrderAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 开票历史
     */
    @OnClick(R.id.tvInvoiceHistory)
    protected void goInvoiceHistory() {
        // Opens the invoice history screen without passing any data.
        startActivity(InvoiceHistoryActivity.newIntent());
    }

    /**
     * 下一步、输入发票详情
     */
    @OnClick(R.id.tvGoNextInputInvoiceDetail)
    protected void goNextInputInvoiceDetail() {
        //这里传值需要注意传 已经选中的发票信息 和 总的已选择发票金额(传这两个值出去)
        startActivity(InputInvoiceDetailActivity.newIntent(selectedInvoiceOrderBeanArrayList,checkOrderAmount));
    }
}
