// Stand-in for Realm Java's io.realm.RealmObjectSchema (Realm's native library cannot load on a
// JVM): one class of the in-memory store, its fields and primary key, and its rows. A row is a
// model object (fields read and written by reflection) or, for a class only the migration knows, a
// map from field name to value.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmObjectSchema {
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();

    final BaseRealm.Store store;
    final String name;
    /** The model class, once typed code has used this class. */
    Class<?> type;
    String primaryKey;
    final Map<String, Column> columns = new LinkedHashMap<>();
    final List<Object> rows = new CopyOnWriteArrayList<>();

    RealmObjectSchema(BaseRealm.Store store, String name) {
        this.store = store;
        this.name = name;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        boolean required = fieldType.isPrimitive() || Arrays.asList(attributes).contains(FieldAttribute.REQUIRED);
        return add(fieldName, new Column(fieldType, null, false, required));
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, new Column(objectSchema.type, objectSchema.name, false, false));
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, new Column(objectSchema.type, objectSchema.name, true, false));
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        return add(fieldName, new Column(primitiveType, null, true, false));
    }

    /** Runs the function on every object of the class, on a snapshot, so it may delete them. */
    public RealmObjectSchema transform(Function function) {
        for (Object row : rows) {
            function.apply(new DynamicRealmObject(this, row));
        }
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        column(fieldName);
        if (primaryKey != null) {
            throw new IllegalStateException(name + " already has a primary key: " + primaryKey);
        }
        primaryKey = fieldName;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmObjectSchema removeField(String fieldName) {
        column(fieldName);
        // Only rows held as maps lose the field's value here; rows held as model objects keep it,
        // while Realm Java drops the column from every object.
        columns.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        for (Object row : rows) {
            if (row instanceof Map) {
                ((Map<String, Object>) row).remove(fieldName);
            }
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        Column column = column(currentFieldName);
        if (columns.containsKey(newFieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + name + "': " + newFieldName);
        }
        // Only rows held as maps are renamed here; rows held as model objects keep the Java field
        // name, so reading them by the new name fails, while Realm Java renames the column for
        // every object.
        columns.remove(currentFieldName);
        columns.put(newFieldName, column);
        if (currentFieldName.equals(primaryKey)) {
            primaryKey = newFieldName;
        }
        for (Object row : rows) {
            if (row instanceof Map) {
                Map<String, Object> map = (Map<String, Object>) row;
                map.put(newFieldName, map.remove(currentFieldName));
            }
        }
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        Column column = column(fieldName);
        if (column.required != nullable) {
            throw new IllegalStateException("Field is already " + (nullable ? "nullable: " : "required: ") + fieldName);
        }
        column.required = !nullable;
        return this;
    }

    public boolean hasField(String fieldName) {
        return columns.containsKey(fieldName);
    }

    public boolean isRequired(String fieldName) {
        return column(fieldName).required;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    private RealmObjectSchema add(String fieldName, Column column) {
        if (columns.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + name + "': " + fieldName);
        }
        columns.put(fieldName, column);
        for (Object row : rows) {
            if (row instanceof Map) {
                set(row, fieldName, column.initial());
            }
        }
        return this;
    }

    Column column(String fieldName) {
        Column column = columns.get(fieldName);
        if (column == null) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + name + "': " + fieldName);
        }
        return column;
    }

    Object find(Object key) {
        for (Object row : rows) {
            if (Objects.equals(get(row, primaryKey), key)) {
                return row;
            }
        }
        return null;
    }

    void remove(Object row) {
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i) == row) {
                rows.remove(i);
            }
        }
        if (row instanceof RealmObject) {
            ((RealmObject) row).removed = true;
        }
    }

    @SuppressWarnings("unchecked")
    void set(Object row, String fieldName, Object value) {
        if (row instanceof Map) {
            column(fieldName);
            ((Map<String, Object>) row).put(fieldName, value);
        } else {
            write(field(row.getClass(), fieldName), row, value);
        }
    }

    /** The value of a field, or of a dotted path through linked objects. */
    static Object get(Object row, String path) {
        for (String fieldName : path.split("\\.")) {
            if (row == null) {
                return null;
            }
            row = row instanceof Map ? ((Map<?, ?>) row).get(fieldName) : read(field(row.getClass(), fieldName), row);
        }
        return row;
    }

    /** The stored fields of a model class: its instance fields, not those of RealmObject. */
    static Map<String, Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            Map<String, Field> fields = new LinkedHashMap<>();
            for (Class<?> c = t; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.put(field.getName(), field);
                    }
                }
            }
            return fields;
        });
    }

    static Field field(Class<?> type, String fieldName) {
        Field field = fields(type).get(fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Invalid field name '" + fieldName + "' in " + type.getSimpleName());
        }
        return field;
    }

    static Class<?> elementType(Field field) {
        return field.getGenericType() instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] : Object.class;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object construct(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field of the schema: its type (element type for lists), linked class, list, required. */
    static final class Column {
        final Class<?> type;
        final String link;
        final boolean list;
        boolean required;

        Column(Class<?> type, String link, boolean list, boolean required) {
            this.type = type;
            this.link = link;
            this.list = list;
            this.required = required;
        }

        static Column of(Field field) {
            Class<?> type = field.getType();
            boolean list = RealmList.class.isAssignableFrom(type);
            Class<?> valueType = list ? elementType(field) : type;
            String link = RealmModel.class.isAssignableFrom(valueType) ? valueType.getSimpleName() : null;
            return new Column(valueType, link, list, type.isPrimitive());
        }

        /** The value an existing object gets when this field is added. */
        Object initial() {
            if (list) {
                return new RealmList<>();
            }
            if (!required || link != null) {
                return null;
            }
            if (type == String.class) {
                return "";
            }
            if (type == boolean.class || type == Boolean.class) {
                return false;
            }
            if (type == long.class || type == Long.class) {
                return 0L;
            }
            if (type == double.class || type == Double.class) {
                return 0d;
            }
            // Any other required type, such as int, float or byte[], gets the Integer 0 here,
            // whereas Realm Java gives a zero or empty value of the field's own type.
            return type == Date.class ? new Date(0) : (Object) 0;
        }
    }
}
