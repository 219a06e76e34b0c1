package com.melvidex.everyenjoy.model.topic;

/**
 * A reason for reporting a topic, read from the asset ReportReason.json: title is shown, value is
 * sent as reportReason.
 */
public class ReportReason {

    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
