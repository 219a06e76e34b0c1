// Stand-in for Realm Java (its native library cannot load on a desktop JVM): only the members this app calls.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows a query matched, kept up to date after writes. Listeners are called on the Realm's Looper:
 * once when an async query has loaded, then whenever a commit changed the rows.
 */
public class RealmResults<E> extends AbstractList<E> {

    private static final OrderedCollectionChangeSet CHANGE_SET = new OrderedCollectionChangeSet() {
    };

    private final Realm realm;
    private final RealmQuery<E> query;
    private final List<Object> listeners = new ArrayList<>();
    private List<E> rows = new ArrayList<>();
    private boolean loaded;
    private String notifiedFingerprint = "";

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
        realm.track(this);
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    void load() {
        rows = query.evaluate();
        loaded = true;
        notifiedFingerprint = realm.store().fingerprint(rows);
    }

    void reload() {
        if (loaded) {
            rows = query.evaluate();
        }
    }

    void notifyLoaded() {
        notifyListeners();
    }

    void notifyIfChanged() {
        if (!loaded) {
            return;
        }
        String now = realm.store().fingerprint(rows);
        if (!now.equals(notifiedFingerprint)) {
            notifiedFingerprint = now;
            notifyListeners();
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyListeners() {
        for (Object listener : new ArrayList<>(listeners)) {
            if (!listeners.contains(listener) || realm.isClosed()) {
                continue;
            }
            if (listener instanceof RealmChangeListener) {
                ((RealmChangeListener<RealmResults<E>>) listener).onChange(this);
            } else {
                ((OrderedRealmCollectionChangeListener<RealmResults<E>>) listener).onChange(this, CHANGE_SET);
            }
        }
    }

    private void addListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkOpen();
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    /**
     * Deletes the matched rows from the store; needs a write transaction.
     */
    public boolean deleteAllFromRealm() {
        List<E> matched = new ArrayList<>(rows);
        realm.deleteRows(matched);
        return !matched.isEmpty();
    }

    /**
     * A fixed list of the current rows; it does not change when they stop matching.
     */
    public OrderedRealmCollectionSnapshot<E> createSnapshot() {
        realm.checkOpen();
        return new OrderedRealmCollectionSnapshot<>(new ArrayList<>(rows));
    }
}
