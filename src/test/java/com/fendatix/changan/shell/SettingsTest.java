/*
 * Walks the drawer's settings screen through the terms, the agreements, feedback and about. Web
 * content is checked by the HTML last passed to loadDataWithBaseURL.
 */
package com.fendatix.changan.shell;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** More leads to the terms, the agreements, feedback (an empty one refused) and about us. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Reads the data of the last loadDataWithBaseURL call on the shadow web view, so a page loaded
     * by URL would not show here.
     */
    private static String page(AppDriver app) {
        return shadowOf((WebView) app.find("baseWebView")).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void moreLeadsToTermsAgreementsFeedbackAndAboutUs() {
        AppDriver app = Shell.login("13914010001").tap("imgLeftAvater").tap("tvSettings").tap("tvUserTerms");
        assertTrue(app.texts(), app.texts().contains("[用户条款]"));
        assertTrue(page(app), page(app).contains("违章、事故由用车人承担"));
        app.back().tap("tvAllRuleAndSecret");
        assertTrue(app.texts(), app.texts().contains("[用户服务协议] [隐私政策]"));
        app.tap("隐私政策");
        assertTrue(page(app), page(app).contains("不会向第三方出售"));
        // Two backs return from the policy page and the agreements list to settings.
        app.back().back().tap("tvFeedback").tap("btnSubmitFeedBack");
        // An empty feedback is refused with a toast, and the screen stays open.
        assertEquals("请输入文字反馈！", app.lastToast());
        assertEquals("FeedbackActivity", app.screenName());
        // With text and a category the feedback is accepted, and the screen closes back to
        // settings.
        app.type("etFeedBack", "还车网点太少").tap("rbDrive").tap("btnSubmitFeedBack");
        assertEquals("感谢您的反馈，我们将竭尽全力让您满意", app.lastToast());
        assertEquals("UserHomeMoreActivity", app.screenName());
        app.tap("tvAboutUs");
        // The about screen must show the version text.
        assertTrue(app.texts(), app.texts().contains("[V 1.0.0]"));
    }
}
