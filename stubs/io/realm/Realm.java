// Stand-in for Realm Java's io.realm.Realm (Realm's native library cannot load on a JVM): a typed
// view of the in-memory store, with transactions, queries and copies by primary key.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Realm extends BaseRealm {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private Realm(Store store) {
        super(store);
    }

    /** A new application (a new process, or a new test) starts with an empty store. */
    public static synchronized void init(Context context) {
        Context application = context.getApplicationContext();
        if (application != applicationContext) {
            applicationContext = application;
            Store.current = new Store();
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return getInstance(defaultConfiguration);
    }

    /** Opens the store, running the configured migration if it holds an older schema version. */
    public static Realm getInstance(RealmConfiguration configuration) {
        Store store = Store.current;
        store.open(configuration, true);
        return new Realm(store);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** Runs the transaction at once, on the calling thread (callers may close the Realm right after). */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, store.bind(clazz), false);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return store.copy(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (store.bind(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return store.copy(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyToRealm(object));
        }
        return copies;
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyToRealmOrUpdate(object));
        }
        return copies;
    }

    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        copyToRealm(objects);
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        copyToRealmOrUpdate(objects);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        RealmObjectSchema table = store.bind(clazz);
        for (Object row : table.rows) {
            table.remove(row);
        }
    }

    public void deleteAll() {
        for (RealmObjectSchema table : store.tables.values()) {
            for (Object row : table.rows) {
                table.remove(row);
            }
        }
    }
}
