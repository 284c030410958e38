/*
 * Renders chat text with inline emoji images: each bracketed code that names an emoji mipmap is
 * covered by an ImageSpan of that drawable, and the result is set on the TextView.
 */
package com.lanvobex.campus.ui.common.chat.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoJiUtils {

    /**
     * Group 1 is the bare resource name, e.g. "[mm012]" gives "mm012"; anything other than mm plus
     * exactly three digits stays as text.
     */
    private static final Pattern EMOJI = Pattern.compile("\\[(mm\\d{3})\\]");

    /**
     * Shows message in textView with every "[mmNNN]" replaced by the emoji mipmap of that name, in
     * a 20 dp square, as the chat input shows it.
     */
    public static void parseMessage(Context context, String message, TextView textView) {
        String text = message == null ? "" : message;
        SpannableString spannable = new SpannableString(text);
        // 20 dp in pixels, truncated: at density 2.75 this is 55.
        int size = (int) (context.getResources().getDisplayMetrics().density * 20);
        Matcher matcher = EMOJI.matcher(text);
        while (matcher.find()) {
            // getIdentifier returns 0 for an unknown name, so such a code is left showing as plain
            // text.
            int resId = context.getResources().getIdentifier(matcher.group(1), "mipmap", context.getPackageName());
            if (resId != 0) {
                Drawable drawable = ContextCompat.getDrawable(context, resId);
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
    }
}
