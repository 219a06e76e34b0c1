package com.melvidex.everyenjoy.model;

/**
 * One row of the user's repair list (aapi/self/maintains). createTime is epoch milliseconds;
 * maintainType is null for a report without a type.
 */
public class Maintains {

    private int id;
    private String content;
    private long createTime;
    private String stateName;
    private RepairDetail.MaintainTypeBean maintainType;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getStateName() {
        return stateName;
    }

    public RepairDetail.MaintainTypeBean getMaintainType() {
        return maintainType;
    }
}
