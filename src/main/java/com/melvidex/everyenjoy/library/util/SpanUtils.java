/*
 * Builds styled text for TextViews with a fluent SpanBuilder that appends text to one
 * SpannableStringBuilder and attaches colour, click and image spans to ranges of it. A caller
 * appends pieces in order, then calls applyTo, or applyToClickable when clickable spans were added
 * so that taps reach them. appendCheckable puts a tappable check icon over the first character,
 * swaps its image on each tap and sets the text again. CenteredImageSpan draws that icon
 * vertically centred in the line.
 */
package com.melvidex.everyenjoy.library.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvidex.everyenjoy.library.R;

/**
 * Description : Span相关的工具类
 */

public class SpanUtils {
    /**
     * 新建SpanBuilder
     *
     * @return SpanBuilder
     */
    public static SpanBuilder newSpanBuilder() {
        return new SpanBuilder();
    }

    private static void setImageSpan(Context context, SpannableStringBuilder builder, int resId) {
        // The span always covers index 0 to 1, the first character of the builder, whatever text
        // sits there.
        builder.setSpan(new CenteredImageSpan(context, resId, DynamicDrawableSpan.ALIGN_CENTER), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 基于DynamicDrawableSpan的ImageSpan，可以让Span中的图片垂直居中
     */
    public static class CenteredImageSpan extends ImageSpan {

        public CenteredImageSpan(@NonNull Context context, int resource, int verticalAlignment) {
            super(context, resource, verticalAlignment);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text,
                         int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            // save and restore keep the translation from carrying over to later drawing on the
            // shared canvas.
            canvas.save();

            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The starting value puts the drawable's bottom on the line's bottom, which is the
            // placement used for bottom alignment.
            int transY = bottom - b.getBounds().bottom;
            // For baseline alignment the drawable is lifted by the font descent so its bottom sits
            // on the baseline.
            if (mVerticalAlignment == ALIGN_BASELINE) {
                transY -= fm.descent;
            } else if (mVerticalAlignment == ALIGN_CENTER) {
                // For centre alignment, y is the baseline and ascent is negative, so (2y + descent
                // + ascent) / 2 is the middle of the glyphs, and half the drawable's bottom is
                // subtracted from it, which is half its height when its bounds start at 0. For
                // example, y=40, ascent=-30 and descent=8 give 29, and a 20-pixel-high drawable
                // gets transY 19.
                transY = (y + fm.descent + y + fm.ascent) / 2 -
                        b.getBounds().bottom / 2;
            }
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    public static class SpanBuilder {
        private SpannableStringBuilder builder;
        /**
         * Current state of the check icon; it starts false and flips on each tap.
         */
        private boolean checked;

        private SpanBuilder() {
            this.builder = new SpannableStringBuilder();
            this.checked = false;
        }

        public SpanBuilder append(CharSequence text) {
            builder.append(text);
            return this;
        }

        public SpanBuilder appendColored(CharSequence text, int color) {
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder appendCheckable(Context context, TextView textView, SpanCheckListener listener) {
            // The builder must already hold at least one character, because both spans cover index
            // 0 to 1 and setSpan throws on an empty builder.
            setImageSpan(context, builder, R.drawable.ssdk_oks_classic_check_default);
            // 首字符处的勾选图标可以点击，切换勾选状态；绘制颜色为白色并去掉下划线
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // After the image is swapped, the whole builder is set on the TextView again
                    // so the new icon appears; the listener is called afterwards and must not be
                    // null.
                    checked = !checked;
                    if (checked) {
                        setImageSpan(context, builder, R.drawable.ssdk_oks_classic_check_checked);
                        textView.setText(builder);
                        listener.onChecked();
                    } else {
                        setImageSpan(context, builder, R.drawable.ssdk_oks_classic_check_default);
                        textView.setText(builder);
                        listener.onUnchecked();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // The first character is drawn in white and without the usual link underline.
                    ds.setColor(Color.WHITE);
                    ds.setUnderlineText(false);
                }
            }, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder appendClickable(CharSequence text,
                                           final int color,
                                           final SpanClickListener listener,
                                           String... clickable) {
            // offset turns positions found in text into positions in the whole builder. For
            // example, if the builder already holds 5 characters and text is "Read terms", then
            // "terms" is found at 5 and its span covers 10 to 15.
            int offset = builder.length();
            builder.append(text);
            for (int i = 0; i < clickable.length; i++) {
                String text2Click = clickable[i];
                // Only the first occurrence is made clickable. Strings that are not found are
                // skipped but keep their index, so onClick receives the position in clickable.
                int start = text.toString().indexOf(text2Click);
                if (start < 0) continue;
                int end = start + text2Click.length();
                final int index = i;
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onClick(index);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }, offset + start, offset + end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public SpanBuilder applyToClickable(TextView tv) {
            // LinkMovementMethod is what routes taps to ClickableSpan; the transparent highlight
            // hides the selection colour that would otherwise flash on tap.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setHighlightColor(Color.TRANSPARENT);
            tv.setText(builder);
            return this;
        }

        public SpanBuilder applyTo(TextView tv) {
            tv.setText(builder);
            return this;
        }

        public SpanBuilder appendHighlighted(CharSequence text,
                                             int textColor,
                                             String... highlighted) {
            int offset = builder.length();
            builder.append(text);
            for (String text2Highlight : highlighted) {
                // As in appendClickable, only the first occurrence in text is coloured and strings
                // that are not found are skipped; an empty string matches at 0 and yields an empty
                // span.
                int start = text.toString().indexOf(text2Highlight);
                if (start < 0) continue;
                int end = start + text2Highlight.length();
                builder.setSpan(new ForegroundColorSpan(textColor), offset + start, offset + end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }
    }

    public interface SpanCheckListener {
        void onChecked();

        void onUnchecked();
    }

    public interface SpanClickListener {
        /**
         * index is the position of the tapped string in the clickable varargs passed to
         * appendClickable.
         */
        void onClick(int index);
    }
}
