/*
 * Passes the raw ResponseBody straight to onSuccess, for methods whose body the caller reads
 * itself instead of having it parsed into a bean.
 */
package cn.quarirex.zn.rxnet;

import cn.quarirex.zn.R;
import cn.quarirex.zn.rxnet.utils.IBaseView;
import cn.quarirex.zn.rxnet.utils.LogUtil;

import okhttp3.ResponseBody;

public abstract class NetJsonCallBack extends BaseNetCallBack<ResponseBody> implements INetCallBack<ResponseBody> {

    public NetJsonCallBack(IBaseView baseView) {
        super(baseView);
    }

    /**
     * Unlike NetCallBack, not final, so subclasses may replace this dispatch.
     */
    @Override
    public void onNext(ResponseBody response) {
        try {
            if (response != null) {
                onSuccess(response);
            } else {
                // The null cast picks the Throwable overload: the network check, the error
                // message and completion run.
                onError((Exception) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e);
            // An exception from onSuccess ends in the Throwable overload, which reports the error
            // and then completes.
            onError(new Exception(getString(R.string.toast_common_system_busy)));
        }
    }
}
