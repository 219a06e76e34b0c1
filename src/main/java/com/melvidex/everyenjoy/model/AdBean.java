package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

/**
 * Answer of aapi/logo/get: the url of the splash advert image.
 */
public class AdBean extends HttpResponse {

    private String logo;

    public String getLogo() {
        return logo;
    }
}
