/*
 * Callback that reports bytes uploaded so far against the total upload size.
 */
package cn.quarirex.zn.rxnet.listener.upload;

public interface UploadProgressListener {
    void onProgress( long currentBytesCount,  long totalBytesCount);
}
