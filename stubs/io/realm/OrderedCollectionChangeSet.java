// Stand-in for Realm Java (its native library cannot load on a desktop JVM): only the members this app calls.
package io.realm;

/**
 * Describes a change of an ordered collection. The app only receives it, so nothing is declared.
 */
public interface OrderedCollectionChangeSet {
}
