// Stand-in for Realm Java (its native library cannot load on a desktop JVM): only the members this app calls.
package io.realm;

/**
 * Names the store a Realm opens. Every Realm built from configurations with the same name shares one
 * in-memory store.
 */
public class RealmConfiguration {

    static final String DEFAULT_NAME = "default.realm";

    private final String name;
    private final boolean deleteRealmIfMigrationNeeded;

    RealmConfiguration(String name, boolean deleteRealmIfMigrationNeeded) {
        this.name = name;
        this.deleteRealmIfMigrationNeeded = deleteRealmIfMigrationNeeded;
    }

    String getName() {
        return name;
    }

    /**
     * The store only lives in memory, so there is never an old schema to migrate; the flag is kept as given.
     */
    boolean isDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    public static class Builder {
        private boolean deleteRealmIfMigrationNeeded;

        public Builder() {
            if (!Realm.isInitialized()) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(DEFAULT_NAME, deleteRealmIfMigrationNeeded);
        }
    }
}
