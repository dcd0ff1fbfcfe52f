/*
 * Starts the app process by publishing the instance through static fields, then sets up shared
 * libraries: the websocket client first, then the image loader. A separate routine prepares the X5
 * web engine with loader settings, progress logging and an initialisation callback.
 */
package cn.quarirex.zn.app;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import cn.quarirex.zn.utils.ImageLoaderUtil;

import com.dhh.websocket.Config;
import com.dhh.websocket.RxWebSocket;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class MyApplication extends MultiDexApplication {
    /**
     * Held statically so getInstance works without a Context; it stays null until onCreate runs.
     */
    private static MyApplication application;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();

        // Both statics are assigned before any initializer runs, so code reached from those
        // initializers that reads them gets a non-null value.
        application = this;
        context = this;
        
        initRxWebSocket();
        //图片加载框架
        ImageLoaderUtil.initImageLoader();
    }
    
    
    public static MyApplication getInstance() {
        return application;
    }
    
    /**
     * RxWebSocket 全局配置：日志与重连间隔
     */
    private void initRxWebSocket() {
        // Logging is switched on under the tag RxWebSocket, and dropped connections are retried
        // every two seconds.
        RxWebSocket.setConfig(new Config.Builder()
                .setShowLog(true)
                .setShowLog(true, "RxWebSocket")
                .setReconnectInterval(2, TimeUnit.SECONDS)
                .build()
        );
    }
    
    /**
     * Settings are applied before the listeners are registered and before initX5Environment is
     * called, so they are already in place when setup starts with the application context.
     */
    private void initX5Web() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        
        // Lets the engine download over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                //tbs内核下载完成回调
                Log.d("app", "onDownloadFinish -->下载X5内核完成：" + i);

            }
            
            @Override
            public void onInstallFinish(int i) {
                //内核安装完成回调，
                Log.d("app", "onInstallFinish -->安装X5内核进度：" + i);
                
            }
            
            @Override
            public void onDownloadProgress(int i) {
                //下载进度监听
                Log.d("app", "onDownloadProgress -->下载X5内核进度：" + i);
                
            }
        });
        
        // x5内核初始化接口
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.d("app", " 内核加载 " + arg0);
            }
            
            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
        
        
    }
    
}
