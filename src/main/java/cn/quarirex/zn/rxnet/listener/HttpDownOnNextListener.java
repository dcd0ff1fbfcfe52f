/*
 * Abstract callbacks for a download: subclasses must handle data, start, completion and progress,
 * while error, pause and stop do nothing by default.
 */
package cn.quarirex.zn.rxnet.listener;

/**
 * 回调监听
 */
public abstract class HttpDownOnNextListener<T> {
    /**
     * 成功返回数据
     */
    public abstract void onNext(T data);


    /**
     * 开始下载的时候
     */
    public abstract void onStart();


    /**
     * 完成下载
     */
    public abstract void onComplete(T data);


    public  abstract  void  updateProgress( long readLength, long countLength);

  /**
   * 错误回调
   */
    public  void  onError( Throwable e){};

    public  void  onPuase(){};
    public  void  onStop(){};

}
