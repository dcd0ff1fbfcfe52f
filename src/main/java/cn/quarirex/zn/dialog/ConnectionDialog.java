/*
 * Static helpers that build and show an AlertDialog from this package for phone-call prompts and
 * for general confirm or notice messages. Each helper creates the dialog with the caller's
 * callback, calls builder() and setMsg first, adds the title, image and buttons it was asked for,
 * and calls show() last; the callback gets the user's answer through sure(isConfirm, sureStr). The
 * call-related methods all pass through showDailDiaog, which pairs the given text with the
 * localized cancel and dial labels.
 */
package cn.quarirex.zn.dialog;

import android.content.Context;
import android.text.TextUtils;

import cn.quarirex.zn.R;
import cn.quarirex.zn.dialog.callbacks.CallBackOld;

/**
 * 联系商铺电话
 * 连接联系客服电话
 * 拨打电话
 *
 */
public class ConnectionDialog {

    /**
     * Private, so the class is used only through its static methods.
     */
    private ConnectionDialog() {
    }


    public static void showDailDiaog(final Context context, String text, CallBackOld.CallBack callBack) {
        showNormalDiaog(context, text, context.getResources().getString(R.string.cancel),
                context.getResources().getString(R.string.dail_phone), callBack);
    }

    /**
     * 拨打客服电话
     */
    public static void connectService(Context context) {
        // The text shown is the hotline number string resource; connectServicePhone runs only when
        // sure reports isConfirm as true, so cancelling ends the flow.
        showDailDiaog(context, context.getResources().getString(R.string.custom_hot_line_num), new CallBackOld.CallBack() {

            @Override
            public void sure(boolean isConfirm, String sureStr) {
                if (isConfirm) {

                    connectServicePhone(context);
                }
            }
        });
    }

    public static void connectServicePhone(Context context) {
    }

    public static void connectMyPhone(Context context, String phoneNum) {
    }

    public static void connectStall(Context context, String phoneNum) {

        // The callback ignores both arguments, so this shows the number with the dial prompt but
        // neither button leads to any further action here.
        showDailDiaog(context, phoneNum, new CallBackOld.CallBack() {
            @Override
            public void sure(boolean isConfirm, String sureStr) {
            }
        });

    }
    /**
     * 联系商户
     */
    public static void dialPhone(Context context, String num) {
        connectStall(context, num);
    }



    /**
     * The left label goes on the negative button and the right label on the positive one; there is
     * no title, and the cancel behavior is left as AlertDialog sets it.
     */
    public static void showNormalDiaog(Context context, String message, String leftBtnStr, String rightBtnStr, CallBackOld.CallBack callBack) {
        AlertDialog alertDialog = new AlertDialog(context, callBack);
        alertDialog.builder().setMsg(message);
        alertDialog.setNegativeButton(leftBtnStr);
        alertDialog.setPositiveButton(rightBtnStr);
        alertDialog.show();
    }

    /**
     * Unlike showNormalDiaog, the title and the left button are skipped when null or empty, and
     * the dialog ignores back presses and outside touches.
     */
    public static void showHadTitelNormalDiaog(Context context, String title, String message, String leftBtnStr,
                                               String rightBtnStr,
                                               CallBackOld.CallBack callBack) {
        AlertDialog alertDialog = new AlertDialog(context, callBack);
        alertDialog.builder().setMsg(message);
        if (!TextUtils.isEmpty(title)) {
            alertDialog.setTitle(title);
        }
        if (!TextUtils.isEmpty(leftBtnStr)) {
            alertDialog
                    .setNegativeButton(leftBtnStr);
        }
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.setPositiveButton(rightBtnStr);
        alertDialog.show();

    }

    /**
     * 可自定义图，图片资源ID为0时不设置图片
     */
    public static void showImgSingleButtonDialog(final Context context, String message, int imgRes, String btnStr, CallBackOld.CallBack callBack) {
        AlertDialog alertDialog = new AlertDialog(context, callBack);
        alertDialog.builder().setMsg(message);
        // A resource id of 0 means no image, so the image setter is not called at all.
        if (imgRes != 0) {
            alertDialog.setImgSrc(imgRes);
        }
        alertDialog.setSingleButtonStr(btnStr);
        alertDialog.show();

    }

    public static void shImgDoubleButtonDialog(final Context context, String message, int imgRes, String leftBtnStr, String rightBtnStr, CallBackOld.CallBack callBack) {
        AlertDialog alertDialog = new AlertDialog(context, callBack);
        alertDialog.builder().setMsg(message);

        // Here imgRes is passed on without the zero check that showImgSingleButtonDialog applies.
        alertDialog.setImgSrc(imgRes);
        alertDialog.setNegativeButton(leftBtnStr);
        alertDialog.setPositiveButton(rightBtnStr);
        alertDialog.show();

    }

    /**
     * 单个按钮弹窗，标题为空时不显示标题
     */

    public static void showSingleButtonDialog(final Context context, String title, final String message, String btnStr, boolean isAutoDismiss, CallBackOld.CallBack callBack) {
        AlertDialog alertDialog = new AlertDialog(context, callBack);
        alertDialog.builder().setMsg(message);
        // isAutoDismiss is forwarded unchanged to setSingleButtonStr.
        alertDialog.setSingleButtonStr(btnStr, isAutoDismiss);

        if (!TextUtils.isEmpty(title)) {
            alertDialog.setTitle(title);
        }
        // As in showHadTitelNormalDiaog, back presses and outside touches do not close this
        // dialog.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);

        alertDialog.show();

    }
}
