/*
 * Holds the ListBean list of an HttpResponse. Each entry is a flat record of ids, action and
 * content text, a cost time, a creation timestamp, source and type codes, and three untyped
 * remarks. No field has @SerializedName, so under Gson the JSON keys must match the field names
 * exactly, including their mixed casing.
 */
package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

import java.util.List;

public class WorkOrderBean extends HttpResponse {

    /**
     * Null when the payload omits it; getList hands back this same list, so edits by callers
     * change it.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String action;
        private String content;
        /**
         * Lower-case costtime and createtime bind only to keys spelled exactly that way; a
         * costTime key, as StaffInfo uses, would be skipped and leave 0.
         */
        private int costtime;
        private long createtime;
        private int id;
        private int maintainid;
        /**
         * markUserid and operUserid capitalise only the U; a key spelled markUserId would not
         * bind.
         */
        private int markUserid;
        private int operUserid;
        /**
         * Typed Object, so Gson stores a JSON string as a String, a number as a Double and an
         * object as a map; check the type before casting.
         */
        private Object remark1;
        private Object remark2;
        private Object remark3;
        private int source;
        private int type;

        public String getAction() {
            return action;
        }

        public String getContent() {
            return content;
        }

        public int getCosttime() {
            return costtime;
        }

        public long getCreatetime() {
            return createtime;
        }

        public int getId() {
            return id;
        }

        public int getMaintainid() {
            return maintainid;
        }

        public int getMarkUserid() {
            return markUserid;
        }

        public int getOperUserid() {
            return operUserid;
        }

        public Object getRemark1() {
            return remark1;
        }

        public Object getRemark2() {
            return remark2;
        }

        public Object getRemark3() {
            return remark3;
        }

        public int getSource() {
            return source;
        }

        public int getType() {
            return type;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCosttime(int costtime) {
            this.costtime = costtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMaintainid(int maintainid) {
            this.maintainid = maintainid;
        }

        public void setMarkUserid(int markUserid) {
            this.markUserid = markUserid;
        }

        public void setOperUserid(int operUserid) {
            this.operUserid = operUserid;
        }

        public void setRemark1(Object remark1) {
            this.remark1 = remark1;
        }

        public void setRemark2(Object remark2) {
            this.remark2 = remark2;
        }

        public void setRemark3(Object remark3) {
            this.remark3 = remark3;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
