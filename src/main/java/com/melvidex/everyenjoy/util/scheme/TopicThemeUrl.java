/*
 * Builds a "topictheme" link from a copied parameter map. setId and setName store "id" and "name"
 * and return this, so they chain before buildUrl.
 */
package com.melvidex.everyenjoy.util.scheme;

import java.util.Map;

public class TopicThemeUrl extends SchemeUrl {

    public static final String HOST = "topictheme";

    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";

    public TopicThemeUrl(Map<String, String> params) {
        super(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    public TopicThemeUrl setId(String themeId) {
        this.params.put(KEY_ID, themeId);
        return this;
    }

    /**
     * Overwrites any "name" from the constructor map. The value is stored as given, not encoded.
     */
    public TopicThemeUrl setName(String name) {
        this.params.put(KEY_NAME, name);
        return this;
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
