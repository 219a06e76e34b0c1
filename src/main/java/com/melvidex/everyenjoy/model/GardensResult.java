/*
 * Response holding a list of Gardens; the list is null until set.
 */
package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

import java.util.List;

public class GardensResult extends HttpResponse {
    private List<Gardens> list;

    public List<Gardens> getList() {
        return list;
    }

    public void setList(List<Gardens> list) {
        this.list = list;
    }
}
