// Stand-in for OkGo 3.x model.Progress: how far a download has got.
package com.lzy.okgo.model;

public class Progress {

    /** Bytes received so far. */
    public long currentSize;
    /** Bytes in all, or -1 when the server did not say. */
    public long totalSize = -1;
    /** Bytes per second since the start. */
    public long speed;
}
