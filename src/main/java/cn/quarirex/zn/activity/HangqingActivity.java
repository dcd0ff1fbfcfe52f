/*
 * Shows a market-quote screen with two live quote rows in its header, fed by a websocket, and a
 * tabbed pager whose pages depend on which of two header toggles is selected. afterViews calls
 * initView, which binds the views, creates the subscriber, opens the socket, styles the toggles
 * and builds the tabs. Incoming HangqingBean messages go to handTitelDate, which fills or hides
 * each header row on its own, using the gs and ys children. checkedType is the shared state:
 * onClick sets it first, then reFreshTitel and initTablayout both read it. onDestroy disposes the
 * subscriber.
 */
package cn.quarirex.zn.activity;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.ViewPagerAdapter;
import cn.quarirex.zn.bean.FragmentInfo;
import cn.quarirex.zn.bean.HangqingBean;
import cn.quarirex.zn.bean.HangqingChildBean;
import cn.quarirex.zn.bean.HangqingItemBean;
import cn.quarirex.zn.fragment.CountryFragment;
import cn.quarirex.zn.fragment.DianFenFragment;
import cn.quarirex.zn.fragment.GuiJiFragment;
import cn.quarirex.zn.fragment.JiaGongFragment;
import cn.quarirex.zn.fragment.QuotationIndiaFragment;
import cn.quarirex.zn.fragment.QuotationProductOfferFragment;
import cn.quarirex.zn.fragment.QuotationSSZSFragment;
import cn.quarirex.zn.fragment.QuotationXJZSFragment;
import cn.quarirex.zn.fragment.QuotationZhengZhouFragment;
import cn.quarirex.zn.fragment.TangzhiFragment;
import cn.quarirex.zn.fragment.ZhenZhouNewFragment;
import cn.quarirex.zn.rxnet.NetConstants;
import cn.quarirex.zn.utils.CommonUtils;
import cn.quarirex.zn.widget.ZallGoTitle;

import com.dhh.websocket.RxWebSocket;
import com.dhh.websocket.WebSocketSubscriber2;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情
 */
public class HangqingActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_bt, tv_js, tv_bc;
    private TabLayout tabLayout;
    private ViewPager vpContent;
    /**
     * 0 selects the first tab set and emphasises tv_bt. initTablayout treats any other value as
     * the second set, while reFreshTitel restyles only for 0 and 1.
     */
    private int checkedType = 0; // 选中的是哪个
    private ZallGoTitle zallGoTitle;

    private LinearLayout ll_tv, ll1_item;

    /**
     * Suffix 0 marks the header row filled from the gs quote, and suffix 1 the row filled from the
     * ys quote.
     */
    private TextView titelName0, titelPrice0, titelUnit0, titelName1, titelPrice1, titelUnit1;
    private ImageView titelArrow0, titelArrow1;

    @Override
    public int loadLayoutRes() {
        return R.layout.fragmenty_quotation;
    }

    @Override
    public void afterViews() {
        initView();
    }

    /**
     * Kept as a field so onDestroy disposes the same subscriber handed to the socket stream. It
     * must be assigned before webSocketConnect subscribes it.
     */
    private WebSocketSubscriber2 webSocketSubscriber;

    private void initView() {
        View back = findViewById(R.id.back);
        tabLayout = findViewById(R.id.tlTitle);
        vpContent = findViewById(R.id.vpContent);
        tv_bt = findViewById(R.id.tv_bt);
        tv_js = findViewById(R.id.tv_js);
        tv_bc = findViewById(R.id.tv_bc);

        tv_bt.setOnClickListener(this);
        tv_js.setOnClickListener(this);
        tv_bc.setOnClickListener(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        ll_tv = findViewById(R.id.ll_tv);
        titelName0 = findViewById(R.id.titelName);
        titelPrice0 = findViewById(R.id.tv_price);
        titelUnit0 = findViewById(R.id.tv_unit);
        titelArrow0 = findViewById(R.id.iv_arrow);

        ll1_item = findViewById(R.id.ll1_item);
        titelName1 = findViewById(R.id.titel1Name);
        titelPrice1 = findViewById(R.id.tv1_price);
        titelUnit1 = findViewById(R.id.tv1_unit);
        titelArrow1 = findViewById(R.id.iv1_arrow);


        webSocketSubscriber = new WebSocketSubscriber2<HangqingBean>() {

            @Override
            protected void onMessage(HangqingBean response) {
                // Null messages are dropped, so the header keeps whatever it showed last.
                if (response != null) {
                    // 可以对onMessage方法进行重新封装 达到自己做的额效果
                    handTitelDate(response);
                }
            }
        };
        // Order matters here: the subscriber already exists when the socket subscribes it, and
        // both calls below read checkedType, which is still 0 at this point.
        webSocketConnect(); // 链接socket
        reFreshTitel();
        initTablayout();
    }

    private void handTitelDate(HangqingBean response) {
        // If the response or its data is null, nothing is touched and both rows keep their
        // previous state. Otherwise each row is shown and filled when its child quote exists, and
        // hidden together with its arrow when it does not.
        if (response != null) {
            HangqingItemBean data = response.getData();
            if (data != null) {
                HangqingChildBean gs = data.getGs();
                if (gs != null) {
                    ll_tv.setVisibility(View.VISIBLE);
                    titelName0.setText(gs.getGoodsCode()); // 品种码
                    // Appending an empty string turns whatever getNewDealPrice returns into text
                    // for setText.
                    titelPrice0.setText(gs.getNewDealPrice() + ""); // 价格
                    // Only the exact value "NONE" gets the flat icon. Every other change type gets
                    // the down icon, including null, since "NONE".equals(null) is false.
                    if ("NONE".equals(gs.getChangeType())) {
                        // 持平
                        titelArrow0.setImageResource(R.mipmap.znw_ic_hangup);
                    } else {
                        titelArrow0.setImageResource(R.mipmap.znw_ic_down);
                    }
                    titelArrow0.setVisibility(View.VISIBLE);
                } else {
                    ll_tv.setVisibility(View.GONE);
                    titelArrow0.setVisibility(View.GONE);
                }

                HangqingChildBean ys = data.getYs();
                if (ys != null) {
                    ll1_item.setVisibility(View.VISIBLE);
                    titelName1.setText(ys.getGoodsCode()); // 品种码
                    titelPrice1.setText(ys.getNewDealPrice() + ""); // 价格
                    if ("NONE".equals(ys.getChangeType())) {
                        // 持平
                        titelArrow1.setImageResource(R.mipmap.znw_ic_hangup);
                    } else {
                        titelArrow1.setImageResource(R.mipmap.znw_ic_down);
                    }
                    titelArrow1.setVisibility(View.VISIBLE);
                } else {
                    ll1_item.setVisibility(View.GONE);
                    titelArrow1.setVisibility(View.GONE);
                }
            }
        }

    }


    private void webSocketConnect() {
        // The socket path ends with the identifier from CommonUtils.getImei, and
        // NetConstants.toServer adapts the address before RxWebSocket opens it.
        String url = "ws://seedtest.example/omsWs/ps/" + CommonUtils.getImei(); // app域名
        RxWebSocket.get(NetConstants.toServer(url)).subscribe(webSocketSubscriber);
    }


    /**
     * Each call builds a new adapter from the list that checkedType selects, replacing every page
     * the pager held before.
     */
    private void initTablayout() {
        List<FragmentInfo> list;
        if (checkedType == 0) {
            list = initFragmenBT();
        } else {
            list = initFragmenJS();
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
        // Setting the limit to the page count, 7 or 4, keeps every page alive once created, so
        // swiping between tabs does not recreate fragments.
        vpContent.setOffscreenPageLimit(adapter.getCount());
        vpContent.setAdapter(adapter);
        // Tab titles come from the adapter, so this must run again after every new adapter, or the
        // tabs would still show the old set.
        tabLayout.setupWithViewPager(vpContent);
    }

    @Override
    public void onClick(View view) {
        // Tapping the toggle that is already selected still restyles it and rebuilds the whole tab
        // set.
        switch (view.getId()) {
            case R.id.tv_bt:
                checkedType = 0;
                reFreshTitel();
                initTablayout();
                break;
            case R.id.tv_js:
                checkedType = 1;
                reFreshTitel();
                initTablayout();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the socket subscription, so no further messages reach handTitelDate once the
        // activity is gone.
        webSocketSubscriber.dispose();
    }

    /**
     * The selected toggle gets 25sp text, the selected background and fake bold. The other gets
     * 20sp, the unselected background and normal weight. A checkedType other than 0 or 1 leaves
     * both unchanged.
     */
    private void reFreshTitel() {
        if (checkedType == 0) {
            tv_bt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            tv_bt.setBackground(getResources().getDrawable(R.mipmap.hangqing_bg_ic));
            tv_bt.getPaint().setFakeBoldText(true); // 加粗

            tv_js.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_js.setBackground(getResources().getDrawable(R.mipmap.hangqing_bg_ic_un));
            tv_js.getPaint().setFakeBoldText(false); // 不加粗
        } else if (checkedType == 1) {
            tv_bt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_bt.setBackground(getResources().getDrawable(R.mipmap.hangqing_bg_ic_un));
            tv_bt.getPaint().setFakeBoldText(false); // 不加粗

            tv_js.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            tv_js.setBackground(getResources().getDrawable(R.mipmap.hangqing_bg_ic));
            tv_js.getPaint().setFakeBoldText(true); // 加粗
        }
    }


    /**
     * List order is tab order. The seven entries appear left to right, and each title string
     * becomes the tab label.
     */
    private List<FragmentInfo> initFragmenBT() {
        List<FragmentInfo> list = new ArrayList<>();

        list.add(new FragmentInfo("现货报价", QuotationProductOfferFragment.class)); // 现货报价
        list.add(new FragmentInfo("全国现货", CountryFragment.class)); // 全国现货
        list.add(new FragmentInfo("制糖集团", TangzhiFragment.class)); // 制糖集团
        list.add(new FragmentInfo("加工糖厂", JiaGongFragment.class)); // 加工糖厂
        list.add(new FragmentInfo("淀粉糖", DianFenFragment.class)); // 淀粉糖
        list.add(new FragmentInfo("郑州行情", ZhenZhouNewFragment.class)); // 郑州行情
        list.add(new FragmentInfo("国际行情", GuiJiFragment.class)); // 国际行情

        return list;
    }

    /**
     * The four entries for the second toggle. Here too the list order fixes the tab order and the
     * titles become the labels.
     */
    private List<FragmentInfo> initFragmenJS() {
        List<FragmentInfo> list = new ArrayList<>();

        list.add(new FragmentInfo("现货行情", QuotationXJZSFragment.class)); // 现货行情
        list.add(new FragmentInfo("鲜茧指数", QuotationZhengZhouFragment.class)); // 鲜茧指数
        list.add(new FragmentInfo("生丝指数", QuotationSSZSFragment.class)); // 生丝指数
        list.add(new FragmentInfo("印度市场", QuotationIndiaFragment.class)); // 印度市场

        return list;
    }

}
