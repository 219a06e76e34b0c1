package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

/**
 * Answer of a create or save call that reports only the id of the stored record.
 */
public class IDResult extends HttpResponse {

    private int id;

    public int getId() {
        return id;
    }
}
