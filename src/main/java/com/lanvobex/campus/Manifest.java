/*
 * Declares the custom permission names the app uses for its MIMC and JPush message receivers.
 */
package com.lanvobex.campus;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String MIMC_RECEIVE="com.lanvobex.campus.permission.MIMC_RECEIVE";
    public static final java.lang.String JPUSH_MESSAGE="com.lanvobex.campus.permission.JPUSH_MESSAGE";
  }
}
