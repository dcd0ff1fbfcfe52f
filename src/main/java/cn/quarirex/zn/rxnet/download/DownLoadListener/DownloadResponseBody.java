/*
 * Wraps a response body so that reading it reports download progress. Type and length come
 * straight from the wrapped body. source() wraps the wrapped body's source once in a counting
 * ForwardingSource and buffers it. Each read through the returned source then passes the running
 * byte total, the content length and an exhausted flag to the listener.
 */
package cn.quarirex.zn.rxnet.download.DownLoadListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 带下载进度的响应体：读取时把已读字节数报给监听
 */
public class DownloadResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private DownloadProgressListener progressListener;
    private BufferedSource bufferedSource;

    public DownloadResponseBody(ResponseBody responseBody, DownloadProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Cached, so repeated calls return the same buffered source and the byte count is never
        // restarted.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            // Running total for this body. For example, reads of 8192 and then 4000 bytes report
            // 8192 and then 12192.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read returns -1 once the body is exhausted, which is reported as done.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (progressListener != null) {
                    // Runs on every read, including the last one that returns -1, which reports
                    // done with the total unchanged. OkHttp gives -1 for contentLength when the
                    // length is unknown, so the listener cannot count on a positive total.
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
