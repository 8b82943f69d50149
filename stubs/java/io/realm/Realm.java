/*
 * Stand-in for Realm's io.realm.Realm (Realm is not served for the JVM): a small working object store kept in
 * memory for the life of the process. Each configuration name has its own store; in it each class has a list of
 * copies of the objects written (fields copied by reflection). Objects read back through where(..) are the stored
 * copies themselves (like Realm's managed objects); copyFromRealm hands out detached copies.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {
    static final Object LOCK = new Object();
    private static final Map<String, Map<Class<?>, List<Object>>> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<Object>> store;

    private Realm(RealmConfiguration configuration) {
        String name = configuration != null ? configuration.name : RealmConfiguration.DEFAULT_NAME;
        Map<Class<?>, List<Object>> tables = STORES.get(name);
        if (tables == null) {
            tables = new HashMap<>();
            STORES.put(name, tables);
        }
        this.store = tables;
    }

    /**
     * Nothing to open: the store lives in memory.
     */
    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        synchronized (LOCK) {
            defaultConfiguration = configuration;
        }
    }

    public static Realm getDefaultInstance() {
        synchronized (LOCK) {
            return new Realm(defaultConfiguration);
        }
    }

    /**
     * Nothing to release: the store lives in memory.
     */
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Runs the transaction alone; if it throws, the store is put back as it was and the error goes on.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (LOCK) {
            Map<Class<?>, List<Object>> before = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> entry : store.entrySet()) {
                before.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                store.clear();
                store.putAll(before);
                throw e;
            }
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        synchronized (LOCK) {
            List<Object> table = table(object.getClass());
            Field key = primaryKey(object.getClass());
            if (key != null && indexOf(table, key, read(key, object)) >= 0) {
                throw new IllegalArgumentException("Primary key value already exists: " + read(key, object));
            }
            E copy = copy(object);
            table.add(copy);
            return copy;
        }
    }

    /**
     * Replaces the stored object whose @PrimaryKey field holds the same value, or adds a copy if there is none.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        synchronized (LOCK) {
            Field key = primaryKey(object.getClass());
            if (key == null) {
                throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no @PrimaryKey field");
            }
            List<Object> table = table(object.getClass());
            E copy = copy(object);
            int index = indexOf(table, key, read(key, object));
            if (index >= 0) {
                table.set(index, copy);
            } else {
                table.add(copy);
            }
            return copy;
        }
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        synchronized (LOCK) {
            for (E object : objects) {
                copies.add(copy(object));
            }
        }
        return copies;
    }

    /**
     * The list of stored objects of one class; the caller holds LOCK.
     */
    List<Object> table(Class<?> clazz) {
        List<Object> table = store.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            store.put(clazz, table);
        }
        return table;
    }

    private static int indexOf(List<Object> table, Field key, Object value) {
        for (int i = 0; i < table.size(); i++) {
            if (Objects.equals(read(key, table.get(i)), value)) {
                return i;
            }
        }
        return -1;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    /**
     * The instance fields of the class and its superclasses below RealmObject.
     */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Field field : fields(object.getClass())) {
                field.set(copy, field.get(object));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + object.getClass().getName(), e);
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
