/*
 * Stores per-thread download progress rows in a database named download_apk, keyed by URL and
 * thread id. It works through the shared DbHelper instance for that name. Every URL goes through
 * quote before it is placed in a where clause.
 */
package com.melvidex.everyenjoy.download;

import android.content.Context;

import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.library.db.DbManager;

import java.util.List;

public class DownloadDao {
    private DbManager db;

    public DownloadDao(Context context) {
        db = DbHelper.openNamedDatabase(context, "download_apk");
    }

    public boolean notExistsByUrl(String url) {
        String query = "url='" + quote(url) + "'";
        // True only when no row has this URL, which tells whether a download has been recorded
        // yet.
        return db.countByWhere(DownloadInfo.class, query) == 0;
    }

    public List<DownloadInfo> findByUrl(String url) {
        String query = "url='" + quote(url) + "'";
        return db.findAllByWhere(DownloadInfo.class, query);
    }

    public void saveAll(List<DownloadInfo> info) {
        db.saveAll(info);
    }

    public void deleteByUrl(String url) {
        String query = "url='" + quote(url) + "'";
        db.deleteByWhere(DownloadInfo.class, query);
    }

    public void updateComplete(int threadId, int completeSize, String url) {
        // Narrows the update to one thread's row, for example url='x' and threadId=2, and
        // overwrites only its completeSize.
        String query = "url='" + quote(url) + "' and threadId=" + threadId;
        String updateColumn[] = {"completeSize"};
        Object updateValue[] = {completeSize};
        db.updateByWhere(DownloadInfo.class, query, updateColumn, updateValue);
    }

    public void registerObserver(DbManager.DbObserver observer) {
        db.registerObserver(DownloadInfo.class, observer);
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String quote(String value) {
        // A null value becomes the text null before quoting.
        return String.valueOf(value).replace("'", "''");
    }

}
