// Stand-in for Realm Java (its native library cannot load on a desktop JVM): only the members this app calls.
package io.realm.internal;

/**
 * Implemented by the generated managed subclasses of a model. This in-memory stand-in stores plain
 * model instances, so no class implements it and the models' "instanceof" branch is never taken.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
