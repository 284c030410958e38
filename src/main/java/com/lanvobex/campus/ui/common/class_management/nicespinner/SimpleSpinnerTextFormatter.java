/*
 * Formatter that returns the text as a plain SpannableString with no spans.
 */
package com.lanvobex.campus.ui.common.class_management.nicespinner;

import android.text.Spannable;
import android.text.SpannableString;

public class SimpleSpinnerTextFormatter implements SpinnerTextFormatter {
    @Override
    public Spannable format(String text) {
        return new SpannableString(text);
    }
}
