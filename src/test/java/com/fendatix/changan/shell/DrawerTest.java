/*
 * Logs a seeded member in through the shell helper, opens the drawer and checks its name and
 * identity-state views. It then walks a table that pairs drawer view ids with the simple class
 * names of the activities they must open.
 */
package com.fendatix.changan.shell;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;

import static org.junit.Assert.assertEquals;

/** The drawer shows the member and each of its rows opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void eachRowOpensItsScreen() {
        AppDriver app = Shell.login("13914005001").tap("imgLeftAvater");
        assertEquals("共享出行", ((TextView) app.find("tvUserName")).getText().toString());
        assertEquals(View.VISIBLE, app.find("tvUserIdentifyState").getVisibility());
        // Two rows expect the same web activity, so this table does not tell those two pages
        // apart.
        String[][] rows = {
                {"linearUserInfo", "UserInfoActivity"}, {"tvUserAccount", "UserMoneyCouponRedPacketsActivity"},
                {"tvUserOrder", "AllOrderActivity"}, {"tvNeedPayedItem", "PayedItemActivity"},
                {"tvUserViolation", "MyViolationListActivity"}, {"tvUserAccident", "MyAccidentListActivity"},
                {"tvChargingMap", "ChargingMapActivity"}, {"tvHelping", "HelpForUserActivity"},
                {"tvSettings", "UserHomeMoreActivity"}, {"tvShareFriendForGreen", "BaseWebActivity"},
                {"tvTakeMoneyForRecommend", "BaseWebActivity"}};
        for (String[] row : rows) {
            // The next row is tapped without reopening the drawer, so each back must land on home
            // before the loop continues.
            app.tap(row[0]).settle(300);
            // The row id is the failure message, naming which row opened the wrong screen.
            assertEquals(row[0], row[1], app.top().getClass().getSimpleName());
            app.back();
            assertEquals(row[0], "HomeActivity", app.top().getClass().getSimpleName());
        }
    }
}
