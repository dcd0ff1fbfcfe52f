/*
 * Lets a logged-in user choose which customer identity to sign in with. The saved login_info JSON
 * is parsed into a list of customers shown in a RecyclerView, and taps mark exactly one entry as
 * checked. Confirming sends the customer id stored under the "customerId" pref to the server; on
 * success the new token and response are saved, a login event goes out on EventBus, and the screen
 * finishes, first opening MoreNumberActivity when the chosen customer has users.
 */
package cn.quarirex.zn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.MoreNumberActivity;
import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.TheLoginIdAdapter;
import cn.quarirex.zn.bean.LoginData;
import cn.quarirex.zn.bean.LoginEventBusBean;
import cn.quarirex.zn.bean.UserInfosBean;
import cn.quarirex.zn.bean.UsetInfos;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.utils.SPUtils;
import cn.quarirex.zn.view.RecyclerViewDivider;

import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TheLoginIdActivity extends BaseActivity implements TheLoginIdAdapter.OnItemClickListener {
    private TextView btn_ok;
    private RecyclerView rvData;
    private TheLoginIdAdapter productAdapter;
    private int position = 0;
    /**
     * Shared with the adapter; itemCLick changes the checked flags on these same objects.
     */
    private List<UsetInfos> userInfos;
    private String customerId;


    @Override
    protected void afterViews() {
        btn_ok = findViewById(R.id.btn_ok);

        rvData = findViewById(R.id.rvData);
        productAdapter = new TheLoginIdAdapter(R.layout.theloginid_item);
        rvData.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL));
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(productAdapter);
        productAdapter.setItemCLickListener(this);
        String data = SPUtils.getString(getContext(), "login_info");
        Gson gson = new Gson();
        // Expects login_info to hold a LoginData JSON with a customer list.
        userInfos = gson.fromJson(data, LoginData.class).getCustomerInfos();
        // replaceData receives the same full list on every pass; after the loop customerId holds
        // the last entry's id.
        for (int i = 0; i < userInfos.size(); i++) {
            productAdapter.replaceData(userInfos);
            customerId = userInfos.get(i).getCustomerId();
        }

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getthelogin();
            }
        });
    }

    public void getthelogin() {
        // Replaces the value set in afterViews with the one saved under the "customerId" pref, and
        // the success callback below compares against this value.
        customerId = SPUtils.getString(getContext(), "customerId");
        NetWorks.TheLoginIds(customerId, new NetCallBack<LoginData>(this) {
            // Field of this one callback object, filled by the matching loop in onSuccess.
            private List<UserInfosBean> chosenUserInfos;

            @Override
            public void onSuccess(LoginData loginData) throws Exception {
                if (loginData != null) {
                    String token = loginData.getTokenInfo().getToken();
                    List<UsetInfos> customerInfos = loginData.getCustomerInfos();
                    // The chosen customer's user list decides whether the multi-account screen
                    // opens.
                    for (int i = 0; i < customerInfos.size(); i++) {
                        if (customerId.equals(customerInfos.get(i).getCustomerId())) {
                            chosenUserInfos = customerInfos.get(i).getUserInfos();
                        }
                    }

                    // MoreNumberActivity opens only for a non-empty user list, but the token is
                    // saved and this screen finishes in either case.
                    if (chosenUserInfos != null && chosenUserInfos.size() > 0) {
                        Intent intent = new Intent(TheLoginIdActivity.this, MoreNumberActivity.class);
                        startActivity(intent);
                    }
                    // The token and the whole response JSON replace the saved login data before
                    // the event is posted and the screen closes.
                    SPUtils.putString(TheLoginIdActivity.this, "login_token", token);
                    Gson gson = new Gson();
                    String json = gson.toJson(loginData);
                    SPUtils.putString(TheLoginIdActivity.this, "login_info", json);
                    EventBus.getDefault().post(new LoginEventBusBean("登录成功了"));
                    finish();
                }

            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(String message, int code) {
                // Runs the base handling first, then adds this screen's own error toast.
                super.onError(message, code);
                toastError("请选择登录身份");
            }
        });

    }

    @Override
    protected int loadLayoutRes() {
        return R.layout.activity_theloginid;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void itemCLick(int pos) {
        // Unchecks every entry before checking the tapped one, so at most one is checked; pos must
        // be a valid index.
        for (int i = 0; i < userInfos.size(); i++) {
            userInfos.get(i).setChecked(false);
        }

        userInfos.get(pos).setChecked(true);
        productAdapter.notifyDataSetChanged();
        // Switches the confirm button's background once any entry has been chosen.
        btn_ok.setBackgroundResource(R.drawable.bg_login_icon);

    }
}
