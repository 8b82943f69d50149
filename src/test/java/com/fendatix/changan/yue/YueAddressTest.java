/*
 * Checks the start-address picker's favourites and history through AppDriver, which logs a member
 * in by phone, taps by id or text, types and waits with settle. It reads the screen's texts as
 * bracketed items. The two favourite tests share one routine but use different members. The
 * history test writes a Realm row before the app starts and counts the stored rows at the end.
 */
package com.fendatix.changan.yue;

import com.fendatix.changan.bean.AddressHistoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Favourite addresses of the member, and the address history kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class YueAddressTest {

    @Test
    public void favouritesAreAddedDeletedAndPickedPerMember() {
        favourites("13911020001");
    }

    @Test
    public void anotherMemberStartsWithNoFavourites() {
        favourites("13911020002");
    }

    /** Whichever member runs first, the other's list starts empty. */
    private static void favourites(String phone) {
        AppDriver app = YueSteps.onTravelTab(phone).tap("linearYueCar").tap("booking_btn_start_address_picker");
        app.tap("location_from_fav").settle(500);
        assertEquals("FavAddressActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains("暂无常用地址"));
        // Each favourite is added with the add button, searched by keyword and saved by tapping
        // the matching result.
        for (String[] place : new String[][]{{"故宫", "故宫博物院"}, {"王府井", "王府井大街"}}) {
            app.tap("right_img_btn");
            assertTrue(app.texts(), app.texts().startsWith("[添加常用地址]"));
            app.type("edit_searchWord", place[0]).settle(300).tap(place[1]).settle(500);
            assertEquals("保存成功", app.lastToast());
        }
        assertTrue(app.texts(), app.texts().contains("[故宫博物院] [景山前街4号] [删除] [王府井大街]"));
        // The first delete button belongs to 故宫博物院, which is listed first. Going back and
        // reopening the list shows that the deletion stayed.
        app.tap("poi_delete").settle(500);
        assertTrue(app.texts(), !app.texts().contains("故宫博物院") && app.texts().contains("[王府井大街]"));
        app.back().tap("location_from_fav").settle(500);
        assertTrue(app.texts(), !app.texts().contains("故宫博物院") && app.texts().contains("[王府井大街]"));
        // Picking a favourite returns to the booking screen with that address as the start.
        app.tap("王府井大街");
        assertEquals("YueActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains("[北京市] [王府井大街]"));
    }

    @Test
    public void historyKeepsEachAddressOnceNewestFirstAndClearsOnlyThisMember() {
        // A history row of member 1, written before the app starts, must neither show in this
        // member's list nor be removed by its clear.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            AddressHistoryBean other = new AddressHistoryBean();
            other.setId("another-member");
            other.setMember(1);
            other.setStatus(1);
            other.setAddress("天坛");
            realm.copyToRealm(other);
        });
        AppDriver app = YueSteps.onTravelTab("13911020003").tap("linearYueCar");
        for (String[] place : new String[][]{{"天安", "天安门"}, {"故宫", "故宫博物院"}, {"天安", "天安门"}}) {
            app.tap("booking_btn_start_address_picker").type("edit_searchWord", place[0]).settle(300).tap(place[1]);
        }
        app.tap("booking_btn_start_address_picker");
        // 天安门, picked twice, appears once and first, as the newest pick. The 天坛 row of member 1 is
        // absent.
        assertTrue(app.texts(), app.texts().endsWith("[当前位置] [天安门] [东长安街] [故宫博物院] [景山前街4号] [清除历史记录] "));
        app.tap("清除历史记录").settle(300);
        assertTrue(app.texts(), app.texts().endsWith("[当前位置] "));
        app.back().tap("booking_btn_start_address_picker");
        assertTrue(app.texts(), app.texts().endsWith("[当前位置] "));
        assertEquals(1, Realm.getDefaultInstance().where(AddressHistoryBean.class).equalTo("member", 1L).findAll().size());
    }
}
