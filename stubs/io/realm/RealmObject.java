// Stand-in for Realm Java (its native library cannot load on a desktop JVM): only the members this app calls.
package io.realm;

/**
 * Base class of stored models, and the static helpers for objects that implement RealmModel.
 */
public abstract class RealmObject implements RealmModel {

    /**
     * Calls the listener on the Looper of the calling thread when the object changes: for an object from
     * findFirstAsync, first when its query has run.
     */
    @SuppressWarnings("unchecked")
    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        if (object == null) {
            throw new IllegalArgumentException("Object should not be null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        RealmStore store = RealmStore.owning(object);
        if (store == null) {
            throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        }
        RealmStore.Observation observation = store.watch(object);
        synchronized (store) {
            if (!observation.listeners.contains(listener)) {
                observation.listeners.add((RealmChangeListener<Object>) (RealmChangeListener<?>) listener);
            }
        }
    }

    public static <E extends RealmModel> void removeChangeListener(E object, RealmChangeListener<E> listener) {
        if (object == null) {
            throw new IllegalArgumentException("Object should not be null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        RealmStore store = RealmStore.owning(object);
        if (store == null) {
            return;
        }
        RealmStore.Observation observation = store.observation(object);
        if (observation != null) {
            synchronized (store) {
                observation.listeners.remove(listener);
            }
            store.unwatchIfIdle(observation);
        }
    }

    /**
     * False for null, for a deleted row, and for an async object whose query found nothing (or has not
     * run yet); true for a stored row and for an object that was never stored.
     */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (object == null) {
            return false;
        }
        RealmStore store = RealmStore.owning(object);
        if (store != null) {
            return store.isValid(object);
        }
        return !RealmStore.isDetached(object);
    }
}
