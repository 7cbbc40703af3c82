// Stand-in for Realm Java's io.realm.RealmResults (Realm's native library cannot load on a JVM):
// the rows a query matched. Iteration runs over a snapshot. After every committed write the results
// refresh on the looper of the thread that made them (the main looper if that thread has none) and
// tell their listeners what changed; a listener is also called once right after it is added, with
// every row as inserted.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E> extends AbstractList<E> {
    final RealmQuery<E> query;
    private final Handler handler;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private volatile List<Object> rows;
    /** The field values of each row when last seen by the listeners, to find changed rows. */
    private List<List<Object>> prints;
    private boolean pending;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        this.rows = query.rows();
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        List<WeakReference<RealmResults<?>>> all = query.realm.store.results;
        synchronized (all) {
            all.add(new WeakReference<>(this));
        }
    }

    @Override
    public E get(int location) {
        return query.wrap(rows.get(location));
    }

    @Override
    public int size() {
        return rows.size();
    }

    @Override
    public Iterator<E> iterator() {
        List<E> snapshot = new ArrayList<>();
        for (Object row : rows) {
            snapshot.add(query.wrap(row));
        }
        return snapshot.iterator();
    }

    public E first() {
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    /**
     * No write transaction is needed here, unlike Realm, which throws IllegalStateException when
     * deleteAllFromRealm is called outside one.
     */
    public boolean deleteAllFromRealm() {
        List<Object> snapshot = rows;
        for (Object row : snapshot) {
            query.table.remove(row);
        }
        return !snapshot.isEmpty();
    }

    /**
     * Neither a null listener nor a thread without a Looper is refused, unlike Realm, which throws
     * IllegalArgumentException for a null listener and IllegalStateException when a listener is
     * added on a thread without a Looper.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listen(listener, false);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listen(listener, false);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        unlisten(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        unlisten(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    /** Emits these results at once and again after every change. */
    public Flowable<RealmResults<E>> asFlowable() {
        return Flowable.create(emitter -> {
            RealmChangeListener<RealmResults<E>> listener = emitter::onNext;
            listen(listener, true);
            emitter.setCancellable(() -> unlisten(listener));
            emitter.onNext(this);
        }, BackpressureStrategy.LATEST);
    }

    private synchronized void listen(Object listener, boolean quiet) {
        Listener entry = new Listener(listener);
        if (prints == null) {
            prints = prints(rows);
        }
        listeners.add(entry);
        if (quiet) {
            entry.primed = true;
            return;
        }
        handler.post(() -> {
            if (entry.primed || !listeners.contains(entry) || query.realm.isClosed()) {
                return;
            }
            entry.primed = true;
            entry.call(this, new ChangeSet(new int[0], indices(0, rows.size()), new int[0]));
        });
    }

    private void unlisten(Object listener) {
        for (Listener entry : listeners) {
            if (entry.listener == listener) {
                listeners.remove(entry);
            }
        }
    }

    /** Called after a commit, on the committing thread: refresh later, on this results' looper. */
    void changed() {
        synchronized (this) {
            if (pending) {
                return;
            }
            pending = true;
        }
        handler.post(this::refresh);
    }

    private void refresh() {
        ChangeSet changes;
        synchronized (this) {
            pending = false;
            if (query.realm.isClosed()) {
                return;
            }
            List<Object> now = query.rows();
            List<List<Object>> nowPrints = listeners.isEmpty() ? null : prints(now);
            changes = nowPrints == null ? null : diff(now, nowPrints);
            rows = now;
            prints = nowPrints;
        }
        if (changes != null) {
            for (Listener entry : listeners) {
                if (entry.primed) {
                    entry.call(this, changes);
                }
            }
        }
    }

    /** Deletions index the old rows, insertions and changes the new; a reorder resets everything. */
    private ChangeSet diff(List<Object> now, List<List<Object>> nowPrints) {
        Map<Object, Integer> before = new IdentityHashMap<>();
        for (int i = 0; i < rows.size(); i++) {
            before.put(rows.get(i), i);
        }
        Map<Object, Integer> after = new IdentityHashMap<>();
        for (int i = 0; i < now.size(); i++) {
            after.put(now.get(i), i);
        }
        List<Integer> deletions = new ArrayList<>();
        List<Integer> insertions = new ArrayList<>();
        List<Integer> changes = new ArrayList<>();
        List<Object> keptBefore = new ArrayList<>();
        List<Object> keptAfter = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            if (after.containsKey(rows.get(i))) {
                keptBefore.add(rows.get(i));
            } else {
                deletions.add(i);
            }
        }
        for (int i = 0; i < now.size(); i++) {
            Integer old = before.get(now.get(i));
            if (old == null) {
                insertions.add(i);
            } else {
                keptAfter.add(now.get(i));
                if (prints == null || !prints.get(old).equals(nowPrints.get(i))) {
                    changes.add(i);
                }
            }
        }
        if (!keptBefore.equals(keptAfter)) {
            return new ChangeSet(indices(0, rows.size()), indices(0, now.size()), new int[0]);
        }
        if (deletions.isEmpty() && insertions.isEmpty() && changes.isEmpty()) {
            return null;
        }
        return new ChangeSet(toArray(deletions), toArray(insertions), toArray(changes));
    }

    private static List<List<Object>> prints(List<Object> rows) {
        List<List<Object>> prints = new ArrayList<>();
        for (Object row : rows) {
            List<Object> print = new ArrayList<>();
            Iterable<?> values = row instanceof Map ? ((Map<?, ?>) row).values() : RealmObjectSchema.fields(row.getClass()).values();
            for (Object value : values) {
                if (value instanceof java.lang.reflect.Field) {
                    value = RealmObjectSchema.read((java.lang.reflect.Field) value, row);
                }
                print.add(value instanceof List ? new ArrayList<>((List<?>) value) : value);
            }
            prints.add(print);
        }
        return prints;
    }

    private static int[] indices(int from, int to) {
        int[] indices = new int[to - from];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = from + i;
        }
        return indices;
    }

    private static int[] toArray(List<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    private static final class Listener {
        final Object listener;
        volatile boolean primed;

        Listener(Object listener) {
            this.listener = listener;
        }

        @SuppressWarnings("unchecked")
        void call(RealmResults<?> results, OrderedCollectionChangeSet changes) {
            if (listener instanceof RealmChangeListener) {
                ((RealmChangeListener<Object>) listener).onChange(results);
            } else {
                ((OrderedRealmCollectionChangeListener<Object>) listener).onChange(results, changes);
            }
        }
    }

    private static final class ChangeSet implements OrderedCollectionChangeSet {
        private final Range[] deletions;
        private final Range[] insertions;
        private final Range[] changes;

        ChangeSet(int[] deletions, int[] insertions, int[] changes) {
            this.deletions = ranges(deletions);
            this.insertions = ranges(insertions);
            this.changes = ranges(changes);
        }

        private static Range[] ranges(int[] indices) {
            List<Range> ranges = new ArrayList<>();
            for (int i = 0; i < indices.length; ) {
                int start = i;
                while (i + 1 < indices.length && indices[i + 1] == indices[i] + 1) {
                    i++;
                }
                ranges.add(new Range(indices[start], ++i - start));
            }
            return ranges.toArray(new Range[0]);
        }

        @Override
        public Range[] getDeletionRanges() {
            return deletions;
        }

        @Override
        public Range[] getInsertionRanges() {
            return insertions;
        }

        @Override
        public Range[] getChangeRanges() {
            return changes;
        }
    }
}
