// Stand-in for flexbox-layout (com.google.android.flexbox), a Google Maven artifact not served by Maven Central: the main axis of a flex layout.
package com.google.android.flexbox;

public final class FlexDirection {
    public static final int ROW = 0;
}
