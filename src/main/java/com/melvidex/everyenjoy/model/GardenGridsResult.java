/*
 * Page of GardenGrids from a response, with the list and a pageCount beside it.
 */
package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

import java.util.List;

public class GardenGridsResult extends HttpResponse {
    private List<GardenGrids> list;
    /**
     * Only carried through the response; nothing here checks it against the list size.
     */
    private int pageCount;

    public List<GardenGrids> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setList(List<GardenGrids> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
