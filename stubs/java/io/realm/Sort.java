/*
 * Stand-in for Realm's io.realm.Sort (Realm is not served for the JVM): the order RealmResults.sort uses.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
