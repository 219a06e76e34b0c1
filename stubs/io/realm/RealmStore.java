// Stand-in for Realm Java (its native library cannot load on a desktop JVM): the in-memory store behind it.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One named store: a table (list of stored instances) per model class, shared by every Realm opened
 * with the same configuration. Stored instances are plain model objects that only the store creates;
 * queries hand them out as the managed objects, copyFromRealm hands out detached deep copies.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    static synchronized RealmStore of(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.getName());
        if (store == null) {
            store = new RealmStore();
            STORES.put(configuration.getName(), store);
        }
        return store;
    }

    /**
     * The store that holds the given row or async placeholder, or null for an unmanaged object.
     */
    static synchronized RealmStore owning(Object object) {
        for (RealmStore store : STORES.values()) {
            if (store.isManaged(object) || store.observation(object) != null) {
                return store;
            }
        }
        return null;
    }

    /**
     * Whether some store ever held the object and has since dropped it (deleted row, or a placeholder of
     * a closed Realm).
     */
    static synchronized boolean isDetached(Object object) {
        for (RealmStore store : STORES.values()) {
            if (store.detached.contains(object)) {
                return true;
            }
        }
        return false;
    }

    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Map<Object, Class<?>> managed = new IdentityHashMap<>();
    private final WeakIdentitySet detached = new WeakIdentitySet();
    private final Map<Thread, Realm> threadRealms = new HashMap<>();
    private final List<Realm> openRealms = new ArrayList<>();
    private final Map<Object, Observation> observations = new IdentityHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();

    // ---- Realm instances -------------------------------------------------------------------------

    /**
     * The calling thread's cached instance, its reference count raised, or a new one.
     */
    synchronized Realm acquire(RealmConfiguration configuration) {
        Thread thread = Thread.currentThread();
        Realm realm = threadRealms.get(thread);
        if (realm != null && !realm.isClosed()) {
            realm.retain();
            return realm;
        }
        realm = new Realm(this, configuration, true);
        threadRealms.put(thread, realm);
        openRealms.add(realm);
        return realm;
    }

    /**
     * A private instance, as an async transaction gets; it is not shared with getDefaultInstance callers.
     */
    synchronized Realm openPrivate(RealmConfiguration configuration) {
        Realm realm = new Realm(this, configuration, false);
        openRealms.add(realm);
        return realm;
    }

    synchronized void released(Realm realm) {
        openRealms.remove(realm);
        for (Map.Entry<Thread, Realm> entry : new ArrayList<>(threadRealms.entrySet())) {
            if (entry.getValue() == realm) {
                threadRealms.remove(entry.getKey());
            }
        }
        // Async placeholders of a closed Realm are no longer valid.
        for (Iterator<Map.Entry<Object, Observation>> it = observations.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Object, Observation> entry = it.next();
            if (entry.getValue().realm == realm) {
                detached.add(entry.getKey());
                it.remove();
            }
        }
    }

    // ---- write transactions ----------------------------------------------------------------------

    void lockWrite() {
        writeLock.lock();
    }

    void unlockWrite() {
        if (writeLock.isHeldByCurrentThread()) {
            writeLock.unlock();
        }
    }

    /**
     * Everything a cancelled transaction has to put back: table contents and every stored field.
     */
    synchronized Snapshot snapshot() {
        Snapshot snapshot = new Snapshot();
        for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
            snapshot.tables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        snapshot.managed.putAll(managed);
        for (Object row : managed.keySet()) {
            List<Field> fields = Models.persistedFields(row.getClass());
            Object[] values = new Object[fields.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = Models.get(fields.get(i), row);
                if (values[i] instanceof List && !snapshot.lists.containsKey(values[i])) {
                    snapshot.lists.put(values[i], new ArrayList<>((List<?>) values[i]));
                }
            }
            snapshot.values.put(row, values);
        }
        return snapshot;
    }

    @SuppressWarnings("unchecked")
    synchronized void restore(Snapshot snapshot) {
        for (Object row : managed.keySet()) {
            if (!snapshot.managed.containsKey(row)) {
                detached.add(row);
            }
        }
        tables.clear();
        tables.putAll(snapshot.tables);
        managed.clear();
        managed.putAll(snapshot.managed);
        for (Map.Entry<Object, Object[]> entry : snapshot.values.entrySet()) {
            List<Field> fields = Models.persistedFields(entry.getKey().getClass());
            for (int i = 0; i < fields.size(); i++) {
                Models.set(fields.get(i), entry.getKey(), entry.getValue()[i]);
            }
        }
        for (Map.Entry<Object, List<Object>> entry : snapshot.lists.entrySet()) {
            List<Object> list = (List<Object>) entry.getKey();
            list.clear();
            list.addAll(entry.getValue());
        }
    }

    /**
     * After a commit every open Realm re-reads its live results and tells their listeners, and every
     * watched object is checked, each on its own Looper.
     */
    void committed() {
        List<Realm> realms;
        List<Observation> watched;
        synchronized (this) {
            realms = new ArrayList<>(openRealms);
            watched = new ArrayList<>(observations.values());
        }
        for (Realm realm : realms) {
            realm.post(realm::refreshAndNotify);
        }
        for (Observation observation : watched) {
            observation.handler.post(() -> check(observation, false));
        }
    }

    // ---- rows ------------------------------------------------------------------------------------

    synchronized boolean isManaged(Object object) {
        return object != null && managed.containsKey(object);
    }

    synchronized List<Object> rows(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    synchronized void deleteAll(Class<?> clazz) {
        List<Object> table = tables.remove(clazz);
        if (table != null) {
            for (Object row : table) {
                managed.remove(row);
                detached.add(row);
            }
        }
    }

    synchronized void delete(Object row) {
        Class<?> clazz = managed.remove(row);
        if (clazz != null) {
            List<Object> table = tables.get(clazz);
            for (Iterator<Object> it = table.iterator(); it.hasNext(); ) {
                if (it.next() == row) {
                    it.remove();
                }
            }
            detached.add(row);
        }
    }

    /**
     * Stores a copy of the object (and of the models it refers to). With a primary key, update replaces
     * the fields of the stored row with that key; without update a second row with the key is refused.
     */
    synchronized Object store(Object source, boolean update, Map<Object, Object> done) {
        if (source == null) {
            return null;
        }
        if (managed.containsKey(source)) {
            return source;
        }
        Object already = done.get(source);
        if (already != null) {
            return already;
        }
        Class<?> clazz = source.getClass();
        Object target = null;
        Field key = Models.primaryKey(clazz);
        if (key != null) {
            Object value = Models.get(key, source);
            for (Object row : rows(clazz)) {
                if (Models.sameValue(Models.get(key, row), value)) {
                    target = row;
                    break;
                }
            }
            if (target != null && !update) {
                // A duplicate primary key without update throws IllegalStateException in this
                // stub, unlike Realm Java, which throws RealmPrimaryKeyConstraintException.
                throw new IllegalStateException("Primary key value already exists: " + value
                        + " (" + clazz.getSimpleName() + "." + key.getName() + ")");
            }
        }
        boolean fresh = target == null;
        if (fresh) {
            target = Models.newInstance(clazz);
        }
        done.put(source, target);
        for (Field field : Models.persistedFields(clazz)) {
            Models.set(field, target, storedValue(Models.get(field, source), update, done));
        }
        if (fresh) {
            List<Object> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            table.add(target);
            managed.put(target, clazz);
        }
        return target;
    }

    private Object storedValue(Object value, boolean update, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return store(value, update, done);
        }
        if (value instanceof List) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (List<?>) value) {
                list.add(storedValue(element, update, done));
            }
            return list;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    // ---- async placeholders and object listeners ---------------------------------------------------

    synchronized Observation observation(Object object) {
        return object == null ? null : observations.get(object);
    }

    /**
     * Registers the object findFirstAsync hands out; it is filled in once the query has run.
     */
    synchronized Observation registerPlaceholder(Object placeholder, Realm realm) {
        Observation observation = new Observation(placeholder, null, false, realm, realm.handler());
        observations.put(placeholder, observation);
        return observation;
    }

    /**
     * Watches a stored row, or returns the placeholder's entry, for RealmObject.addChangeListener.
     */
    synchronized Observation watch(Object object) {
        Observation observation = observations.get(object);
        if (observation == null) {
            // On a thread without a Looper this stub falls back to the main Looper and delivers
            // the listener's calls there, unlike Realm Java, which throws IllegalStateException
            // when a change listener is added on such a thread.
            Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
            observation = new Observation(object, object, true, null, new Handler(looper));
            observation.fingerprint = fingerprint(object);
            observations.put(object, observation);
        }
        return observation;
    }

    synchronized void unwatchIfIdle(Observation observation) {
        if (observation.listeners.isEmpty() && observation.realm == null) {
            observations.remove(observation.observed);
        }
    }

    /**
     * Completes a placeholder with the query's first row (null if none) and calls its listeners.
     */
    void resolve(Observation observation, Object row) {
        synchronized (this) {
            observation.target = row;
            observation.loaded = true;
            if (row != null) {
                Models.copyInto(row, observation.observed, new IdentityHashMap<>());
            }
            observation.fingerprint = row == null ? "" : fingerprint(row);
        }
        notifyObservers(observation);
    }

    /**
     * Calls the listeners of a loaded watched object if its row changed or was deleted since last time.
     */
    void check(Observation observation, boolean force) {
        boolean changed;
        synchronized (this) {
            if (!observation.loaded || (observation.realm != null && observation.realm.isClosed())) {
                return;
            }
            Object row = observation.target;
            String now = row == null || !managed.containsKey(row) ? "" : fingerprint(row);
            changed = force || !now.equals(observation.fingerprint);
            if (changed && observation.observed != row && row != null && managed.containsKey(row)) {
                Models.copyInto(row, observation.observed, new IdentityHashMap<>());
            }
            observation.fingerprint = now;
        }
        if (changed) {
            notifyObservers(observation);
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyObservers(Observation observation) {
        for (RealmChangeListener<Object> listener : new ArrayList<>(observation.listeners)) {
            if (!observation.listeners.contains(listener)
                    || (observation.realm != null && observation.realm.isClosed())) {
                continue;
            }
            listener.onChange(observation.observed);
        }
    }

    /**
     * The row an object stands for: the placeholder's row, the object itself if stored, else null.
     */
    synchronized Object rowOf(Object object) {
        Observation observation = observations.get(object);
        if (observation != null) {
            return observation.loaded ? observation.target : null;
        }
        return managed.containsKey(object) ? object : null;
    }

    synchronized boolean isValid(Object object) {
        Object row = rowOf(object);
        return row != null && managed.containsKey(row);
    }

    /**
     * A text that changes when the membership, order or any stored field of the rows changes.
     */
    synchronized String fingerprint(Object rowOrRows) {
        StringBuilder builder = new StringBuilder();
        if (rowOrRows instanceof List) {
            for (Object row : (List<?>) rowOrRows) {
                appendRow(builder, row);
            }
        } else {
            appendRow(builder, rowOrRows);
        }
        return builder.toString();
    }

    private void appendRow(StringBuilder builder, Object row) {
        builder.append('[').append(System.identityHashCode(row));
        if (row != null) {
            for (Field field : Models.persistedFields(row.getClass())) {
                Object value = Models.get(field, row);
                builder.append('|');
                if (value instanceof RealmModel) {
                    builder.append('@').append(System.identityHashCode(value));
                } else if (value instanceof List) {
                    for (Object element : (List<?>) value) {
                        builder.append(element instanceof RealmModel ? "@" + System.identityHashCode(element) : String.valueOf(element)).append(',');
                    }
                } else {
                    builder.append(value);
                }
            }
        }
        builder.append(']');
    }

    static final class Snapshot {
        final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        final Map<Object, Class<?>> managed = new IdentityHashMap<>();
        final Map<Object, Object[]> values = new IdentityHashMap<>();
        final Map<Object, List<Object>> lists = new IdentityHashMap<>();
    }

    static final class Observation {
        final Object observed;
        Object target;
        boolean loaded;
        final Realm realm;
        final Handler handler;
        final List<RealmChangeListener<Object>> listeners = new ArrayList<>();
        String fingerprint = "";

        Observation(Object observed, Object target, boolean loaded, Realm realm, Handler handler) {
            this.observed = observed;
            this.target = target;
            this.loaded = loaded;
            this.realm = realm;
            this.handler = handler;
        }
    }

    /**
     * Objects by identity, held weakly (model classes may override equals and hashCode).
     */
    static final class WeakIdentitySet {
        private final Map<Integer, List<WeakReference<Object>>> buckets = new HashMap<>();
        private final ReferenceQueue<Object> queue = new ReferenceQueue<>();

        void add(Object object) {
            purge();
            if (contains(object)) {
                return;
            }
            List<WeakReference<Object>> bucket = buckets.get(System.identityHashCode(object));
            if (bucket == null) {
                bucket = new ArrayList<>(1);
                buckets.put(System.identityHashCode(object), bucket);
            }
            bucket.add(new WeakReference<>(object, queue));
        }

        boolean contains(Object object) {
            List<WeakReference<Object>> bucket = buckets.get(System.identityHashCode(object));
            if (bucket != null) {
                for (WeakReference<Object> reference : bucket) {
                    if (reference.get() == object) {
                        return true;
                    }
                }
            }
            return false;
        }

        private void purge() {
            if (queue.poll() == null) {
                return;
            }
            while (queue.poll() != null) {
                // drain
            }
            for (Iterator<List<WeakReference<Object>>> it = buckets.values().iterator(); it.hasNext(); ) {
                List<WeakReference<Object>> bucket = it.next();
                bucket.removeIf(reference -> reference.get() == null);
                if (bucket.isEmpty()) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Reflection over the stored fields of model classes: every instance field up the class chain that
     * is not static, transient, final or marked {@link Ignore}.
     */
    static final class Models {
        private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

        private Models() {
        }

        static synchronized List<Field> persistedFields(Class<?> clazz) {
            List<Field> fields = FIELDS.get(clazz);
            if (fields == null) {
                fields = new ArrayList<>();
                List<Class<?>> chain = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                    chain.add(0, c);
                }
                for (Class<?> c : chain) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || Modifier.isFinal(modifiers)
                                || field.isSynthetic() || field.isAnnotationPresent(Ignore.class)) {
                            continue;
                        }
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
                FIELDS.put(clazz, fields);
            }
            return fields;
        }

        static Field field(Class<?> clazz, String name) {
            for (Field field : persistedFields(clazz)) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                    + clazz.getSimpleName() + "'.");
        }

        static Field primaryKey(Class<?> clazz) {
            for (Field field : persistedFields(clazz)) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field;
                }
            }
            return null;
        }

        static Object get(Field field, Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        static void set(Field field, Object object, Object value) {
            try {
                if (value == null && field.getType().isPrimitive()) {
                    return;
                }
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        @SuppressWarnings("unchecked")
        static <T> T newInstance(Class<T> clazz) {
            try {
                Constructor<T> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("A model class needs a constructor without arguments: " + clazz.getName(), e);
            }
        }

        /**
         * A detached deep copy: referenced models and list elements are copied too.
         */
        @SuppressWarnings("unchecked")
        static <T> T copyOut(T source, Map<Object, Object> done) {
            if (source == null) {
                return null;
            }
            Object already = done.get(source);
            if (already != null) {
                return (T) already;
            }
            T copy = (T) newInstance(source.getClass());
            done.put(source, copy);
            copyInto(source, copy, done);
            return copy;
        }

        static void copyInto(Object source, Object target, Map<Object, Object> done) {
            for (Field field : persistedFields(source.getClass())) {
                set(field, target, copiedValue(get(field, source), done));
            }
        }

        private static Object copiedValue(Object value, Map<Object, Object> done) {
            if (value instanceof RealmModel) {
                return copyOut(value, done);
            }
            if (value instanceof List) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (List<?>) value) {
                    list.add(copiedValue(element, done));
                }
                return list;
            }
            if (value instanceof Date) {
                return new Date(((Date) value).getTime());
            }
            return value;
        }

        /**
         * Equality as a query sees it: numbers by value whatever their boxed type, others by equals.
         */
        static boolean sameValue(Object stored, Object wanted) {
            if (stored == null || wanted == null) {
                return stored == wanted;
            }
            if (stored instanceof Number && wanted instanceof Number) {
                return compareNumbers((Number) stored, (Number) wanted) == 0;
            }
            return stored.equals(wanted);
        }

        static int compareNumbers(Number a, Number b) {
            if (isIntegral(a) && isIntegral(b)) {
                return Long.compare(a.longValue(), b.longValue());
            }
            return Double.compare(a.doubleValue(), b.doubleValue());
        }

        private static boolean isIntegral(Number n) {
            return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
        }
    }
}
