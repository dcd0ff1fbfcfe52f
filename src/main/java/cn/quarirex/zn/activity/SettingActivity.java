/*
 * Builds the settings screen: app version label, image cache size with a clear-cache dialog, and
 * two rows that need a login. The login token is read from SPUtils once, during afterViews, and
 * both row listeners test that captured value. The password row asks the server through
 * isPassword() whether a password exists and opens either the set-password or the change-password
 * screen. The account-closing row only shows a toast.
 */
package cn.quarirex.zn.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.IsPasswordBean;
import cn.quarirex.zn.common.DataCleanManager;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.utils.SPUtils;
import cn.quarirex.zn.utils.Utils;
import cn.quarirex.zn.utils.glide.GlideCacheUtil;
import cn.quarirex.zn.widget.ZallGoTitle;
import cn.leancloud.utils.StringUtil;

public class SettingActivity extends BaseActivity{
    private RelativeLayout close_number;
    private RelativeLayout changepasswords;
    /**
     * Cache-size label; showDeleteDialog's confirm button overwrites it.
     */
    TextView tvClearCahce;
    @Override
    protected void afterViews() {
        close_number = findViewById(R.id.close_number);
        ZallGoTitle title = findViewById(R.id.zallgo_title);
        title.init("设置",true);
        changepasswords = findViewById(R.id.changepasswords);
        String version = Utils.getVersionName(this);
        ((TextView)findViewById(R.id.tv_versin)).setText(version);
        tvClearCahce = findViewById(R.id.huancun);
        // The size is measured only here, when the screen is set up; afterwards only the clear
        // action changes the label.
        String cache = DataCleanManager.getImageCacheSize(this);
        tvClearCahce.setText(cache);
        findViewById(R.id.rl_huancun).setOnClickListener(view -> showDeleteDialog());
        // Read once, so logging in or out while this screen stays open does not change what the
        // two listeners see.
        String loginToken = SPUtils.getString(getContext(), "login_token");
        changepasswords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(loginToken)) {
                    toastError("请先登录");
                } else {
                    isPassword();
                }
            }
        });
        //注销账号
        close_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(loginToken)) {
                    toastError("请先登录");
                } else {
                    // Even with a token, no request is sent; the row only shows an error toast.
                    toastError("请联系客服协助注销");
                }

            }
        });
    }

    @Override
    protected int loadLayoutRes() {
        return R.layout.seting_info_layout;
    }
    //判断是否设置密码请求
    public void isPassword() {
        // Sends an empty string as the request argument; the success callback picks the next
        // screen.
        NetWorks.IsPasswords("", new NetCallBack<IsPasswordBean>(this) {
            @Override
            public void onSuccess(IsPasswordBean isPasswordBean) throws Exception {
                // A null body opens nothing. hasPwd is compared as text and must not be null: only
                // the exact string "false" opens the set-password screen, and any other value
                // opens the change-password screen.
                if (isPasswordBean != null) {
                    if (isPasswordBean.getHasPwd().equals("false")) {
                        Intent psword = new Intent(SettingActivity.this, SetThePassWordActivity.class);
                        startActivity(psword);
                    } else {
                        Intent changepassword = new Intent(SettingActivity.this, ChangePassWordActivity.class);
                        startActivity(changepassword);
                    }
                }

            }
        });
    }

    //缓存清除弹窗
    private void showDeleteDialog() {
        final Dialog dia = new Dialog(this);
        dia.setContentView(R.layout.comm_dialog);
        TextView title = dia.findViewById(R.id.title);
        TextView tvCancel = dia.findViewById(R.id.tv_cancel);
        TextView tvOk = dia.findViewById(R.id.tv_ok);
        // Touches outside the dialog are ignored, so the two buttons are the usual way to close
        // it.
        dia.setCanceledOnTouchOutside(false);
        title.setText("清除缓存");
        tvOk.setOnClickListener(view -> {
            // Clears Glide's cache, then shows a fixed zero size instead of measuring again.
            GlideCacheUtil.getInstance(getContext()).clearCache();
            tvClearCahce.setText("0.00M");
            dia.dismiss();
        });
        tvCancel.setOnClickListener(view -> dia.dismiss());
        dia.show();
    }
}
