package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's repair list.
 */
public class MaintainsResult extends HttpResponse {

    /**
     * Empty rather than null when the key is absent, since callers read its size at once.
     */
    private List<Maintains> list = new ArrayList<>();

    public List<Maintains> getList() {
        return list;
    }
}
