package cn.quarirex.zn.bean;

/**
 * Envelope of every reply: result 0 or succeed true means success, data carries the payload and
 * errorMsg the message to show otherwise.
 */
public class ResultData<T> {
    /**
     * Success is result 0 or succeed true, and either one is enough.
     */
    private int result;
    private boolean succeed;
    private String errorMsg;
    private T data;

    public int getResult() {
        return result;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }
}
