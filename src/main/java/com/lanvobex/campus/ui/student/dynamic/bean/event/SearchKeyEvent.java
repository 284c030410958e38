/*
 * Wraps a single search string in a public field set by the constructor.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.event;

public class SearchKeyEvent {
    public SearchKeyEvent(String key){
        this.key=key;
    }
    public String key;
}
