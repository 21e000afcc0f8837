/*
 * Builds a SpannableString from text and applies each SpanInfo's colour, plus its optional size,
 * bold, underline and click spans, to the first place its text appears. Entries run in list order
 * over the same string, so later ranges may overlap earlier ones.
 */
package com.mg.aidhzj.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.List;

/** Styles parts of a text: each SpanInfo's text (first occurrence) gets its size, colour and click. */
public class TextColorSizeHelper {
    public static CharSequence getTextSpan(Context context, String text, List<SpanInfo> spans) {
        SpannableString s = new SpannableString(text);
        for (SpanInfo info : spans) {
            int start = text.indexOf(info.text);
            // An empty needle would match at 0 and give a zero-length span, so it is skipped along
            // with text not found. In "同意《用户协议》" the needle "《用户协议》" gives start 2 and end 8.
            if (info.text.isEmpty() || start < 0) continue;
            int end = start + info.text.length();
            if (info.click != null) s.setSpan(info.click, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(info.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A sizePx of 0 or less keeps the TextView's own text size.
            if (info.sizePx > 0) s.setSpan(new AbsoluteSizeSpan(info.sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (info.bold) s.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (info.underline) s.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * One styled range: the text to find, its size in px, its colour as an ARGB int, an optional
     * click span and two style flags.
     */
    public static class SpanInfo {
        final String text;
        final int sizePx;
        final int color;
        final ClickableSpan click;
        final boolean bold;
        final boolean underline;

        public SpanInfo(String text, int sizePx, int color, ClickableSpan click, boolean bold, boolean underline) {
            this.text = text;
            this.sizePx = sizePx;
            this.color = color;
            this.click = click;
            this.bold = bold;
            this.underline = underline;
        }
    }
}
