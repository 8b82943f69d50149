/*
 * Builds the Realm configuration with a fixed database name and schema version.
 */
package com.fendatix.changan.database;

import android.content.Context;

import io.realm.RealmConfiguration;

public class DatabaseHelper {
    /**
     * Changing this name points the app at a different database file and leaves the old data
     * behind.
     */
    private static String dbName = "changan.database";
    /**
     * When the model classes change, this number goes up together with them.
     */
    private static int dbVersion = 1;

    /**
     * 获取配置文件
     *
     * @param context
     * @return
     */
    public static RealmConfiguration getConfig(Context context) {
        // If the stored schema needs a migration, deleteRealmIfMigrationNeeded erases the whole
        // database instead of throwing, so all local history is lost.
        RealmConfiguration config = new RealmConfiguration.Builder(context)
                //数据库名字
                .name(dbName)
                //数据库版本
                .schemaVersion(dbVersion)
                //迁移到新版本时删除数据
                .deleteRealmIfMigrationNeeded()
                .build();
        return config;
    }

}
