/*
 * Declares a single callback that receives a URL string.
 */
package com.lanvobex.campus.base;

public interface AnswerFinish {
    void href(String url);
}
