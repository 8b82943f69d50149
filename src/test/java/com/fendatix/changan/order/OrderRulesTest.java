/*
 * Drives single pieces of the order screens directly instead of through taps. It feeds a
 * hand-built list into the all-orders fragment and checks which activity each row starts, pushes
 * operation-state results into the return screen, and binds two pending-charge rows through one
 * adapter. The first test reuses the order tests' login helper to reach a real all-orders
 * fragment. The other two build their activities with Robolectric, and the return test wraps each
 * state with the state helper.
 */
package com.fendatix.changan.order;

import android.app.Activity;
import android.content.Intent;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.OrderBean;
import com.fendatix.changan.bean.PayItemBean;
import com.fendatix.changan.bean.PayItemDetailBean;
import com.fendatix.changan.bean.UnitOrderBean;
import com.fendatix.changan.ui.activity.order.OperateOrderActivity;
import com.fendatix.changan.ui.fragment.AllOrderFragment;
import com.fendatix.changan.ui.fragment.PayItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import host.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the order jobs rest on: which screen a row of all orders opens; what each state of a return operation
 * does; a recycled row of pending charges.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    @Test
    public void aRowOpensTheScreenOfItsKindStateAndSubType() {
        AppDriver app = OrdersTest.login("13970000713").tap("imgLeftAvater").tap("tvUserOrder").settle(500);
        // The first fragment of the top activity's support manager is taken as the list, so this
        // relies on the all-orders screen holding that fragment first.
        AllOrderFragment list = (AllOrderFragment) ((android.support.v4.app.FragmentActivity) app.top())
                .getSupportFragmentManager().getFragments().get(0);
        // type, status, subType -> the screen
        Object[][] rows = {
                {1, 0, 0, "InstantCarUsingActivity"}, {1, 1, 0, "InstantCarUsingActivity"},
                {1, 3, 1, "InstantOrderPayActivity"}, {1, 3, 0, "InstantOrderDetailActivity"},
                {1, 5, 0, "InstantOrderDetailActivity"}, {2, 0, 0, "TestDriveOrderDetailActivity"},
                {2, 2, 1, "TestDriveDeepOrderDetailActivity"}, {3, 1, 0, "LongRentOrderDetailActivity"}};
        List<OrderBean> orders = new ArrayList<>();
        for (Object[] r : rows) {
            OrderBean o = new OrderBean();
            // Ids count up from a base by the list's current size, so each row gets a distinct id:
            // the first row gets 90000 and the third 90002.
            o.setOrderId(90000 + orders.size());
            o.setType((Integer) r[0]);
            o.setStatus((Integer) r[1]);
            o.setSubType((Integer) r[2]);
            orders.add(o);
        }
        list.setData(orders);
        for (int i = 0; i < rows.length; i++) {
            // The row position is passed with no view, and the started intent is taken off the
            // shadow queue, so each iteration sees only its own start.
            list.onItemClick(null, 0, i);
            Intent started = shadowOf(app.top()).getNextStartedActivity();
            // Only the simple class-name suffix is compared, so the package of the started screen
            // does not matter.
            assertTrue(started.getComponent().getClassName(), started.getComponent().getClassName().endsWith("." + rows[i][3]));
        }
    }

    @Test
    public void aReturnStillRunningKeepsPollingAndItsEndFinishesOrTellsWhy() {
        UnitOrderBean bean = new UnitOrderBean();
        bean.setOrderId(4711L);
        // The screen is built from the intent its own factory makes from a bean holding only an
        // order id.
        Activity screen = Robolectric.buildActivity(OperateOrderActivity.class, OperateOrderActivity.newIntent(bean)).setup().get();
        OperateOrderActivity operate = (OperateOrderActivity) screen;
        // Order state 1 with result 0 must leave the screen open.
        operate.orderOperStaResult(state("1", "0"));
        assertFalse(screen.isFinishing());
        // Result 2 under the same order state must raise a dialog whose content view carries the
        // failure text.
        operate.orderOperStaResult(state("1", "2"));
        assertEquals("还车失败，请重新尝试", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(com.fendatix.changan.R.id.tvDialogContentValue)).getText().toString());
        // Order state 4 with result 1 must finish the screen and toast the success text, even with
        // the earlier dialog raised.
        operate.orderOperStaResult(state("4", "1"));
        assertTrue(screen.isFinishing());
        assertEquals("还车成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecycledPendingChargeRowShowsOnlyItsOwnLines() {
        // A real activity supplies the context for the adapter and its inflater.
        Activity screen = Robolectric.buildActivity(com.fendatix.changan.ui.activity.order.PayedItemPayActivity.class).setup().get();
        PayItemBean charged = new PayItemBean();
        PayItemDetailBean line = new PayItemDetailBean();
        line.setName("时长费");
        line.setValue(3.5);
        charged.setDetail(java.util.Collections.singletonList(line));
        PayItemBean bare = new PayItemBean();
        bare.setDetail(new ArrayList<PayItemDetailBean>());
        // The adapter is an inner class, so it needs an enclosing fragment instance, here a fresh
        // unattached one.
        PayItemFragment.AllPayItemAdapter adapter = new PayItemFragment().new AllPayItemAdapter(screen,
                java.util.Arrays.asList(charged, bare), com.fendatix.changan.R.layout.recyclerview_item_payed_item);
        android.widget.FrameLayout parent = new android.widget.FrameLayout(screen);
        // Row 0 is inflated fresh and gets one child in the detail group, matching its single
        // detail line.
        android.view.View row = adapter.getView(0, null, parent);
        android.view.ViewGroup lines = (android.view.ViewGroup) row.findViewById(com.fendatix.changan.R.id.rgPayItemDetail);
        assertEquals(1, lines.getChildCount());
        // Passing the first row back as convertView for position 1 must reuse it, and the detail
        // group kept from row 0 must then be emptied because the second bean has no lines;
        // otherwise it would still show the first charge.
        assertEquals(row, adapter.getView(1, row, parent));
        assertEquals(0, lines.getChildCount());
    }

    /**
     * Builds a result bean constructed with true whose data map holds the order state and the
     * operation result, both as strings.
     */
    private static CommonResultBean state(String orderSta, String opResult) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("orderSta", orderSta);
        data.put("opResult", opResult);
        CommonResultBean bean = new CommonResultBean(true);
        bean.setData(data);
        return bean;
    }
}
