package com.melvidex.everyenjoy.activity.party;

import com.melvidex.everyenjoy.activity.ZLJWebActivity;

/**
 * 党建入口-文章详情
 */
public class PartyArticleDetailActivity extends ZLJWebActivity {

}
