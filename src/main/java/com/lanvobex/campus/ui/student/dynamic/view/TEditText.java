/*
 * Recolours topic markers after every edit and inserts new markers at the cursor; the text watcher
 * does all the styling, so inserted topics are coloured the same way as typed ones.
 */
package com.lanvobex.campus.ui.student.dynamic.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Post editor that colours topics written as "#name#", as the feed shows them.
 */
public class TEditText extends AppCompatEditText {
    /**
     * One or more characters that are neither '#' nor whitespace between two '#': '#a b#' and '##'
     * do not match.
     */
    private static final Pattern TOPIC = Pattern.compile("#[^#\\s]+#");
    private static final int TOPIC_COLOR = Color.parseColor("#FF8A36");

    public TEditText(Context context) {
        super(context);
        init();
    }

    public TEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Old spans are dropped first, so a topic broken by an edit loses its colour; only
                // TopicSpan instances are removed, and other spans stay.
                for (TopicSpan span : s.getSpans(0, s.length(), TopicSpan.class)) {
                    s.removeSpan(span);
                }
                // Matches are found left to right without overlap: in '#campus# hi #x#' the spans
                // cover 0 to 8 and 12 to 15.
                Matcher matcher = TOPIC.matcher(s);
                while (matcher.find()) {
                    s.setSpan(new TopicSpan(), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        });
    }

    /**
     * Puts "#name#" at the cursor.
     */
    public void insertTopic(String name) {
        Editable text = getText();
        // getSelectionStart gives -1 when there is no selection, so the clamp inserts at the start
        // instead.
        int cursor = Math.max(getSelectionStart(), 0);
        String topic = "#" + name + "#";
        text.insert(cursor, topic);
        setSelection(cursor + topic.length());
    }

    /**
     * A private subclass lets the watcher find and remove only the spans it set itself.
     */
    private static class TopicSpan extends ForegroundColorSpan {
        TopicSpan() {
            super(TOPIC_COLOR);
        }
    }
}
