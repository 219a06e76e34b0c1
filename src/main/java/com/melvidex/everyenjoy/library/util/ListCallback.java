/*
 * Callback through which a caller receives a list of strings as one result.
 */
package com.melvidex.everyenjoy.library.util;

import java.util.List;

/**
 * 列表结果回调
 */
public interface ListCallback {
    void onResult(List<String> result);
}
