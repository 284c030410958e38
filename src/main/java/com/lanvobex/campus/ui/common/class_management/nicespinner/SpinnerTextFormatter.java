package com.lanvobex.campus.ui.common.class_management.nicespinner;

import android.text.Spannable;

/**
 * Allows to customize how the TextView should be updated.
 * For instance, change the color of the selected item text with Span, etc.
 */

public interface SpinnerTextFormatter {
    /**
     * Returns the Spannable shown for the given item text. Implementations may add spans such as
     * color.
     */
    Spannable format(String text);
}
