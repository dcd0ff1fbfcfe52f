/*
 * Runs the home page: it registers with EventBus, checks whether a protocol agreement must be
 * shown, and loads the page layout JSON and a group switch list. The first page entry's JSON is
 * parsed into HomeJsonDate and rendered by a new HomeAdapter; after that layout the first row's
 * height is stored in height. The scroll listener adds up vertical scroll, shows or hides the
 * search bar by direction, and recolors the message and search icons once the offset passes height
 * minus the bar's height. Swiping reloads the page data, and onDestroy unregisters from EventBus.
 */
package cn.quarirex.zn.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.quarirex.zn.PackageUtils;
import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.SearchActivity;
import cn.quarirex.zn.adapter.HomeAdapter;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.HomeBean;
import cn.quarirex.zn.bean.HomeJsonDate;
import cn.quarirex.zn.bean.ProtoBean;
import cn.quarirex.zn.bean.ProtocolList;
import cn.quarirex.zn.bean.SwitchShowList;
import cn.quarirex.zn.bean.TmsHomeData;
import cn.quarirex.zn.dialog.AgreementDialog;
import cn.quarirex.zn.eventbus.ShallEvent;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.rxnet.NetWorks2;
import cn.quarirex.zn.upphoto.utils.ToastUtil;
import cn.quarirex.zn.utils.SPUtils;
import cn.leancloud.utils.StringUtil;

import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment  {
    private SwipeRefreshLayout srlRefresh;
    private LinearLayout search_linea;
    private ImageView search_key; //搜索
    private ImageView iv_message; //消息
    private int currentNo = 1;
    private boolean isReFresh = false;
    private RecyclerView recyclerView;
    private String id;
    private TextView et_sousuo;
    /**
     * Height of the first row, measured after the first layout that finds it; while it is 0 the
     * icon threshold in onScrolled is negative, so any downward offset picks the dark icons.
     */
    private int height=0;
    @Override
    protected void afterView() {
        // Guards the registration because EventBus throws when the same subscriber is registered
        // twice.
        if (! EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getAgreement();
        getHomeDate();
        srlRefresh  = findViewById(R.id.srlRefresh);
        search_key  = findViewById(R.id.search_key);
        search_linea =findViewById(R.id.search_linea);
        iv_message  =findViewById(R.id.iv_message);
        recyclerView=findViewById(R.id.home_recyclerView);
        et_sousuo=findViewById(R.id.et_sousuo);
        // A one-column GridLayoutManager is a LinearLayoutManager subclass, so the casts in
        // onScrolled and onGlobalLayout hold.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(manager); //单列的纵向网格布局
        srlRefresh.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3);
        srlRefresh.setProgressViewOffset(true, 0, 150);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe resets the page counter and sets the flag, then repeats both requests in
                // getHomeDate.
                currentNo = 1;
                isReFresh = true;
                getHomeDate();
            }
        });
        et_sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyApplication.context, SearchActivity.class);
                startActivity(intent);
            }
        });

        iv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toastError("敬请期待");
            }
        });

         recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
             // Running sum of dy, i.e. the list's vertical offset as seen by this listener:
             // scrolling 300 px down and 100 px back gives 200.
             int mmRvScrollY = 0;
             @Override
             public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                 super.onScrollStateChanged(recyclerView, newState);

             }
             @Override
             public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                 //获取第一个可见view的位置
                 int firstItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                 //获取可见view的总数
                 int childCount = ((LinearLayoutManager)recyclerView.getLayoutManager()).getChildCount();
                 //获取recyclerview的总数
                 int itemCount = ((LinearLayoutManager)recyclerView.getLayoutManager()).getItemCount();
                 // Scrolling toward the top shows the search bar and scrolling toward the bottom
                 // hides it; a dy of 0 changes nothing.
                 if ( dy < 0 ) {//在滑动过程中向上滑动
                             mmRvScrollY +=dy;
                             search_linea.setVisibility(View.VISIBLE);


                 } else if( dy > 0 ) {//在滑动过程中向下滑动
                     mmRvScrollY += dy;
                     search_linea.setVisibility(View.GONE);

                 }
                 if (dy!=0) {


                     // With a 600 px first row and a 120 px bar, offsets up to 480 keep the light
                     // message icon and white search tint; beyond that the dark variants are used.
                     if (mmRvScrollY <= height - search_linea.getMeasuredHeight()) {
                         iv_message.setBackgroundResource(R.mipmap.home_search_message);
                         search_key.setColorFilter(ContextCompat.getColor(recyclerView.getContext(), R.color.white));
                     } else {
                         iv_message.setBackgroundResource(R.mipmap.message_black);
                         search_key.setColorFilter(ContextCompat.getColor(recyclerView.getContext(), R.color.gray));
                     }
                 }
             }
         });

    }
    //data:请求和数据保存
    public void getAgreement(){
        // Saves marketId and id from every protocol entry under fixed keys, so after the loop the
        // last entry's values remain. The agreement dialog opens, and cannot be cancelled, only
        // when a login token is stored and isExist is exactly "true".
        NetWorks.querySignProtocol(new NetCallBack<ProtoBean>(this) {
            @Override
            public void onSuccess(ProtoBean protoBean) throws Exception {
             String isExist=protoBean.getIsExist();
                Log.e("isExist",isExist);
                List<ProtocolList> list = protoBean.getProtocolList();
                for (ProtocolList proto : list) {
                    String marketId=proto.getMarketId();
                    String id=proto.getId();
                    //保存数据
                    SPUtils.putString(getContext(),"marketId",marketId);
                    SPUtils.putString(getContext(),"id",id);

                }
                String login_now = SPUtils.getString(getContext(), "succeed");
                if (!StringUtil.isEmpty(SPUtils.getString(getContext(), "login_token"))){
                    if (isExist.equals("true")){
                        AgreementDialog dialog = new AgreementDialog(getContext());
                        dialog.setCancelable(false);
                        dialog.show();
                    }else {
                        Log.e("xxx","未保存协议");
                    }
                }else {
                    Log.e("xxx","未登录");
                }
            }
        });

    }
    private void getHomeDate() {
        //首页只用调用第一个  返回了json数据
        if (PackageUtils.getPackageName(MyApplication.context).equals("com.app.jiansi")){
             id="716889905385984";
        }else {
             id="710583914177024";
        }
        // Only the first entry of pageJsonDataList is rendered; a null bean, an empty list or a
        // null first entry leaves the current adapter in place.
        NetCallBack netCallBack = new NetCallBack<HomeBean>(HomeFragment.this) {
            @Override
            public void onSuccess(HomeBean resultBean) throws Exception {
                    // The spinner stops on every successful response, even one that renders
                    // nothing.
                    srlRefresh.setRefreshing(false);
                if (resultBean != null) {
                    List<TmsHomeData> pageJsonDataList = resultBean.getPageJsonDataList();
                        //pageJsonDataList要去json数据接收PageJsonData
                    if ( pageJsonDataList != null &&  pageJsonDataList.size() > 0) {
                        TmsHomeData pageJsonBean = pageJsonDataList.get(0);
                        if (pageJsonBean != null){
                            handData( pageJsonBean.getJsonData());
                        }

                    }
                }
            }

        };
        //调用自己的接口获取tms平台下的首页数据
        NetWorks2.getHomeModelDate( id,netCallBack);
        //开关自定义展示
        NetWorks.getGroupSwitch(new NetCallBack<List<SwitchShowList>>(this) {
            @Override
            public void onSuccess(List<SwitchShowList> homeData) throws Exception {
                    // A non-null switch list is stored as a Gson JSON string under
                    // "switchShowList"; a null list leaves any earlier stored value unchanged.
                    if (homeData !=null){
                        String str = new Gson().toJson(homeData);
                        SPUtils.putString(getActivity(),"switchShowList",str);
                    }
            }
        });


    }

    /**
     * Each call with non-empty JSON parses it, sets a new HomeAdapter, then measures the first row
     * once the next layout pass runs.
     */
    private void handData(String json) {
        if (!StringUtil.isEmpty(json)) {
            HomeJsonDate gankBean = new Gson().fromJson(json, HomeJsonDate.class);
             HomeAdapter adapter = new HomeAdapter(getContext(),gankBean);
            recyclerView.setAdapter(adapter);
                //获取整个recyclerView高度 目的是要得到view的实时高度
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                recyclerView.getMeasuredHeight();
                                // Removed on its first call so the measurement happens once per
                                // handData call rather than on every layout pass.
                                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                View firstView = ((LinearLayoutManager)recyclerView.getLayoutManager()).findViewByPosition(0);
                                //height为0时取第一个item的高度
                                if (height == 0 && firstView != null){
                                    height = firstView.getHeight();

                                }else {
                                    Log.e("height","您操作的太快了");
                                }
                            }
                        });


        }
    }

    /**
     * Delivered on the main thread; any ShallEvent posted while this fragment is registered shows
     * this long toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PermissionsBean(ShallEvent loginEventBean){
        ToastUtil.showLong("这是权限");
    }
    @Override
    protected int loadLayoutRes() {
        return R.layout.fragment_home;
    }

    

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in afterView so the destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
