// Stand-in for Realm Java (its native library cannot load on a desktop JVM): only the members this app calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Conditions on the stored fields of one model class (by Java field name), an optional sort and limit.
 * The conditions are kept, so live results can run the query again after a write.
 */
public class RealmQuery<E> {

    private interface Condition {
        boolean matches(Object row);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();
    private final List<Field> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();
    private long limit = -1;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    private Field field(String name, Class<?>... kinds) {
        Field field = RealmStore.Models.field(clazz, name);
        if (kinds.length > 0) {
            Class<?> type = boxed(field.getType());
            boolean fits = false;
            for (Class<?> kind : kinds) {
                fits |= kind.isAssignableFrom(type);
            }
            if (!fits) {
                throw new IllegalArgumentException("Field '" + name + "': type mismatch. Was " + field.getType().getSimpleName()
                        + ", expected " + Arrays.toString(kinds) + ".");
            }
        }
        return field;
    }

    private static Class<?> boxed(Class<?> type) {
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == boolean.class) return Boolean.class;
        return type;
    }

    private RealmQuery<E> add(Condition condition) {
        conditions.add(condition);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        // Number.class accepts a field of any numeric type, float and double included;
        // greaterThanOrEqualTo and in() use the same check. Realm Java's Integer and long
        // conditions need an integer field and throw IllegalArgumentException on a float or double
        // one.
        final Field field = field(fieldName, Number.class);
        return add(row -> RealmStore.Models.sameValue(RealmStore.Models.get(field, row), value));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        final Field field = field(fieldName, String.class);
        return add(row -> RealmStore.Models.sameValue(RealmStore.Models.get(field, row), value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        final Field field = field(fieldName, Number.class);
        return add(row -> !RealmStore.Models.sameValue(RealmStore.Models.get(field, row), value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        final Field field = field(fieldName, String.class);
        return add(row -> !RealmStore.Models.sameValue(RealmStore.Models.get(field, row), value));
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        final Field field = field(fieldName, Number.class);
        return add(row -> {
            Object stored = RealmStore.Models.get(field, row);
            return stored != null && RealmStore.Models.compareNumbers((Number) stored, value) >= 0;
        });
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        final Field field = field(fieldName);
        return add(row -> RealmStore.Models.get(field, row) != null);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        final Field field = field(fieldName, Number.class);
        final Integer[] wanted = values.clone();
        return add(row -> {
            Object stored = RealmStore.Models.get(field, row);
            for (Integer value : wanted) {
                if (RealmStore.Models.sameValue(stored, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        sortFields.add(field(fieldName));
        sortOrders.add(sortOrder);
        return this;
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        sort(fieldName1, sortOrder1);
        return sort(fieldName2, sortOrder2);
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        this.limit = limit;
        return this;
    }

    /**
     * The matching stored rows, sorted and limited.
     */
    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<E> rows = new ArrayList<>();
        for (Object row : realm.store().rows(clazz)) {
            boolean matches = true;
            for (Condition condition : conditions) {
                if (!condition.matches(row)) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                rows.add((E) row);
            }
        }
        if (!sortFields.isEmpty()) {
            rows.sort(comparator());
        }
        if (limit >= 0 && rows.size() > limit) {
            rows = new ArrayList<>(rows.subList(0, (int) limit));
        }
        return rows;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Comparator<E> comparator() {
        return (a, b) -> {
            for (int i = 0; i < sortFields.size(); i++) {
                Object x = RealmStore.Models.get(sortFields.get(i), a);
                Object y = RealmStore.Models.get(sortFields.get(i), b);
                int order;
                if (x == null || y == null) {
                    order = x == y ? 0 : (x == null ? -1 : 1);
                } else if (x instanceof Number && y instanceof Number) {
                    order = RealmStore.Models.compareNumbers((Number) x, (Number) y);
                } else if (x instanceof Comparable) {
                    order = ((Comparable) x).compareTo(y);
                } else {
                    // Values that are neither numbers nor Comparable, such as lists, linked
                    // objects or byte arrays, simply tie here. Realm Java refuses to sort on such
                    // fields at all.
                    order = 0;
                }
                if (order != 0) {
                    return sortOrders.get(i) == Sort.DESCENDING ? -order : order;
                }
            }
            return 0;
        };
    }

    public long count() {
        realm.checkOpen();
        return evaluate().size();
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        RealmResults<E> results = new RealmResults<>(realm, this);
        results.load();
        return results;
    }

    /**
     * Returns an empty, not yet loaded result at once; the query runs later on the Realm's Looper and the
     * result's change listeners are then called.
     */
    public RealmResults<E> findAllAsync() {
        realm.checkOpen();
        final RealmResults<E> results = new RealmResults<>(realm, this);
        // The query runs on the Realm's own Looper thread when this posted task comes up. Realm
        // Java evaluates async queries on a background thread and only delivers the result to the
        // Looper.
        realm.post(() -> {
            if (!realm.isClosed()) {
                results.load();
                results.notifyLoaded();
            }
        });
        return results;
    }

    public E findFirst() {
        realm.checkOpen();
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Returns an empty object at once; the query runs later on the Realm's Looper, fills it with the first
     * row and calls its listeners (RealmObject.addChangeListener). With no match it stays empty and
     * RealmObject.isValid answers false.
     */
    public E findFirstAsync() {
        realm.checkOpen();
        E placeholder = RealmStore.Models.newInstance(clazz);
        final RealmStore.Observation observation = realm.store().registerPlaceholder(placeholder, realm);
        realm.post(() -> {
            if (!realm.isClosed()) {
                List<E> rows = evaluate();
                realm.store().resolve(observation, rows.isEmpty() ? null : rows.get(0));
            }
        });
        return placeholder;
    }
}
