package com.fendatix.changan.longshort;

import android.app.Activity;
import android.content.Intent;

import com.fendatix.changan.ui.activity.longshortrent.LongRentOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.AppDriver;
import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Long and short rental from the long-rent tab, against the backend stand-in. Each test logs in its own
 * verified member of the seed (13908000001–8, 13960000028).
 */
@RunWith(RobolectricTestRunner.class)
public class LongShortRentTest {

    private static AppDriver loggedIn(String phone) {
        Backend.SERVER.url();
        AppDriver app = new AppDriver(null, false).launch().settle(2500).tap("tvSkipInstant").settle(500);
        if (app.dialog() != null) {
            app.back(); // the day's banner, closed as a user would
        }
        app.tap("imgLeftAvater").type("etPhone", phone).tap("tvGetCode");
        app.type("etPhoneCode", Backend.SERVER.lastSmsCode(phone)).tap("btnLogin").settle(1000);
        return app.tap("rbLongOrShortCar").settle(1000);
    }

    private static void assertShows(AppDriver app, String text) {
        assertTrue(app.screenName() + ": " + app.texts(), app.texts().contains("[" + text + "]"));
    }

    /** Picks take day +takeDay and return day +returnDay on the price calendar, at the hours it offers. */
    private static void pickTimes(AppDriver app, int takeDay, int returnDay) {
        app.tap("linearLongRentSelectTime").pick("+" + takeDay).tap("btnDialogSure");
        app.pick("+" + returnDay).tap("btnDialogSure").settle(500);
    }

    /** The "UnionPay" plugin reports the payment done, as only a test may make it do. */
    private static void unionPayReportsPaid(AppDriver app) throws Exception {
        Intent data = new Intent().putExtra("pay_result", "success").putExtra("result_data", "{\"sign\":\"test\"}");
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(app.top(), 10, Activity.RESULT_OK, data);
        app.settle(1000);
    }

    /** Store by name, model, a 60-day term, monthly pay cycle; the deposit asked first stays unpaid by a third party. */
    @Test
    public void aSixtyDayRentIsOrderedByTheMonthAndItsDepositStaysUnpaid() {
        AppDriver app = loggedIn("13908000004");
        app.tap("linearSelectTakeCarStore").tap("linearGoSearchLongRentStore").type("etSearch", "国贸").tap("tvOkSearch");
        app.tap("国贸店");
        app.tap("linearLongRentCarType").tap("CS55").tap("选择该车型").settle(500);
        assertShows(app, "国贸店");
        assertShows(app, "CS55");
        app.tap("linearLongRentSelectTime").pick("+2").tap("btnDialogSure").tap("tvForFastCheck60").settle(500);
        assertShows(app, "共60天");
        assertShows(app, "187元");

        app.tap("btnSubmit").settle(500);
        assertEquals("SubmitLongRentOrderActivity", app.screenName());
        assertShows(app, "177.65元*60天=10659.0元");
        app.tap("linearForOneMonthPayTitle").tap("cbLongRentWithNotWrong").tap("btnSubmit");
        assertEquals("请同意并勾选协议", app.lastToast());
        app.tap("cbUserAgreement").tap("btnSubmit").settle(1000);

        assertEquals("LongRentOrderDetailActivity", app.screenName());
        assertShows(app, "按月支付");
        assertShows(app, "第1期应付租金");
        assertShows(app, "5610.0元");
        assertShows(app, "13900.0元");
        app.tap("btnSurePay").settle(500);
        assertEquals("LongRentPayDepositionActivity", app.screenName());
        assertShows(app, "需缴纳保证金5000.0元，余额已抵扣0.0元");
        app.tap("btnSurePay").settle(1000);
        assertEquals("LongRentPayDepositionActivity", app.screenName());
        app.back().settle(500);
        assertShows(app, "已预约");
    }

    /**
     * Rules: the filter keeps the brand chosen; quick terms need a take day; stores' no-return days are refused; the return time keeps to the
     * return store's hours; returning to another store of the city adds its fare.
     */
    @Test
    public void theReturnStoreSetsItsDaysHoursAndFare() {
        AppDriver app = loggedIn("13908000002");
        app.tap("linearSelectTakeCarStore").tap("朝阳区").tap("国贸店");
        app.tap("linearSelectReturnCarStore").tap("西城区").tap("西单店");
        app.tap("linearLongRentCarType").tap("筛选").tap("启辰").tap("确定").settle(500);
        assertFalse(app.texts(), app.texts().contains("[CS55]"));
        app.tap("启辰D60").tap("选择该车型").settle(500);
        app.tap("linearLongRentSelectTime").tap("tvForFastCheck30");
        assertEquals("请先选择取车日期", app.lastToast());
        app.pick("+2").tap("btnDialogSure");
        Calendar noReturn = Calendar.getInstance();
        noReturn.add(Calendar.DAY_OF_MONTH, 3);
        while (!new SimpleDateFormat("MM-dd").format(noReturn.getTime()).matches("01-01|05-01|10-01")) {
            noReturn.add(Calendar.DAY_OF_MONTH, 1);
        }
        app.pick(new SimpleDateFormat("yyyy-MM-dd").format(noReturn.getTime()));
        assertEquals("此时间不可还车", app.lastToast());
        app.pick("+4").tap("btnDialogSure");
        assertEquals("营业时间为：9:00到21:00", app.lastToast());
        app.tap("btnDialogCancel").tap("tvForFastCheck30").settle(500);
        assertShows(app, "共30天");
        app.tap("btnSubmit").settle(500);
        assertShows(app, "同城还车费");
        assertShows(app, "80.0元");
    }

    /**
     * A short rent whose deposit the deposit balance covers; paid, it lowers that balance; cancelled, it
     * goes to refund.
     */
    @Test
    public void aPaidShortRentTakesItsDepositFromTheBalanceAndACancelRefundsIt() throws Exception {
        AppDriver app = loggedIn("13908000001");
        app.tap("linearLongRentCarType").tap("启辰D60").tap("选择该车型").settle(500);
        pickTimes(app, 2, 5);
        assertShows(app, "共3天");
        app.tap("btnSubmit").settle(500).tap("cbUserAgreement").tap("btnSubmit").settle(1000);
        assertShows(app, "保证金余额5000.0元，已抵扣2000.0元");
        String paid = ((android.widget.TextView) app.find("tvLongOrderAllFee")).getText().toString();

        app.tap("btnSurePay").tap("cbAliPay").tap("btnSurePay").settle(1000);
        assertEquals("LongRentPayActivity", app.screenName());
        app.tap("cbUnionPay").tap("btnSurePay").settle(500);
        assertEquals("您取消了支付", app.lastToast());
        unionPayReportsPaid(app);
        assertEquals("PaySuccessActivity", app.screenName());
        app.back().settle(1000);
        assertEquals("LongRentOrderDetailActivity", app.screenName());
        assertShows(app, "您已支付全部费用，请准时前往门店取车");
        assertShows(app, "保证金余额3000.0元，已抵扣2000.0元");
        app.tap("tvLongOrderAllFee").tap("tvLongRentPaidAmount").settle(500);
        assertEquals("LongRentPayedDetailActivity", app.screenName());
        assertShows(app, "租金");
        app.tap("支付记录").settle(500);
        assertShows(app, paid.replace("元", ""));
        app.back().back().back();

        app.tap("取消订单").tap("是").settle(1000);
        assertShows(app, "退款中");
        app.tap("btnRefundDetail").settle(500);
        assertEquals("LongRentRefundDetailActivity", app.screenName());
        assertShows(app, "您退款金额为" + paid);
    }

    /** The seed's paid order awaiting its take time shows its tip on the tab; cancelled, it shows its refund. */
    @Test
    public void aPaidOrderAwaitingItsTakeTimeIsCancelledIntoARefund() {
        AppDriver app = loggedIn("13908000008");
        Matcher tip = Pattern.compile("\\[(请于\\S+ 10:00:00前往西单店取车)]").matcher(app.texts());
        assertTrue(app.texts(), tip.find());
        app.tap(tip.group(1)).settle(500);
        assertShows(app, "您已支付全部费用，请准时前往门店取车");
        String paid = ((android.widget.TextView) app.find("tvLongOrderAllFee")).getText().toString();
        app.tap("取消订单").tap("是").settle(1000);
        app.tap("btnRefundDetail").settle(500);
        assertShows(app, "您退款金额为" + paid);
    }

    /** The first month of a 60-day rent paid, the second month is paid ahead from the instalments. */
    @Test
    public void aLaterInstalmentIsPaidAhead() throws Exception {
        AppDriver app = loggedIn("13908000007");
        app.tap("linearLongRentCarType").tap("逸动EV460").tap("选择该车型").settle(500);
        app.tap("linearLongRentSelectTime").pick("+2").tap("btnDialogSure").tap("tvForFastCheck60").settle(500);
        app.tap("btnSubmit").settle(500).tap("linearForOneMonthPayTitle").tap("cbUserAgreement").tap("btnSubmit").settle(1000);
        app.tap("btnSurePay").tap("cbUnionPay").tap("btnSurePay").settle(500);
        unionPayReportsPaid(app);
        app.back().settle(1000);
        assertShows(app, "第2期应付租金");
        app.tap("tvGoPrePay").settle(500);
        assertEquals("LongRentOrderPaymentCycleDetailActivity", app.screenName());
        app.tap("tvCheckThisCyclePay").tap("btnSurePay").settle(500);
        assertEquals("LongRentPayActivity", app.screenName());
        app.tap("cbUnionPay").tap("btnSurePay").settle(500);
        unionPayReportsPaid(app);
        app.back().settle(1000);
        assertEquals("LongRentOrderDetailActivity", app.screenName());
        assertFalse(app.texts(), app.texts().contains("应付租金]"));
        app.tap("tvLongOrderAllFee").settle(500);
        assertShows(app, "0.0");
    }

    /** An order not paid shows its pay countdown on the tab; cancelled from its detail, the countdown goes. */
    @Test
    public void anUnpaidOrderCountsDownOnTheTabUntilCancelled() {
        AppDriver app = loggedIn("13908000005");
        app.tap("linearLongRentCarType").tap("逸动EV460").tap("选择该车型").settle(500);
        app.tap("btnSubmit").settle(500).tap("cbUserAgreement").tap("btnSubmit").settle(1000);
        app.back().settle(1000);
        assertShows(app, "您有一笔长短租订单待支付，超时将自动取消");

        app.tap("linearAppointOrderMessage").settle(500);
        assertEquals("LongRentOrderDetailActivity", app.screenName());
        app.tap("取消订单").tap("是").settle(1000);
        assertShows(app, "已取消");
        app.back().settle(1000);
        assertFalse(app.texts(), app.texts().contains("待支付"));
    }

    /** Pay tapped while the detail is pulled to refresh does nothing until the reply comes; then it pays the deposit. */
    @Test
    public void payTappedDuringARefreshWaitsForItsReply() {
        AppDriver app = loggedIn("13960000028");
        app.tap("linearLongRentCarType").tap("逸动EV460").tap("选择该车型").settle(500);
        app.tap("btnSubmit").settle(500).tap("cbUserAgreement").tap("btnSubmit").settle(1000);
        assertEquals("LongRentOrderDetailActivity", app.screenName());
        ((LongRentOrderDetailActivity) app.top()).onRefresh(); // the pull's refresh, its reply not yet handled
        app.tap("btnSurePay");
        assertEquals("LongRentOrderDetailActivity", app.screenName());
        app.tap("btnSurePay").settle(500);
        assertEquals("LongRentPayDepositionActivity", app.screenName());
    }

    /** The car in use is sounded by network; its order is renewed, the renewal cancelled, a pickup at home asked. */
    @Test
    public void theCarInUseIsOperatedAndItsOrderRenewedThenNot() {
        AppDriver app = loggedIn("13908000003");
        app.tap("btnUseLongShortRentCar").settle(500);
        assertEquals("LongShortRentUsingCarActivity", app.screenName());
        app.tap("鸣笛").settle(500);
        assertEquals("鸣笛成功", app.lastToast());
        app.back();

        app.tap("tvSomeNeedPayMessageTxt").settle(500);
        assertEquals("LongRentOrderDetailActivity", app.screenName());
        assertShows(app, "使用中");
        app.tap("续租").pick("+7").tap("btnDialogSure").settle(1000);
        assertShows(app, "您已提交续租申请，请在原还车时间前支付");
        assertShows(app, "续租租金");
        app.tap("取消续租").settle(1000);
        assertShows(app, "续租");
        assertFalse(app.texts().contains("[续租租金]"));
        app.tap("cbLongRentGoHomeTakeCar").tap("确认地址").settle(500);
        assertShows(app, "上门取车费");
        assertShows(app, "支付费用");
    }

    /** A model of another store taken by changing store; my orders from the drawer, split by whether finished. */
    @Test
    public void myOrdersAreSplitByWhetherTheyAreFinished() {
        AppDriver app = loggedIn("13908000006");
        app.tap("linearLongRentCarType").tap("逸动EV460").tap("选择该车型").settle(500);
        app.tap("btnSubmit").settle(500).tap("cbUserAgreement").tap("btnSubmit").settle(1000);
        Matcher code = Pattern.compile("\\[订单号:LR(\\d+)]").matcher(app.texts());
        assertTrue(code.find());
        app.tap("取消订单").tap("是").settle(1000).back().settle(500);
        app.tap("linearLongRentCarType").tap("去换店").tap("国贸店").settle(500);
        assertShows(app, "国贸店");
        assertShows(app, "CS55");
        app.tap("btnSubmit").settle(500).tap("cbUserAgreement").tap("btnSubmit").settle(1000).back().settle(500);

        app.tap("imgLeftAvater").tap("tvLongRentOrder").settle(1000);
        assertEquals("MyOrderActivity", app.screenName());
        app.tap("已完成").settle(1000);
        String texts = app.texts();
        assertEquals(texts, 2, texts.split("订单编号：").length - 1);
        assertEquals(texts, 1, texts.split("订单编号：" + code.group(1) + "]").length - 1);
    }

    /** A re-picked take day whose hour is cancelled leaves no take time, so the next later day is the take day. */
    @Test
    public void aCancelledTakeHourMakesTheNextDayTheTakeDay() {
        AppDriver app = loggedIn("13908000003");
        app.tap("linearSelectTakeCarStore").tap("朝阳区").tap("国贸店");
        app.tap("linearLongRentCarType").tap("CS55").tap("选择该车型").settle(500);
        app.tap("linearLongRentSelectTime").pick("+3").tap("btnDialogSure");
        app.pick("+2").tap("btnDialogCancel");
        app.pick("+5").tap("btnDialogSure").settle(500);
        assertEquals("SelectTimeFromCalendarActivity", app.screenName());
        app.pick("+7").tap("btnDialogSure").settle(500);
        assertShows(app, "共2天");
    }
}
