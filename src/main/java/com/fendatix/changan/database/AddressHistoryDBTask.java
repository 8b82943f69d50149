/*
 * Keeps a per-member history of used addresses in the default Realm, either inserting a new row or
 * overwriting an existing one that matches, and can remove all history rows of the current member
 * on a worker thread. Both methods open their own Realm instance and close it when they are done.
 */
package com.fendatix.changan.database;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.AddressHistoryBean;
import com.fendatix.common.utils.java.StringUtils;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * 数据库操作辅助类
 */
public class AddressHistoryDBTask {

    /**
     * 更新或者添加历史数据
     *
     * @param addressHistoryBean
     */
    public static void asyncUpdateAddressHistory(AddressHistoryBean addressHistoryBean) {
        // This method works on the calling thread, so the lookup and the write block it.
        Realm realm = Realm.getDefaultInstance();
        // A row counts as the same entry only when member, address and description are equal and
        // status is 1, so a row with another status produces a new record.
        AddressHistoryBean addressHistory = realm.where(AddressHistoryBean.class)
                .equalTo("member", addressHistoryBean.getMember())
                .equalTo("status", 1)
                .equalTo("address", addressHistoryBean.getAddress())
                .equalTo("description", addressHistoryBean.getDescription())
                .findFirst();

        // The transaction commits on success and is cancelled if the lambda throws.
        realm.executeTransaction(bgRealm -> {
            if (addressHistory != null) {
                // Reusing the stored id makes copyToRealmOrUpdate overwrite that existing row
                // instead of adding a duplicate.
                addressHistoryBean.setId(addressHistory.getId());
                bgRealm.copyToRealmOrUpdate(addressHistoryBean);
            } else {
                // A new row gets a random UUID as its id.
                addressHistoryBean.setId(StringUtils.getUUID());
                bgRealm.copyToRealm(addressHistoryBean);
            }
        });
        // Closing releases this thread's Realm instance, which would otherwise stay open.
        realm.close();
    }

    /**
     * 异步删除当前会员的全部历史数据
     */
    public static void asyncDeleteAllAddressHistory() {
        // The uid is parsed on the calling thread, so a non-numeric uid throws
        // NumberFormatException before any thread starts.
        long member = Long.parseLong(GlobalContext.getInstance().getDefaultUid());
        new Thread(() -> {
            // Realm instances are bound to their thread, so the worker opens its own instead of
            // sharing the caller's.
            Realm realm = Realm.getDefaultInstance();
            RealmResults<AddressHistoryBean> addressHistories = realm.where(AddressHistoryBean.class).equalTo("member", member).findAll();
            // deleteAllFromRealm must run inside a write transaction, which is why it is wrapped
            // here.
            realm.executeTransaction(bgRealm -> addressHistories.deleteAllFromRealm());
            realm.close();
        }).start();
    }


}
