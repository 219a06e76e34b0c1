/*
 * Shows a consent dialog for the user agreement and the privacy policy that back presses and
 * outside taps cannot close, so the user must choose agree or disagree. Agree reaches the listener
 * only after the clause checkbox has been toggled on; disagree always does. The two bracketed
 * titles in the tip text become blue, non-underlined links that open WebActivity on their pages.
 */
package com.melvidex.everyenjoy.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.WebActivity;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.util.SafeClickListener;

public class PrivacyPolicyDialog extends AlertDialog {
    /**
     * Both strings must appear in R.string.label_privacy_policy. Span positions are found by
     * searching for them, and a missing title gives index -1, which makes setSpan throw.
     */
    private static final String userAgreementTitle = "《用户协议》";
    private static final String privacyPolicyTitle = "《隐私政策》";
    private Context context;
    /**
     * Starts false. Each tap on the clause row flips it and swaps the check icon to match.
     */
    private boolean agreed;
    private ImageView checkImage;
    private PrivacyListener listener;

    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.PrivacyPolicy);

        this.context = context;

        View view = View.inflate(context, R.layout.dialog_privacy_policy, null);
        setView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        view.findViewById(R.id.dialog_privacy_policy_agree).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the box is not ticked, a centered toast asks the user to tick the clause, and
                // the listener is not told.
                if (!agreed) {
                    ToastProxy.showCenterToast("请勾选\"我已阅读《用户协议》及《隐私政策》\"");
                    return;
                }
                // With no listener set, both buttons do nothing beyond the tick check.
                if (listener != null) {
                    listener.onAgree();
                }
            }
        }));

        view.findViewById(R.id.dialog_privacy_policy_not_agree).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDisagree();
                }
            }
        }));

        String content = context.getString(R.string.label_privacy_policy);
        SpannableString spannableString = new SpannableString(content);

        // lastIndexOf puts each span on the last occurrence of its title, so an earlier copy of
        // the same title stays plain. The tip view is given LinkMovementMethod afterwards; without
        // it the spans would not receive taps.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openWebPage("https://shop.example/info/register_info.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link style, and then the color and underline are
                // overridden to give blue text with no underline.
                super.updateDrawState(ds);
                ds.setColor(PrivacyPolicyDialog.this.context.getResources().getColor(R.color.theme_color_blue));
                ds.setUnderlineText(false);
            }
        }, content.lastIndexOf(userAgreementTitle), content.lastIndexOf(userAgreementTitle) + userAgreementTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openWebPage("https://shop.example/info/privacy_policy.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(PrivacyPolicyDialog.this.context.getResources().getColor(R.color.theme_color_blue));
                ds.setUnderlineText(false);
            }
        }, content.lastIndexOf(privacyPolicyTitle), content.lastIndexOf(privacyPolicyTitle) + privacyPolicyTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView) view.findViewById(R.id.dialog_privacy_policy_tip)).setText(spannableString);

        ((TextView) view.findViewById(R.id.dialog_privacy_policy_tip)).setMovementMethod(LinkMovementMethod.getInstance());

        checkImage = view.findViewById(R.id.dialog_privacy_policy_check);
        view.findViewById(R.id.dialog_privacy_policy_clause_layout).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreed = !agreed;
                checkImage.setImageResource(agreed ? R.drawable.icon_short_checked : R.drawable.icon_short_default);
            }
        }));
    }

    /**
     * Passes the URL under the "BUNDLE_KEY_URL" extra and starts WebActivity with the context
     * given to the constructor.
     */
    private void openWebPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_URL", url);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Returns this so the call can be chained, e.g. new
     * PrivacyPolicyDialog(ctx).setPrivacyListener(l).show().
     */
    public PrivacyPolicyDialog setPrivacyListener(PrivacyListener listener) {
        this.listener = listener;
        return this;
    }

    public interface PrivacyListener {
        void onDisagree();
        void onAgree();
    }
}
