// Stand-in for OkGo 3.x FileCallback: saves the response body as a file in the download folder of external
// storage, named after the last part of the URL, and reports the progress on the main thread.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback implements Callback<File> {

    /** Shortest time between two progress reports, in ms. */
    private static final long REFRESH_TIME = 300;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String destFileDir;

    public FileCallback() {
        destFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "download";
    }

    @Override
    public void onStart(Request<File, ? extends Request> request) {
    }

    @Override
    public void onError(Response<File> response) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        // The name comes only from the last segment of the URL path, and an empty one gives
        // "download_" plus the time, unlike OkGo, which first takes a name from the
        // Content-Disposition header and falls back to "unknownfile_" plus the time.
        String fileName = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        if (fileName.isEmpty()) {
            fileName = "download_" + System.currentTimeMillis();
        }
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, fileName);
        ResponseBody body = response.body();
        final Progress progress = new Progress();
        progress.totalSize = body.contentLength();
        long start = SystemClock.elapsedRealtime();
        long lastReport = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                progress.currentSize += read;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= REFRESH_TIME) {
                    lastReport = now;
                    postProgress(progress, start, now);
                }
            }
        }
        postProgress(progress, start, SystemClock.elapsedRealtime());
        return file;
    }

    /**
     * Reports a copy, so the main thread sees one consistent state.
     */
    private void postProgress(Progress progress, long start, long now) {
        final Progress report = new Progress();
        report.totalSize = progress.totalSize;
        report.currentSize = progress.currentSize;
        long elapsed = Math.max(now - start, 1);
        report.speed = progress.currentSize * 1000 / elapsed;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(report);
            }
        });
    }
}
