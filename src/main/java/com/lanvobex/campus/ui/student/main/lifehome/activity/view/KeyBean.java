package com.lanvobex.campus.ui.student.main.lifehome.activity.view;

/**
 * A word MyTextView_2 marks as a link, and what the link stands for.
 */
public class KeyBean {

    private String key;
    private String value;

    public KeyBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
