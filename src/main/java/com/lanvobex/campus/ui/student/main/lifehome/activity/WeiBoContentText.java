/*
 * Turns plain post text into styled, tappable text and routes taps on it. getWeiBoContent scans
 * the text with one combined pattern, attaches click or color spans for mentions, topics and http
 * links, and installs the shared CustomLinkMovementMethod when anything matched. That method maps
 * each touch to a character offset, fires the span there and sets linkHit. onTouchEvent clears the
 * flag before each event and performClick reads it, so a span tap does not also fire the view's
 * own click listener.
 */
package com.lanvobex.campus.ui.student.main.lifehome.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeiBoContentText extends AppCompatTextView implements ViewTreeObserver.OnPreDrawListener {
    private static final String ALL = "(@[\u4e00-\u9fa5\\w，。|!:,.;]+ )|(#[\u4e00-\u9fa5\\w，。|!:,.;]+#)|(\\[[\u4e00-\u9fa5\\w]+\\])|(http://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|])";
    private static final String AT = "@[\u4e00-\u9fa5\\w，。|!:,.;]+ ";
    private static final String TOPIC = "#[\u4e00-\u9fa5\\w，。|!:,.;]+#";
    private static final String EMOJI = "\\[[\u4e00-\u9fa5\\w]+\\]";
    private static final String URL = "http://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";

    private Context mContext;
    public boolean linkHit;

    /**
     * Only this constructor registers the pre-draw listener and re-sets the text as a plain
     * String, which drops any spans the inflated text carried; the other two constructors only
     * keep the context.
     */
    public WeiBoContentText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        final ViewTreeObserver treeObserver = getViewTreeObserver();
        treeObserver.addOnPreDrawListener(this);
        setText(getText().toString());
        myTextViewInit();
    }

    public WeiBoContentText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public WeiBoContentText(Context context) {
        super(context);
        this.mContext = context;
    }

    public void getWeiBoContent(final AppCompatActivity context, String text, final OnClickInterface clickInterface, final int position) {
        SpannableString spannableString = new SpannableString(text);
        Pattern pattern = Pattern.compile(ALL);
        Matcher matcher = pattern.matcher(spannableString);
        // This probe consumes the first match, so reset rewinds the matcher; without it the loop
        // would skip the first mention, topic or link.
        if (matcher.find()) {
            this.setMovementMethod(CustomLinkMovementMethod.getInstance());
            matcher.reset();
        }
        while (matcher.find()) {
            String at = matcher.group(1);
            String topic = matcher.group(2);
            // Emoji matches get no span and stay plain text.
            matcher.group(3);
            String url = matcher.group(4);
            if (at != null) {
                int start = matcher.start(1);
                int end = start + at.length();
                spannableString.setSpan(new MyClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        clickInterface.onAtClick(at, position);
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (topic != null) {
                int start = matcher.start(2);
                int end = start + topic.length();
                // With position -1 a topic is only colored and tapping it does nothing; any other
                // value makes it report through clickInterface.onClick.
                if (position==-1){
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8400")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else {
                    spannableString.setSpan(new MyClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            clickInterface.onClick(topic, position);
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (url != null) {
                int start = matcher.start(4);
                int end = start + url.length();
                spannableString.setSpan(new MyClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Toast.makeText(context, "点击了网址：" + url, Toast.LENGTH_LONG).show();
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(spannableString);
    }


    /**
     * onClick does nothing unless overridden, and every span built on this class draws in the same
     * color as the position -1 topic span, without underline.
     */
    public static class MyClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FF8400"));
            ds.setUnderlineText(false);
        }
    }

    private void myTextViewInit() {
    }



    @Override
    public boolean onPreDraw() {
        return true;
    }

    @Override
    public boolean performClick() {
        // True when this touch fired a span, so the click counts as handled and the view's own
        // click listener is skipped.
        if (linkHit) return true;
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cleared before super, which hands the event to the movement method that may set it
        // again; otherwise an earlier span tap would swallow a later plain click.
        linkHit = false;
        return super.onTouchEvent(event);
    }


    /**
     * 给TextView的Span的点击事件加监听，因为TextView没有监听接口
     */
    public static class CustomLinkMovementMethod extends BaseMovementMethod {
        static CustomLinkMovementMethod sInstance;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Moves the touch point into layout coordinates by subtracting padding and adding
                // scroll. Example: x 120 with 20 px left padding and no scroll gives 100.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                final ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

                if (links.length != 0) {

                    // Down selects the span as pressed feedback and up fires only the first span
                    // found; both return true, so the gesture stays with this method.
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                    }
                    if (widget instanceof WeiBoContentText) {
                        ((WeiBoContentText) widget).linkHit = true;
                    }
                    return true;
                } else {
                    // Off any span the selection is cleared, and returning false lets the view
                    // handle the touch normally.
                    Selection.removeSelection(buffer);
                    super.onTouchEvent(widget, buffer, event);
                    return false;
                }
            }
            // Moves and other actions skip hit testing and go to the standard touch scrolling.
            return Touch.onTouchEvent(widget, buffer, event);
        }

        public static CustomLinkMovementMethod getInstance() {
            if (sInstance == null)
                sInstance = new CustomLinkMovementMethod();

            return sInstance;
        }
    }

    public interface OnClickInterface {
        void onClick(String topic, int position);

        void onAtClick(String atTxt, int position);


    }


}
