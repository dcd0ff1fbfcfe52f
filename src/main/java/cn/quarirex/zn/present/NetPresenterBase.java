/*
 * Keeps the loading dialog and short toasts for one view, and reads the view's context on each
 * call instead of storing it. showDialog builds one LoadingDialog when it is first needed and
 * reuses it after that. closeDialog dismisses the dialog only while it is showing. Both toast
 * methods go through one private method that skips a null context or an empty message.
 */
package cn.quarirex.zn.present;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.quarirex.zn.dialog.LoadingDialog;
import cn.quarirex.zn.rxnet.utils.IBaseView;

/**
 * 界面共用的加载框与提示
 */
public class NetPresenterBase {

    private IBaseView baseView;
    private LoadingDialog loadingDialog;

    /**
     * Built in a field initializer of the view, before it has a context, so the context is read
     * only when a dialog or toast is needed.
     */
    public NetPresenterBase(IBaseView baseView) {
        this.baseView = baseView;
    }

    public void showDialog(String msg, boolean cancelable) {
        Context context = baseView.getContext();
        // Does nothing when there is no context or the activity is already finishing, so no dialog
        // is opened for a screen that is closing.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // The dialog is made once, with the first usable context. Later calls only change its
        // message and its cancel-on-touch setting.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.setCanceledOnTouchOutside(cancelable);
        loadingDialog.show(msg);
    }

    public void closeDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void toastError(String msg) {
        toast(msg);
    }

    public void toastSuccess(String msg) {
        toast(msg);
    }

    private void toast(String msg) {
        Context context = baseView.getContext();
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
