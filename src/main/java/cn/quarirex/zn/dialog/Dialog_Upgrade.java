/*
 * Shows an upgrade prompt that downloads an APK with OkGo and hands it to the system package
 * installer. The constructor inflates toupdate_dialog, binds its views and wires the listeners.
 * The confirm button starts the download from a URL read from SPUtils. The progress callback shows
 * the transfer speed, and a finished download opens the installer for a file of the same name
 * under the external storage download folder. The close icon dismisses the dialog, and goneView
 * hides that icon.
 */
package cn.quarirex.zn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.quarirex.zn.R;
import cn.quarirex.zn.rxnet.utils.IBaseView;
import cn.quarirex.zn.utils.SPUtils;
import cn.quarirex.zn.utils.ToastShow;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.text.NumberFormat;
import java.util.Map;

/**
 * 升级弹窗实现
 */
public class Dialog_Upgrade extends Dialog implements IBaseView {
    private LinearLayout bottt;
    private LinearLayout spend_lin;
    private TextView speed_text;
    private TextView title_text;
    private TextView content_text;
    private InputDialogListener mDialogListener;
    private ImageView disappear;
    private TextView tv_ok;
    private ImageView yincang;
    private NumberFormat numberFormat;

    public Dialog_Upgrade(Context context, int theme) {
        super(context, theme);
        View view = LayoutInflater.from(context).inflate(R.layout.toupdate_dialog, null);
        setContentView(view);
        initView(view);
        initListener();
    }

    public void initView(View view) {
        tv_ok = findViewById(R.id.login_oks);
        yincang = findViewById(R.id.yincang);
        disappear = findViewById(R.id.dissa_xx);
        bottt = findViewById(R.id.bottt);
        spend_lin = findViewById(R.id.spend_lin);
        speed_text = findViewById(R.id.speed_text);
        title_text = findViewById(R.id.title_text);
        content_text = findViewById(R.id.content_text);
    }

    public void initListener() {
        // The URL is read once, when the constructor wires the listeners, so a value stored under
        // fileURL afterwards is not seen by this dialog; every confirm tap reuses this captured
        // string.
        String url=SPUtils.getStringweb(getContext(),"fileURL");
        yincang.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap issues a new download request for the captured URL.
                updateApk(url);
            }
        });
        disappear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Removes the close icon and with it the dismiss action set up in initListener; closing by
     * back press still follows the dialog's cancelable setting.
     */
    public void goneView() {
        disappear.setVisibility(View.GONE);
    }

    @Override
    public void closeDialog() {

    }

    @Override
    public void showDialog(String msg, boolean isCancelable) {

    }

    @Override
    public void startClass(String cls, Map<String, String> bundles) {

    }

    @Override
    public void toastSuccess(String text) {

    }

    @Override
    public void toastError(String text) {

    }

    public void setOnClickListener(InputDialogListener listener) {
        mDialogListener = listener;
    }

    private void updateApk(final String url) {
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        // Tagging the request with this dialog lets OkGo cancel it by that tag.
        OkGo.<File>get(url)
                .tag(this)
                .execute(new FileCallback() {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {

                    }

                    // Only the file name from response.body() is used; installApk rebuilds the
                    // full path through getApkFile, so the installer is pointed at the download
                    // folder under external storage.
                    @Override
                    public void onSuccess(Response<File> response) {

                        //得到文件后，执行安装方法
                        installApk(getContext(), response.body().getName());

                    }

                    @Override
                    public void onError(Response<File> response) {
                        // The button stays, so the user can try again.
                        ToastShow.toastShow(getContext(), getContext().getString(R.string.toast_common_system_busy));
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        //已下载大小
                        Formatter.formatFileSize(getContext(), progress.currentSize);
                        Log.e("文件大小百分比", "/" + Formatter.formatFileSize(getContext(), progress.totalSize));
                        String sppen = Formatter.formatFileSize(getContext(), progress.speed);
                        Log.e("下载速度", sppen + "M/s");
                        // formatFileSize turns the bytes-per-second speed into a readable size, so
                        // a speed shown as 1.5 MB appears as 1.5 MB/s.
                        speed_text.setText(String.format("%s/s", sppen));

                    }
                });
    }

    /**
     * 安装apk
     */
    public void installApk(Context context, String apkName) {

        // ACTION_VIEW together with the APK MIME type set below is what opens the system package
        // installer.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK is needed because the context passed in need not be an Activity, and starting
        // an activity from a non-Activity context requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;

        //判断是否是AndroidN以及更高的版本 版本大于等于24（7.0）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(context, "cn.quarirex.zn.fileProvider", getApkFile(apkName));
            //对临时权限进行设置
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Older versions accept a plain file URI, so no provider or permission grant is
            // needed.
            data = Uri.fromFile(getApkFile(apkName));
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 文件路径
     */
    public File getApkFile(String fileName) {
        // For fileName app.apk this gives the external storage root followed by /download/app.apk.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "download" + File.separator;// 获取目录
        return new File(path, fileName);
    }

    public interface InputDialogListener<T> {
        void onCancel();
    }


}
