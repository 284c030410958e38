/*
 * Holds one public static URL string that is not final, so any code can reassign it at run time.
 */
package com.lanvobex.campus.network;

public class Uri {
    public static String URI_HEAD = String.valueOf("http://203.0.113.10/");
}
