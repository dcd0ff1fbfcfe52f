/*
 * Hosts a trading-zone screen built from the title, project code and rule code passed in the
 * launching Intent: a horizontal index list filled from the network, an auto-playing two-image
 * banner, and a ViewPager of fragment pages switched by tapping text tabs or swiping. Tab clicks
 * and page changes run matching styling code, and the first two pages also write a "price" flag
 * into SPUtils web storage. That flag decides where the "more" button leads. Pages three and four
 * and their tabs exist only when the title is "白糖专区". An EventBus event can jump the pager to the
 * second page.
 */
package cn.quarirex.zn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.IndexAdapter;
import cn.quarirex.zn.adapter.IndexBTAdapter;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.IndexBean;
import cn.quarirex.zn.eventbus.BannerBeanIntent;
import cn.quarirex.zn.fragment.CashaleFrafmeng;
import cn.quarirex.zn.fragment.ConsignmentFragment;
import cn.quarirex.zn.fragment.PriceDifferenceZoneFragmeng;
import cn.quarirex.zn.fragment.SatelliteWarehouseFragment;
import cn.quarirex.zn.fragment.whitesugar.TabFragmentPagerAdapter;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.utils.SPUtils;
import cn.quarirex.zn.utils.ToastShow;
import cn.quarirex.zn.widget.ZnwTitel;

import com.bumptech.glide.Glide;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MajorShoppingMallsActivity extends BaseActivity implements View.OnClickListener {
    private TextView btn_more;
    /**
     * The four tab labels; label n drives ViewPager page n-1, and the selected one is drawn blue
     * and bold while the others go black and normal.
     */
    private TextView tv_item_one, tv_item_two,tv_item_three,tv_item_four;
    /**
     * Marker images under each tab; only the selected tab's image is visible.
     */
    private ImageView iv_item_one, iv_item_two,iv_item_three,iv_item_four;
    /**
     * Divider views per tab; the selected tab's view is hidden and the other three are shown.
     */
    private View view_gone1;
    private View view_gone2;
    private View view_gone3;
    private View view_gone4;
    //初始化适配器
    private IndexAdapter recyadapter;
    private IndexBTAdapter btAdapter;
    /**
     * Pager pages in tab order: two pages always, four in the "白糖专区" variant.
     */
    private List<Fragment> list;
    private ViewPager myViewPager;
    private TabFragmentPagerAdapter adapter;
    private LinearLayout consignment_linear;
    private LinearLayout satellite_warehouse;

    @Override
    protected int loadLayoutRes() {
        return R.layout.activity_majorshoppingmalls;
    }

    /**
     * Read once from the launching Intent and forwarded to the screens opened by btn_more.
     */
    private String titelName;
    private String searchProjectCode;
    private String showRuleCode;
    private RecyclerView recy_index;

    @Override
    protected void afterViews() {
        recy_index = findViewById(R.id.recy_index);
        recyadapter = new IndexAdapter(R.layout.index_item);
        // titelName is dereferenced with equals below, so a launch without that extra throws
        // NullPointerException.
        Intent intent = getIntent();
        titelName = intent.getStringExtra("titelName");
        searchProjectCode = intent.getStringExtra("searchProjectCode");
        showRuleCode = intent.getStringExtra("showRuleCode");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal list; nested scrolling is turned off so it does not join the surrounding
        // scroll.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_index.setLayoutManager(linearLayoutManager);
        btAdapter = new IndexBTAdapter(R.layout.index_item);
        //禁止滑动
        recy_index.setNestedScrollingEnabled(false);
        // Both adapters exist before the request starts and the callback fills both, so whichever
        // one gets attached below shows the data.
        getindex();
        tv_item_one = findViewById(R.id.tv_item_one);
        tv_item_two = findViewById(R.id.tv_item_two);
        iv_item_one = findViewById(R.id.iv_item_one);
        iv_item_two = findViewById(R.id.iv_item_two);
        view_gone1 =  findViewById(R.id.view_gone1);
        view_gone2 =  findViewById(R.id.view_gone2);
        consignment_linear =findViewById(R.id.consignment_linear);
        tv_item_three = findViewById(R.id.tv_item_three);
        view_gone3 =  findViewById(R.id.view_gone3);
        iv_item_three = findViewById(R.id.iv_item_three);
        satellite_warehouse = findViewById(R.id.satellite_warehouse);
        tv_item_four = findViewById(R.id.tv_item_four);
        view_gone4=  findViewById(R.id.view_gone4);
        iv_item_four = findViewById(R.id.iv_item_four);
        LinearLayout index_lay=findViewById(R.id.index_lay);
        RelativeLayout bottons=findViewById(R.id.bottons);

        myViewPager = findViewById(R.id.myViewPager);
        //声明事件
        tv_item_one.setOnClickListener(this);
        tv_item_two.setOnClickListener(this);
        tv_item_three.setOnClickListener(this);
        tv_item_four.setOnClickListener(this);
        // Swipes reach the listener, taps reach onClick; both apply the same styling per page, so
        // a change to one must be made in the other.
        myViewPager.setOnPageChangeListener(new MyPagerChangeListener());

        /**
         * 实例化碎片并放到集合
         */
        list = new ArrayList<Fragment>();
        // The order of these adds fixes the page index that each tab selects.
        list.add(new CashaleFrafmeng());
        list.add(new PriceDifferenceZoneFragmeng());
        // The "白糖专区" variant uses the IndexBTAdapter list and gets all four pages;
        // satellite_warehouse keeps its layout visibility here.
        if(titelName.equals("白糖专区")){
            recy_index.setAdapter(btAdapter);
            consignment_linear.setVisibility(View.VISIBLE);
            list.add(new ConsignmentFragment());
            list.add (new SatelliteWarehouseFragment());
        }
        else{
            // Any other title keeps two pages, renames the second tab and hides the third and
            // fourth tab areas, though their click listeners stay set.
            tv_item_two.setText("销售专区");
            recy_index.setAdapter(recyadapter);
           consignment_linear.setVisibility(View.GONE);
           satellite_warehouse.setVisibility(View.GONE);

        }
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), list);
        //ViewPager绑定适配器
        myViewPager.setAdapter(adapter);
        //设置默认显示哪个页面
        myViewPager.setCurrentItem(0);
        // Page 0 is shown first, so the flag starts true to match it, and the "more" button starts
        // on its page-0 route.
        SPUtils.putBooleanweb(MyApplication.context, "price", true);
        tv_item_one.setTextColor(Color.BLUE);
        // Must be found before onInitSets runs, since that method attaches the click listener to
        // it.
        btn_more = findViewById(R.id.btn_more);
        ZnwTitel znw_title = findViewById(R.id.znw_title);
        znw_title.setTitelColor(getResources().getColor(R.color.white));
        znw_title.setBackgroundResource(0);
        znw_title.setBackImg(R.mipmap.back);
        znw_title.init (titelName, true);
        onInitSets();
        xbanner_view = findViewById(R.id.xbanner_view);
        // Drawable ids; the banner adapter below turns the position into an index into this list,
        // so its size equals the page count.
        List<Integer>imges = new ArrayList ();
        imges.add (R.mipmap.advertising1);
        imges.add (R.mipmap.advertising2);

        // The second argument gives the banner no tip texts.
        xbanner_view.setData(imges,null);
        xbanner_view.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Glide.with(MajorShoppingMallsActivity.this).load(imges.get(position)).into((ImageView) view);
            }
        });

        // Both the page-change animation and the autoplay interval are 3000 ms.
        xbanner_view.setPageChangeDuration(3000);
        xbanner_view.setAutoPlayAble(true);
        xbanner_view.setAutoPalyTime(3000);

        // Registered last, after myViewPager is set, because the subscriber uses it; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }
    /**
     * Any posted BannerBeanIntent moves the pager to page 1, which through the listener also sets
     * price to false.
     */
    @Subscribe
    public void onMessageEvent( BannerBeanIntent messageEvent) {
        myViewPager.setCurrentItem(1);
    }

    private XBanner xbanner_view;

    /**
     * 当滑动或者选中设置
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    myViewPager.setCurrentItem(0);
                    view_gone1.setVisibility(View.GONE);
                    view_gone2.setVisibility(View.VISIBLE);
                    view_gone3.setVisibility(View.VISIBLE);
                    view_gone4.setVisibility(View.VISIBLE);
                    tv_item_one.setTypeface(Typeface.DEFAULT_BOLD);
                    tv_item_one.setTextColor(Color.BLUE);
                    tv_item_two.setTextColor(Color.BLACK);
                    iv_item_three.setVisibility(View.GONE);
                    iv_item_four.setVisibility(View.GONE);
                    tv_item_two.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    iv_item_one.setVisibility(View.VISIBLE);
                    iv_item_two.setVisibility(View.GONE);
                    tv_item_three.setTextColor(Color.BLACK);
                    tv_item_four.setTextColor(Color.BLACK);
                    tv_item_three.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv_item_four.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    // Page 0 makes btn_more open the list screen.
                    SPUtils.putBooleanweb(MyApplication.context, "price", true);
                    break;

                case 1:
                    myViewPager.setCurrentItem(1);
                    view_gone1.setVisibility(View.VISIBLE);
                    view_gone2.setVisibility(View.GONE);
                    view_gone3.setVisibility(View.VISIBLE);
                    view_gone3.setVisibility(View.VISIBLE);
                    tv_item_one.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv_item_one.setTextColor(Color.BLACK);
                    tv_item_two.setTextColor(Color.BLUE);
                    iv_item_three.setVisibility(View.GONE);
                    iv_item_four.setVisibility(View.GONE);
                    tv_item_two.setTypeface(Typeface.DEFAULT_BOLD);
                    iv_item_one.setVisibility(View.GONE);
                    iv_item_two.setVisibility(View.VISIBLE);
                    tv_item_three.setTextColor(Color.BLACK);
                    tv_item_four.setTextColor(Color.BLACK);
                    tv_item_three.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv_item_four.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    // Page 1 makes btn_more open a price-difference screen.
                    SPUtils.putBooleanweb(MyApplication.context, "price", false);
                    break;
                // Pages 2 and 3 do not touch price, so btn_more keeps the route of whichever of
                // page 0 or 1 was last selected; for example page 1 then page 2 still gives false.
                case 2:
                    myViewPager.setCurrentItem(2);
                    view_gone1.setVisibility(View.VISIBLE);
                    view_gone2.setVisibility(View.VISIBLE);
                    view_gone3.setVisibility(View.GONE);
                    view_gone4.setVisibility(View.VISIBLE);
                    tv_item_one.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    iv_item_one.setVisibility(View.GONE);
                    iv_item_two.setVisibility(View.GONE);
                    iv_item_three.setVisibility(View.VISIBLE);
                    iv_item_four.setVisibility(View.GONE);
                    tv_item_two.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv_item_four.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv_item_one.setTextColor(Color.BLACK);
                    tv_item_two.setTextColor(Color.BLACK);
                    tv_item_three.setTextColor(Color.BLUE);
                    tv_item_four.setTextColor(Color.BLACK);
                    tv_item_three.setTypeface(Typeface.DEFAULT_BOLD);
                    break;
                case 3:
                    myViewPager.setCurrentItem(3);
                    view_gone1.setVisibility(View.VISIBLE);
                    view_gone2.setVisibility(View.VISIBLE);
                    view_gone3.setVisibility(View.VISIBLE);
                    view_gone4.setVisibility(View.GONE);
                    tv_item_one.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    iv_item_one.setVisibility(View.GONE);
                    iv_item_two.setVisibility(View.GONE);
                    iv_item_three.setVisibility(View.GONE);
                    iv_item_four.setVisibility(View.VISIBLE);
                    tv_item_two.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv_item_one.setTextColor(Color.BLACK);
                    tv_item_two.setTextColor(Color.BLACK);
                    tv_item_three.setTextColor(Color.BLACK);
                    tv_item_four.setTextColor(Color.BLUE);
                    tv_item_three.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv_item_four.setTypeface(Typeface.DEFAULT_BOLD);
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    /**
     * Attaches the "more" button handler, which picks its target screen from the stored price flag
     * at click time, not at setup.
     */
    protected void onInitSets() {
        btn_more.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read from the same web preference store the tab code writes, so the value
                // reflects the last page 0 or 1 selection.
                boolean price = SPUtils.getBooleanweb(getContext (), "price");
                if (price) {
                    // Flag true: forwards all three original extras unchanged.
                    Intent baitang = new Intent(MajorShoppingMallsActivity.this, BaiTangListActivity.class);
                    baitang.putExtra ("searchProjectCode", searchProjectCode);
                    baitang.putExtra ("showRuleCode", showRuleCode);
                    baitang.putExtra ("titelName", titelName);
                    startActivity(baitang);
                } else {
                    // price is false on every path that reaches here, so the toast branch below never
                    // runs.
                    if (price == false) {
                        // searchProjectCode must be non-null here; "ZNH.FIXED_PRICE" goes to
                        // BavePriceActivity, any other code goes to PricedifferenceActivity, both
                        // titled "差价专区".
                        if (searchProjectCode.equals("ZNH.FIXED_PRICE")) {
                            Intent bavePrice = new Intent(MajorShoppingMallsActivity.this, BavePriceActivity.class);
                            bavePrice.putExtra ("searchProjectCode", searchProjectCode);
                            bavePrice.putExtra ("showRuleCode", showRuleCode);
                            bavePrice.putExtra ("titelName", "差价专区");
                            // marketCode is not kept in a field; it is reread from this activity's
                            // own launch Intent.
                            bavePrice.putExtra ("marketCode", getIntent().getStringExtra("marketCode"));
                            startActivity(bavePrice);
                        } else {
                            Intent intent = new Intent(MajorShoppingMallsActivity.this, PricedifferenceActivity.class);
                            intent.putExtra ("searchProjectCode", searchProjectCode);
                            intent.putExtra ("titelName", "差价专区");
                            startActivity(intent);
                        }
                    } else {
                        ToastShow.toastShow(getContext(), "为空");
                    }
                }
            }
        });
    }
//    查询全部
    public  void getindex(){
        NetWorks.getIndexDatas(new NetCallBack<List<IndexBean>>(this) {
            @Override
            public void onSuccess(List<IndexBean> indexBeans) throws Exception {
                // A null result leaves both adapters with their current contents.
                if(indexBeans!=null){
                    recyadapter.replaceData(indexBeans);
                    btAdapter.replaceData(indexBeans);

                }

            }
            @Override
            public void onError(String errorMsg, int errorType) {
                super.onError (errorMsg, errorType);
                toastSuccess(errorMsg);
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId ()) {
            case R.id.tv_item_one:
                myViewPager.setCurrentItem(0);
                view_gone1.setVisibility(View.GONE);
                view_gone2.setVisibility(View.VISIBLE);
                view_gone3.setVisibility(View.VISIBLE);
                view_gone4.setVisibility(View.VISIBLE);
                tv_item_one.setTypeface(Typeface.DEFAULT_BOLD);
                tv_item_one.setTextColor(Color.BLUE);
                tv_item_two.setTextColor(Color.BLACK);
                iv_item_three.setVisibility(View.GONE);
                iv_item_four.setVisibility(View.GONE);
                tv_item_two.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                iv_item_one.setVisibility(View.VISIBLE);
                iv_item_two.setVisibility(View.GONE);
                tv_item_three.setTextColor(Color.BLACK);
                tv_item_four.setTextColor(Color.BLACK);
                tv_item_three.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_item_four.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // Same flag rule as the page listener: the first tab means true.
                SPUtils.putBooleanweb(MyApplication.context, "price", true);
                break;
            case R.id.tv_item_two:
                myViewPager.setCurrentItem(1);
                view_gone1.setVisibility(View.VISIBLE);
                view_gone2.setVisibility(View.GONE);
                view_gone3.setVisibility(View.VISIBLE);
                view_gone3.setVisibility(View.VISIBLE);
                tv_item_one.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_item_one.setTextColor(Color.BLACK);
                tv_item_two.setTextColor(Color.BLUE);
                iv_item_three.setVisibility(View.GONE);
                iv_item_four.setVisibility(View.GONE);
                tv_item_two.setTypeface(Typeface.DEFAULT_BOLD);
                iv_item_one.setVisibility(View.GONE);
                iv_item_two.setVisibility(View.VISIBLE);
                tv_item_three.setTextColor(Color.BLACK);
                tv_item_four.setTextColor(Color.BLACK);
                tv_item_three.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_item_four.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                SPUtils.putBooleanweb(MyApplication.context, "price", false);
                break;
            case R.id.tv_item_three:
                myViewPager.setCurrentItem(2);
                view_gone1.setVisibility(View.VISIBLE);
                view_gone2.setVisibility(View.VISIBLE);
                view_gone3.setVisibility(View.GONE);
                view_gone4.setVisibility(View.VISIBLE);
                tv_item_one.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                iv_item_one.setVisibility(View.GONE);
                iv_item_two.setVisibility(View.GONE);
                iv_item_three.setVisibility(View.VISIBLE);
                iv_item_four.setVisibility(View.GONE);
                tv_item_two.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_item_four.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_item_one.setTextColor(Color.BLACK);
                tv_item_two.setTextColor(Color.BLACK);
                tv_item_three.setTextColor(Color.BLUE);
                tv_item_four.setTextColor(Color.BLACK);
                tv_item_three.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case R.id.tv_item_four:
                myViewPager.setCurrentItem(3);
                view_gone1.setVisibility(View.VISIBLE);
                view_gone2.setVisibility(View.VISIBLE);
                view_gone3.setVisibility(View.VISIBLE);
                view_gone4.setVisibility(View.GONE);
                tv_item_one.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                iv_item_one.setVisibility(View.GONE);
                iv_item_two.setVisibility(View.GONE);
                iv_item_three.setVisibility(View.GONE);
                iv_item_four.setVisibility(View.VISIBLE);
                tv_item_two.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_item_one.setTextColor(Color.BLACK);
                tv_item_two.setTextColor(Color.BLACK);
                tv_item_three.setTextColor(Color.BLACK);
                tv_item_four.setTextColor(Color.BLUE);
                tv_item_three.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_item_four.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in afterViews so the bus no longer calls this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
