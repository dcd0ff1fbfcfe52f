/*
 * Shows a paged list of consignment products loaded from the network, narrowed by three dropdown
 * filters for price order, warehouse city and more attributes. afterViews reads the search and
 * display codes from the launching Intent, builds the views and popups, wires the listeners, then
 * starts loading page one and the filter options. Each filter callback stores its choice in a
 * field, sets isReFresh, resets currentNo to 1 and calls getListData, which rebuilds the whole
 * request from those fields. The response handler uses isReFresh to choose between replacing and
 * appending rows, and compares the row count with pageSize to end load-more. querySearchAttr fills
 * the address and more popups asynchronously, so they can be empty until its reply arrives.
 */
package cn.quarirex.zn.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.SatelliteAdapter;
import cn.quarirex.zn.bean.AttrSelData;
import cn.quarirex.zn.bean.AttrSelItemBean;
import cn.quarirex.zn.bean.AttrSelList;
import cn.quarirex.zn.bean.AttrSelListData;
import cn.quarirex.zn.bean.AttrSelMap;
import cn.quarirex.zn.bean.PriceAttr;
import cn.quarirex.zn.bean.ProDuctData;
import cn.quarirex.zn.bean.ProductBean;
import cn.quarirex.zn.bean.RequstBean;
import cn.quarirex.zn.bean.RequstParentBean;
import cn.quarirex.zn.common.KeyValueResp;
import cn.quarirex.zn.popupwindow.PopMoreSort;
import cn.quarirex.zn.popupwindow.PopNormalSort;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.view.RecyclerViewDivider;
import cn.quarirex.zn.widget.ZnwTitel;
import cn.leancloud.utils.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SatelliteWarehouseActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llOne;
    private LinearLayout llTwo;
    private LinearLayout llThree;
    private ImageView ll_top;
    private ImageView ll_down;
    private RecyclerView rvData;
    private SwipeRefreshLayout srlRefresh;
    private SatelliteAdapter productAdapter;
    private PopNormalSort pricePop;
    private PopNormalSort addressPop;
    private PopMoreSort popMoreSort;
    private RelativeLayout rlRootview;
    /**
     * CODE_PRICE and CODE_ADDRESS are passed to the popups when they are built and come back as
     * popType in the select callbacks, so each listener acts only on its own popup's type.
     */
    private int CODE_PRICE = 0;
    private int CODE_ADDRESS = 1;
    /**
     * currentNo is the 1-based page number sent to the server; load-more raises it before
     * requesting, and onError lowers it again when a later page fails.
     */
    private int currentNo = 1;
    /**
     * pageSize is compared with the number of rows returned to judge whether another page may
     * exist.
     */
    private int pageSize = 10;
    /**
     * When true, the next successful response replaces the adapter's rows instead of appending
     * them; the success handler sets it back to false.
     */
    private boolean isReFresh = false;
    // 展开
    private boolean more = false;
    /**
     * searchProjectCode, showRuleCode and marketCode come from Intent extras and go unchanged into
     * every list request; searchProjectCode also keys both filter-option requests.
     */
    private String searchProjectCode;
    private  String showRuleCode;
    private String titelName;
    private String marketCode;

    // 品种code
    private String varietyCode ;
    // 多选map
    private Map<String,String> rightMap;
    // 仓库城市code，空代表全国
    private String whCityCode;
    // 价格排序
    private List<PriceAttr> priceAttrs;



    @Override
    protected int loadLayoutRes() {
        return R.layout.activity_satellitewarehouse;
    }

    /**
     * The extras are read before initView and titel.init so the title and the first requests have
     * them; getListData and querySearchAttr run independently, so the first page can arrive before
     * the filter popups are filled.
     */
    @Override
    protected void afterViews() {
        ZnwTitel titel = findViewById(R.id.znw_title);

        titel.setTitelColor(getResources().getColor(R.color.white));
        // Passing 0 removes the title bar's background drawable.
        titel.setBackgroundResource(0);
        titel.setBackImg(R.mipmap.back);

        Intent intent = getIntent();
        searchProjectCode = intent.getStringExtra("searchProjectCode");
        showRuleCode = intent.getStringExtra("showRuleCode");
        titelName = intent.getStringExtra("titelName");
        marketCode = intent.getStringExtra("marketCode");

        titel.init(titelName,true);

        initView();
        initEvent();
        getListData();
        querySearchAttr();
    }



    // ------------------------------------------------初始化布局---------------------------------------------

    private void initView() {
        // The header filter views are looked up inside the rootview container, while the refresh
        // layout and list are found on the activity itself.
        rlRootview = findViewById(R.id.rl_rootview);
        LinearLayout rootview = findViewById(R.id.rootview);

        llOne = rootview.findViewById(R.id.ll_one);
        llTwo = rootview.findViewById(R.id.ll_two);
        llThree = rootview.findViewById(R.id.ll_three);


        ll_top = rootview.findViewById(R.id.ll_top);
        ll_down = rootview.findViewById(R.id.ll_down);

        srlRefresh = findViewById(R.id.srlRefresh);
        rvData = findViewById(R.id.rvData);

        productAdapter = new SatelliteAdapter(R.layout.consignment_item_view);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        rvData.setAdapter(productAdapter);

        pricePop = new PopNormalSort(this, CODE_PRICE, 1);

        // Only the address popup is capped, to a third of the display height; for example a 1920
        // px display gives 640 px.
        int height = getWindowManager().getDefaultDisplay().getHeight();

        addressPop = new PopNormalSort(this, CODE_ADDRESS, 1);
        addressPop.setHeight(height/3);

        popMoreSort = new PopMoreSort(this);
    }

    // ------------------------------------------------初始化监听---------------------------------------------

    private void initEvent() {
        srlRefresh.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3);
        srlRefresh.setProgressViewOffset(true, 0, 150);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh returns to page 1 and sets replace mode; the filters stored in
                // fields stay applied because getListData reads them again.
                currentNo = 1;
                isReFresh = true;
                getListData();
            }
        });


        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; if it fails, onError steps currentNo
                // back so the next try asks for the same page.
                currentNo++;
                getListData();
            }
        });

        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current rows; the detail page opens in a web
                // activity with a URL built from the product's id and variety.
                ProductBean bean = productAdapter.getData().get(position);
                String  url ="https://mobile.market.example:/#/ZNHGoodsDetail/" +bean.getId() + "/"+ bean.getVariety() + "?appName=znh";

                if(bean !=null){
                    Intent intent = new Intent(SatelliteWarehouseActivity.this,ZnhWebActivity.class);
                    intent.putExtra("url",url);
                    startActivity(intent);
                }

            }
        });

        llOne.setOnClickListener(this);
        llTwo.setOnClickListener(this);
        llThree.setOnClickListener(this);

        // 初始化排序选项，加到单选列表中
        List<KeyValueResp> list =new ArrayList<>();
        // These keys are what the price listener checks: "1" adds an ascending price sort, "2" a
        // descending one, and "3" matches neither, so priceAttrs stays empty and no sortList is
        // sent.
        KeyValueResp valueResp1 = new KeyValueResp("3", "综合排序", false);
        KeyValueResp valueResp2 = new KeyValueResp("1", "价格低到高", false);
        KeyValueResp valueResp3 = new KeyValueResp("2", "价格高到低", false);

        list.add(valueResp1);
        list.add(valueResp2);
        list.add(valueResp3);
        pricePop.replaceData(list);

        // 价格排序选择
        pricePop.setOnNormalSelectListener(new PopNormalSort.OnNormalSelectListener() {
            @Override
            public void onNormalSelectListener(int popType, String key, String value) {
                // 1价格排序的回调
                if(popType == CODE_PRICE){
                    // The list is emptied on each selection, so at most one price sort is kept.
                    if(priceAttrs ==null){
                        priceAttrs =new ArrayList<>();
                    }else{
                        priceAttrs.clear();
                    }
                    if("1".equals(key)){
                        PriceAttr AttrAsc =new PriceAttr();
                        AttrAsc.setAttrName("price");
                        AttrAsc.setDirection("asc");
                        priceAttrs.add(AttrAsc);
                    }else if("2".equals(key)){
                        PriceAttr AttrDesc =new PriceAttr();
                        AttrDesc.setAttrName("price");
                        AttrDesc.setDirection("desc");
                        priceAttrs.add(AttrDesc);
                    }else if("2".equals(key)){
                        getListData();
                    }
                    // Every choice, including the overall order, goes back to page 1 in replace
                    // mode so the list is rebuilt under the new order.
                    isReFresh =true;
                    currentNo =1;
                    getListData();
                    pricePop.dismiss();
                }
            }
        });

        // 地址排序回调
        addressPop.setOnNormalSelectListener(new PopNormalSort.OnNormalSelectListener() {
            @Override
            public void onNormalSelectListener(int popType, String key, String value) {
                // 2地址的回调
                if(popType == CODE_ADDRESS){
                    // 空是全国
                   whCityCode =key;
                   // The key stored in whCityCode comes from the list built in changeDataType; its
                   // first entry has an empty key, which getListData skips, so choosing it removes
                   // the city filter.
                   isReFresh =true;
                   currentNo =1;
                   getListData();
                   addressPop.dismiss();
                }
            }
        });

        // 更多筛选回调
        popMoreSort.setOnLeftSelectListener(new PopMoreSort.OnLeftSelectListener() {
            @Override
            public void OnLeftSelectListener(String code, String title) {
                // Choosing a category on the left asks the server for that category's options and
                // puts them on the popup's right side; a null response or list leaves the right
                // side unchanged.
                NetCallBack<AttrSelListData> netCallBack = new NetCallBack<AttrSelListData>(SatelliteWarehouseActivity.this) {
                    @Override
                    public void onSuccess(AttrSelListData data) throws Exception {
                        if(data !=null){
                            List<AttrSelList> dataList =data.getAttrSelList();
                            if(dataList !=null){
                                popMoreSort.refrashRightData(dataList);
                            }
                        }
                    }
                };
                NetWorks.querySearchAttrrefselItem(searchProjectCode,code,netCallBack);
            }
        });
        // “品种”要么是单选 要么不选
        popMoreSort.setOnRightClinkListener(new PopMoreSort.OnRightClinkListener() {
            @Override
            public void OnRightClinkListener(List<AttrSelItemBean> mdata, List<AttrSelList> attrSelLists) {
                // Only the first checked variety is kept, which makes the variety single-choice;
                // in each other attribute group the first checked option is stored under the
                // group's code, so each group adds at most one value.
                if(mdata != null && attrSelLists !=null){
                    // 品种
                    varietyCode =null;
                    for (AttrSelItemBean bean:mdata) {
                        if (bean.isIsckecked()){
                            // 获取选中的品种code
                            varietyCode =bean.getCode();
                            break;
                        }
                    }
                    // 获取选中的其他条件
                    if(rightMap ==null){
                        rightMap =new HashMap<>();
                    }else{
                        rightMap.clear();
                    }
                    for (AttrSelList attrSelList:attrSelLists) {
                        List<AttrSelItemBean> selList =attrSelList.getSelList();
                        if(selList !=null){
                            for (AttrSelItemBean bean: selList) {
                                if(bean.isIsckecked()){
                                    // The group code becomes a request parameter name in
                                    // getListData, with the chosen option's code as its value.
                                    rightMap.put(attrSelList.getCode(),bean.getCode());
                                    break;
                                }
                            }
                        }
                    }

                }else{
                    // When the popup reports null lists, both the variety and the other attribute
                    // filters are cleared before reloading.
                    varietyCode =null;
                    rightMap =null;
                }
                isReFresh =true;
                currentNo=1;
               getListData();
               popMoreSort.dismiss();
            }
        });
    }

    // 获取搜索条件
    private void querySearchAttr() {
        // Asks for the variety and warehouse-city option lists under this searchProjectCode; the
        // reply goes to handTitel, which fills the address and more popups.
        RequstBean bean = new RequstBean();
        bean.setVariety(true);
        bean.setWhCity(true);
        RequstParentBean parentBean =new RequstParentBean();
        parentBean.setSearchProjectCode(searchProjectCode);
        parentBean.setTipAttrListJson(bean);

        NetWorks.querySearchattrSelmap(parentBean, new NetCallBack<AttrSelData>(this) {
            @Override
            public void onSuccess(AttrSelData data) throws Exception {
                // 拼接筛选条件
              handTitel(data);
            }
        });
    }

    /**
     * A null response, map or list leaves the matching popup untouched. The first variety is
     * pre-checked only in the popup's data; varietyCode is set only when the more popup's confirm
     * callback runs, so the list stays unfiltered by variety until then.
     */
    private void handTitel(AttrSelData data) {
        if(data !=null){
            AttrSelMap attrSelMap = data.getAttrSelMap();
            if( attrSelMap !=null ){
                // 处理whCityCode
                List<AttrSelItemBean> whCity =attrSelMap.getWhCity();
                if(whCity !=null){
                    changeDataType(whCity);
                }

                // 处理品种
                List<AttrSelItemBean> variety = attrSelMap.getVariety();
                if(variety != null && variety.size() > 0){
                   AttrSelItemBean bean =variety.get(0);
                   if(bean !=null){
                       bean.setIsckecked(true);
                   }
                   popMoreSort.replaceData(variety);
                }
            }
        }
    }

    // 类型转化
    private void changeDataType(List<AttrSelItemBean> whCity) {
        // The "全国" entry with an empty key is put first, ahead of the server's cities; for example
        // cities A and B give three entries: empty, A, B.
        List<KeyValueResp> list =new ArrayList<>();
        KeyValueResp keyValueResp  =new  KeyValueResp("","全国",false);
        list.add(keyValueResp);
        for (AttrSelItemBean bean :whCity) {
            list.add(new KeyValueResp(bean.getCode(),bean.getName(),false));
        }
        addressPop.replaceData(list);
    }


    // ------------------------------------------------处理逻辑---------------------------------------------

    private void getListData() {
        // The request is rebuilt from the current fields on every call, so a filter change only
        // has to update its field and call this method; optional filters are added only when they
        // hold a value.
        Map<String, Object> params = new HashMap<>();
        // 当前页
        params.put("currentNo", currentNo + "");
        params.put("pageSize", "10");
        // 搜索配置 searchProjectCode 查询品种列表使用
        params.put("searchProjectCode", searchProjectCode);
        // 前台显示规则 showRuleCode  查询品种列表使用
        params.put("showRuleCode", showRuleCode);
        params.put("marketCode", marketCode);
        params.put("keyWordBox", "");
        if(!StringUtil.isEmpty(varietyCode)){
            params.put("variety",varietyCode);
        }
        if(rightMap !=null && rightMap.size() >0){
            params.putAll(rightMap);
        }

        if(!StringUtil.isEmpty(whCityCode)){
            params.put("whCity", whCityCode);
        }

        if(priceAttrs !=null && priceAttrs.size() >0){
            // sortList holds PriceAttr objects rather than strings, which is why the parameter map
            // takes Object values.
            params.put("sortList", priceAttrs);
        }

        NetWorks.getConsignments(params, new NetCallBack<ProDuctData>(this) {
            @Override
            public void onSuccess(ProDuctData data) throws Exception {
                // The refresh spinner is stopped for both pull-to-refresh and load-more replies.
                srlRefresh.setRefreshing(false);
                if (data != null) {
                    // Replace mode swaps in all rows and clears the flag; append mode completes
                    // load-more only for a full page. With pageSize 10, a reply of 10 rows keeps
                    // load-more open, while 7 rows reach loadMoreEnd and no further page is
                    // requested.
                    if (isReFresh) {
                        productAdapter.replaceData(data.getRows());
                        isReFresh = false;
                        productAdapter.loadMoreComplete();
                    } else {
                        productAdapter.addData(data.getRows());
                        if (data.getRows().size() >= pageSize) {
                            productAdapter.loadMoreComplete();
                        }
                    }

                    if (data.getRows().size() < pageSize) {
                        productAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(String msg, int code) {
                super.onError(msg, code);
                srlRefresh.setRefreshing(false);
                // A failed load-more keeps the rows and asks for the same page on the next try;
                // any other failure empties the shown list.
                if (currentNo > 1) {
                    currentNo--;
                    productAdapter.loadMoreFail();
                } else {
                    // A failed first page or refresh shows an empty list rather than the rows from
                    // before.
                    productAdapter.replaceData(new ArrayList<ProductBean>());
                }
                toastError(msg);
            }
        });
    }


    // ------------------------------------------------头部点击事件---------------------------------------------
    @Override
    public void onClick(View v) {
        // Each header cell opens its own popup below rlRootview.
        switch (v.getId()) {
            case R.id.ll_one:
                showPopPrice();
                break;
            case R.id.ll_two:
                showPopAddress();
                break;
            case R.id.ll_three:
                showPopMore();
                break;
        }
    }


    private void showPopPrice() {
        pricePop.showAsDropDown(rlRootview, 0, 0);
    }

    private void showPopAddress() {
        addressPop.showAsDropDown(rlRootview, 0, 0);
    }

    /**
     * Each call also flips more and swaps which of ll_top and ll_down is visible; the flip happens
     * when the popup is opened, not when it is dismissed.
     */
    private void showPopMore() {
        popMoreSort.showAsDropDown(rlRootview, 0, 0);
        if (!more) {
            more = true;
            ll_top.setVisibility(View.VISIBLE);
            ll_down.setVisibility(View.GONE);
        } else if (more) {
            more = false;
            ll_top.setVisibility(View.GONE);
            ll_down.setVisibility(View.VISIBLE);
        }
    }
    // ------------------------------------------------其他协助---------------------------------------------

    // obtain the height of status bar
    private int getStatusBarHeight(Context context) {
        // Estimates the status bar as 25 dp converted to pixels and rounded up; for example a
        // density of 2.75 gives 68.75, returned as 69.
        return (int) Math.ceil(25 * context.getResources().getDisplayMetrics().density);
    }

}
