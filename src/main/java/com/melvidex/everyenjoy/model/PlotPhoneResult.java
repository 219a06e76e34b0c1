package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

import java.util.List;

/**
 * Service hotlines of a garden (aapi/gardens/{id}/contacts).
 */
public class PlotPhoneResult extends HttpResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * name labels the line, content is the number that is shown and dialled.
     */
    public static class ListBean {
        private String name;
        private String content;
        private String serviceTime;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getServiceTime() {
            return serviceTime;
        }
    }
}
