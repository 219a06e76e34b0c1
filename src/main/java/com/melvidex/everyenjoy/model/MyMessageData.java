package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

import java.util.List;

/**
 * One page of the user's letters (aapi/letters).
 */
public class MyMessageData extends HttpResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * status 0 is read (no dot); opening a letter posts status 0 back to mark it read on the server.
     */
    public static class ListBean {
        private int id;
        private String title;
        private int status;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }
    }
}
