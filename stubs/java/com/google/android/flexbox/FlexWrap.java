// Stand-in for flexbox-layout (com.google.android.flexbox), a Google Maven artifact not served by Maven Central: whether items wrap onto new lines.
package com.google.android.flexbox;

public final class FlexWrap {
    public static final int WRAP = 1;
}
