package com.melvidex.everyenjoy.listener;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.melvidex.everyenjoy.util.UrlUtil;
import com.melvidex.everyenjoy.util.scheme.SchemeRouter;

/**
 * A link inside post or reply text: an app link goes to the router, any other url opens in the
 * in-app browser.
 */
public class UrlClickListener extends ClickableSpan {

    private final Context context;
    private final String url;

    public UrlClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (!SchemeRouter.openUriString(context, url)) {
            UrlUtil.toWeb(context, url);
        }
    }
}
