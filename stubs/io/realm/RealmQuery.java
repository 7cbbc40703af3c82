// Stand-in for Realm Java's io.realm.RealmQuery (Realm's native library cannot load on a JVM): the
// filters, groups and sorts the app uses, evaluated over the rows of one class. As in Realm,
// conditions in a row are joined by AND, which binds tighter than or().
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    final BaseRealm realm;
    final RealmObjectSchema table;
    private final boolean dynamic;
    /** Open groups, innermost first; each is a list of OR-terms, each a list of AND-ed conditions. */
    private final ArrayDeque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    RealmQuery(BaseRealm realm, RealmObjectSchema table, boolean dynamic) {
        this.realm = realm;
        this.table = table;
        this.dynamic = dynamic;
        beginGroup();
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return test(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return test(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return test(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return test(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return test(fieldName, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return test(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        List<String> list = Arrays.asList(values);
        return test(fieldName, list::contains);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return test(fieldName, v -> v != null && ((Date) v).before(value));
    }

    private RealmQuery<E> beginGroup() {
        groups.push(new ArrayList<>());
        return or();
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    /** Sorts by the first field, ties by the next; nulls come first in ascending order. */
    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        Comparator<Object> order = (a, b) -> 0;
        for (int i = 0; i < fieldNames.length; i++) {
            String fieldName = fieldNames[i];
            Comparator<Object> field = (a, b) -> compare(RealmObjectSchema.get(a, fieldName), RealmObjectSchema.get(b, fieldName));
            order = order.thenComparing(sortOrders[i] == Sort.ASCENDING ? field : field.reversed());
        }
        this.order = order;
        return this;
    }

    /**
     * No thread or open-Realm check is made before the query runs, unlike Realm, which throws
     * IllegalStateException when a query is run on a thread other than its Realm's or after that
     * Realm is closed.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    /** Runs at once: the results are loaded when this returns. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        List<Object> rows = rows();
        return rows.isEmpty() ? null : wrap(rows.get(0));
    }

    public long count() {
        return rows().size();
    }

    /** The matching rows as they are now, sorted. */
    List<Object> rows() {
        Predicate<Object> match = match(groups.getLast());
        List<Object> rows = new ArrayList<>();
        for (Object row : table.rows) {
            if (match.test(row)) {
                rows.add(row);
            }
        }
        if (order != null) {
            rows.sort(order);
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    E wrap(Object row) {
        return (E) (dynamic ? new DynamicRealmObject(table, row) : row);
    }

    /**
     * The field name and its type are not checked when a condition is added, unlike Realm, which
     * throws IllegalArgumentException at that point for a field the class lacks or whose type does
     * not match the value.
     */
    private RealmQuery<E> test(String fieldName, Predicate<Object> test) {
        return add(row -> test.test(RealmObjectSchema.get(row, fieldName)));
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private static Predicate<Object> match(List<List<Predicate<Object>>> group) {
        return row -> group.stream().anyMatch(terms -> terms.stream().allMatch(condition -> condition.test(row)));
    }

    private static boolean same(Object value, Number number) {
        return value instanceof Number && number != null
                ? ((Number) value).longValue() == number.longValue() : Objects.equals(value, number);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
