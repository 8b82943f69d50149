/*
 * Stand-in for Realm's io.realm.RealmObject (Realm is not served for the JVM): the base of stored classes. The
 * in-memory store (see Realm) copies their fields by reflection, so it holds nothing itself.
 */
package io.realm;

public abstract class RealmObject {
}
