package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

/**
 * Answer of aapi/maintainsTimeCheck: whether the property office takes reports now.
 */
public class OpenTimeResult extends HttpResponse {

    private boolean opened;

    public boolean isOpened() {
        return opened;
    }
}
