// Stand-in for Realm Java (its native library cannot load on a desktop JVM): only the members this app calls.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A handle on an in-memory store. getDefaultInstance hands each thread one shared, reference-counted
 * instance (close() releases one reference). Writes need a transaction; a cancelled or failed
 * transaction puts every row and field back. Async queries and async transactions run later on the
 * Looper of the thread that opened the instance (the main Looper for a thread without one), and their
 * results reach the app through change listeners and the transaction callbacks.
 */
public class Realm implements Closeable {

    private static final String TAG = "Realm";

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    /**
     * Must be called before any Realm or RealmConfiguration is created.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            if (applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            if (defaultConfiguration == null) {
                defaultConfiguration = new RealmConfiguration(RealmConfiguration.DEFAULT_NAME, false);
            }
            configuration = defaultConfiguration;
        }
        return RealmStore.of(configuration).acquire(configuration);
    }

    private final RealmStore store;
    private final RealmConfiguration configuration;
    private final boolean shared;
    private final Handler handler;
    private final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();
    private int references = 1;
    private boolean closed;
    private RealmStore.Snapshot transaction;

    Realm(RealmStore store, RealmConfiguration configuration, boolean shared) {
        this.store = store;
        this.configuration = configuration;
        this.shared = shared;
        Looper looper = Looper.myLooper();
        // A thread without a Looper falls back to the main Looper here, so its async queries and
        // async transactions run on the main thread. Realm Java instead rejects async queries from
        // a thread that has no Looper.
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    // ---- lifecycle ---------------------------------------------------------------------------------

    public synchronized boolean isClosed() {
        return closed;
    }

    /**
     * Releases one reference; the last one closes the instance. Closing inside a write transaction
     * cancels it, so a later commitTransaction fails.
     */
    @Override
    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            if (--references > 0) {
                return;
            }
        }
        if (transaction != null) {
            cancelTransaction();
        }
        synchronized (this) {
            closed = true;
            liveResults.clear();
        }
        store.released(this);
    }

    synchronized void retain() {
        references++;
    }

    /**
     * checkOpen looks only at the closed flag. Nothing here checks the calling thread, while Realm
     * Java throws IllegalStateException when an instance is used from a thread other than the one
     * that opened it.
     */
    void checkOpen() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        if (transaction == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    RealmStore store() {
        return store;
    }

    Handler handler() {
        return handler;
    }

    void post(Runnable runnable) {
        handler.post(runnable);
    }

    // ---- queries -----------------------------------------------------------------------------------

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    synchronized void track(RealmResults<?> results) {
        liveResults.add(new WeakReference<>(results));
    }

    private List<RealmResults<?>> trackedResults() {
        List<RealmResults<?>> list = new ArrayList<>();
        synchronized (this) {
            for (Iterator<WeakReference<RealmResults<?>>> it = liveResults.iterator(); it.hasNext(); ) {
                RealmResults<?> results = it.next().get();
                if (results == null) {
                    it.remove();
                } else {
                    list.add(results);
                }
            }
        }
        return list;
    }

    /**
     * Results are live: after a write they show the current rows.
     */
    private void refreshResults() {
        for (RealmResults<?> results : trackedResults()) {
            results.reload();
        }
    }

    /**
     * Runs on this instance's Looper after any commit to the store.
     */
    void refreshAndNotify() {
        if (isClosed()) {
            return;
        }
        for (RealmResults<?> results : trackedResults()) {
            results.reload();
            results.notifyIfChanged();
        }
    }

    // ---- writes ------------------------------------------------------------------------------------

    public void beginTransaction() {
        checkOpen();
        if (transaction != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.lockWrite();
        transaction = store.snapshot();
    }

    public void commitTransaction() {
        checkOpen();
        checkInTransaction();
        transaction = null;
        store.unlockWrite();
        refreshResults();
        store.committed();
    }

    /**
     * Puts back what the open transaction changed.
     */
    void cancelTransaction() {
        checkInTransaction();
        store.restore(transaction);
        transaction = null;
        store.unlockWrite();
        refreshResults();
    }

    boolean inTransaction() {
        return transaction != null;
    }

    /**
     * The async overloads return nothing here. Realm Java returns a RealmAsyncTask that can cancel
     * the pending transaction.
     */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransactionAsync(transaction, onSuccess, null);
    }

    /**
     * Runs the transaction later, on this instance's Looper, with a Realm of its own; then calls onSuccess,
     * or onError with what the transaction threw (nothing is written then).
     */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkOpen();
        // The transaction runs on this instance's own Looper thread and blocks it until done.
        // Realm Java runs it on a background thread and only delivers onSuccess or onError back on
        // the caller's Looper.
        post(() -> {
            Throwable failure = null;
            Realm own = store.openPrivate(configuration);
            try {
                own.beginTransaction();
                transaction.execute(own);
                own.commitTransaction();
            } catch (Throwable e) {
                failure = e;
                if (own.inTransaction()) {
                    own.cancelTransaction();
                }
            } finally {
                own.close();
            }
            if (failure == null) {
                if (onSuccess != null) {
                    onSuccess.onSuccess();
                }
            } else if (onError != null) {
                onError.onError(failure);
            } else {
                Log.e(TAG, "Async transaction failed", failure);
            }
        });
    }

    public void insert(Collection<? extends RealmModel> objects) {
        write(objects, false);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        write(objects, true);
    }

    private void write(Collection<? extends RealmModel> objects, boolean update) {
        checkOpen();
        checkInTransaction();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            if (object == null) {
                throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
            }
            store.store(object, update, done);
        }
        refreshResults();
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        checkInTransaction();
        store.deleteAll(clazz);
        refreshResults();
    }

    void deleteRows(List<?> rows) {
        checkOpen();
        checkInTransaction();
        for (Object row : rows) {
            store.delete(row);
        }
        refreshResults();
    }

    // ---- copies ------------------------------------------------------------------------------------

    /**
     * A detached deep copy of a stored object (or of the row an async object was loaded with).
     */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        return RealmStore.Models.copyOut(rowToCopy(realmObject), new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        if (realmObjects == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        List<E> copies = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : realmObjects) {
            if (object == null) {
                throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
            }
            copies.add(RealmStore.Models.copyOut(rowToCopy(object), done));
        }
        return copies;
    }

    @SuppressWarnings("unchecked")
    private <E> E rowToCopy(E object) {
        RealmStore.Observation observation = store.observation(object);
        if (observation != null) {
            if (observation.target == null) {
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            }
            return (E) observation.target;
        }
        return object;
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
