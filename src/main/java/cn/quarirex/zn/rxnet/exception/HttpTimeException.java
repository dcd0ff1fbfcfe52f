/*
 * Unchecked exception whose message is either given directly or mapped from an error code.
 */
package cn.quarirex.zn.rxnet.exception;

public class HttpTimeException extends RuntimeException {
    public static final int NO_DATA=2;

    /**
     * Example: NO_DATA (2) gives the no-data message, while any other code, such as 5, gives the
     * generic "error".
     */
    public HttpTimeException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }

    /**
     * 根据错误码对错误信息进行转换
     */
    private static String getApiExceptionMessage(int code) {
        String message = "";
        switch (code) {
            case NO_DATA:
                message = "无数据";
                break;
            default:
                message = "error";
        }
        return message;
    }
    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }
}
