package cn.quarirex.zn.rxnet.listener;

import io.reactivex.Observable;

/**
 * 描述:http层返回数据成功回调接口
 */
public abstract class HttpOnNextListener<T> {

    /**
     * 成功后回调方法
     */
    public abstract void onNext(T t);


    /**
     * 缓存回调结果
     */
    public void onCacheNext(String resulte) {

    }

    /**
     * 错误
     */
    public void onError(Throwable e) {

    }

    /**
     * 成功后的回调方法
     */
    public void onNext(Observable observable) {}


    /**
     * 取消访问时的操作
     */
    public void onCancel() {}
}
