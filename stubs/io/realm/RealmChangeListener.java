// Stand-in for Realm Java (its native library cannot load on a desktop JVM): only the members this app calls.
package io.realm;

/**
 * Called on the Realm's Looper when a result or an object has been loaded or has changed.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
