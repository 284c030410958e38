// Stand-in for AppUpdater 1.0.x (com.king.app.updater), not served by Maven Central (only 1.1.x, another API, is): downloads the update file with OkHttp into the app's download folder, reporting progress and completion on the main thread.
package com.king.app.updater;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.king.app.updater.callback.AppUpdateCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AppUpdater {
    private final Context context;
    private final String url;
    private AppUpdateCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    private AppUpdater(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public AppUpdater setUpdateCallback(AppUpdateCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Only downloads the file and reports to the callback. The library's updater also shows a
     * download notification and offers the downloaded APK for install, which this stub never does.
     */
    public void start() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        String name = Uri.parse(url).getLastPathSegment();
        final File file = new File(dir, name == null || name.isEmpty() ? "update.apk" : name);
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("AppUpdater", "download failed: " + url, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    Log.w("AppUpdater", "download failed: HTTP " + response.code() + " " + url);
                    response.close();
                    return;
                }
                int total = (int) body.contentLength();
                int done = 0;
                int lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100L / total) : -1;
                        report(done, total, percent != lastPercent);
                        lastPercent = percent;
                    }
                }
                main.post(() -> {
                    if (callback != null) {
                        callback.onFinish(file);
                    }
                });
            }
        });
    }

    private void report(int progress, int total, boolean isChange) {
        main.post(() -> {
            if (callback != null) {
                callback.onProgress(progress, total, isChange);
            }
        });
    }

    public static class Builder {
        private String url;

        /** The download URL (the 1.0.x API spells it serUrl). */
        public Builder serUrl(String url) {
            this.url = url;
            return this;
        }

        public AppUpdater build(Context context) {
            return new AppUpdater(context, url);
        }
    }
}
