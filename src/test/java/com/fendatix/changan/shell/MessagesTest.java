/*
 * Logs seeded members in and checks the message centre. The first test reads the system type and
 * checks that its count and home's badge go, then that a centre row opens a new screen. The second
 * pushes twelve activity messages and drives load-more by hand through the footer.
 */
package com.fendatix.changan.shell;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.ui.activity.messagecenter.MessageTypeActivity;
import com.fendatix.changan.view.footer.LoadMoreFooterView;
import com.fendatix.common.widget.loadmore.RxRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;
import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The activity centre's rows open their page or screen; a type of messages read is no longer counted, nor is the badge. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void readingATypeClearsItsCountAndTheBadge() {
        AppDriver app = Shell.login("13914008001");
        // The member's unread message makes the badge visible right after login.
        assertEquals(View.VISIBLE, app.find("imgRightMessageCount").getVisibility());
        app.tap("imgRightMessage").tap("img_active_url");
        assertEquals("BaseWebActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains("[春季用车优惠]"));
        app.back().tap("rbMessageCenter");
        // The system type's count is shown in parentheses, and after reading it must be gone.
        assertTrue(app.texts(), app.texts().contains("[订单信息] [精选活动] [事故违章] [系统消息(1)]"));
        app.tap("linearSystemMessage");
        assertEquals("MessageTypeActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains("[欢迎加入]"));
        app.back();
        assertTrue(app.texts(), app.texts().contains("[订单信息] [精选活动] [事故违章] [系统消息]"));
        app.back().settle(500);
        assertEquals("HomeActivity", app.screenName());
        // Leaving both screens must also refresh home's badge, which is hidden once nothing is
        // unread.
        assertEquals(View.GONE, app.find("imgRightMessageCount").getVisibility());
        Activity centre = app.tap("imgRightMessage").top();
        ((RecyclerView) app.find("recyclerView")).getChildAt(1).performClick();
        app.settle(500);
        // The top activity must differ from the centre captured before the click, so the click
        // started a new screen.
        assertNotSame(centre, app.top());
        assertEquals("ActiveForUserActivity", app.screenName());
    }

    @Test
    public void aBlockedLoadMoreKeepsItsPage() {
        AppDriver app = Shell.login("13914008002");
        // Twelve pushes to this member's token give more messages than the first page holds.
        for (int i = 1; i <= 12; i++) {
            Backend.SERVER.push(GlobalContext.getInstance().getDefaultToken(), "activity-message", "活动" + i);
        }
        app.tap("imgRightMessage").tap("rbMessageCenter").tap("linearActiveMessage");
        MessageTypeActivity list = (MessageTypeActivity) app.top();
        RxRecyclerView recycler = (RxRecyclerView) app.find("recyclerView");
        LoadMoreFooterView footer = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        // The first page holds ten items, so two remain for load-more.
        assertEquals(10, recycler.getIAdapter().getItemCount());
        // The first call is made with the footer loading and the second with it gone; only the
        // count after both is checked, which must be twelve, the remaining two appended once.
        footer.setStatus(LoadMoreFooterView.Status.LOADING);
        list.onLoadMore(footer);
        footer.setStatus(LoadMoreFooterView.Status.GONE);
        list.onLoadMore(footer);
        app.settle(500);
        assertEquals(12, recycler.getIAdapter().getItemCount());
        assertTrue(app.texts(), app.texts().contains("[活动12]"));
        // The welcome message belongs to the system type and must not appear in this list.
        assertFalse(app.texts(), app.texts().contains("[欢迎加入]"));
    }
}
