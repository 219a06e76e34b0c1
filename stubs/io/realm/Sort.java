// Stand-in for Realm Java (its native library cannot load on a desktop JVM): only the members this app calls.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
