// Stand-in for AppUpdater 1.0.x (com.king.app.updater), not served by Maven Central (only 1.1.x, another API, is): download progress and completion.
package com.king.app.updater.callback;

import java.io.File;

public abstract class AppUpdateCallback {
    /** progress and total are bytes (total -1 when unknown); isChange is true when the whole percentage moved. */
    public abstract void onProgress(int progress, int total, boolean isChange);

    public abstract void onFinish(File file);
}
