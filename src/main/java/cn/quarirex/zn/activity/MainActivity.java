/*
 * Hosts the app's three bottom-navigation tabs as fragments held in one list, and at startup
 * checks the server for an upgrade and sets up analytics, push, sharing and the X5 web core.
 * afterViews drives startup: on first launch it shows only a login dialog, and otherwise it runs
 * the SDK setup directly, which onPermissions also repeats whenever a PermissionsBean event
 * arrives. Either way it then checks for updates, builds the fragment list and registers with
 * EventBus. Tab taps and EventBus events all switch tabs through showFragment, which tracks the
 * visible fragment in currentFragment, while back presses go through a two-press exit timer.
 */
package cn.quarirex.zn.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.quarirex.zn.PackageUtils;
import cn.quarirex.zn.R;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.ToUpdateBean;
import cn.quarirex.zn.dialog.Dialog_Upgrade;
import cn.quarirex.zn.dialog.IsLoginDialog;
import cn.quarirex.zn.eventbus.MessageEvent;
import cn.quarirex.zn.eventbus.PermissionsBean;
import cn.quarirex.zn.eventbus.ShallEvent;
import cn.quarirex.zn.fragment.BaseFragment;
import cn.quarirex.zn.fragment.HomeFragment;
import cn.quarirex.zn.fragment.MajorShoppingMallsFragment;
import cn.quarirex.zn.fragment.MineFragment;
import cn.quarirex.zn.fragment.ShopMallFragment;
import cn.quarirex.zn.interfaces.MySharedPreferences;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.utils.AppManager;
import cn.quarirex.zn.utils.SPUtils;
import cn.quarirex.zn.utils.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    private static final int REQUEST_CODE_WRITE_SETTINGS = 10000;
    /**
     * Shared across instances and used only to time the double-press exit window in exitApp.
     */
    private static Handler handler = new Handler();
    private BottomNavigationView bnv;
    /**
     * Set to 1 while a first back press is pending inside the 2-second window, and 0 otherwise.
     */
    private int exitFlag = 0;
    /**
     * The fragment showFragment last made visible. It is hidden on the next switch, so it must be
     * set before any switch; initFragment sets it to the home fragment.
     */
    private Fragment currentFragment;
    /**
     * Holds home at index 0, shop at 1 and mine at 2; every tab switch indexes into it by these
     * positions.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private FragmentManager manager;
    private FragmentTransaction fragmentTransaction;
    private NumberFormat numberFormat;

    @Override
    protected int loadLayoutRes() {
        return R.layout.activity_main;
    }



    @Override
    protected void onInitSet() {
        bnv = findViewById(R.id.bottomNavigationView);

        // A null tint list keeps the menu icons' own colors instead of tinting them.
        bnv.setItemIconTintList(null);

        // Items map to list positions out of menu order: the shop item opens index 1 and the me
        // item index 2. The list is read only when an item is tapped, so initFragment must have
        // filled it by then. Returning true marks the tapped item as selected.
        bnv.setOnNavigationItemSelectedListener(item -> {

            switch (item.getItemId()) {
                case R.id.item_main:
                    showFragment(fragments.get(0));

                    break;
                case R.id.item_me:
                    showFragment(fragments.get(2));

                    break;
                case R.id.item_shop:
                    showFragment(fragments.get(1));

                    break;
            }
            return true;
        });

    }

    //避免Fragment的重叠
    public <T extends BaseFragment> void showFragment(T showFragment) {
        // Reselecting the visible tab does nothing, so no transaction is begun for it.
        if (currentFragment == showFragment) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // The old fragment is hidden before currentFragment is reassigned, since otherwise the
        // reference to it would be lost and it would stay visible under the new one.
        transaction.hide(currentFragment);
        currentFragment = showFragment;
        //判断是否加载
        if (!showFragment.isAdded()) {
            // A fragment is attached to the container only the first time it is shown. Later
            // switches just show it again, so each tab keeps its state and is never added twice.
            transaction.add(R.id.fl_container, showFragment).show(showFragment).commit();

        } else {
            transaction.show(showFragment).commitAllowingStateLoss();
        }
    }

    private void exitApp() {
        if (exitFlag == 1) {
            exitFlag = 0;
            // Drops the pending reset so it cannot run after exit begins.
            handler.removeCallbacksAndMessages(null);
            AppManager.getInstance().exitApp(this);
        } else if (exitFlag == 0) {
            exitFlag = 1;
            // The posted decrement returns the flag to 0 after 2 seconds, so the second press must
            // come inside that window. For example, presses at 0 s and 1.5 s exit, while presses
            // at 0 s and 3 s just show the toast twice.
            handler.postDelayed(() -> exitFlag--, 2000);
            Toast.makeText(this, "再次点击退出", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fragment Dispatcher
     *
     * @param fragment Fragment whose tab index is looked up
     */
    public void setTabIndex(BaseFragment fragment) {
        // Looks up the fragment's position in the list, which is -1 if it is absent, and forwards
        // it to the int overload.
        setTabIndex(fragments.indexOf(fragment));
    }

    @Override
    public void onBackPressed() {
        // Back never closes the activity directly; it is routed entirely through the two-press
        // exit logic.
        exitApp();
    }


    @Override
    protected int[] hideSoftByEditViewIds() {
        // No views are listed for soft-keyboard hiding.
        return new int[0];
    }

    public void setTabIndex(int pos) {
    }



    //存储读写权限
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Matches results in onRequestPermissionsResult to the storage request made below.
     */
    private static int REQUEST_PERMISSION_CODE = 1;

    /**
     * Runs only above SDK 21 and checks only the write permission. When that is missing, it
     * requests both storage permissions together.
     */
    public static void checkAndRequestPermissionAbove23(Activity activity) {
        //动态授权
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            //校验读写SD权限
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for the storage request are logged, each permission paired by index with
        // its grant result: 0 means granted and -1 means denied.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                Log.i("MainActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
            }
        }
    }


    @Override
    protected void afterViews() {
        // A missing key defaults to true, so a fresh install counts as a first start.
        boolean is_first_start = (boolean) MySharedPreferences.SharedPreferencesUtil.getInstance(this).getData("is_first_start", true);
        if (is_first_start) {
            // On first start the dialog cannot be dismissed by back, and the permission, Umeng and
            // X5 setup are skipped here.
            IsLoginDialog isLoginDialog = new IsLoginDialog(getContext());
            isLoginDialog.setCancelable(false);
            isLoginDialog.show();

        } else {


            checkAndRequestPermissionAbove23(this);
            initUmeng();

            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

                @Override
                public void onViewInitFinished(boolean arg0) {
                    // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                    Log.d("app", " onViewInitFinished is " + arg0);
                }

                @Override
                public void onCoreInitFinished() {
                }
            };
            // x5內核初始化接口
            QbSdk.initX5Environment(getApplicationContext(), cb);




        }



        toUpdate();
        // initFragment runs before EventBus registration, so any event handler that indexes the
        // list finds it filled.
        initFragment();


        //注册EventBus
        EventBus.getDefault().register(this);

    }

    private void initFragment() {
        // The home fragment is both the first list entry and the initial currentFragment, so the
        // first showFragment call hides it.
        currentFragment=new HomeFragment();
        fragments.add( (HomeFragment)currentFragment );
        // The shop tab's class depends on the running package name: one specific package gets
        // MajorShoppingMallsFragment and every other package gets ShopMallFragment. Either way it
        // sits at index 1.
        if (PackageUtils.getPackageName(MyApplication.context).equals("com.app.jiansi")){
            fragments.add(new MajorShoppingMallsFragment());

        }else {
            fragments.add(new ShopMallFragment());

        }
         fragments.add(new MineFragment());
        // Only the home fragment is added up front; showFragment adds the other two when they are
        // first selected.
        manager = getSupportFragmentManager();
        fragmentTransaction = manager.beginTransaction();
        // 第一次默认加载Fragment Home

        fragmentTransaction.add(R.id.fl_container, fragments.get(0));

        fragmentTransaction.show(fragments.get(0));


        fragmentTransaction.commit();



    }

    /**
     * Any MessageEvent, whatever it contains, switches to the shop tab on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        showFragment(fragments.get(1));
    }

    /**
     * With no thread mode given, EventBus delivers on the posting thread; this handler switches to
     * the mine tab at index 2.
     */
    @Subscribe
    public void onPressing(ShallEvent shallEvent){
        showFragment(fragments.get(2));

    }

    @Subscribe
    public void onPermissions(PermissionsBean permissionsBean){
        // Repeats the non-first-start setup from afterViews, except that Umeng is initialised
        // before the permission request.
        initUmeng();

        checkAndRequestPermissionAbove23(this);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // x5內核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);

    }



    private void toUpdate() {
        // Sends the current version name; the callback then decides which upgrade dialog to show,
        // if any.
        NetWorks.getToUpdates(Utils.getVersionName(this), new NetCallBack<ToUpdateBean>(this) {
            @Override
            public void onSuccess(ToUpdateBean updateBean) throws Exception {

                boolean haveNewVersion = updateBean.getHaveNewVersion();
                String fileURL = updateBean.getFileURL();
                boolean forceUpgrade = updateBean.isForceUpgrade();
                // The download URL is stored under "fileURL" on every successful reply, whether or
                // not an upgrade is offered.
                SPUtils.putStringweb(MainActivity.this.getContext(), "fileURL", fileURL);
                Log.e("forceUpgrade",forceUpgrade+"");
                Log.e("haveNewVersion",haveNewVersion+"");

                // A forced upgrade shows the dialog whatever haveNewVersion says and calls
                // goneView after show. The second branch excludes forced cases, so at most one
                // dialog appears: force=false with new=true gives the plain dialog, and
                // force=false with new=false gives none.
                if (forceUpgrade) {
                    Dialog_Upgrade dialog_upgrade = new Dialog_Upgrade(MainActivity.this.getContext(), R.style.AsyncTaskDialog);
                    dialog_upgrade.setCancelable(false);
                    dialog_upgrade.setCanceledOnTouchOutside(false);
                    dialog_upgrade.show();
                    dialog_upgrade.goneView();
                }
                if (!forceUpgrade&&haveNewVersion){
                    Dialog_Upgrade dialog_upgrade = new Dialog_Upgrade(MainActivity.this.getContext(), R.style.AsyncTaskDialog);
                    dialog_upgrade.setCancelable(false);
                    dialog_upgrade.setCanceledOnTouchOutside(false);
                    dialog_upgrade.show();

                }
            }
        });
    }



    /**
     * Initialises analytics, share platform keys and push in one pass, and is called from both
     * afterViews and onPermissions.
     */
    private void initUmeng() {
//友盟
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "official"
                , UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        /*只采集Activity的页面数据：*/
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //微信分享
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //QQ分享
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");


//友盟推送
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // The resource package is a fixed name rather than the running package name that
        // initFragment checks.
        mPushAgent.setResourcePackageName("cn.quarirex.zn");


        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.e("sad", "registerregisterregister");
            }

            @Override
            public void onFailure(String s, String s1) {

            }


        });
        // The click and message handlers are set after register, and the message handler is a
        // default instance.
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        mPushAgent.setMessageHandler(new UmengMessageHandler());
        UMShareAPI.get(this);

    }



    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
        @Override
        public void dealWithCustomAction(Context context, UMessage msg) {
            // Runs the default custom-action handling first, then reads the message's after_open
            // value.
            super.dealWithCustomAction(context, msg);

            String after_open = msg.after_open;

        }

    };

    /**
     * Configures X5 class loading, allows the core to download over mobile data and logs download
     * and install progress. It then initialises the environment with its own logging callback.
     */
    private void initX5Web() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        /* 设置允许移动网络下进行内核下载。默认不下载，会导致部分一直用移动网络的用户无法使用x5内核 */
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.d("app", "onDownloadFinish -->下载X5内核完成：" + i);
            }

            @Override
            public void onInstallFinish(int i) {
                Log.d("app", "onInstallFinish -->安装X5内核进度：" + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.d("app", "onDownloadProgress -->下载X5内核进度：" + i);

            }
        });
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("app", " 内核加载 " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // x5內核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);

    }

    //注销EventBus
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of afterViews; without it EventBus would keep a
        // reference to the destroyed activity and go on delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
