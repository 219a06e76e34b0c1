/*
 * Paged response of PraiseDetail records, with the list and page total read from the top level of
 * the response object.
 */
package com.melvidex.everyenjoy.model.praise;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PraiseResult extends HttpResponse {

    // 数据列表
    @SerializedName(value = "list")
    public List<PraiseDetail> list;
    // 分页总页数
    @SerializedName(value = "pageCount")
    public int pageCount;
}
