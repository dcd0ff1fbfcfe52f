/*
 * Shows the user's profile summary, two lists built from a page-config response, and entry points
 * to other screens. afterView wires the views and adapters, starts getmine and getAgreement, and
 * registers with EventBus. onStart starts lodaData, then at once reads the login token and login
 * info from SPUtils and redraws the header through handelUI and inflatUI. lodaData writes fresh
 * values under those same keys from its success callback, so onStart draws whatever is stored at
 * the moment it runs. authType is the shared state: inflatUI and updateUI set it from the user
 * type, and both the auth entry click and onMessageEvent route on it.
 */
package cn.quarirex.zn.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.AuthChooseActivity;
import cn.quarirex.zn.activity.CallMeActivity;
import cn.quarirex.zn.activity.CompanyAuthActivity;
import cn.quarirex.zn.activity.LoginActivity;
import cn.quarirex.zn.activity.MyInfoActivity;
import cn.quarirex.zn.activity.SettingActivity;
import cn.quarirex.zn.activity.UserAuthActivity;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.adapter.MyOrderAdapter;
import cn.quarirex.zn.adapter.OrderAdapter;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.AccountInfo;
import cn.quarirex.zn.bean.JsonDataBean;
import cn.quarirex.zn.bean.LoginData;
import cn.quarirex.zn.bean.MineBean;
import cn.quarirex.zn.bean.PageJsonDataList;
import cn.quarirex.zn.bean.ProtoBean;
import cn.quarirex.zn.bean.ProtocolList;
import cn.quarirex.zn.bean.UserInfo;
import cn.quarirex.zn.bean.UserInfoBean;
import cn.quarirex.zn.dialog.AgreementDialog;
import cn.quarirex.zn.eventbus.MessageEvents;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.utils.SPUtils;
import cn.quarirex.zn.utils.ToastShow;
import cn.quarirex.zn.view.RecyclerViewDivider;
import cn.leancloud.utils.StringUtil;

import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment {

    private TextView tvName;
    private TextView tvCount;
    private TextView tvAuthType;
    private OrderAdapter productAdapter;
    private MyOrderAdapter orderAdapter;

    private String loginInfo;
    private LoginData loginData;
    private String loginToken;
    private String userId;
    /**
     * 0 means logged out or no type known, 1 is set for user type "mchtType01" and 2 for
     * "mchtType02". For any other user type the previous value is kept, so a stale 1 or 2 can
     * survive a redraw.
     */
    private int authType = 0;
    private RecyclerView recy_two;
    private RecyclerView rvData;
    private TextView textName;
    private TextView textRight;
    private LinearLayout mycenter;
    /**
     * Set only by updateUI, as the status string from UserInfoBean, not the int that inflatUI
     * reads.
     */
    private String isOauth;
    @Override
    protected int loadLayoutRes() {
        return R.layout.fragment_mine;
    }


    @Override
    protected void afterView() {
        rvData = findViewById(R.id.rvData);
        recy_two = findViewById(R.id.recy_two);

        // productAdapter fills rvData as a vertical list, and orderAdapter fills recy_two as a
        // four-column grid. getmine gives both of them the same groups list.
        productAdapter = new OrderAdapter(R.layout.order_item);
        rvData.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL));
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvData.setAdapter(productAdapter);
        orderAdapter = new MyOrderAdapter(R.layout.myorder_item);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        recy_two.setLayoutManager(manager);
        recy_two.setAdapter(orderAdapter);

        // getmine's callback writes to textName and textRight, which are looked up only below.
        // Both must be assigned by the time that response is handled.
        getmine();
        RelativeLayout layout = findViewById(R.id.ll_dingdan2);
        textName = layout.findViewById(R.id.tiel_name);

        rvData = findViewById(R.id.rvData);
        mycenter = findViewById(R.id.mycenter);
        textRight = layout.findViewById(R.id.titel_right);
        // The right-hand header label starts hidden. Its click only shows a coming-soon toast.
        textRight.setVisibility(View.GONE);
        textRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastShow.toastShow(getContext(),"敬请期待");
            }
        });

        tvName = findViewById(R.id.tv_name);
        tvCount = findViewById(R.id.tv_count);
        tvAuthType = findViewById(R.id.tv_authType);

        mycenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ZnhWebActivity.class);
                intent.putExtra("url","http://m.portal.example/#/index");
                startActivity(intent);
            }
        });

        LinearLayout llAuth = findViewById(R.id.ll_auth);
        ImageView ivUserIcon = findViewById(R.id.user_img);
        ivUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myinfo = new Intent(getActivity(), MyInfoActivity.class);
                startActivity(myinfo);
            }
        });

        LinearLayout ll_callme = findViewById(R.id.ll_callme);
        ll_callme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), CallMeActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.ll_seting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });

        // The token is read straight from SPUtils rather than from the loginToken field, so the
        // check sees the current stored value. 0 opens the chooser, 1 company auth and 2 personal
        // auth. Any other value does nothing.
        llAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(SPUtils.getString(getActivity(), "login_token"))) {
                    toastError("请先登录");
                } else {
                    if (authType == 0) {
                        Intent intent = new Intent(getActivity(), AuthChooseActivity.class);
                        startActivity(intent);
                    } else if (authType == 1) {
                        Intent intent = new Intent(getActivity(), CompanyAuthActivity.class);
                        startActivity(intent);
                    } else if (authType == 2) {
                        Intent intent = new Intent(getActivity(), UserAuthActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens login only while the name view shows the logged-out placeholder that
                // inflatUI(null) sets. Once a name or phone number is shown, tapping the name does
                // nothing.
                if ("立即登录".equals(tvName.getText().toString().trim())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }            }
        });
        getAgreement();
        // Registered at the first view creation and unregistered in onDestroy. Both must stay paired,
        // or EventBus keeps a reference to a destroyed fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onInitSet() {
        super.onInitSet();
    }

    @Override
    public void onStart() {
        super.onStart();
        lodaData();
        // Runs right after lodaData is started, so it reads the values stored before that request
        // finishes. Gson returns null for null or empty login info, which handelUI checks.
        loginToken = SPUtils.getString(getActivity(), "login_token");
        loginInfo = SPUtils.getString(getActivity(), "login_info");
        loginData = new Gson().fromJson(loginInfo, LoginData.class);
        handelUI();

    }

    /**
     * With no token, the logged-out placeholder is drawn. With a token and parseable login info,
     * the user is drawn. With a token but missing or unparseable info, the views keep their
     * previous text and authType keeps its value.
     */
    private void handelUI() {
        if (StringUtil.isEmpty(loginToken)) {
            inflatUI(null);
        } else if (!StringUtil.isEmpty(loginInfo)) {
            if (loginData != null) {
                inflatUI(loginData);
            }
        }
    }


    /**
     * A status of 1 or 2 counts as verified: the view shows the full name, the account number or a
     * dash, and the auth label. Any other status shows the phone number from the account info and
     * a prompt to complete identity verification. For example, status 0 with user type
     * "mchtType02" shows the phone number and sets authType to 2, so the auth entry opens
     * UserAuthActivity. A null userInfo leaves everything unchanged.
     */
    private void inflatUI(LoginData loginData) {
        if (loginData != null) {
            UserInfo userInfo = loginData.getUserInfo();
            if (userInfo != null) {
                int isOauth = userInfo.getIsOauth();
                String userType = userInfo.getUserType();
                if (isOauth == 1 || isOauth == 2) {
                    tvName.setText(userInfo.getPartFullName());
                    if (TextUtils.isEmpty(userInfo.getAccount())) {
                        tvCount.setText("客户号：-");
                    } else {
                        tvCount.setText("客户号：" + userInfo.getAccount());
                    }
                    if ("mchtType01".equals(userType)) {
                        authType = 1;
                        tvAuthType.setText("企业认证");
                    } else if ("mchtType02".equals(userType)) {
                        tvAuthType.setText("个人认证");
                        authType = 2;
                    }
                } else {
                    AccountInfo accountInfo = loginData.getAccountInfo();
                    if (accountInfo != null) {
                        tvName.setText(accountInfo.getPhone());
                        Log.e("firstLogin", accountInfo.getFirstLogin() + "");
                    } else {
                        tvName.setText("");
                    }
                    tvCount.setText("未完成身份认证，请进行实名认证");
                    tvAuthType.setText("");
                    if ("mchtType01".equals(userType)) {
                        authType = 1;
                    } else if ("mchtType02".equals(userType)) {
                        authType = 2;
                    }
                }
            }
        } else {
            tvName.setText("立即登录");
            tvCount.setText("登录体验更多服务功能");
            tvAuthType.setText("");
            authType = 0;
        }
    }

    /**
     * Mirrors the logged-in branch of inflatUI, but compares the status as the strings "1" and "2"
     * and takes the phone number from getMobile.
     */
    private void updateUI(UserInfoBean userInfoBean) {
        isOauth = userInfoBean.getIsOauth();
        Log.e("isOauth", "认证状态：" + isOauth);
        String userType = userInfoBean.getUserType();
        if ("1".equals(isOauth) || "2".equals(isOauth)) {
            tvName.setText(userInfoBean.getPartFullName());
            if (TextUtils.isEmpty(userInfoBean.getAccount())) {
                tvCount.setText("客户号：-");
            } else {
                tvCount.setText("客户号：" + userInfoBean.getAccount());
            }
            if ("mchtType01".equals(userType)) {
                authType = 1;
                tvAuthType.setText("企业认证");
            } else if ("mchtType02".equals(userType)) {
                tvAuthType.setText("个人认证");
                authType = 2;
            }
        } else {
            tvName.setText(userInfoBean.getMobile());
            if ("mchtType01".equals(userType)) {
                authType = 1;
            } else if ("mchtType02".equals(userType)) {
                authType = 2;
            }
            tvCount.setText("未完成身份认证，请进行实名认证");
            tvAuthType.setText("");
        }
    }


    /**
     * Registered with the default EventBus in afterView, so any posted MessageEvents reaches this
     * method while the fragment is registered.
     */
    @Subscribe
    public void onMessageEvent(MessageEvents event) {
        // Same routing as the auth entry click, triggered by any MessageEvents post. Without stored
        // login info or its user info there is no auth status, and the chooser opens.
        if (StringUtil.isEmpty(SPUtils.getString(getActivity(), "login_token"))) {
            toastError("请先登录");
        } else {
            String loginData = SPUtils.getString(getContext(), "login_info");
            LoginData nessloginData = new Gson().fromJson(loginData, LoginData.class);
            UserInfo userInfo = nessloginData == null ? null : nessloginData.getUserInfo();
            //获取认证状态
            String Oauth = userInfo == null ? "" : String.valueOf(userInfo.getIsOauth());
            if (TextUtils.isEmpty(Oauth)){
                Intent intent = new Intent(getActivity(), AuthChooseActivity.class);
                startActivity(intent);
            }else {
                if (authType == 0) {
                    Intent intent = new Intent(getActivity(), AuthChooseActivity.class);
                    startActivity(intent);
                } else if (authType == 1) {
                    Intent intent = new Intent(getActivity(), CompanyAuthActivity.class);
                    startActivity(intent);
                } else if (authType == 2) {
                    Intent intent = new Intent(getActivity(), UserAuthActivity.class);
                    startActivity(intent);

                }
            }

        }
    }

    /**
     * Each protocol entry overwrites the "marketId" and "id" keys, so only the last entry's values
     * stay stored. An empty list leaves them as they were. The dialog opens only when a login
     * token is stored and isExist is exactly "true". Making it non-cancelable stops back presses
     * and outside touches from dismissing it.
     */
    public void getAgreement() {
        NetWorks.querySignProtocol(new NetCallBack<ProtoBean>(this) {
            @Override
            public void onSuccess(ProtoBean data) throws Exception {
                String isExist = data.getIsExist();
                Log.e("isExist", isExist);

                for (ProtocolList protocolList : data.getProtocolList()) {
                    String marketId = protocolList.getMarketId();
                    String mid = protocolList.getId();
                    SPUtils.putString(MineFragment.this.getContext(),"marketId",marketId);
                    SPUtils.putString(MineFragment.this.getContext(),"id",mid);
                }
                if (StringUtil.isEmpty(SPUtils.getString(MineFragment.this.getContext(), "login_token"))) {
                    Log.e("xxx", "未登录");
                }
                    else {
                    if (isExist.equals("true")) {
                        //显示弹窗
                        AgreementDialog agreementDialog = new AgreementDialog(MineFragment.this.getContext());
                        agreementDialog.setCancelable(false);
                        agreementDialog.show();
                    } else {
                        Log.e("xxx", "未保存");
                    }
                }
            }
        });
    }




    /**
     * Every child of every page entry is handled in turn. Its groups go to both adapters'
     * replaceData, and its header text and subtitle go to textName and textRight. The header views
     * therefore end up with the last child's values. For example, two pages with three children
     * each make six passes, and the header shows the sixth child's text.
     */
    public void getmine() {
        NetWorks.getMineDatas(new NetCallBack<MineBean>(this) {
            @Override
            public void onSuccess(MineBean bean) throws Exception {
                Gson gson = new Gson();
                if (bean != null) {
                    List<PageJsonDataList> pageJsonDataList = bean.getPageJsonDataList();
                    for (int i = 0; i < pageJsonDataList.size(); i++) {
                        PageJsonDataList model = pageJsonDataList.get(i);
                        String jsonData = model.getJsonData();
                        JsonDataBean jsonDataBean = gson.fromJson(jsonData, JsonDataBean.class);
                        List<JsonDataBean.ChildrenBean> childrenBeans = jsonDataBean.getChildren();
                        for (int j = 0; j < childrenBeans.size(); j++) {
                            JsonDataBean.ChildrenBean childrenBean = childrenBeans.get(j);
                            JsonDataBean.ChildrenBean.ConfigBeanX configBeanXX = childrenBean.getConfig();
                            List<JsonDataBean.ChildrenBean.ConfigBeanX.GroupsBeanX> groupsBeanXES = configBeanXX.getGroups();
                            productAdapter.replaceData(groupsBeanXES);
                            JsonDataBean.ChildrenBean.ConfigBeanX.HeaderBean headerBean = configBeanXX.getHeader();
                            String text = headerBean.getText();
                            String subTitle = headerBean.getSubTitle();
                            textRight.setText(subTitle);
                            textName.setText(text);
                            orderAdapter.replaceData(groupsBeanXES);


                        }

                    }
                }
            }
        });
    }


    /**
     * Saves the token and the serialized login info through MyApplication.context rather than the
     * fragment's context. The write does not depend on the fragment still being attached when the
     * response arrives.
     */
    public void lodaData() {
        NetWorks.getLoadData(new NetCallBack<LoginData>(this) {
            @Override
            public void onSuccess(LoginData loginData) throws Exception {
                if (loginData != null) {
                    String sessionToken = loginData.getTokenInfo().getToken();
                    Gson gson = new Gson();
                    SPUtils.putString(MyApplication.context, "login_token", sessionToken);
                    SPUtils.putString(MyApplication.context, "login_info", gson.toJson(loginData));

                }
            }


            // Only delegates to the base handler. Nothing stored is changed on failure, so onStart
            // keeps drawing the last saved login info.
            @Override
            public void onError(String resultMsg, int resultCode) {
                super.onError(resultMsg, resultCode);
            }
        });
    }

    /**
     * Pairs with the register call in afterView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
