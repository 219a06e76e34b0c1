// Stand-in for Realm Java (its native library cannot load on a desktop JVM): only the members this app calls.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * A fixed list of stored rows: the rows stay the managed ones, so writing their fields inside a
 * transaction changes the store, but the list itself does not change.
 */
public class OrderedRealmCollectionSnapshot<E> extends AbstractList<E> {

    private final List<E> rows;

    OrderedRealmCollectionSnapshot(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }
}
