/*
 * Builds a mall screen with a title bar, an auto-playing image banner, a horizontal item strip
 * filled from the network, and a two-page ViewPager driven by tab labels. afterView wires all of
 * it once the layout from loadLayoutRes exists: it starts the strip request, sets up the pager,
 * and registers with EventBus. Tapping a tab label (onClick) or swiping the pager (onPageSelected)
 * restyles the labels, indicator images and separator views. Both paths also store which page is
 * shown under the "price" preference, true for the first page and false for the second. A
 * BannerBeanIntent event moves the pager to its second page, and onDestroy unregisters from
 * EventBus.
 */
package cn.quarirex.zn.fragment;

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
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.IndexBean;
import cn.quarirex.zn.eventbus.BannerBeanIntent;
import cn.quarirex.zn.fragment.whitesugar.TabFragmentPagerAdapter;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.utils.SPUtils;
import cn.quarirex.zn.widget.ZnwTitel;

import com.bumptech.glide.Glide;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click listener, so one switch in onClick serves all four tab labels.
 */
public class MajorShoppingMallsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Horizontal strip of IndexBean items; getindex fills recyadapter.
     */
    private RecyclerView recy_index;
    private IndexAdapter recyadapter;
    /**
     * tv_item_one to tv_item_four are the tab labels; the selected one is drawn blue and bold, the
     * others black and normal.
     */
    private TextView tv_item_one;
    private TextView tv_item_two;
    /**
     * The iv_item_* images mark the selected tab: the branches in onClick and onPageSelected make
     * the chosen tab's image VISIBLE and hide the others.
     */
    private ImageView iv_item_one;
    private ImageView iv_item_two;
    /**
     * consignment_linear and satellite_warehouse are set GONE in afterView, and nothing in this
     * class shows them again.
     */
    private LinearLayout consignment_linear;
    private ImageView iv_item_three;
    private ImageView iv_item_four;
    private TextView tv_item_three;
    /**
     * Separator views; the branches hide the one paired with the selected tab and show the others.
     */
    private View view_gone1;
    private View view_gone2;
    private View view_gone4;
    private View view_gone3;
    private ViewPager myViewPager;
    private TextView tv_item_four;
    private LinearLayout satellite_warehouse;
    /**
     * Pager pages in order: index 0 is BaveFragment, index 1 is BavePriceDifferenceZoneFragmeng.
     */
    private List<Fragment> list;
    private TabFragmentPagerAdapter adapter;
    private TextView btn_more;
    private XBanner xbanner_view;

    @Override
    protected void afterView() {

            recy_index = findViewById(R.id.recy_index);
            // recyadapter must exist before getindex runs, because the success callback writes
            // into it.
            recyadapter = new IndexAdapter(R.layout.index_item);
            // Uses the application context for the layout manager; horizontal orientation makes
            // the strip scroll sideways.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recy_index.setLayoutManager(linearLayoutManager);
            // Nested scrolling is off, so this list does not dispatch its scrolling to a
            // nested-scrolling parent.
            recy_index.setNestedScrollingEnabled(false);
            recy_index.setAdapter(recyadapter);
            getindex();

            tv_item_one = findViewById(R.id.tv_item_one);
            tv_item_two = findViewById(R.id.tv_item_two);
            iv_item_one = findViewById(R.id.iv_item_one);
            iv_item_two = findViewById(R.id.iv_item_two);
            view_gone1 = findViewById(R.id.view_gone1);
            view_gone2 = findViewById(R.id.view_gone2);


            consignment_linear = findViewById(R.id.consignment_linear);
            tv_item_three = findViewById(R.id.tv_item_three);
            view_gone3 = findViewById(R.id.view_gone3);
            iv_item_three = findViewById(R.id.iv_item_three);

            satellite_warehouse = findViewById(R.id.satellite_warehouse);
            tv_item_four = findViewById(R.id.tv_item_four);
            view_gone4 = findViewById(R.id.view_gone4);
            iv_item_four = findViewById(R.id.iv_item_four);
            final LinearLayout index_lay = findViewById(R.id.index_lay);
            RelativeLayout bottons = findViewById(R.id.bottons);
            myViewPager = findViewById(R.id.myViewPager);
            tv_item_one.setOnClickListener(this);
            tv_item_two.setOnClickListener(this);
            tv_item_three.setOnClickListener(this);
            tv_item_four.setOnClickListener(this);
            // Swiping gives the same styling as tapping: cases 0 and 1 repeat the onClick branches
            // for tv_item_one and tv_item_two, including the "price" write. Any other position
            // changes nothing.
            myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {//页面变化时的监听器

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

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
                            // Page 0 stores price=true; the page 1 branch below stores false.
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
                            SPUtils.putBooleanweb(MyApplication.context, "price", false);


                            break;

                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });


            list = new ArrayList<Fragment>();
            list.add(new BaveFragment());
            list.add(new BavePriceDifferenceZoneFragmeng());
            recy_index.setAdapter(recyadapter);
            consignment_linear.setVisibility(View.GONE);
            satellite_warehouse.setVisibility(View.GONE);
            // getChildFragmentManager nests the page fragments in this fragment's own fragment
            // lifecycle.
            adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), list);
            myViewPager.setAdapter(adapter);
            // Selecting the page that is already current does not fire onPageSelected, so the
            // "price" value and the first label's blue colour are set directly below.
            myViewPager.setCurrentItem(0);
            SPUtils.putBooleanweb(MyApplication.context, "price", true);
            tv_item_one.setTextColor(Color.BLUE);
            btn_more=findViewById(R.id.btn_more);


           ZnwTitel title=findViewById(R.id.znw_title);
           // White title text with the background removed (resource 0 clears it), plus a back
           // image and the caption passed to init.
           title.setTitelColor(getResources().getColor(R.color.white));
           title.setBackgroundResource(0);
            title.setBackImg(R.mipmap.back);
            title.init("茧丝商城",true);

            //轮播条
        final   List<Integer> imgesUrl = new ArrayList<>();
            imgesUrl.add(R.mipmap.banner_save);
            imgesUrl.add(R.mipmap.save_banner);
            xbanner_view = findViewById(R.id.xbanner_view);

        xbanner_view.setData(imgesUrl, null);
            // XBanner calls loadBanner for each page view, and position indexes into imgesUrl;
            // Glide loads the resource id into that ImageView.
            xbanner_view.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    //利用Glide直接加载图片
                    Glide.with(MyApplication.context)
                            .load(imgesUrl.get(position))
                            .into((ImageView) view);

                }
            });
            // Both values are in milliseconds: 3000 for each slide animation and 3000 between
            // automatic slides.
            xbanner_view.setPageChangeDuration(3000);//Xbanner滚动时间
            xbanner_view.setAutoPlayAble(true);
            xbanner_view.setAutoPalyTime(3000);

            // The fragment is registered here and unregistered in onDestroy. EventBus rejects
            // registering the same subscriber twice, so a view made again registers nothing.
            if (!EventBus.getDefault().isRegistered(MajorShoppingMallsFragment.this)) {
                EventBus.getDefault().register(MajorShoppingMallsFragment.this);
            }

    }
    /**
     * EventBus calls this for each posted BannerBeanIntent while the fragment is registered, on
     * the posting thread since no threadMode is given. The event's content is not read. If the
     * pager was on page 0, the move fires onPageSelected(1), which restyles the tabs and stores
     * price=false.
     */
    @Subscribe
    public void onMessageEvent(BannerBeanIntent event) {

        myViewPager.setCurrentItem(1);

    }
    /**
     * Requests the strip data. A non-null success result replaces the adapter's items, so a null
     * result leaves the previous items in place. On failure the base callback's handling runs
     * first, then the message is toasted.
     */
    public  void   getindex()
    {

                NetWorks.getIndexDatas(new NetCallBack<List<IndexBean>>(MajorShoppingMallsFragment.this) {
                    @Override
                    public void onSuccess(List<IndexBean> data) throws Exception {
                        if (data !=null)
                        {
                            data.size();
                            recyadapter.replaceData(data);
                        }

                    }
                    @Override
                    public void onError(String msg, int code) {
                        super.onError(msg, code);
                        toastError(msg);
                    }
                });
    }


    /**
     * Each branch moves the pager and resets every label's colour, so only the tapped label ends
     * up blue. Only the first two branches write the "price" preference.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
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
                SPUtils.putBooleanweb(MyApplication.context,"price",true);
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

                SPUtils.putBooleanweb(MyApplication.context,"price",false);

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
        }
    }
    /**
     * Pairs with the guarded register call in afterView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * The layout BaseFragment inflates; afterView looks up its views by id.
     */
    @Override
    protected int loadLayoutRes() {
        return R.layout.majorshoppingmalls_fragment;
    }

    /**
     * A page listener whose callbacks all do nothing; the pager uses the anonymous listener set in
     * afterView instead.
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
