/*
 * Base fragment that inflates the layout named by loadLayoutRes() and calls subclass hooks in a
 * fixed order: loadExtraBundle during onCreate, then onInitArguments, afterView and onInitSet
 * during onCreateView. IBaseView dialog and toast calls are passed to a NetPresenterBase bound to
 * this fragment. A "bundle" entry in the saved state replaces the default empty bundle field.
 * Helpers open activities by class, and one of them also finishes the host activity.
 */
package cn.quarirex.zn.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import cn.quarirex.zn.activity.BaseActivity;
import cn.quarirex.zn.present.NetPresenterBase;
import cn.quarirex.zn.rxnet.utils.IBaseView;

import com.trello.rxlifecycle4.components.support.RxFragment;

import java.util.Map;

public abstract class BaseFragment extends RxFragment implements IBaseView {
    private View view;
    /**
     * Built when the fragment object is created and bound to it as the IBaseView, so the dialog
     * and toast methods below work as soon as the fragment exists.
     */
    private NetPresenterBase presenterBase = new NetPresenterBase(this);

    //从保存状态中恢复的bundle
    protected Bundle bundle = new Bundle();

    /**
     * 返回被inflate的view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Only a non-null "bundle" entry replaces the field; otherwise the fresh empty Bundle
            // stays, so subclasses never read a null bundle.
            if (savedInstanceState.containsKey("bundle") && savedInstanceState.getBundle("bundle") != null) {
                bundle = savedInstanceState.getBundle("bundle");
            }
        }

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(loadLayoutRes(), container, false);
        // Hooks run after inflation so they can use findViewById; onInitSet comes last, after
        // afterView has set up the views.
        onInitArguments();
        afterView();
        onInitSet();
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment onCreate runs before onCreateView, so data loaded in loadExtraBundle is ready
        // before onInitSet.
        loadExtraBundle(savedInstanceState);

    }

    /**
     * 绑定透传的bundle ， 这里要先于{@link #onInitSet()} 加载好数据才行啊
     *
     * @param savedInstanceState
     */
    protected void loadExtraBundle(Bundle savedInstanceState) {
    }

    /**
     * 返回需要inflate的布局资源id
     */
    protected abstract int loadLayoutRes();

    /**
     * 传递一些参数
     */
    protected void onInitArguments() {
    }

    /**
     * 在被inflate的View中查找控件
     */
    protected <T extends View> T findViewById(int res) {
        // Searches the inflated root, so it only works between onCreateView and view teardown;
        // before inflation the view field is null.
        return view.findViewById(res);
    }

    /**
     * 用在返回被inflate的View后，做一些事情，比如设置事件监听，接口定义等
     */
    protected abstract void afterView();

    /**
     * 在afterView()之后调用，用于后续的初始化
     */
    protected void onInitSet() {
    }

    protected void goActivity(Class<? extends BaseActivity> activity) {
        startActivity(new Intent(getContext(), activity));
    }

    protected void goActivity(Class<? extends BaseActivity> activity, Bundle bundle) {
        Intent intent = new Intent(getContext(), activity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Starts the target first, then finishes the host activity only if the fragment is still
     * attached.
     */
    protected void goActivityAndFinish(Class<? extends AppCompatActivity> activity) {
        Intent intent = new Intent(getContext(), activity);
        startActivity(intent);
        Activity activitys = getActivity();
        if (activitys != null) {
            activitys.finish();
        }
    }

    @Override
    public void showDialog(String text, boolean canCanle) {
        // These IBaseView methods delegate directly to presenterBase, which shows or closes the
        // loading dialog and shows the toasts.
        presenterBase.showDialog(text, canCanle);
    }

    @Override
    public void toastError(String text) {
        presenterBase.toastError(text);
    }

    @Override
    public void closeDialog() {
        presenterBase.closeDialog();
    }

    @Override
    public void toastSuccess(String text) {
        presenterBase.toastSuccess(text);
    }

    @Override
    public void startClass(String className, Map<String, String> map) {

    }
}
