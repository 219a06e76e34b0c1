/*
 * Adds replyName, content, replyId and createTime to EmptyResult, plus complainReplyFileList, a
 * list of ComplainReplyFile items. Each item carries its own id, uri and createTime and holds
 * complainReplyId as a plain int.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReplyDetailResult extends EmptyResult {

    @SerializedName("replyName")
    public String replyName;
    @SerializedName("content")
    public String content;
    @SerializedName("replyId")
    public int replyId;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("complainReplyFileList")
    public List<ComplainReplyFile> complainReplyFileList;

    public static class ComplainReplyFile {

        @SerializedName("complainReplyId")
        public int complainReplyId;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("id")
        public int id;
        @SerializedName("uri")
        public String uri;
    }
}
