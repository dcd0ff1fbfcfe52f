/*
 * Holds two callback interfaces: a confirm result with text, and a chosen title with type.
 */
package cn.quarirex.zn.dialog.callbacks;

public class CallBackOld {
    public interface CallBack {
        void sure(boolean isConfirm, String sureStr);
    }

    public interface ChooseCallBack {
        void chooseOk(String title, int type);
    }
}
