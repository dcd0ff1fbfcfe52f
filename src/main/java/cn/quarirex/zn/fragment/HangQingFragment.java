/*
 * Hosts the market page: a TabLayout bound to a ViewPager of four child pages, plus three text
 * buttons. afterView finds the views, makes this fragment the buttons' click listener, calls
 * doToggleMarket and then builds the pager. onClick sends the tv_bt and tv_bc buttons to
 * initFragmenBT and tv_js to initFragmenJS, each of which assembles its own list of tab entries.
 */
package cn.quarirex.zn.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.ViewPagerAdapter;
import cn.quarirex.zn.bean.FragmentInfo;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情Fragment
 */
public class HangQingFragment extends BaseFragment implements View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager vpContent;
    private TextView tv_bt;
    private TextView tv_js;
    private TextView tv_bc;
    @Override
    protected void afterView() {
        tabLayout   = findViewById(R.id.tlTitle);
        vpContent   = findViewById(R.id.vpContent);
        tv_bt       = findViewById(R.id.tv_bt);
        tv_js       = findViewById(R.id.tv_js);
        tv_bc       = findViewById(R.id.tv_bc);
        tv_bt.setOnClickListener(this);
        tv_js.setOnClickListener(this);
        tv_bc.setOnClickListener(this);
        doToggleMarket();
        initTablayout();

    }

    private void initTablayout() {
        List<FragmentInfo> fragmentInfos = initFragments();
        // Uses the child fragment manager because the pages are nested inside this fragment and
        // must follow its lifecycle.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(),fragmentInfos);
        // The offscreen limit equals the page count, so all four pages stay alive and switching
        // tabs does not rebuild them or repeat their loads.
        vpContent.setOffscreenPageLimit(adapter.getCount());
        vpContent.setAdapter(adapter);
        /**
         * 将TabLayout和Viewpager捆绑到一起
         */
        tabLayout.setupWithViewPager(vpContent);
    }
    @Override
    protected int loadLayoutRes() {
        return R.layout.fragmenty_quotation;
    }

    private List<FragmentInfo> initFragments() {
        // The order of entries here is the tab and page order; entry 0 is the page shown first.
        List<FragmentInfo>  fragmentInfos = new ArrayList<>(4);
        fragmentInfos.add(new FragmentInfo("现货报价", QuotationProductOfferFragment.class));
        fragmentInfos.add(new FragmentInfo("全国现货", CountryFragment.class));
        fragmentInfos.add(new FragmentInfo("游戏", ZhenZhouNewFragment.class));
        fragmentInfos.add(new FragmentInfo("分类", CategoryFragment.class));

        return fragmentInfos;
    }
    @Override
    public void onClick(View v) {
        // tv_bt and tv_bc go to the same handler; any other id does nothing.
        switch (v.getId()){
            case R.id.tv_bt: //标题
                initFragmenBT();
                break;
            case R.id.tv_bc:
                initFragmenBT();
                break;
            case R.id.tv_js: //标题
                initFragmenJS();
                break;

        }
    }
    //白糖
    private void initFragmenBT() {
        // Seven entries, several of which reuse CountryFragment under different titles.
        List<FragmentInfo>  fragmentInfos = new ArrayList<>();
        fragmentInfos.add(new FragmentInfo("现货报价", QuotationProductOfferFragment.class));
        fragmentInfos.add(new FragmentInfo("全国现货", CountryFragment.class));
        fragmentInfos.add(new FragmentInfo("制糖集团", CountryFragment.class));
        fragmentInfos.add(new FragmentInfo("加工糖厂", CountryFragment.class));
        fragmentInfos.add(new FragmentInfo("淀粉糖", CountryFragment.class));
        fragmentInfos.add(new FragmentInfo("郑州行情", ZhenZhouNewFragment.class));
        fragmentInfos.add(new FragmentInfo("国际行情", CountryFragment.class));
    }
    //茧丝
    private void initFragmenJS() {

        // Four entries; three reuse CountryFragment under different titles.
        List<FragmentInfo>  fragmentInfos = new ArrayList<>();
        fragmentInfos.add(new FragmentInfo("现货行情", QuotationProductOfferFragment.class));
        fragmentInfos.add(new FragmentInfo("鲜茧指数", CountryFragment.class));
        fragmentInfos.add(new FragmentInfo("生丝指数", CountryFragment.class));
        fragmentInfos.add(new FragmentInfo("印度市场", CountryFragment.class));

    }
    @Override
    protected void onInitSet() {
        super.onInitSet();
    }
    private void doToggleMarket() {

    }

}
