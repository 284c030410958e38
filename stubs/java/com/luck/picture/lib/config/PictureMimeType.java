// Stand-in for PictureSelector 2.x (com.luck.picture.lib), not served by Maven Central: the media kinds a picker can be opened for.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
