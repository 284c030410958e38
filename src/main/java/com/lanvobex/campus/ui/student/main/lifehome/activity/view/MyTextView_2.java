package com.lanvobex.campus.ui.student.main.lifehome.activity.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.lanvobex.campus.bean.event.DynamicBrowseEvent;
import com.lanvobex.campus.utils.RxBus;

import java.util.List;

/**
 * Text with coloured link words. Tapping the link that equals the given keyword reports the row
 * position as a DynamicBrowseEvent, which opens the answer input of that row.
 */
public class MyTextView_2 extends AppCompatTextView {

    public MyTextView_2(Context context) {
        super(context);
    }

    public MyTextView_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows content with the last occurrence of each key coloured; the one equal to keyword is
     * clickable for the row at position.
     */
    public void insertData(String content, String keyword, List<KeyBean> keys, int color, int position) {
        SpannableString text = new SpannableString(content);
        for (KeyBean key : keys) {
            int start = content.lastIndexOf(key.getKey());
            if (start < 0) {
                continue;
            }
            boolean isKeyword = key.getKey().equals(keyword);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (isKeyword) {
                        RxBus.getInstance().post(new DynamicBrowseEvent(true, position));
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, start + key.getKey().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
