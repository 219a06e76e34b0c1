/*
 * Subclass of the push library's JCommonService that adds no members of its own.
 */
package com.melvidex.everyenjoy.service;

import cn.jpush.android.service.JCommonService;

public class MyPushService extends JCommonService {
}
