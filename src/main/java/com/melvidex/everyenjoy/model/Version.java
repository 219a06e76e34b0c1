package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

/**
 * Answer of aapi/upgrade. upgradeLevel 0 means up to date, 1 and 2 offer the update, 3 forces
 * it; uri is where the new package is.
 */
public class Version extends HttpResponse {

    private int upgradeLevel;
    private String versionName;
    private Tips tips;
    private String uri;

    public int getUpgradeLevel() {
        return upgradeLevel;
    }

    public String getVersionName() {
        return versionName;
    }

    public Tips getTips() {
        return tips;
    }

    public String getUri() {
        return uri;
    }

    /**
     * Title and text of the upgrade dialog.
     */
    public static class Tips {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
