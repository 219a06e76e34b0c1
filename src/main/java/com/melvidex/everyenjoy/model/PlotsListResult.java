/*
 * Wraps a list of PlotsResult entries in an HttpResponse. setList keeps the given reference and
 * getList returns it, which is null until set.
 */
package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

import java.util.List;

/**
 * 列出小区列表返回data
 */

public class PlotsListResult extends HttpResponse {
    private List<PlotsResult> list;

    public List<PlotsResult> getList() {
        return list;
    }

    public void setList(List<PlotsResult> list) {
        this.list = list;
    }
}
