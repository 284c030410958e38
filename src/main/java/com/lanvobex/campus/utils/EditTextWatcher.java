/*
 * Limits a number field to a set count of decimal places and turns a leading "." into "0.".
 */
package com.lanvobex.campus.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入：限制小数位数
 */
public class EditTextWatcher implements TextWatcher {
    private final EditText editText;
    /**
     * Maximum decimal places, 2 unless setDigits is called.
     */
    private int digits = 2;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public EditTextWatcher setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.startsWith(".")) {
            // The insert triggers this method again on the new text, so this pass stops here.
            s.insert(0, "0");
            return;
        }
        int dot = text.indexOf('.');
        // Example with 2 digits: "12.345" has its dot at 2, and 6 − 2 − 1 = 3 decimals exceeds 2,
        // so characters from index 5 are deleted, leaving "12.34".
        if (dot >= 0 && text.length() - dot - 1 > digits) {
            s.delete(dot + digits + 1, text.length());
            // Moves the cursor to the end after trimming.
            editText.setSelection(s.length());
        }
    }
}
