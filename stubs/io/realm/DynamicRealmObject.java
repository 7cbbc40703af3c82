// Stand-in for Realm Java's io.realm.DynamicRealmObject (Realm's native library cannot load on a
// JVM): one stored row, read and written by field name.
package io.realm;

public class DynamicRealmObject extends RealmObject {
    private final Object row;

    DynamicRealmObject(RealmObjectSchema table, Object row) {
        this.table = table;
        this.row = row;
    }

    @Override
    Object row() {
        return row;
    }

    public void set(String fieldName, Object value) {
        table.set(row, fieldName, value);
    }

    public void setString(String fieldName, String value) {
        set(fieldName, value);
    }

    public <E> void setList(String fieldName, RealmList<E> list) {
        set(fieldName, list);
    }

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        table.column(fieldName);
        return (E) RealmObjectSchema.get(row, fieldName);
    }
}
