/*
 * Replaces the static WebIconDatabase.getInstance under Robolectric so that callers get an
 * anonymous database in which every override does nothing. Code that opens, requests, retains or
 * releases page icons therefore runs without a WebView provider and stores nothing.
 */
package com.melvidex.everyenjoy;

import android.content.ContentResolver;
import android.webkit.WebIconDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test host: a device's WebView answers WebIconDatabase.getInstance() with a database that keeps no icons; Robolectric has no WebView provider. */
@Implements(WebIconDatabase.class)
public class ShadowWebIconDatabase {
    @Implementation
    protected static WebIconDatabase getInstance() {
        // A new object is built on each call, so callers share no state, and an IconListener
        // passed in is never called back.
        return new WebIconDatabase() {
            @Override
            public void open(String path) {
            }

            @Override
            public void close() {
            }

            @Override
            public void removeAllIcons() {
            }

            @Override
            public void requestIconForPageUrl(String url, IconListener listener) {
            }

            @Override
            public void bulkRequestIconForPageUrl(ContentResolver cr, String where, IconListener listener) {
            }

            @Override
            public void retainIconForPageUrl(String url) {
            }

            @Override
            public void releaseIconForPageUrl(String url) {
            }
        };
    }
}
