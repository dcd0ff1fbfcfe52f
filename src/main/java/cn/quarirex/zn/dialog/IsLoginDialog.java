/*
 * Shows a first-launch consent dialog with two agreement checkboxes, two agreement links and
 * confirm and exit buttons. The constructor inflates R.layout.islogin, sets it as content, binds
 * the views and wires the listeners. Only after that does it fetch the shared-preferences helper,
 * which is read only when confirm is tapped. Confirm stays disabled until both boxes are ticked.
 * Tapping it stores is_first_start as false, dismisses the dialog and posts a PermissionsBean on
 * the default EventBus. Exit passes the application context to AppManager.exitApp.
 */
package cn.quarirex.zn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.eventbus.PermissionsBean;
import cn.quarirex.zn.interfaces.MySharedPreferences;
import cn.quarirex.zn.rxnet.utils.IBaseView;
import cn.quarirex.zn.utils.AppManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class IsLoginDialog extends Dialog implements IBaseView {
    private Button btn_ok;
    private Button btn_exit;
    private CheckBox checkbox_ok;
    private TextView agreementtwo;
    /**
     * Built from the application context rather than the dialog's. It is assigned last in the
     * constructor, which is safe because only the confirm click reads it.
     */
    private final MySharedPreferences.SharedPreferencesUtil sharedPreferencesUtil;
    private TextView agreementtwo2;
    private CheckBox checkbox_ok2;

    public IsLoginDialog(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.islogin, null);
        //去掉window的边框
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must come before initView, which looks views up through the dialog's own findViewById.
        // Without content set, every view field would be null and initListener would throw.
        setContentView(contentView);
        initView(contentView);
        initListener();
        sharedPreferencesUtil = MySharedPreferences.SharedPreferencesUtil.getInstance(MyApplication.context);
    }

    /**
     * All five IBaseView callbacks have empty bodies, so any toast, dialog or navigation request
     * made through this interface has no visible effect.
     */
    @Override
    public void toastSuccess(String message) {

    }

    @Override
    public void toastError(String message) {

    }

    @Override
    public void showDialog(String message, boolean isOutSide) {

    }

    @Override
    public void closeDialog() {

    }

    @Override
    public void startClass(String className, Map<String, String> map) {

    }

    /**
     * The view parameter is not used; each lookup searches the content view already set by the
     * constructor.
     */
    private void initView(View view) {
        btn_ok = findViewById(R.id.btn_ok);
        btn_exit = findViewById(R.id.btn_exit);
        checkbox_ok = findViewById(R.id.checkbox_ok);
        agreementtwo = findViewById(R.id.agreementtwo);
        checkbox_ok2 = findViewById(R.id.checkbox_ok2);
        agreementtwo2 = findViewById(R.id.agreementtwo2);
    }

    private void initListener() {
        // Disabled up front, and only the checkbox listeners below can enable it, so confirm
        // cannot be pressed until both agreements are ticked.
        btn_ok.setEnabled(false);
        // Both listeners test both boxes instead of using isChecked, so whichever box changes, the
        // button reflects the pair. Example: ticking box one while box two is clear keeps it
        // disabled with the faded background.
        checkbox_ok.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkbox_ok.isChecked() && checkbox_ok2.isChecked()) {
                    btn_ok.setBackgroundResource(R.drawable.bg_login_icon);
                    btn_ok.setEnabled(true);
                } else {
                    btn_ok.setBackgroundResource(R.drawable.bg_alpha_50_login_icon);
                    btn_ok.setEnabled(false);
                }
            }
        });
        checkbox_ok2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkbox_ok.isChecked() && checkbox_ok2.isChecked()) {
                    btn_ok.setBackgroundResource(R.drawable.bg_login_icon);
                    btn_ok.setEnabled(true);
                } else {
                    btn_ok.setBackgroundResource(R.drawable.bg_alpha_50_login_icon);
                    btn_ok.setEnabled(false);
                }
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is saved before the dialog closes and before the event goes out.
                sharedPreferencesUtil.saveData("is_first_start", false);
                dismiss();
                // Any subscriber to PermissionsBean on the default bus receives this after the
                // dialog is dismissed.
                EventBus.getDefault().post(new PermissionsBean("获取权限"));
            }
        });
        agreementtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each agreement link opens ZnhWebActivity with the page address in the url extra.
                // The two links differ only in that address.
                Intent intent = new Intent(getContext(), ZnhWebActivity.class);
                intent.putExtra("url", "https://mobile.agreements.example:/#/comProtocol/46290278893068352");
                getContext().startActivity(intent);
            }
        });
        agreementtwo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ZnhWebActivity.class);
                intent.putExtra("url", "https://mobile.agreements.example:/#/comProtocol/45498309416427584");
                getContext().startActivity(intent);
            }
        });
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exit uses the application context, not the dialog's context.
                AppManager.getInstance().exitApp(MyApplication.context);
            }
        });
    }
}
