/*
 * Stand-in for Realm's io.realm.RealmResults (Realm is not served for the JVM): the list a query found in the
 * in-memory store (see Realm). It holds what matched when the query ran; it does not follow later writes.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> items;

    RealmResults(Realm realm, Class<E> clazz, List<E> items) {
        this.realm = realm;
        this.clazz = clazz;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * A new results list in the order of the field's values (nulls first when ascending).
     */
    @SuppressWarnings("unchecked")
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        final Field field = Realm.field(clazz, fieldName);
        Comparator<E> byField = (a, b) -> {
            Comparable<Object> x = (Comparable<Object>) Realm.read(field, a);
            Object y = Realm.read(field, b);
            if (x == null || y == null) {
                return x == null ? (y == null ? 0 : -1) : 1;
            }
            return x.compareTo(y);
        };
        List<E> sorted = new ArrayList<>(items);
        sorted.sort(sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
        return new RealmResults<>(realm, clazz, sorted);
    }

    /**
     * Removes these objects from the store and empties this list; true if any was removed.
     */
    public boolean deleteAllFromRealm() {
        boolean removed = false;
        synchronized (Realm.LOCK) {
            List<Object> table = realm.table(clazz);
            for (E item : items) {
                for (Iterator<Object> it = table.iterator(); it.hasNext(); ) {
                    if (it.next() == item) {
                        it.remove();
                        removed = true;
                        break;
                    }
                }
            }
            items.clear();
        }
        return removed;
    }
}
