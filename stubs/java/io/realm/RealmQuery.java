/*
 * Stand-in for Realm's io.realm.RealmQuery (Realm is not served for the JVM): equality conditions over the stored
 * copies of one class in the in-memory store (see Realm), all of which must hold.
 */
package io.realm;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Queries here run under Realm.LOCK from any thread, unlike Realm, which throws
 * IllegalStateException when a query is used off its Realm's thread; findAll returns a fixed list
 * rather than Realm's live results.
 */
public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        fields.add(Realm.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        synchronized (Realm.LOCK) {
            for (Object object : realm.table(clazz)) {
                if (matches(object)) {
                    found.add((E) object);
                }
            }
        }
        return new RealmResults<>(realm, clazz, found);
    }

    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    private boolean matches(Object object) {
        for (int i = 0; i < fields.size(); i++) {
            Object stored = Realm.read(fields.get(i), object);
            Object wanted = values.get(i);
            if (stored instanceof Number && wanted instanceof Number) {
                if (new BigDecimal(stored.toString()).compareTo(new BigDecimal(wanted.toString())) != 0) {
                    return false;
                }
            } else if (!Objects.equals(stored, wanted)) {
                return false;
            }
        }
        return true;
    }
}
