/*
 * Behaves like ZLJBrowserLayout, except that openWebActivity does not start a new screen: it runs
 * the URL through a new IShouxinerParser that calls back into this layout's IShouxinerFunction
 * methods.
 */
package com.melvidex.everyenjoy.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.melvidex.everyenjoy.zljpay.IShouxinerParser;

public class ZLJChildBrowserLayout extends ZLJBrowserLayout {

    public ZLJChildBrowserLayout(Context context) {
        super(context);
    }

    public ZLJChildBrowserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void openWebActivity(String url) {
        IShouxinerParser parser = IShouxinerParser.Factory.newInstance();
        parser.setFunctionImpl(this);
        parser.execute(url);
    }
}
