/*
 * Base activity that the screens here extend. onCreate sets the layout the subclass returns,
 * registers the activity with AppManager and styles the status bar. It then calls afterViews and
 * onInitSet in that order, and onDestroy removes the activity from AppManager again. A touch-down
 * anywhere hides the soft keyboard and clears focus when the focused view's id is in the
 * subclass's hideSoftByEditViewIds list. The IBaseView dialog and toast calls all go to one
 * NetPresenterBase built with this activity, and status bar icons are darkened through the
 * platform flag or through vendor window fields found by reflection.
 */
package cn.quarirex.zn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import cn.quarirex.zn.R;
import cn.quarirex.zn.present.NetPresenterBase;
import cn.quarirex.zn.rxnet.utils.IBaseView;
import cn.quarirex.zn.utils.AppManager;
import cn.quarirex.zn.utils.KeyBoardUtils;
import cn.quarirex.zn.utils.titel.OSUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/***
 * Activity的基类
 */
@SuppressWarnings("all")
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {
    /**
     * Built at field initialisation, so it exists before onCreate runs and keeps this activity as
     * its view for the activity's whole life.
     */
    private NetPresenterBase presenterBase = new NetPresenterBase(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before afterViews runs, so subclasses can call findViewById there.
        setContentView(loadLayoutRes());

        // Paired with the remove call in onDestroy, so AppManager only holds activities that have
        // not been destroyed.
        AppManager.getInstance().add(this);

        setStatusBar();

        // 进入界面其他配置
        afterViews();

        // 界面初始化配置
        onInitSet();
    }

    /**
     * Only set here and never changed, so the branch below always makes the status bar
     * transparent.
     */
    private boolean useThemeStatusBarColor = false;// 是否使用特殊的标题栏背景颜色，android5.0以上可以设置状态栏背景色，如果不使用则使用透明色值
    private boolean useStatusBarColor = true;// 是否使用状态栏文字和图标为暗色，如果状态栏采用了白色，则需要使用灰色，android6.0以上可以设置
    /**
     * Cached by setStatusBar; processMIUI and processFlyMe read it, so they depend on setStatusBar
     * having run first.
     */
    private Window window;

    /**
     * 设置状态栏
     */
    protected void setStatusBar() {
        window = getWindow();
        //设置透明状态栏,这样才能让 ContentView 向上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// android5.0以上
            // Lets the content draw under the status bar while keeping the layout size stable as
            // system bars change.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (useThemeStatusBarColor) {// 如果不使用状态栏为透明时才能给状态栏添加颜色
                window.setStatusBarColor(getResources().getColor(R.color.colorMain));// 状态栏背景色
            } else {
                window.setStatusBarColor(Color.TRANSPARENT);// 设置状态栏颜色为透明
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// android4.4版本
            // ORs the translucent-status flag into the window's current flags, so flags already
            // set are kept.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | layoutParams.flags);
        }
        //设置 6.0 以上字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && useStatusBarColor) {
            // setSystemUiVisibility replaces the whole value, so this leaves fullscreen layout
            // plus the light status bar flag, which draws the status bar icons dark.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //设置状态栏 字体颜色 黑色
        }
        // Always passed true, so the dark-icon handling runs on every create.
        setStatusTextColor(true);
    }

    /**
     * 无参数跳转
     */
    protected void goActivity(Class<? extends BaseActivity> tClass) {
        Intent intent = new Intent(this, tClass);
        startActivity(intent);
    }

    /**
     * 有参数跳转
     */
    protected void goActivity(Class<? extends Activity> tClass, Bundle bundle) {
        Intent intent = new Intent(this, tClass);
        // The bundle's entries are copied into the intent's extras for the target activity to
        // read.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 无参跳转并且关闭本页面
     */
    protected void goActivityAndFinish(Class<? extends Activity> tClass) {
        Intent intent = new Intent(this, tClass);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so it runs once per gesture; the event still reaches super
        // below, so the touched view handles it as normal.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view != null && isFocusEditText(view, hideSoftByEditViewIds())) {
                KeyBoardUtils.hideKeyBoard(this, view);
                view.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断焦点是否为隐藏键盘输入框
     */
    private boolean isFocusEditText(View view, int[] ids) {
        // A null list, the default from hideSoftByEditViewIds, turns the keyboard hiding off.
        if (ids == null) return false;

        for (int id : ids) {
            if (view.getId() == id)
                return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().remove(this);
    }

    @Override
    public void showDialog(String message, boolean isCancel) {
        presenterBase.showDialog(message, isCancel);
    }


    @Override
    public void toastError(String message) {
        presenterBase.toastError(message);
    }

    @Override
    public void closeDialog() {
        presenterBase.closeDialog();
    }

    @Override
    public void toastSuccess(String message) {
        presenterBase.toastSuccess(message);
    }

    @Override
    public Context getContext() {
        return BaseActivity.this;
    }

    @Override
    public void startClass(String clazz, Map<String, String> map) {

    }

    /**
     * 设置状态栏字体图标为深色
     */
    private void setStatusTextColor(Boolean darkColor) {
        // Vendor checks run in order: Flyme first, then MIUI, then the platform light-status flag
        // on 6.0 and above, and otherwise only the layout flags.
        if (darkColor) {
            if (isFlyme()) {
                processFlyMe(darkColor);
            } else if (OSUtil.isMIUI()) {
                processMIUI(darkColor);
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    private void processMIUI(Boolean dark) {
        Class clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            // Reads the vendor dark-mode flag from the MIUI LayoutParams class by reflection; any
            // missing class, field or method throws, and the catch prints it and leaves the bar
            // unchanged.
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask; with darkModeFlag as the mask, passing the
            // flag sets the bit and passing 0 clears it.
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isFlyme() {
        try {
            // Flyme is detected by Build having a hasSmartBar method: getMethod throws when it is
            // absent, so the catch returns false, and when it is found the result is non-null, so
            // true.
            final Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (final Exception e) {
            return false;
        }
    }

    private void processFlyMe(Boolean dark) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        try {
            Class<?> instance = Class.forName("android.view.WindowManager$LayoutParams");
            // The flag constant is read from the LayoutParams class, then the private meizuFlags
            // field of this window's attributes is made accessible.
            int value = instance.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(layoutParams);
            Field field = instance.getDeclaredField("meizuFlags");
            field.setAccessible(true);
            int origin = field.getInt(layoutParams);
            if (dark) {
                // Dark mode ORs the flag bit into the existing meizuFlags, keeping the other bits.
                field.set(layoutParams, origin | value);
            } else {
                field.set(layoutParams, value & origin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载布局资源的ID
     *
     * @return 必须
     */
    protected abstract int loadLayoutRes();

    /**
     * 绑定完View后进行其他的配置内容放在这里
     */
    protected abstract void afterViews();

    /**
     * 初始化好布局及数据后进行的初始化配置内容
     */
    protected void onInitSet() {}

    /**
     * 设置界面中隐藏键盘的焦点ID,代码实例如下:
     * <p>
     * return new int[]{R.id.edt_input_box};
     * <p>
     * 需要手动重写此方法
     *
     * @return null / @IdRes
     */
    protected @IdRes int[] hideSoftByEditViewIds() {
        // Default null disables keyboard hiding; subclasses override this to name their input ids.
        return null;
    }

}
