package com.melvidex.everyenjoy;

import android.content.ContentResolver;
import android.webkit.WebIconDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test host support: Robolectric has no web engine, so the icon database that the web screens open keeps no icons. */
@Implements(WebIconDatabase.class)
public class ShadowWebIconDatabase {
    @Implementation
    protected static WebIconDatabase getInstance() {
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
