/*
 * Unwraps ResultData responses and routes success or server errors to the INetCallBack methods; a
 * null response is ignored.
 */
package cn.quarirex.zn.rxnet;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.ResultData;
import cn.quarirex.zn.rxnet.utils.IBaseView;
import cn.quarirex.zn.rxnet.utils.LogUtil;

public abstract class NetCallBack<T> extends BaseNetCallBack<ResultData<T>> implements INetCallBack<T> {

    public NetCallBack(IBaseView baseView) {
        super(baseView);
    }

    @Override
    public final void onNext(ResultData<T> response) {
        if (response != null) {
            try {
                // Result 0 or the succeed flag means success; otherwise the result, for example 5,
                // becomes the error code.
                if (response.getResult() == 0 || response.isSucceed()){
                    onSuccess(response.getData());
                }else {
                    onError(response.getErrorMsg(),response.getResult());
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d(e);
                // A failure inside onSuccess takes the Throwable path, which also calls
                // onComplete.
                onError(new Exception(getString(R.string.toast_common_system_busy)));
            }
        }
    }
}
