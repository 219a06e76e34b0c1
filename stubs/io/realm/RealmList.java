// Stand-in for Realm Java (its native library cannot load on a desktop JVM): only the members this app calls.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list field of a model. Gson fills it through the no-argument constructor; the store copies its
 * elements when the owner is inserted or copied out.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }

    RealmList(Collection<? extends E> elements) {
        super(elements);
    }
}
