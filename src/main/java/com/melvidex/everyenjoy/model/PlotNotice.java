package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Notices of a garden (aapi/gardens/{id}/notices): the home ticker and the notice list.
 */
public class PlotNotice extends HttpResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One notice. classify picks its icon; createTime is epoch milliseconds. Serializable because
     * the mini-program editor passes chosen notices on in an Intent.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String title;
        private int classify;
        private long createTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getClassify() {
            return classify;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
