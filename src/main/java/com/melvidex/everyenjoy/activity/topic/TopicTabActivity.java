/*
 * Shows a theme's intro HTML in the inherited web view, with a button that closes the screen.
 * handleExtras reads themeId under TopicListActivity.THEME_ID_KEY. initViews binds browserLayout,
 * applies its settings and calls loadTabContent. loadTabContent fetches the tab by id and, only
 * when its content is non-empty, wraps the content in a minimal HTML page and adds the button.
 */
package com.melvidex.everyenjoy.activity.topic;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.ZLJWebActivity;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.topic.TopicTabResult;

import java.util.Locale;

public class TopicTabActivity extends ZLJWebActivity {

    private String themeId;

    /**
     * Styled like the publish button in TopicListActivity. It is added at index 1 of the web
     * layout's parent, so browserLayout must already be bound by initViews and the parent must
     * have at least one child.
     */
    private void addJoinButton() {
        Button btnJoin = new Button(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_260), getResources().getDimensionPixelSize(R.dimen.qb_px_120));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0,0,0, getResources().getDimensionPixelSize(R.dimen.qb_px_60));
        btnJoin.setLayoutParams(layoutParams);
        btnJoin.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_join_theme));
        btnJoin.setText("马上参与");
        btnJoin.setPadding(0, 0, 0, 0);
        btnJoin.setGravity(Gravity.CENTER);
        btnJoin.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.qb_px_44));
        btnJoin.setTextColor(Color.WHITE);
        btnJoin.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing returns to the topic list, which opened this screen from its right
                // toolbar action.
                hideKeyboardAndFinish();
            }
        }));
        ((ViewGroup) browserLayout.getParent()).addView(btnJoin, 1);
    }

    @Override
    protected void handleExtras(Bundle args) {
        // Calls super first so the inherited extras handling still runs before the theme id is
        // read.
        super.handleExtras(args);
        themeId = args.getString(TopicListActivity.THEME_ID_KEY);
    }

    private void loadTabContent() {
        HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url(String.format(Locale.getDefault(), "https://api.neighborhood.example/aapi/tabById/%1$s", Uri.encode(themeId)))
                .build()
                .execute(new BaseCallback<TopicTabResult>(this, this) {
                    @Override
                    public void onSuccess(final TopicTabResult result, int id) {
                        // Without content, the page stays empty and no button is added.
                        if (result.tab != null && !TextUtils.isEmpty(result.tab.content)) {
                            // 将主题内容包装成HTML页面显示
                            String contentHeader = "<html lang=\"zh-cn\"><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0, maximum-scale=1.0, user-scalable=0\"></meta><style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
                            String contentFooter = "</body></html>";
                            String strWeb = contentHeader + result.tab.content + contentFooter;
                            // The server content is inserted as-is between the wrapper parts. A
                            // null base URL makes the page load against about:blank.
                            browserLayout.getWebView().loadDataWithBaseURL(null, strWeb, "text/html", "utf-8", null);
                            addJoinButton();
                        }
                    }
                });
    }

    @Override
    protected void initViews() {
        // Must be bound before applyWebSettings and before the load callback uses browserLayout.
        browserLayout = getBinding().zljBrowserLayout;
        setToolbarTitle(title);
        browserLayout.applyWebSettings();
        loadTabContent();
    }
}
