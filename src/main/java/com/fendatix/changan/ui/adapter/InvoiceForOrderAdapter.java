/*
 * Drives an expandable list in which each group is an order bean with a name and each child is one
 * of that group's record entries. Group rows show the name and an arrow that follows the expanded
 * state. Child rows show the time, plate number, store and amount. When invoiceType is 1, each
 * child also shows a check icon, and tapping the row or the icon flips that record's check flag
 * inside the list passed in, then posts the whole list through EventBusHelper so that a listener
 * receives the new selection. Any other invoiceType hides the icon, and the icon's drawable only
 * changes when the row is bound again.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.InvoiceLinkOrderBean;
import com.fendatix.changan.support.DrawSourceUtil;
import com.fendatix.common.support.EventBusHelper;

import java.util.ArrayList;

public class InvoiceForOrderAdapter extends BaseExpandableListAdapter {
    private Context mContext;

    /**
     * 开发票传递过来的订单数据
     */

    private ArrayList<InvoiceLinkOrderBean> invoiceLinkOrderBeanArrayList;


    /**
     * 0 查看  1选择订单
     */
    private int invoiceType;

    public InvoiceForOrderAdapter(Context mContext, ArrayList<InvoiceLinkOrderBean> invoiceLinkOrderBeanArrayList, int invoiceType) {
        this.mContext = mContext;
        this.invoiceLinkOrderBeanArrayList = invoiceLinkOrderBeanArrayList;
        this.invoiceType = invoiceType;
    }


    @Override
    public int getGroupCount() {
        // The list must be non-null, since its size is read directly.
        return invoiceLinkOrderBeanArrayList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose getRecordList() is null has no children.
        return invoiceLinkOrderBeanArrayList.get(groupPosition).getRecordList() == null ? 0 : invoiceLinkOrderBeanArrayList.get(groupPosition).getRecordList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return invoiceLinkOrderBeanArrayList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this reads getRecordList() without a null check.
        return invoiceLinkOrderBeanArrayList.get(groupPosition).getRecordList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;

        // A new view is inflated only when none is offered for reuse. The holder kept in the tag
        // spares the findViewById calls when a view is reused.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_invoice_header_item, null);

            groupHolder.tvInvoiceHeaderGroupName = (TextView) convertView.findViewById(R.id.tvInvoiceHeaderGroupName);
            groupHolder.tvInvoiceHeaderArrow = (TextView) convertView.findViewById(R.id.tvInvoiceHeaderArrow);

            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // The arrow drawable is reset on every call from isExpanded, so a reused header never
        // shows a stale direction.
        if (isExpanded) {
            DrawSourceUtil.setViewDraw(mContext, groupHolder.tvInvoiceHeaderArrow, R.mipmap.icon_instant_order_up, 3);
        } else {
            DrawSourceUtil.setViewDraw(mContext, groupHolder.tvInvoiceHeaderArrow, R.mipmap.icon_instant_order_down, 3);

        }

        //组名称
        groupHolder.tvInvoiceHeaderGroupName.setText(invoiceLinkOrderBeanArrayList.get(groupPosition).getGroupName());

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_invoice_order_item, null);

            childHolder.tvForCheckInvoice = (TextView) convertView.findViewById(R.id.tvForCheckInvoice);
            childHolder.tvForOrderTime = (TextView) convertView.findViewById(R.id.tvForOrderTime);

            childHolder.tvCarNumber = (TextView) convertView.findViewById(R.id.tvCarNumber);
            childHolder.tvOrderAddress = (TextView) convertView.findViewById(R.id.tvOrderAddress);

            childHolder.tvOrderAmount = (TextView) convertView.findViewById(R.id.tvOrderAmount);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // The record is captured as final so that both click handlers act on the entry this row
        // was bound to.
        final InvoiceLinkOrderBean.InvoiceOrderBean invoiceOrderBean = invoiceLinkOrderBeanArrayList.get(groupPosition).getRecordList().get(childPosition);


        //整体条目 点击（仅选择订单时）
        if (invoiceType == 1) convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换选中状态
                boolean checkValue = false;
                // The flag simply flips: a record with isOrderCheck() true becomes false, and one
                // with false becomes true.
                if (invoiceOrderBean.isOrderCheck()) {
                    checkValue = false;
                } else {
                    checkValue = true;
                }

                // The write goes through the list rather than the captured bean. Both reach the
                // same element while the list is unchanged since binding.
                invoiceLinkOrderBeanArrayList.get(groupPosition).getRecordList().get(childPosition).setOrderCheck(checkValue);
                //发送出去
                EventBusHelper.post(invoiceLinkOrderBeanArrayList);

            }
        });


        final ChildHolder finalChildHolder = childHolder;


        //选择订单时候
        if (invoiceType == 1) {
            finalChildHolder.tvForCheckInvoice.setVisibility(View.VISIBLE);

            //设置图标 是否选中
            if (invoiceOrderBean.isOrderCheck()) {
                //需要填充图标
                DrawSourceUtil.setViewDraw(mContext, finalChildHolder.tvForCheckInvoice, R.mipmap.icon_check_pay, 3);
            } else {
                DrawSourceUtil.setViewDraw(mContext, finalChildHolder.tvForCheckInvoice, R.mipmap.icon_no_check_pay, 3);
            }

            //单独图标点击
            finalChildHolder.tvForCheckInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checkValue = false;
                    if (invoiceOrderBean.isOrderCheck()) {
                        checkValue = false;
                    } else {
                        checkValue = true;
                    }
                    invoiceLinkOrderBeanArrayList.get(groupPosition).getRecordList().get(childPosition).setOrderCheck(checkValue);
                    //发送出去
                    EventBusHelper.post(invoiceLinkOrderBeanArrayList);
                }
            });

        } else {
            //查看的时候 隐藏是否选中的图标
            finalChildHolder.tvForCheckInvoice.setVisibility(View.GONE);
        }


        //时间
        finalChildHolder.tvForOrderTime.setText(invoiceOrderBean.getInvoiceTime());

        //车牌
        if (TextUtils.isEmpty(invoiceOrderBean.getCarNo())) {

            // TextUtils.isEmpty covers both null and "", and either one hides the plate view
            // instead of showing blank text.
            finalChildHolder.tvCarNumber.setVisibility(View.GONE);

        } else {
            finalChildHolder.tvCarNumber.setVisibility(View.VISIBLE);
            finalChildHolder.tvCarNumber.setText(invoiceOrderBean.getCarNo());
        }

        //归属门店
        finalChildHolder.tvOrderAddress.setText(invoiceOrderBean.getOutletsName());

        //金额
        finalChildHolder.tvOrderAmount.setText("￥" + invoiceOrderBean.getInvoiceAmount());


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports itself as selectable.
        return true;
    }


    //子目录缓存类
    class ChildHolder {
        /**
         * Views of one child row, looked up once and kept in the row's tag.
         */
        public TextView tvForOrderTime, tvCarNumber, tvForCheckInvoice, tvOrderAddress, tvOrderAmount;
    }

    class GroupHolder {
        /**
         * Views of a group row: the name, and the text view whose drawable shows the arrow.
         */
        public TextView tvInvoiceHeaderGroupName, tvInvoiceHeaderArrow;
    }
}
