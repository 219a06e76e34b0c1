package com.melvidex.everyenjoy.model;

/**
 * Extras of a push message. type is a number in text: 0 repair, 1 and 2 notices, 3 letters,
 * 4 birthday; noticeId names the notice for types 1 and 2.
 */
public class MyJPushBean {

    private String type;
    private String noticeId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }
}
