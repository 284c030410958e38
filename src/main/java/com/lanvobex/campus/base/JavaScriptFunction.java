/*
 * Single-method callback that passes a URL string to its implementer.
 */
package com.lanvobex.campus.base;

@SuppressWarnings("unused")
public interface JavaScriptFunction {
    void getUrl(String url);
}
