/*
 * Checks member records under Robolectric against members whose data is already in Backend.SERVER.
 * It covers violations and their totals, help pages, feedback, accidents, and unit car requests as
 * seen by the applicant and the approver. drawerOf logs a phone in and opens the drawer each test
 * starts from. Two tests share one approver, so the locale test accepts the request in either tab.
 */
package com.fendatix.changan.user;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import host.AppDriver;
import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Violations, accidents, help and feedback, approvals (seeded members of the backend stand-in). */
@RunWith(RobolectricTestRunner.class)
public class UserRecordsTest {
    /**
     * Set by drawerOf at the start of each test.
     */
    private AppDriver app;

    /** Logs in (accepting the agreements when asked) and opens the drawer. */
    private void drawerOf(String phone) {
        Backend.SERVER.url();
        app = new AppDriver(null, false).launch().settle(2500).tap("tvSkipInstant").tap("imgLeftAvater");
        app.type("etPhone", phone).tap("tvGetCode").type("etPhoneCode", Backend.SERVER.lastSmsCode(phone));
        app.tap("btnLogin").settle(800);
        // The agreement screen appears only for some logins; its btnLogin accepts it.
        if (app.screenName().equals("AgreementWebActivity")) app.tap("btnLogin").settle(800);
        app.tap("imgLeftAvater");
    }

    @Test
    public void violationsAreSplitByPaymentAndSummedInTheHeader() {
        drawerOf("13800138000");
        app.tap("tvUserViolation");
        // The header sums the current list: 2 violations, 5 points and 300.0 yuan. History has its
        // own totals.
        assertTrue(app.texts(), app.texts().contains("[我的违章] [历史违章] [2] [违章(次)] [5] [扣分(分)] [300.0] [罚款(元)]"));
        app.tap("违反禁令标志指示");
        // A processed but unpaid violation stays in the current list.
        assertTrue(app.texts(), app.texts().contains("[处理状态] [未交款，已处理]"));
        app.back().tap("历史违章");
        assertTrue(app.texts(), app.texts().contains("[历史违章] [1] [违章(次)] [0] [扣分(分)] [150.0] [罚款(元)]"));
        // Two backs return home, and the help guide entry opens a web page.
        app.back().back().tap("imgLeftAvater").tap("tvHelping").tap("用车指南").tap("如何还车");
        assertEquals("BaseWebActivity", app.screenName());
    }

    @Test
    public void feedbackNeedsItsTextAndIsSent() {
        drawerOf("13912010006");
        app.tap("tvSettings").tap("意见反馈").tap("btnSubmitFeedBack");
        // Empty feedback is refused with a toast.
        assertEquals("请输入文字反馈！", app.lastToast());
        app.type("etFeedBack", "还车网点希望再多一些").tap("btnSubmitFeedBack").settle(500);
        assertEquals("感谢您的反馈，我们将竭尽全力让您满意", app.lastToast());
        // After sending, the settings screen shows again.
        assertEquals("UserHomeMoreActivity", app.screenName());
    }

    @Test
    public void aLiabilityCertificateIsAddedToAnAccident() {
        drawerOf("13800138000");
        app.tap("tvUserAccident").tap("京A·D1003").tap("保存");
        // Saving without a certificate is refused.
        assertEquals("请添加责任认定书", app.lastToast());
        app.tap("imgAddResponsibilityPhotoPreview").tap("btnPickerAlbum").photo("").tap("tvPickerDone").tap("保存").settle(800);
        assertEquals("责任证书更新成功", app.lastToast());
        app.back().tap("imgLeftAvater").tap("tvUserAccident").tap("京A·D1003");
        // Reopened, the accident no longer asks for the certificate.
        assertTrue(app.texts(), !app.texts().contains("尚未上传责任认定书"));
    }

    @Test
    public void anAccidentReportedFromALongRentOrderShowsItsPlate() {
        drawerOf("13908000003");
        // Visits and leaves the accident list, then reports from a long-rent order's payment
        // message.
        app.tap("tvUserAccident").back().tap("rbLongOrShortCar").tap("tvSomeNeedPayMessageTxt").tap("tvLongRentAccidentReport");
        app.tap("rbOneCarAccident").tap("rbNOPersonWounded").type("etPersonWoundDescribe", "倒车时蹭到路边护栏");
        app.tap("imgPhoto").tap("btnPickerAlbum").photo("").tap("tvPickerDone").tap("btnSubmit");
        // Waits up to 60 settles of 200 ms for the report screen to close after submit.
        for (int i = 0; i < 60 && app.screenName().startsWith("ReportAccident"); i++) {
            app.settle(200);
        }
        assertEquals("事故上报提交成功", app.lastToast());
        app.back().tap("imgLeftAvater").tap("tvUserAccident");
        // The new accident is listed under the long-rent car's plate.
        assertTrue(app.texts(), app.texts().contains("[我的事故] [京A·L1001]"));
    }

    @Test
    public void theApplicantFindsItsWaitingRequestOnHomeAndWithdrawsIt() {
        drawerOf("13800138003");
        app.tap("tvUserViolation").back().tap("用车申请（会议接待）审批中，点击查看");
        // The waiting request shows the approver, the approver's phone and a cancel button.
        assertTrue(app.texts(), app.texts().contains("[审批人] [孙丽] [审批人电话] [13800138002] [取消申请]"));
        app.tap("btnCancelUnitOrder").tap("确定").settle(500);
        assertEquals("订单取消成功", app.lastToast());
        // The withdrawn request is gone from home.
        assertTrue(app.texts(), !app.texts().contains("会议接待"));
    }

    @Test
    public void theApproverApprovesOneRequestAndRejectsTheOther() {
        drawerOf("13800138002");
        app.tap("tvUserApproval").tap("公务外出：用车3.0小时").tap("同意").tap("确定");
        assertEquals("审核通过", app.lastToast());
        // An approved request leaves the waiting tab.
        assertTrue(app.texts(), !app.texts().contains("公务外出"));
        app.tap("现场检查：用车5.0小时").tap("不同意").tap("确定");
        assertEquals("审核不通过", app.lastToast());
        // The handled tab keeps both outcomes, each with its model.
        app.tap("rbHandledApproval").tap("现场检查：用车5.0小时");
        assertTrue(app.texts(), app.texts().contains("[白鹭 S3] [未通过]"));
        app.back().tap("公务外出：用车3.0小时");
        assertTrue(app.texts(), app.texts().contains("[青禾 E1] [已通过]"));
    }

    @Test
    public void theApproverSeesTheRequestHoursUnderACommaDecimalLocale() {
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, yet the hours must still read 3.0.
        Locale.setDefault(Locale.GERMANY);
        try {
            drawerOf("13800138002");
            // The request is waiting, or handled when the approval case ran first.
            String waiting = app.tap("tvUserApproval").texts();
            // Joins the texts of both tabs so one check covers either state.
            String both = waiting + app.tap("rbHandledApproval").texts();
            assertTrue(both, both.contains("公务外出：用车3.0小时"));
        } finally {
            // Restores the default so later tests keep their locale.
            Locale.setDefault(locale);
        }
    }
}
