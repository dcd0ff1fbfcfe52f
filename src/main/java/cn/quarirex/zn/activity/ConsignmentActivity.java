/*
 * Shows a paged, pull-to-refresh list of consignment products for the search codes passed in the
 * launching Intent, narrowed by three drop-down popups: sort order, pickup city, and variety plus
 * per-attribute choices. Each popup listener only stores its choice in fields (priceAttrs,
 * whCityCode, varietyCode, rightMap), resets currentNo to 1, sets isReFresh and calls getListData.
 * getListData rebuilds the whole query from those fields on every call, so any filter change
 * restarts from page one. querySearchAttr fetches the filter options once, caches them as JSON and
 * fills the city and variety popups. Opening any popup dims the window to alpha 0.5, and each
 * popup's dismiss listener restores it to 1.
 */
package cn.quarirex.zn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.ConsignmentAdapter;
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
import cn.quarirex.zn.popupwindow.ConsignmentPopMoreSort;
import cn.quarirex.zn.popupwindow.PopNormalSort;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.utils.SPUtils;
import cn.quarirex.zn.view.RecyclerViewDivider;
import cn.quarirex.zn.widget.ZnwTitel;
import cn.leancloud.utils.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsignmentActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llOne, llTwo, llThree;
    private LinearLayout iv_null;

    private RelativeLayout rlRootview;
    private PopNormalSort pricePop, addressPop;
    private ConsignmentPopMoreSort popMoreSort;
    private TextView text_pickupaddress;
    /**
     * Passed to each PopNormalSort and compared in the select listeners, so each listener only
     * acts on its own popup's selections.
     */
    private int CODE_PRICE = 0;
    private int CODE_ADDRESS = 1;
    private RecyclerView rvData;
    private SwipeRefreshLayout srlRefresh;
    /**
     * One-based page number sent with each request. Refresh and every filter change set it to 1,
     * load-more increments it, and a failed load-more decrements it.
     */
    private int currentNo = 1;
    private int pageSize = 10;
    /**
     * When true, the next non-empty response replaces the adapter rows instead of appending them;
     * the success handler clears it after the replace.
     */
    private boolean isReFresh = false;
    private ConsignmentAdapter productAdapter;
    private String searchProjectCode;
    private String showRuleCode;
    private String titelName;
    private ImageView ll_top, ll_down;
    /**
     * Toggled on every opening of the "more" popup, not on dismiss, so the arrow icons alternate
     * between openings.
     */
    private boolean more = false;
    private String marketCode;
    private String situationCode;
    private List<PriceAttr> priceAttrs;//综合
    private String whCityCode;
    private String varietyCode, code1;
    /**
     * Maps each attribute group code to the code of its checked item; getListData merges it into
     * the query as extra top-level keys.
     */
    private Map<String, String> rightMap;
    private String pickupAddress;

    @Override
    protected int loadLayoutRes() {
        return R.layout.activity_consignment;
    }

    @Override
    protected void afterViews() {
        iv_null = findViewById(R.id.iv_null);
        ZnwTitel znwTitel = findViewById(R.id.znw_title);
        znwTitel.setTitelColor(getResources().getColor(R.color.white));
        znwTitel.setBackgroundResource(0);
        znwTitel.setBackImg(R.mipmap.back);
        Intent intent = getIntent();
        searchProjectCode = intent.getStringExtra("searchProjectCode");
        showRuleCode = intent.getStringExtra("showRuleCode");
        titelName = intent.getStringExtra("titelName");
        marketCode = intent.getStringExtra("marketCode");
        situationCode = intent.getStringExtra("situationCode");
        znwTitel.init(titelName, true);

        initView();
        initEvent();
        getListData();
        querySearchAttr();
    }

    private void initView() {
        rlRootview = findViewById(R.id.rl_rootview);
        LinearLayout rootview = findViewById(R.id.rootview);
        llOne = rootview.findViewById(R.id.ll_one);
        llTwo = rootview.findViewById(R.id.ll_two);
        text_pickupaddress = rootview.findViewById(R.id.text_pickupaddress);
        llThree = rootview.findViewById(R.id.ll_three);
        ll_top = rootview.findViewById(R.id.ll_top);
        ll_down = rootview.findViewById(R.id.ll_down);


        srlRefresh = findViewById(R.id.srlRefresh);
        rvData = findViewById(R.id.rvData);
        productAdapter = new ConsignmentAdapter(R.layout.consignment_item_view);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        rvData.setAdapter(productAdapter);
        //综合
        pricePop = new PopNormalSort(this, CODE_PRICE, 1);
        // Sizes the city popup to a third of the display height; for example, a 1920-pixel-high
        // display gives 640.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        addressPop = new PopNormalSort(this, CODE_ADDRESS, 1);
        addressPop.setHeight(height / 3);
        popMoreSort = new ConsignmentPopMoreSort(this);


    }

    private void initEvent() {
        srlRefresh.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3);
        srlRefresh.setProgressViewOffset(true, 0, 150);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 and replaces the list, keeping the current
                // filters.
                currentNo = 1;
                isReFresh = true;
                getListData();
            }
        });

        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This is incremented before the request and rolled back in onError if the
                // request fails.
                currentNo++;
                getListData();
            }
        });

        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The product id and variety from the tapped row become path segments of the
                // detail page URL opened in ZnhWebActivity.
                ProductBean bean = productAdapter.getData().get(position);
                String url = "https://mobile.shop.example:/#/ZNHGoodsDetail/" + bean.getId() + "/" + bean.getVariety() + "?appName=znh";
                if (bean != null) {
                    Intent intent = new Intent(ConsignmentActivity.this, ZnhWebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        });
        llOne.setOnClickListener(this);
        llTwo.setOnClickListener(this);
        llThree.setOnClickListener(this);
        // Keys "1" and "2" add an ascending or descending price sort. Key "3" leaves priceAttrs
        // empty, so getListData sends no sortList.
        List<KeyValueResp> list = new ArrayList<>();
        KeyValueResp priceItem = new KeyValueResp("3", "综合排序", false);
        KeyValueResp priceAsc = new KeyValueResp("1", "价格低到高", false);
        KeyValueResp priceDesc = new KeyValueResp("2", "价格高到低", false);
        list.add(priceItem);
        list.add(priceAsc);
        list.add(priceDesc);
        pricePop.replaceData(list);
        pricePop.setOnNormalSelectListener(new PopNormalSort.OnNormalSelectListener() {
            @Override
            public void onNormalSelectListener(int code, String key, String value) {
                if (code == CODE_PRICE) {
                    // The list is cleared on every selection, so it holds at most one sort entry.
                    if (priceAttrs == null) {
                        priceAttrs = new ArrayList<>();
                    } else {
                        priceAttrs.clear();
                    }
                    if ("1".equals(key)) {
                        PriceAttr priceAsc = new PriceAttr();
                        priceAsc.setAttrName("price");
                        priceAsc.setDirection("asc");
                        priceAttrs.add(priceAsc);
                    } else if ("2".equals(key)) {
                        PriceAttr priceDesc = new PriceAttr();
                        priceDesc.setAttrName("price");
                        priceDesc.setDirection("desc");
                        priceAttrs.add(priceDesc);
                    } else if ("2".equals(key)) {
                        getListData();
                    }
                    isReFresh = true;
                    currentNo = 1;
                    getListData();
                    pricePop.dismiss();
                }
            }
        });
        addressPop.setOnNormalSelectListener(new PopNormalSort.OnNormalSelectListener() {
            @Override
            public void onNormalSelectListener(int code, String key, String value) {
                if (code == CODE_ADDRESS) {
                    // The key becomes the whCity query value and the label is shown under the city
                    // tab. The "全国" entry has an empty key, so choosing it drops the city filter.
                    whCityCode = key;

                    pickupAddress = value;
                    isReFresh = true;
                    currentNo = 1;
                    getListData();
                    addressPop.dismiss();

                }
            }
        });
        //左边
        popMoreSort.setOnLeftSelectListener(new ConsignmentPopMoreSort.OnLeftSelectListener() {
            @Override
            public void OnLeftSelectListener(String key, String value) {
                // Picking a left-side variety fetches that variety's attribute groups and
                // refreshes the right side. A null response or a null list leaves the right side
                // unchanged.
                NetCallBack callBack = new NetCallBack<AttrSelListData>(ConsignmentActivity.this) {
                    @Override
                    public void onSuccess(AttrSelListData attrSelData) throws Exception {
                        if (attrSelData != null) {
                            List<AttrSelList> attrSelList = attrSelData.getAttrSelList();
                            if (attrSelList != null) {
                                popMoreSort.refrashRightData(attrSelList);
                            }
                        }
                    }
                };
                NetWorks.querySearchAttrrefselItem(searchProjectCode, key, callBack);
            }
        });

        popMoreSort.setOnRightClinkListener(new ConsignmentPopMoreSort.OnRightClinkListener() {
            @Override
            public void OnRightClinkListener(List<AttrSelItemBean> first, List<AttrSelList> second) {
                // Only the first checked variety is used, and within each attribute group only its
                // first checked item. If either list is null, both the variety and attribute
                // filters are cleared.
                if (first != null && second != null) {
                    varietyCode = null;
                    for (AttrSelItemBean firstData : first) {
                        if (firstData.isIsckecked()) {
                            varietyCode = firstData.getCode();
                            break;
                        }
                    }
                    if (rightMap == null) {
                        rightMap = new HashMap<>();
                    } else {
                        rightMap.clear();
                    }
                    for (AttrSelList secondData : second) {
                        List<AttrSelItemBean> selList = secondData.getSelList();
                        if (selList != null) {
                            for (AttrSelItemBean selData : selList) {
                                if (selData.isIsckecked()) {
                                    rightMap.put(secondData.getCode(), selData.getCode());
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    varietyCode = null;
                    rightMap = null;
                }
                isReFresh = true;
                currentNo = 1;
                getListData();
                popMoreSort.dismiss();
            }
        });


        // Each popup restores full window opacity when it closes, whether by a selection or by an
        // outside tap.
        pricePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgAlpha(1f);
            }
        });
        addressPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgAlpha(1f);
            }
        });
        popMoreSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgAlpha(1f);
            }
        });
    }

    //初始筛选条件
    private void querySearchAttr() {
        // Asks the server for the variety, pickup-city and brand option lists of this search
        // project.
        RequstBean queryBean = new RequstBean();
        queryBean.setVariety(true);
        queryBean.setWhCity(true);
        queryBean.setBrand(true);

        RequstParentBean tipAttrList = new RequstParentBean();
        tipAttrList.setSearchProjectCode(searchProjectCode);
        tipAttrList.setTipAttrListJson(queryBean);
        NetWorks.querySearchattrSelmap(tipAttrList, new NetCallBack<AttrSelData>(ConsignmentActivity.this) {
            @Override
            public void onSuccess(AttrSelData attrSelData) throws Exception {
                Gson gson = new Gson();
                // The options are stored as JSON under "consign_ment" before the popups are
                // filled.
                SPUtils.putConsignment(ConsignmentActivity.this, "consign_ment", gson.toJson(attrSelData));
                handTitel(attrSelData);
            }
        });
    }

    //添加title数据
    private void handTitel(AttrSelData data) {
        if (data != null) {
            AttrSelMap attrSelMap = data.getAttrSelMap();
            if (attrSelMap != null) {
                List<AttrSelItemBean> whCity = attrSelMap.getWhCity();
                if (whCity != null) {
                    // The city options become the entries of the address popup.
                    changeDataType(whCity);
                }//初始化品种筛选数据
                // Each variety list received is shown in the "more" popup with its first entry
                // checked.
                List<AttrSelItemBean> variety = attrSelMap.getVariety();
                if (variety != null && variety.size() > 0) {
                    // The first variety is pre-checked.
                    AttrSelItemBean attrSelItemBean = variety.get(0);
                    if (attrSelItemBean != null) {
                        attrSelItemBean.setIsckecked(true);
                    }
                    popMoreSort.replaceData(variety);

                }
            }
        }
    }

    //交易地选择
    private void changeDataType(List<AttrSelItemBean> whCity) {
        List<KeyValueResp> list = new ArrayList<>();
        // A "全国" entry with an empty code is prepended, so the city filter can be cleared.
        KeyValueResp nationwide = new KeyValueResp("", "全国", false);
        list.add(nationwide);
        for (AttrSelItemBean attrSelItemBean : whCity) {
            KeyValueResp address = new KeyValueResp(attrSelItemBean.getCode(), attrSelItemBean.getName(), false);
            list.add(address);
        }
        addressPop.replaceData(list);
    }

    /**
     * Builds a fresh query map on each call from the intent codes, the page number and the current
     * filter fields, then fills or extends the list from the response.
     */
    private void getListData() {
        Map<String, Object> queryBean = new HashMap<>();
        queryBean.put("currentNo", String.valueOf(currentNo));
        // The fixed size of 10 matches the checks against 10 in onSuccess that decide whether more
        // pages exist.
        queryBean.put("pageSize", "10");
        queryBean.put("searchProjectCode", searchProjectCode);
        queryBean.put("showRuleCode", showRuleCode);
        queryBean.put("marketCode", marketCode);
        queryBean.put("situationCode", situationCode);
        queryBean.put("keyWordBox", "");

        if (!StringUtil.isEmpty(varietyCode)) {
            queryBean.put("variety", varietyCode);
        }
        if (rightMap != null && rightMap.size() > 0) {
            // putAll overwrites entries with the same key, so an attribute group code equal to
            // "variety" would replace the variety value set above.
            queryBean.putAll(rightMap);
        }
        //城市筛选
        if (!StringUtil.isEmpty(whCityCode)) {
            queryBean.put("whCity", whCityCode);
            // The tab label is set here so it always shows the city filter that was actually sent.
            text_pickupaddress.setText(pickupAddress);
        } else {
            text_pickupaddress.setText("全国");
        }
        //价格排序
        if (priceAttrs != null && priceAttrs.size() > 0) {
            // Omitted entirely when no price sort is chosen, which leaves the server's default
            // order.
            queryBean.put("sortList", priceAttrs);
        }
        NetWorks.getConsignments(queryBean, new NetCallBack<ProDuctData>(this) {
            @Override
            public void onSuccess(ProDuctData dataBean) throws Exception {
                // Stops the refresh spinner whether the request came from a pull, a filter change
                // or load-more.
                srlRefresh.setRefreshing(false);
                if (dataBean != null) {
                    // An empty later page (the total a multiple of ten) ends load-more and keeps
                    // the rows; an empty first page shows the empty-state view.
                    if (dataBean.getRows().size() == 0 && currentNo > 1) {
                        productAdapter.loadMoreEnd();
                    } else if (dataBean.getRows().size() == 0) {
                        rvData.setVisibility(View.GONE);
                        iv_null.setVisibility(View.VISIBLE);
                    } else {
                        rvData.setVisibility(View.VISIBLE);
                        iv_null.setVisibility(View.GONE);
                        // Refresh and filter requests replace the rows and re-enable load-more.
                        if (isReFresh) {
                            productAdapter.replaceData(dataBean.getRows());
                            isReFresh = false;
                            productAdapter.loadMoreComplete();
                        } else {
                            productAdapter.addData(dataBean.getRows());
                            // An appended page only re-arms load-more when it is full.
                            if (dataBean.getRows().size() >= 10) {
                                productAdapter.loadMoreComplete();
                            }

                        }
                        // A short page is the last one; with 23 results, page 3 returns 3 rows and
                        // load-more ends.
                        if (dataBean.getRows().size() < 10) {
                            productAdapter.loadMoreEnd();
                        }
                    }
                } else {
                    // A null response body is treated the same as an empty first page.
                    rvData.setVisibility(View.GONE);
                    iv_null.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(String errorMsg, int code) {
                super.onError(errorMsg, code);
                srlRefresh.setRefreshing(false);
                // A failed load-more keeps the rows and asks for the same page on the next try;
                // any other failure clears the list and shows the empty view.
                if (currentNo > 1) {
                    currentNo--;
                    productAdapter.loadMoreFail();
                } else {
                    productAdapter.replaceData(new ArrayList<ProductBean>());
                    rvData.setVisibility(View.GONE);
                    iv_null.setVisibility(View.VISIBLE);
                }
                toastError(errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each of the three filter tabs opens its own popup below rlRootview.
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
        bgAlpha(0.5f);
    }

    private void showPopAddress() {
        addressPop.showAsDropDown(rlRootview, 0, 0);
        bgAlpha(0.5f);
    }

    private void showPopMore() {
        popMoreSort.showAsDropDown(rlRootview, 0, 0);
        bgAlpha(0.5f);
        // The second condition is the negation of the first, so each call flips the arrows: the
        // first opening shows ll_top, the next shows ll_down.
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

    private void bgAlpha(float values) {
        // Changes the alpha of the whole activity window, so the content behind the popup is
        // dimmed.
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        lp.alpha = values;
        ((Activity) getContext()).getWindow().setAttributes(lp);
    }

    //获取状态栏高度
    private int getStatusBarHeight(Context context) {
        // Converts 25dp to pixels and rounds up; at density 2.75 this gives ceil(68.75) = 69.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) Math.ceil((scale * 25));
    }

}
