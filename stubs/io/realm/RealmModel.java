// Stand-in for Realm Java (its native library cannot load on a desktop JVM): only the members this app calls.
package io.realm;

/**
 * Marks a class whose instances a {@link Realm} stores.
 */
public interface RealmModel {
}
