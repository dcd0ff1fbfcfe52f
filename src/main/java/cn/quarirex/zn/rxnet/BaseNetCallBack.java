/*
 * Rx observer base that binds one request to a view: subscribing can show a loading dialog, errors
 * can be toasted, and completion closes the dialog. Each UI step first checks isUIUseable, so with
 * no view or no context it does nothing. onError(Throwable) turns any failure into a message and
 * code for onError(String, int) and then calls onComplete itself, so onAfter runs after both
 * outcomes.
 */
package cn.quarirex.zn.rxnet;

import cn.quarirex.zn.R;
import cn.quarirex.zn.rxnet.utils.IBaseView;
import cn.quarirex.zn.rxnet.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.Request;

/**
 * 界面使用的网络回调基类，负责加载框、错误提示及网络不可用的处理
 */
public abstract class BaseNetCallBack<T> implements Observer<T> {

    /**
     * Error code sent by onConnectFail; the other failure path in onError(Throwable) uses -1.
     */
    public static final int NO_NET = 9000;

    protected Disposable disposable;
    protected Object tag;
    private Request request;

    /**
     * No setter here, so a different dialog text comes from overriding getDialogMsg or from code
     * in the same package.
     */
    String dialogMsg = "";
    boolean isNeedToast = false;
    boolean isNeedDialog = false;

    protected IBaseView ui;

    public BaseNetCallBack(IBaseView ui) {
        this.ui = ui;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Stored before the UI check so the subscription can still be disposed when the view is
        // already gone.
        this.disposable = disposable;

        if (!isUIUseable()) return;

        if (isNeedDialog()) {
            ui.showDialog(getDialogMsg(), true);
        }
    }

    /**
     * Returns an empty string when there is no context, so messages built while the view is gone
     * are empty.
     */
    public String getString(int res) {
        if (isUIUseable() && ui.getContext() != null) {
            return ui.getContext().getString(res);
        }
        return "";
    }

    public boolean isUIUseable() {
        return ui != null && ui.getContext() != null;
    }

    public void onError(String msg, int errorCode) {
        if (!isUIUseable()) return;

        if (isNeedToast()) {
            ui.toastError(msg);
        }
    }

    /**
     * Without network the no-network message is passed on, any other throwable as the busy message.
     */
    @Override
    public final void onError(Throwable e) {
        if (isUIUseable() && !NetWorkUtils.isNetworkConnected(ui.getContext())) {
            onConnectFail();
        } else {
            onError(getString(R.string.toast_common_system_busy), -1);
        }
        // Closing here runs onAfter and closes the dialog on the error path as well.
        onComplete();
    }

    @Override
    public final void onComplete() {
        // Runs before the UI check, so cleanup happens even without a view.
        onAfter();

        if (!isUIUseable()) return;

        if (isNeedDialog()) {
            ui.closeDialog();
        }
    }

    public void onAfter() {
    }


    public boolean isNeedToast() {
        return isNeedToast;
    }

    public void setNeedToast(boolean needToast) {
        isNeedToast = needToast;
    }

    public boolean isNeedDialog() {
        return isNeedDialog;
    }

    public String getDialogMsg() {
        return dialogMsg;
    }

    public void setNeedDialog(boolean needDialog) {
        isNeedDialog = needDialog;
    }

    public void onConnectFail() {
        onError(getString(R.string.toast_common_system_net_error), NO_NET);
    }

    public Disposable getDisposable() {
        return disposable;
    }


    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

}
