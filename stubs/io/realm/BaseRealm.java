// Stand-in for Realm Java's io.realm.BaseRealm (Realm's native library cannot load on a JVM):
// the part Realm and DynamicRealm share, over one in-memory store per process.
package io.realm;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public abstract class BaseRealm implements Closeable {
    final Store store;
    private boolean closed;
    private boolean inTransaction;

    BaseRealm(Store store) {
        this.store = store;
    }

    /** Write transactions take the store's lock, so writes from several threads run one at a time. */
    public void beginTransaction() {
        // A second call inside an open transaction passes here, as the lock is reentrant; Realm
        // Java throws IllegalStateException for a nested write transaction.
        store.lock.lock();
        inTransaction = true;
    }

    /** Ends the transaction and tells every open RealmResults to refresh on its looper. */
    public void commitTransaction() {
        inTransaction = false;
        store.lock.unlock();
        store.changed();
    }

    /** Ends the transaction; the stand-in keeps the changes made so far (no rollback). */
    public void cancelTransaction() {
        inTransaction = false;
        store.lock.unlock();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /**
     * The schema returned here can be changed from any Realm at any time; Realm Java allows schema
     * changes only on a DynamicRealm inside a write transaction.
     */
    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }

    @Override
    public void close() {
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /** The data of one Realm file: schema version, classes with their rows, open results. */
    static final class Store {
        /** The store of this process; Realm.init with a new application starts a fresh one. */
        static Store current = new Store();

        final ReentrantLock lock = new ReentrantLock();
        final Map<String, RealmObjectSchema> tables = new ConcurrentHashMap<>();
        /** Rows written through the dynamic API, and the model objects that replaced them. */
        final Map<Object, Object> materialized = new IdentityHashMap<>();
        final List<WeakReference<RealmResults<?>>> results = new ArrayList<>();
        long version = -1;

        /** Sets a new store to the configured version, or migrates an older one (typed opens only). */
        void open(RealmConfiguration config, boolean typed) {
            lock.lock();
            try {
                if (version < 0) {
                    version = config.schemaVersion;
                } else if (typed && version < config.schemaVersion) {
                    if (config.migration != null) {
                        DynamicRealm realm = new DynamicRealm(this);
                        realm.beginTransaction();
                        config.migration.migrate(realm, version, config.schemaVersion);
                        realm.commitTransaction();
                        realm.close();
                    }
                    version = config.schemaVersion;
                }
            } finally {
                lock.unlock();
            }
        }

        /** The table of a model class; rows written through the dynamic API become model objects. */
        synchronized RealmObjectSchema bind(Class<?> type) {
            RealmObjectSchema table = tables.get(type.getSimpleName());
            if (table == null) {
                table = new RealmObjectSchema(this, type.getSimpleName());
                for (java.lang.reflect.Field field : RealmObjectSchema.fields(type).values()) {
                    table.columns.put(field.getName(), RealmObjectSchema.Column.of(field));
                }
                tables.put(table.name, table);
            }
            if (table.type == null) {
                table.type = type;
                for (java.lang.reflect.Field field : RealmObjectSchema.fields(type).values()) {
                    if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                        table.primaryKey = field.getName();
                    }
                }
                for (int i = 0; i < table.rows.size(); i++) {
                    if (table.rows.get(i) instanceof Map) {
                        table.rows.set(i, materialize(table.rows.get(i), type));
                    }
                }
            }
            return table;
        }

        @SuppressWarnings("unchecked")
        private Object materialize(Object value, Class<?> type) {
            if (!(value instanceof Map)) {
                return value;
            }
            Object object = materialized.get(value);
            if (object != null) {
                return object;
            }
            object = RealmObjectSchema.construct(type);
            materialized.put(value, object);
            ((RealmObject) object).table = bind(type);
            Map<String, Object> row = (Map<String, Object>) value;
            for (java.lang.reflect.Field field : RealmObjectSchema.fields(type).values()) {
                if (!row.containsKey(field.getName())) {
                    continue;
                }
                Object v = row.get(field.getName());
                if (v instanceof List) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object item : (List<Object>) v) {
                        list.add(materialize(item, RealmObjectSchema.elementType(field)));
                    }
                    v = list;
                }
                if (v != null || !field.getType().isPrimitive()) {
                    RealmObjectSchema.write(field, object, materialize(v, field.getType()));
                }
            }
            return object;
        }

        /** Copies an object (and the objects it links) into the store, updating by primary key. */
        @SuppressWarnings("unchecked")
        <E> E copy(E object, boolean update, Map<Object, Object> done) {
            if (object == null) {
                return null;
            }
            RealmObject source = (RealmObject) object;
            if (source.table != null && source.table.store == this) {
                return object;
            }
            if (done.containsKey(object)) {
                return (E) done.get(object);
            }
            // Copies are made here whether or not a write transaction is open; Realm Java throws
            // IllegalStateException when copying outside one.
            RealmObjectSchema table = bind(object.getClass());
            Object target = table.primaryKey == null ? null : table.find(RealmObjectSchema.get(object, table.primaryKey));
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: "
                        + RealmObjectSchema.get(object, table.primaryKey));
            }
            boolean fresh = target == null;
            if (fresh) {
                target = RealmObjectSchema.construct(object.getClass());
            }
            done.put(object, target);
            for (java.lang.reflect.Field field : RealmObjectSchema.fields(object.getClass()).values()) {
                Object value = RealmObjectSchema.read(field, object);
                if (value instanceof RealmModel) {
                    value = copy(value, update, done);
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object item : (List<Object>) value) {
                        list.add(item instanceof RealmModel ? copy(item, update, done) : item);
                    }
                    value = list;
                }
                RealmObjectSchema.write(field, target, value);
            }
            if (fresh) {
                ((RealmObject) target).table = table;
                table.rows.add(target);
            }
            return (E) target;
        }

        <E> E copy(E object, boolean update) {
            return copy(object, update, new IdentityHashMap<>());
        }

        void changed() {
            List<RealmResults<?>> live = new ArrayList<>();
            synchronized (results) {
                for (Iterator<WeakReference<RealmResults<?>>> it = results.iterator(); it.hasNext(); ) {
                    RealmResults<?> result = it.next().get();
                    if (result == null || result.query.realm.isClosed()) {
                        it.remove();
                    } else {
                        live.add(result);
                    }
                }
            }
            for (RealmResults<?> result : live) {
                result.changed();
            }
        }
    }
}
