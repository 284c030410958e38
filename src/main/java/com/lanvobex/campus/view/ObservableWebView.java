/*
 * WebView subclass with only the inflation constructor; it adds no behavior of its own.
 */
package com.lanvobex.campus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 布局里使用的WebView
 */
public class ObservableWebView extends WebView {

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
