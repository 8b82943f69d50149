/*
 * Stand-in for Realm's io.realm.RealmConfiguration (Realm is not served for the JVM): names the in-memory store a
 * Realm opens. The schema version and the migration setting change nothing: the store lives only as long as the
 * process, so there is never an older schema to migrate.
 */
package io.realm;

import android.content.Context;

public class RealmConfiguration {
    static final String DEFAULT_NAME = "default.realm";

    final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {
        private String name = DEFAULT_NAME;

        public Builder(Context context) {
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
