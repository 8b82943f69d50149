/*
 * Checks the member profile through the app's screens under Robolectric, with Backend.SERVER
 * supplying codes and answers. It covers avatar, emergency contact and mail, the ID and licence
 * checks, unit membership, logout and phone change. Each test logs a different new phone in with
 * profileOf and starts on the profile screen. Photos are answered through AppDriver.photo: an
 * empty string where the content is not read, and licence JSON where the licence face is
 * recognised. Results are checked through toasts, screen names, the bracketed texts and
 * GlobalContext's member info.
 */
package com.fendatix.changan.user;

import com.fendatix.changan.app.GlobalContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;
import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The profile, the ID and licence checks, unit membership, phone and mail, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    /**
     * Created by profileOf at the start of each test.
     */
    private AppDriver app;

    /** Logs in a new member by the login dialog and opens the profile from the drawer. */
    private void profileOf(String phone) {
        Backend.SERVER.url();
        app = new AppDriver(null, false).launch().settle(2500).tap("tvSkipInstant").tap("imgLeftAvater");
        app.type("etPhone", phone).tap("tvGetCode").type("etPhoneCode", Backend.SERVER.lastSmsCode(phone));
        // The second btnLogin answers the screen after the first login. The avatar then opens the
        // drawer, where linearUserInfo leads to the profile.
        app.tap("btnLogin").settle(500).tap("btnLogin").settle(800).tap("imgLeftAvater").tap("linearUserInfo");
        assertEquals("UserInfoActivity", app.screenName());
    }

    @Test
    public void avatarContactAndMailAreSavedAndTheMailChecksAPhoneChange() {
        profileOf("13912010001");
        // selectforlocal picks a local picture, and the photo step is answered twice before the
        // upload settles.
        app.tap("linear_headview_avatar").tap("selectforlocal").photo("").photo("").settle(800);
        assertEquals("修改成功！", app.lastToast());
        // The uploaded image path is stored on the member held by GlobalContext, not only shown on
        // screen.
        assertTrue(GlobalContext.getInstance().getMemberInfo().getHeaderImg().contains("/upload/"));
        app.tap("tvUserUrgent").type("etEmergencyContactName", "王芳").type("etEmergencyContactPhone", "13912010001").tap("btnSure");
        // An emergency number equal to the member's own login number is refused.
        assertEquals("紧急联系人号码不能和自己的号码一样", app.lastToast());
        app.type("etEmergencyContactPhone", "13700001111").tap("btnSure");
        // A mail address with nothing after "@" is refused before saving.
        app.tap("tvUserMailBox").type("etMailBoxName", "wang@").tap("btnSure");
        assertEquals("请输入正确的邮箱", app.lastToast());
        app.type("etMailBoxName", "wang@example.com").tap("btnSure").settle(500);
        assertEquals("UserInfoActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains("[紧急联系人] [王芳] [邮箱] [wang@example.com]"));
        app.tap("tvUserPhone").tap("tvByMailBox").tap("tvGetCode");
        // The code for a change by mail is read from the backend under the mail address, the same
        // way as a phone's SMS code.
        app.type("etGetCodeForOldPhone", Backend.SERVER.lastSmsCode("wang@example.com")).tap("btnSure");
        assertEquals("UpdateNewPhoneActivity", app.screenName());
    }

    @Test
    public void idByPhotosAfterAFailedScanThenTheLicenceReadFromItsPhoto() {
        profileOf("13912010002");
        app.allow("CAMERA").tap("tvUserIdCardIdentify").settle(500);
        assertEquals("CaptureActivity", app.screenName());
        // Leaves the scan screen, opens and leaves the screen behind img_user_idCard, then chooses
        // manual entry.
        app.back().tap("img_user_idCard").settle(500).back().tap("手动输入");
        assertEquals("IdentifyIdCardDetailActivity", app.screenName());
        app.tap("img_user_idCard").photo("").tap("img_user_idCard_back").photo("");
        // The two ID numbers differ only in the last character, and only the one ending in X is
        // accepted.
        app.type("etRealName", "王芳").type("etUserCarId", "110105194912310021").tap("tvIdCardNext");
        assertEquals("您的身份证号码不正确，请重新输入", app.lastToast());
        app.type("etUserCarId", "11010519491231002X").tap("tvIdCardNext").settle(300);
        assertEquals("IdentifyDriveCardActivity", app.screenName());
        // With the earlier start, the recognised licence is expired, and it is refused at
        // btnDriveCardNext once the back photo is in.
        app.tap("imgDriveFace").photo(licence("20100115", "6")).settle(500);
        app.tap("imgDriveBack").photo("").tap("btnDriveCardNext");
        assertEquals("驾驶证已过期", app.lastToast());
        // A new face photo with the later start passes, keeping the back photo taken before.
        app.tap("imgDriveFace").photo(licence("20240115", "6")).settle(500).tap("btnDriveCardNext").settle(500);
        assertEquals("UserInfoActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains("[实名认证] [已认证] [驾驶认证] [已认证]"));
        app.tap("tvUserIdCardIdentify");
        assertTrue(app.texts(), app.texts().contains("[王芳] [性别] [男] [证件号] [11010519491231002X]"));
        app.back().tap("tvUserDriveCardIdentify");
        // The end date shown is six years after the start, the count the helper put into end_date.
        assertTrue(app.texts(), app.texts().contains("[准驾车型] [C1] [生效日期] [20240115] [截止日期] [20300115]"));
    }

    @Test
    public void anUnreadableLicencePhotoIsSentForReview() {
        profileOf("13912010008");
        app.allow("CAMERA").tap("tvUserIdCardIdentify").settle(500).back().tap("img_user_idCard").settle(500).back().tap("手动输入");
        app.tap("img_user_idCard").photo("").tap("img_user_idCard_back").photo("");
        app.type("etRealName", "李明").type("etUserCarId", "11010519491231002X").tap("tvIdCardNext").settle(300);
        // An unreadable licence photo shows the recognition failure with a button to shoot again.
        app.tap("imgDriveFace").photo("").settle(500);
        assertTrue(app.texts(), app.texts().contains("照片识别失败，请调整光线和角度重新拍摄"));
        app.tap("重新拍摄").settle(500);
        assertEquals("TakePhotoForDriveCardActivity", app.screenName());
        app.back().back();
        // The ID is done while the licence waits for review.
        assertTrue(app.texts(), app.texts().contains("[实名认证] [已认证] [驾驶认证] [等待认证]"));
    }

    @Test
    public void aLicenceShotThatFailsCanBeTakenAgain() {
        profileOf("13912010009");
        app.allow("CAMERA").tap("tvUserIdCardIdentify").settle(500).back().tap("img_user_idCard").settle(500).back().tap("手动输入");
        app.tap("img_user_idCard").photo("").tap("img_user_idCard_back").photo("");
        app.type("etRealName", "李明").type("etUserCarId", "11010519491231002X").tap("tvIdCardNext").settle(300);
        // Capturing with no photo supplied fails with a toast.
        app.tap("imgDriveFace").settle(500).tap("btn_capture").settle(500);
        assertEquals("拍照失败", app.lastToast());
        app.tap("btn_capture").settle(500);
        // A second capture stays on the camera screen, so the shot can be taken again.
        assertEquals("TakePhotoForDriveCardActivity", app.screenName());
    }

    @Test
    public void aPassportEnteredByHandWaitsForReview() {
        profileOf("13912010005");
        // Switches the ID type to foreign passport, which takes one album photo.
        app.allow("CAMERA").tap("tvUserIdCardIdentify").settle(500).back().tap("tvIdentifyType").tap("外籍护照");
        app.tap("imgPassOrOfficalForIdentify").tap("btnPickerAlbum").photo("").tap("tvPickerDone").settle(300);
        app.type("etRealName", "John Smith").tap("tvIdCardNext");
        // A name alone is not enough; the document number is required.
        assertEquals("请输入证件号", app.lastToast());
        app.type("etUserCarId", "E12345678").tap("tvIdCardNext").settle(300);
        assertEquals("IdentifyDriveCardActivity", app.screenName());
        app.back();
        // A passport entered by hand leaves the ID check waiting rather than passed.
        assertTrue(app.texts(), app.texts().contains("[实名认证] [等待认证]"));
        app.tap("tvUserIdCardIdentify");
        assertTrue(app.texts(), app.texts().contains("[外籍护照] [姓名] [John Smith]"));
    }

    /**
     * Builds the recognition JSON handed to photo for the licence face. start is a date string,
     * but end_date carries a number of years, not a date.
     */
    private static String licence(String start, String years) {
        return "{\"vehicle_type\":\"C1\",\"name\":\"王芳\",\"num\":\"11010519491231002X\",\"start_date\":\"" + start
                + "\",\"end_date\":\"" + years + "\",\"addr\":\"北京市东城区\"}";
    }

    @Test
    public void aListedStaffNumberJoinsAtOnceTheUnitChangesUnbindsAndAnOtherNumberWaits() {
        profileOf("13912010003");
        // The unit is chosen by district, unit and department in turn.
        app.tap("tvUserUnitName").tap("tv_department").tap("西城区").tap("西城区环境保护局").tap("执法队");
        // A staff number on the unit's list binds at once after confirming.
        app.type("et_member_num", "XC3001").tap("btnSubmit").tap("确定").settle(500);
        assertTrue(app.texts(), app.texts().contains("[协议单位] [西城区环境保护局]"));
        // The change starts from btnSubmit on the bound unit's screen, and the new number is also
        // listed, so the change is immediate.
        app.tap("tvUserUnitName").tap("btnSubmit").tap("tv_department").tap("东城区交通委员会").tap("综合办公室");
        app.type("et_member_num", "DC1001").tap("btnSubmit").tap("确定").settle(500).back();
        assertTrue(app.texts(), app.texts().contains("[协议单位] [东城区交通委员会]"));
        // The first tap hits the unbind button and the second hits its confirm button.
        app.tap("tvUserUnitName").tap("解除绑定").tap("解除绑定").settle(500);
        assertTrue(app.texts(), app.texts().contains("[协议单位] [成为协议单位用户]"));
        app.tap("tvUserUnitName").tap("tv_department").tap("东城区图书馆").tap("借阅部");
        // A number not on the list leaves the membership pending.
        app.type("et_member_num", "X999").tap("btnSubmit").tap("确定").settle(500);
        assertTrue(app.texts(), app.texts().contains("[协议单位] [申请中]"));
        app.tap("tvUserUnitName");
        assertTrue(app.texts(), app.texts().contains("[东城区图书馆 -借阅部] [员工编号] [X999]"));
        // The pending screen shows unit, department and number but no submit button.
        assertTrue(app.texts(), !app.texts().contains("提交申请"));
    }

    @Test
    public void loggingOutFromTheProfileEndsTheSession() {
        profileOf("13912010007");
        // Taps the logout button, its confirm button, then the quit choice.
        app.tap("btnLoginOut").tap("btnSureLogout").tap("退出");
        assertEquals("HomeActivity", app.screenName());
        assertTrue(!GlobalContext.getInstance().isLogining());
    }

    @Test
    public void thePhoneChangesAfterTheOldPhoneAndTheNewPhoneCodes() {
        profileOf("13912010004");
        app.tap("tvUserPhone").tap("tvByMailBox");
        assertEquals("您还未绑定邮箱", app.lastToast());
        // The wrong code is chosen to differ from the last one sent: "0000", or "1111" when "0000"
        // was the real code.
        app.tap("tvByOldPhone").tap("tvGetCode").type("etGetCodeForOldPhone", "0000".equals(Backend.SERVER.lastSmsCode("13912010004")) ? "1111" : "0000").tap("btnSure");
        assertEquals("验证码错误", app.lastToast());
        app.type("etGetCodeForOldPhone", Backend.SERVER.lastSmsCode("13912010004")).tap("btnSure");
        app.type("etNewPhone", "13912010104").tap("tvGetCode").type("etCodeForNewPhone", Backend.SERVER.lastSmsCode("13912010104"));
        app.tap("btnSure").settle(500);
        // Success logs the member out onto the home screen's login form.
        assertEquals("手机号更新成功，请重新登录", app.lastToast());
        assertEquals("HomeActivity", app.top().getClass().getSimpleName());
        // No phone is typed: the code is requested for the number the form already holds, and the
        // new number's latest code logs in.
        app.tap("tvGetCode").type("etPhoneCode", Backend.SERVER.lastSmsCode("13912010104")).tap("btnLogin").settle(800);
        assertEquals("13912010104", GlobalContext.getInstance().getMemberInfo().getMobile());
    }
}
