package cn.quarirex.zn.activity;

import android.view.View;
import android.widget.EditText;

import cn.quarirex.zn.R;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;

/*
*   测试用的注册页面
* */
public class TestRegisterActivity extends BaseActivity {

    @Override
    protected void afterViews() {
        EditText ed_phone = findViewById(R.id.ed_phone);
        EditText ed_type = findViewById(R.id.ed_type);
        findViewById(R.id.tv_register).setOnClickListener(view -> {
            String phone = ed_phone.getText().toString().trim();
            String type = ed_type.getText().toString().trim();
            String mchtType;
            if("1".equals(type)){
                mchtType = "mchtType01";
            }else if("2".equals(type)){
                mchtType = "mchtType02";
            }else {
                toastError("失败");
                return;
            }
            // The phone number is sent without checking, even when empty. This test page has no
            // password or code input, so its accounts get the page's own test password and code.
            NetWorks.register(phone, "123456a", mchtType, "000000", new NetCallBack<Void>(TestRegisterActivity.this) {
                @Override
                public void onSuccess(Void aVoid) throws Exception {

                }
            });
        });
    }

    @Override
    protected int loadLayoutRes() {
        return R.layout.test_register_layout;
    }
}
