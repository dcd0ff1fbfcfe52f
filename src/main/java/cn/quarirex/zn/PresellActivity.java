/*
 * Shows a paged presale listing fetched through NetWorks.getPresells, which the user can narrow
 * with three drop-down popups: sort order, warehouse city, and a two-level attribute picker.
 * Filter choices live in fields (priceAttrs, whCityCode, varietyCode, rightMap) that getListData
 * reads each time it builds request parameters. Pull-to-refresh and every filter change set
 * isReFresh and reset currentNo to 1 before calling getListData, so the response replaces the
 * list; load-more raises currentNo and appends. Each show method dims the window, and each popup's
 * dismiss listener restores full opacity.
 */
package cn.quarirex.zn;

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

import cn.quarirex.zn.activity.BaseActivity;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.bean.AttrSelData;
import cn.quarirex.zn.bean.AttrSelItemBean;
import cn.quarirex.zn.bean.AttrSelList;
import cn.quarirex.zn.bean.AttrSelListData;
import cn.quarirex.zn.bean.AttrSelMap;
import cn.quarirex.zn.bean.PriceAttr;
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

public class PresellActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout rlRootview;
    private LinearLayout llOne;
    private LinearLayout llTwo;
    private LinearLayout llThree;
    private ImageView ll_top;
    private ImageView ll_down;
    private RecyclerView rvData;
    private SwipeRefreshLayout srlRefresh;
    private LinearLayout iv_null;
    private String searchProjectCode;
    private String showRuleCode;
    private String titelName;
    //筛选条件
    private PopNormalSort pricePop;
    private PopNormalSort addressPop;
    private PopMoreSort popMoreSort;

    /**
     * Type ids given to each PopNormalSort and echoed back to its select callback; a listener acts
     * only when the echoed type matches, so the two values must stay different.
     */
    private int CODE_PRICE = 0;
    private int CODE_ADDRESS = 1;
    /**
     * One-based page number sent to the server: refresh and filter changes reset it to 1,
     * load-more raises it, and a failed load-more lowers it again.
     */
    private int currentNo = 1;
    /**
     * Rows per page in the request; the response handler tests row counts against a literal 10, so
     * both must change together.
     */
    private int pageSize = 10;
    /**
     * Makes the next non-empty page replace the adapter data instead of appending to it; cleared
     * once such a page is applied.
     */
    private boolean isReFresh = false;
    //列表适配器
    private PresellAdapter productAdapter;
    /**
     * Flipped on each press of the third filter to choose which of the ll_top and ll_down images
     * is visible.
     */
    private boolean more = false;

    //筛选列表数据
    private String marketCode;
    /**
     * Code of the first checked first-level item from the attribute popup, sent as "variety"; null
     * or empty means no variety filter.
     */
    private String varietyCode;
    /**
     * Second-level choices, mapping each group code to the code of its first checked item; merged
     * straight into the request, so group codes become parameter names.
     */
    private Map<String, String> rightMap;
    /**
     * City code chosen in the address popup; the nationwide entry has an empty code, which
     * getListData treats as no city filter.
     */
    private String whCityCode;
    /**
     * Sent as "sortList": one price entry with asc or desc, or empty for the server's default
     * order.
     */
    private List<PriceAttr> priceAttrs;
    /**
     * Project code used for the list request, the filter-option request and the second-level
     * attribute request.
     */
    private String sellPlatProjectCode = "ZNH.SOME_MARKET_EXCHANGE.SELL_PLAT";
    private String showRuleCodes = "SHOWLIST.ZNH.SELL_PLAT.APP";
    private TextView text_pickupaddress;
    private String situationCode;
    /**
     * City name shown in text_pickupaddress while a city filter is active.
     */
    private String pickupAddress;

    @Override
    protected int loadLayoutRes() {
        return R.layout.activity_presell;
    }

    @Override
    protected void afterViews() {
        iv_null = findViewById(R.id.iv_null);
        ZnwTitel titel = findViewById(R.id.znw_title);
        titel.setTitelColor(getResources().getColor(R.color.white));
        titel.setBackgroundResource(0);
        titel.setBackImg(R.mipmap.back);
        Intent in = getIntent();
        searchProjectCode = in.getStringExtra("searchProjectCode");
        showRuleCode = in.getStringExtra("showRuleCode");
        titelName = in.getStringExtra("titelName");
        // Sent unchanged as "marketCode" in every list request; if the extra is missing, null is
        // put into the parameter map.
        marketCode = in.getStringExtra("marketCode");
        situationCode = in.getStringExtra("situationCode");
        titel.init(titelName, true);

        initView();
        initEvent();
        getListData();
        querySearchAttr();
    }

    private void initView() {
        //筛选条件
        rlRootview = findViewById(R.id.rl_rootview);
        LinearLayout rootview = findViewById(R.id.rootview);
        llOne = rootview.findViewById(R.id.ll_one);
        llTwo = rootview.findViewById(R.id.ll_two);
        text_pickupaddress = rootview.findViewById(R.id.text_pickupaddress);
        llThree = rootview.findViewById(R.id.ll_three);
        ll_top = rootview.findViewById(R.id.ll_top);
        ll_down = rootview.findViewById(R.id.ll_down);
        //刷新控件
        srlRefresh = findViewById(R.id.srlRefresh);
        //列表
        rvData = findViewById(R.id.rvData);
        productAdapter = new PresellAdapter(R.layout.presell_item_view);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        rvData.setAdapter(productAdapter);
        //筛选弹窗
        pricePop = new PopNormalSort(this, CODE_PRICE, 1);
        WindowManager manager = getWindowManager();
        // The address popup is held to a third of the screen height, so a 1920 px display gives a
        // 640 px popup.
        int height = manager.getDefaultDisplay().getHeight();
        addressPop = new PopNormalSort(this, CODE_ADDRESS, 1);
        addressPop.setHeight(height / 3);
        popMoreSort = new PopMoreSort(this);

    }

    private void initEvent() {

        srlRefresh.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3);
        // The refresh spinner scales in and settles 150 px below the top.
        srlRefresh.setProgressViewOffset(true, 0, 150);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down restarts from page 1 and marks the response to replace the current
                // rows.
                currentNo = 1;
                isReFresh = true;
                getListData();
            }
        });

        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page; onError lowers currentNo again if that request fails.
                currentNo = currentNo + 1;
                getListData();
            }
        });
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the tapped row from the adapter's current data and opens its detail page
                // in ZnhWebActivity, built from the row's id and variety and passed as the "url"
                // extra.
                PresellrowsBean adapterData = productAdapter.getData().get(position);
                if (adapterData != null) {
                    String url = "https://mobile.market.example:/#/ZNHGoodsDetail/" + adapterData.getId() + "/" +adapterData.getVariety() + "?appName=znh";
                    Intent intent = new Intent(PresellActivity.this, ZnhWebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        });
        //筛选条件
        llOne.setOnClickListener(this);
        llTwo.setOnClickListener(this);
        llThree.setOnClickListener(this);

        //筛选条件数据代填充
        List<KeyValueResp> datas = new ArrayList<>();
        // Three sort choices in display order, with codes "3", "1" and "2"; the select listener
        // turns those codes into priceAttrs entries.
        KeyValueResp kv3 = new KeyValueResp("3", "综合排序", false);
        KeyValueResp kv1 = new KeyValueResp("1", "价格低到高", false);
        KeyValueResp kv2 = new KeyValueResp("2", "价格高到低", false);
        datas.add(kv3);
        datas.add(kv1);
        datas.add(kv2);
        pricePop.replaceData(datas);

        pricePop.setOnNormalSelectListener(new PopNormalSort.OnNormalSelectListener() {
            @Override
            public void onNormalSelectListener(int type, String code, String name) {
                //刷新list
                if (type == CODE_PRICE) {
                    // The one list is reused and cleared, so an earlier sort choice never piles up
                    // with a new one.
                    if (priceAttrs == null) {
                        priceAttrs = new ArrayList<>();
                    } else {
                        priceAttrs.clear();
                    }
                    // Code "1" adds an ascending price entry and "2" a descending one; for "3"
                    // nothing is added, so sortList is left out of the request.
                    if("1".equals(code)){
                        PriceAttr attr = new PriceAttr();
                        attr.setAttrName("price");
                        attr.setDirection("asc");
                        priceAttrs.add(attr);
                    }else if("2".equals(code)){
                        PriceAttr attr = new PriceAttr();
                        attr.setAttrName("price");
                        attr.setDirection("desc");
                        priceAttrs.add(attr);
                    }else if("2".equals(code)){
                        getListData();
                    }


                    // Any sort choice reloads page 1, replacing the list.
                    isReFresh = true;
                    currentNo = 1;
                    getListData();

                    //关闭pop
                    pricePop.dismiss();
                }
            }
        });
        addressPop.setOnNormalSelectListener(new PopNormalSort.OnNormalSelectListener() {
            @Override
            public void onNormalSelectListener(int type, String code, String name) {
                if (type == CODE_ADDRESS) {
                    // Choosing the nationwide entry stores its empty code, which removes the city
                    // filter on the next request.
                    whCityCode = code;
                    pickupAddress = name;
                    //刷新list
                    isReFresh = true;
                    currentNo = 1;

                    getListData();
                    //关闭pop
                    addressPop.dismiss();
                }
            }
        });
        //刷新二级列表数据

        popMoreSort.setOnLeftSelectListener(new PopMoreSort.OnLeftSelectListener() {
            @Override
            public void OnLeftSelectListener(String code, String name) {
                //刷新二级list
                NetWorks.querySearchAttrrefselItem(sellPlatProjectCode, code, new NetCallBack<AttrSelListData>(PresellActivity.this) {
                    @Override
                    public void onSuccess(AttrSelListData bean) throws Exception {
                        if (bean != null) {
                           List<AttrSelList> attrSelList = bean.getAttrSelList();
                            if (attrSelList != null) {
                                //刷新二级list
                                popMoreSort.refrashRightData(attrSelList);
                            }
                        }
                    }
                });
            }
        });
        popMoreSort.setOnRightClinkListener(new PopMoreSort.OnRightClinkListener() {
            @Override
            public void OnRightClinkListener(List<AttrSelItemBean> leftList, List<AttrSelList> rightList) {
                // With both lists present, both filters are rebuilt from the checked items;
                // otherwise both are cleared.
                if (leftList != null && rightList != null) {
                    //冲一级列表数据获取当前选中的json
                    varietyCode = null;
                    for (AttrSelItemBean itemBean : leftList) {
                        if (itemBean.isIsckecked()) {
                            varietyCode = itemBean.getCode();
                            break;
                        }
                    }
                    //从二级列表数据中获取各组选中项
                    if (rightMap == null) {
                        rightMap = new HashMap<>();
                    } else {
                        rightMap.clear();
                    }
                    for (AttrSelList right : rightList) {
                        String rightListCode = right.getCode();
                        List<AttrSelItemBean> selList = right.getSelList();
                        if (selList != null) {
                            for (AttrSelItemBean rightBeans : selList) {
                                // Only the first checked item per group is kept: a group G with
                                // items a unchecked, b checked and c checked gives G=b.
                                if (rightBeans.isIsckecked()) {
                                    rightMap.put(rightListCode, rightBeans.getCode());
                                    break;
                                }
                            }
                        }
                    }

                } else {
                    varietyCode = null;
                    rightMap = null;
                }
                //刷新列表数据
                isReFresh = true;
                currentNo = 1;
                getListData();

                //关闭pop
                popMoreSort.dismiss();

            }
        });

        //dialog的透明度变化
        pricePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Puts back the full opacity that the show method lowered to 0.5.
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

    /**
     * Asks once for the variety and warehouse-city filter options; handTitel then sends the result
     * to the address and attribute popups.
     */
    private void querySearchAttr() {
        RequstBean bean = new RequstBean();
        bean.setVariety(true);
        bean.setWhCity(true);
        RequstParentBean objectBean = new RequstParentBean();
        objectBean.setSearchProjectCode(sellPlatProjectCode);
        objectBean.setTipAttrListJson(bean);
        NetWorks.querySearchattrSelmap(objectBean, new NetCallBack<AttrSelData>(PresellActivity.this) {
            @Override
            public void onSuccess(AttrSelData bean) throws Exception {
                handTitel(bean);
            }
        });
    }

    /**
     * Fills the address popup with cities and checks the first variety only in the popup's data;
     * varietyCode stays unset until the user confirms in the attribute popup.
     */
    private void handTitel(AttrSelData bean) {
        if (bean != null) {
            AttrSelMap attrSelMap = bean.getAttrSelMap();
            if (attrSelMap != null) {
                //仓库城市
                List<AttrSelItemBean> whCity = attrSelMap.getWhCity();
                if (whCity != null) {
                    changeDataType(whCity);
                }
                //默认选中第一个搜索
                List<AttrSelItemBean> variety = attrSelMap.getVariety();
                if (variety != null && variety.size() > 0) {
                    AttrSelItemBean firstVariety = variety.get(0);
                    if (firstVariety != null) {
                        firstVariety.setIsckecked(true);
                    }
                    popMoreSort.replaceData(variety);
                }
            }
        }
    }

    /**
     * Puts a nationwide entry with an empty code first, so cities A and B become the list
     * nationwide, A, B.
     */
    private void changeDataType(List<AttrSelItemBean> whCity) {
        List<KeyValueResp> dataList = new ArrayList<>();
        KeyValueResp topAll = new KeyValueResp("", "全国", false);
        dataList.add(topAll);
        for (AttrSelItemBean bean : whCity) {
            KeyValueResp kv = new KeyValueResp(bean.getCode(), bean.getName(), false);
            dataList.add(kv);
        }
        addressPop.replaceData(dataList);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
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
        // Each popup drops below rlRootview with no offset while the window dims to half opacity
        // until dismissal.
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
        // more flips on every call, so ll_top shows after odd presses and ll_down after even ones.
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

    /**
     * Builds the request from the current page and filter fields; optional filters are added only
     * when set, and keyWordBox is always empty.
     */
    private void getListData() {
        Map<String, Object> params = new HashMap<>();
        // Page number and size are sent as strings.
        params.put("currentNo", String.valueOf(currentNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("searchProjectCode", sellPlatProjectCode);
        params.put("showRuleCode",showRuleCodes);
        params.put("keyWordBox", "");
        params.put("marketCode", marketCode);
        if (!StringUtil.isEmpty(varietyCode)) {
            params.put("variety", varietyCode);
        }
        if (rightMap != null && rightMap.size() > 0) {
            // Group codes become keys beside the fixed ones, so a group code equal to a key
            // already in the map replaces that entry.
            params.putAll(rightMap);
        }
        if (!StringUtil.isEmpty(whCityCode)) {
            params.put("whCity", whCityCode);
            // The label is set before the request is sent, so it shows the chosen filter even if
            // the request fails.
            text_pickupaddress.setText(pickupAddress);

        }else{
            text_pickupaddress.setText("全国");
        }
        if (priceAttrs != null && priceAttrs.size() > 0) {
            // Sent as the list of PriceAttr objects, not as a string.
            params.put("sortList", priceAttrs);
        }

        NetWorks.getPresells(params, new NetCallBack<PresellBean>(this) {
            @Override
            public void onSuccess(PresellBean presellBean) throws Exception {
                if (presellBean != null) {
                    // The spinner stops here only when a bean arrives; onError stops it on
                    // failure.
                    srlRefresh.setRefreshing(false);
                    List<PresellrowsBean> rows = presellBean.getRows();
                    if (rows != null) {
                        // An empty later page (the total a multiple of ten) ends load-more and
                        // keeps the rows; an empty first page hides the list behind the empty view.
                        if (rows.size() == 0 && currentNo > 1) {
                            productAdapter.loadMoreEnd();
                        } else if(rows.size()==0) {
                            iv_null.setVisibility(View.VISIBLE);
                            rvData.setVisibility(View.GONE);
                        } else {
                            iv_null.setVisibility(View.GONE);
                            rvData.setVisibility(View.VISIBLE);
                            // After a refresh, a full page of 10 rows replaces the list and
                            // re-enables load-more; a later page of 4 rows is appended and then
                            // ends it.
                            if (isReFresh) {
                                productAdapter.replaceData(presellBean.getRows());
                                isReFresh = false;
                                productAdapter.loadMoreComplete();
                            } else {
                                productAdapter.addData(presellBean.getRows());
                                if (presellBean.getRows().size() >= 10) {
                                    productAdapter.loadMoreComplete();
                                }
                            }
                            // A page under 10 rows is taken as the last one: with 23 rows in all,
                            // pages of 10, 10 and 3 arrive, and the third ends load-more.
                            if (presellBean.getRows().size() < 10) {//正常分页结束
                                productAdapter.loadMoreEnd();
                            }
                        }
                    }else {
                        // A null rows list is handled like an empty first page, whatever currentNo
                        // is.
                        iv_null.setVisibility(View.VISIBLE);
                        rvData.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                super.onError(errorMsg, errorCode);
                // A failed request stops the spinner; a failed load-more asks for the same page on
                // the next try.
                srlRefresh.setRefreshing(false);
                // A failed first page leaves currentNo at 1; only a failed load-more is rolled
                // back and flagged to the adapter.
                if (currentNo > 1) {
                    currentNo--;
                    productAdapter.loadMoreFail();
                }
            }
        });


    }

    /**
     * Sets the alpha of the activity's window through its layout attributes: 0.5 while a popup is
     * open and 1 after it closes.
     */
    private void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) getContext()).getWindow().setAttributes(lp);
    }

    private int getStatusBarHeight(Context con) {
        float scale = con.getResources().getDisplayMetrics().density;
        return (int) Math.ceil(scale * 25.0f);
    }
}
