package cn.quarirex.zn.rxnet.utils;

import android.content.Context;

import java.util.Map;

/**
 * 网络回调所依附的界面：加载框、提示及跳转
 */
public interface IBaseView {

    /**
     * isCancel says whether the user may dismiss the loading dialog.
     */
    void showDialog(String message, boolean isCancel);

    void closeDialog();

    void toastError(String message);

    void toastSuccess(String message);

    /**
     * May return null once the screen is gone; callbacks then skip their UI work.
     */
    Context getContext();

    void startClass(String clazz, Map<String, String> map);
}
