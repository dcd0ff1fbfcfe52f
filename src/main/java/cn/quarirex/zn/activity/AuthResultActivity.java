/*
 * Shows the outcome of a real-name authentication attempt, chosen by the type extra. Type 1 shows
 * the success view and reloads the user's login data; anything else shows the error view with the
 * errorMsg extra. On success the fetched data is saved through SPUtils. The back button just
 * finishes. The retry button reopens the matching authentication screen, chosen by the from extra,
 * and then finishes.
 */
package cn.quarirex.zn.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.LoginData;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.upphoto.utils.ToastUtil;
import cn.quarirex.zn.utils.SPUtils;
import cn.quarirex.zn.widget.ZallGoTitle;
import cn.leancloud.utils.StringUtil;

import com.google.gson.Gson;

public class AuthResultActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout llSucessView;

    //认证成功返回后类型action
    private String from;
    private TextView tvBack;
    private LinearLayout llErrorView;
    private TextView tvErrorMsg;
    private TextView tvRestartAuth;
    @Override
    protected int loadLayoutRes() {
        return R.layout.auth_result_layout;
    }

    @Override
    protected void afterViews() {
        initView();
        initEvent();
        initData();
    }

    private void initView(){
        ZallGoTitle zallTitle  = findViewById(R.id.zallgo_title);
        zallTitle.init("实名认证",true);
       //认证成功的view
       llSucessView = findViewById(R.id.ll_sucess_view);
       tvBack = findViewById(R.id.tv_back);
       //错误的view
        llErrorView = findViewById(R.id.ll_error_view);
        tvErrorMsg = findViewById(R.id.tv_error_msg);
        tvRestartAuth = findViewById(R.id.tv_restart_auth);

    }
    private void initEvent(){
        tvBack.setOnClickListener(this);
        tvRestartAuth.setOnClickListener(this);
    }
    /**
     * A missing type extra also lands in the error branch, since only the exact string 1 counts as
     * success; a missing errorMsg leaves the message text empty.
     */
    private void initData(){
        Intent intent=getIntent();
        String type=intent.getStringExtra("type");
        from=intent.getStringExtra("from");
        String errorMsg=intent.getStringExtra("errorMsg");
        if ("1".equals(type)){
            //认证成功
            llSucessView.setVisibility(View.VISIBLE);
            llErrorView.setVisibility(View.GONE);
            lodaData();
        }else {
            //认证失败
            llSucessView.setVisibility(View.GONE);
            llErrorView.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(errorMsg);
        }
    }
    /**
     * Fetches the current login data, stores the token under login_token and the whole response,
     * serialized by Gson, under login_info, then shows a toast; the isOauth flag is only logged.
     */
    public void lodaData(){
        NetWorks.getLoadData(new NetCallBack<LoginData>(this) {
            @Override
            public void onSuccess(LoginData body) throws Exception {
                String token=body.getTokenInfo().getToken();
                int oauth=body.getUserInfo().getIsOauth();
                Gson gson=new Gson();
                SPUtils.putString(MyApplication.context,"login_token",token);
                SPUtils.putString(MyApplication.context,"login_info",gson.toJson(body));
                ToastUtil.showLong("认证成功了啊");
                Log.e("xxxxxtoken",oauth+"");
            }
            @Override
            public void onError(String meg, int code) {
                // The base callback's handling runs first, then the message is shown as a long
                // toast.
                super.onError(meg, code);
                ToastUtil.showLong(meg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_back:
                //返回操作
                finish();
                break;
            // The from value picks both the target screen and the authType extra it receives: the
            // two PERSONAL values open UserAuthActivity, the two ENTERPRISE values open
            // CompanyAuthActivity, and the value is passed on unchanged. An empty or unrecognized
            // value opens nothing, and this screen finishes in every case.
            case R.id.tv_restart_auth:
                //重新认证,跳转到对应的认证页面
                if(!StringUtil.isEmpty(from)){
                    if("PERSONAL_PHONE".equals(from) ){
                        Intent intent=new Intent(AuthResultActivity.this,UserAuthActivity.class);
                        intent.putExtra("authType","PERSONAL_PHONE");
                        startActivity(intent);
                    }else if("PERSONAL_BANK_CARD".equals(from)){
                        Intent intent=new Intent(AuthResultActivity.this,UserAuthActivity.class);
                        intent.putExtra("authType","PERSONAL_BANK_CARD");
                        startActivity(intent);
                    }else if("ENTERPRISE_LEGAL".equals(from)){
                        Intent intent=new Intent(AuthResultActivity.this,CompanyAuthActivity.class);
                        intent.putExtra("authType","ENTERPRISE_LEGAL");
                        startActivity(intent);
                    }else if("ENTERPRISE_PAY".equals(from)){
                        Intent intent=new Intent(AuthResultActivity.this,CompanyAuthActivity.class);
                        intent.putExtra("authType","ENTERPRISE_PAY");
                        startActivity(intent);
                    }
                }
                finish();
                break;
            default:
                break;
        }
    }
}
