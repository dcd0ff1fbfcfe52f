/*
 * Result contract: onSuccess gets the parsed data, and onError gets a message with a numeric code.
 */
package cn.quarirex.zn.rxnet;

public interface INetCallBack<T>{
    void onSuccess(T response) throws Exception;

    void onError(String errorMsg ,int errorCode);
}
