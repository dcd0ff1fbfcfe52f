/*
 * Callback that receives bytes read so far, the total content length and whether the transfer
 * finished.
 */
package cn.quarirex.zn.rxnet.download.DownLoadListener;

//下载进度监听
public interface DownloadProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
