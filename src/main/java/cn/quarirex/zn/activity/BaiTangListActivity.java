/*
 * Shows a paged product list for one search project, whose codes arrive as intent extras, with
 * three dropdown filters above it: price order, pickup city and a two-pane more filter. Each
 * filter choice updates shared fields (priceAttrs, whCityCode, varietyCode, rightMap), resets to
 * page 1 with isReFresh set, and calls getListData, which rebuilds the whole request from those
 * fields on every call. Swipe-to-refresh and load-more drive the same method, and the response
 * decides whether rows are replaced, appended or paging ends. querySearchAttr fills the city and
 * variety options at start, while the more popup's right pane is fetched for each left choice.
 * Opening any popup dims the window, and its dismiss listener restores it.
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
import cn.quarirex.zn.holder.ProductAdapter;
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

public class BaiTangListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Codes handed to the two PopNormalSort instances; each selection listener acts only when the
     * position it receives equals its popup's code.
     */
    private int CODE_PRICE=0;
    private int CODE_ADDRESS=1;


    //价格弹窗
    private PopNormalSort pricePop;
    //地址弹窗
    private PopNormalSort addressPop;
    //更多弹窗
    private PopMoreSort popMoreSort;
    /**
     * searchProjectCode and showRuleCode come from the intent and go into every list request;
     * varietyCode is set only by the more popup.
     */
    private String searchProjectCode;
    private String showRuleCode;
    private String varietyCode;
    private String marketCode;
    //地址编号
    private String whCityCode;
    //分页参数
    private  int currentNo = 1;
    /**
     * The success handler tests row counts against a literal 10, not against this field.
     */
    private  int pageSize = 10;
    private SwipeRefreshLayout srlRefresh;
    private RecyclerView rvData;
    private ProductAdapter productAdapter;
    /**
     * When true, the next successful response replaces the list instead of appending; refresh and
     * every filter change set it, and a replace clears it.
     */
    private boolean isReFresh = false;

    /**
     * Flipped each time the more popup is opened, to swap the up and down arrow images.
     */
    private boolean more=false;
    //筛选项点击map
    private Map<String,String> rightMap;
    //特殊排序数据
    private List<PriceAttr> priceAttrs;

    private RelativeLayout rlRootview;
    private LinearLayout llOne;
    private LinearLayout llTwo;
    private LinearLayout llThree;
    private ImageView ll_top,ll_down;

    private TextView text_pickupaddress;
    //选择的收货地区
    private String pickupAddress;
    //标题名称
    private String titelName;
    private String situationCode;
    private LinearLayout iv_null;

    @Override
    protected int loadLayoutRes() {
        return R.layout.baitang_list_layout;
    }

    @Override
    protected void afterViews() {

        // Intent extras must be read before getListData and querySearchAttr, which send them; the
        // two requests run independently, so product rows may arrive before the filter options.
        iv_null = findViewById(R.id.iv_null);
        ZnwTitel title=findViewById(R.id.znw_title);
        title.setTitelColor(getResources().getColor(R.color.white));
        title.setBackgroundResource(0);
        title.setBackImg(R.mipmap.back);
        Intent intent=getIntent();
        searchProjectCode=intent.getStringExtra("searchProjectCode");
        showRuleCode=intent.getStringExtra("showRuleCode");
        titelName=intent.getStringExtra("titelName");
        marketCode=intent.getStringExtra("marketCode");
        situationCode=intent.getStringExtra("situationCode");
        title.init(titelName,true);
        initView();
        initEvent();
        //获取商品列表数据
        getListData();
        querySearchAttr();
    }

    private void initView() {
        rlRootview = findViewById(R.id.rl_rootview);
        View rootView=findViewById(R.id.rootview);
        llOne = rootView.findViewById(R.id.ll_one);
        llTwo = rootView.findViewById(R.id.ll_two);
        text_pickupaddress = rootView.findViewById(R.id.text_pickupaddress);
        llThree =rootView.findViewById(R.id.ll_three);
        ll_top = rootView.findViewById(R.id.ll_top);
        ll_down = rootView.findViewById(R.id.ll_down);

        srlRefresh = findViewById(R.id.srlRefresh);
        rvData = findViewById(R.id.rvData);
        productAdapter = new ProductAdapter(R.layout.list_item_view);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        rvData.setAdapter(productAdapter);

        pricePop=new PopNormalSort(this,CODE_PRICE,1);
        // Screen height in pixels; the address popup is capped at a third of it, e.g. 1920 px
        // gives 640 px.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        addressPop=new PopNormalSort(this,CODE_ADDRESS,1);
        //设置展开弹窗大小控制
        addressPop.setHeight(height/3);
        popMoreSort=new PopMoreSort(this);
    }

    private void initEvent() {
        srlRefresh.setColorSchemeResources(
                R.color.swipe_color_1,
                R.color.swipe_color_2,
                R.color.swipe_color_3
        );
       srlRefresh.setProgressViewOffset(true, 0, 150);
       srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
           @Override
           public void onRefresh() {
               // Pull-to-refresh goes back to page 1 and marks the response to replace the list.
               currentNo = 1;
               isReFresh = true;
               getListData();
           }
       });

       productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
           @Override
           public void onLoadMoreRequested() {
               // The page number goes up before the request; onError lowers it again if the
               // request fails.
               currentNo++;
               getListData();
           }
       });
       productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
           @Override
           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // Builds a web page address from the product id and variety and opens it in
               // ZnhWebActivity under the url extra.
               ProductBean bean = productAdapter.getData().get(position);
               String url="https://mobile.shop.example:/#/ZNHGoodsDetail/"+bean.getId()+"/"+bean.getVariety()+"?appName=znh";
               if (bean != null) {
                   Intent intent = new Intent(BaiTangListActivity.this, ZnhWebActivity.class);
                   intent.putExtra("url", url);
                   BaiTangListActivity.this.startActivity(intent);
               }
           }
       });
       //弹窗事件
        llOne.setOnClickListener(this);
        llTwo.setOnClickListener(this);
        llThree.setOnClickListener(this);
        //价格排序弹窗数据
       List<KeyValueResp> kvs=new ArrayList<>();
       // Keys are the codes the price listener tests: 1 sorts ascending, 2 descending, and 3
       // matches neither, leaving priceAttrs empty so no sortList is sent.
       KeyValueResp kv1=new KeyValueResp("3","综合排序",false);
       KeyValueResp kv2=new KeyValueResp("1","价格低到高",false);
       KeyValueResp kv3=new KeyValueResp("2","价格高到低",false);
       kvs.add(kv1);
       kvs.add(kv2);
       kvs.add(kv3);
        pricePop.replaceData(kvs);
       pricePop.setOnNormalSelectListener(new PopNormalSort.OnNormalSelectListener() {
           @Override
           public void onNormalSelectListener(int position, String key, String name) {
           if(position==CODE_PRICE){
               // The list is emptied on every price choice, so it never holds more than one sort
               // entry.
               if(priceAttrs==null){
                   priceAttrs=new ArrayList<>();
               }else{
                   priceAttrs.clear();
               }
               if("1".equals(key)){
                   PriceAttr priceAttrb=new PriceAttr();
                   priceAttrb.setAttrName("price");
                   priceAttrb.setDirection("asc");
                   priceAttrs.add(priceAttrb);
               }else if("2".equals(key)){
                   PriceAttr priceAttrb=new PriceAttr();
                   priceAttrb.setAttrName("price");
                   priceAttrb.setDirection("desc");
                   priceAttrs.add(priceAttrb);
               }else if("2".equals(key)){
                   getListData();
               }
               // Trace for key 1: priceAttrs becomes a single price asc entry, the page resets to
               // 1, and getListData sends it as sortList.
               isReFresh = true;
               currentNo=1;
               getListData();
               pricePop.dismiss();
             }
           }
       });
       addressPop.setOnNormalSelectListener(new PopNormalSort.OnNormalSelectListener() {
           @Override
           public void onNormalSelectListener(int position, String key, String name) {
           if(position==CODE_ADDRESS){
               // The popup's key is the city code and its name the label; getListData shows the
               // label on the filter bar when the code is not empty.
               whCityCode=key;
               pickupAddress=name;
               isReFresh = true;
               currentNo=1;
               getListData();
               addressPop.dismiss();
             }
           }
       });
       popMoreSort.setOnLeftSelectListener(new PopMoreSort.OnLeftSelectListener() {
           @Override
           public void OnLeftSelectListener(String code, String name) {

             // Picking a left item fetches that item's attribute groups for this search project
             // and fills the right pane with them; a null body or list leaves the pane as it was.
             NetCallBack<AttrSelListData> callback=new NetCallBack<AttrSelListData>(BaiTangListActivity.this) {
                 @Override
                 public void onSuccess(AttrSelListData body) throws Exception {
                     if(body!=null){
                         List<AttrSelList> attrSelList=body.getAttrSelList();
                         if(attrSelList!=null){
                             popMoreSort.refrashRightData(attrSelList);
                         }
                     }
                 }
             };
             NetWorks.querySearchAttrrefselItem(searchProjectCode,code,callback);
           }
       });
       popMoreSort.setOnRightClinkListener(new PopMoreSort.OnRightClinkListener() {
           @Override
           public void OnRightClinkListener(List<AttrSelItemBean> lefts,List<AttrSelList> rightList) {
           // Only the first checked left item becomes the variety, and in each right group only
           // the first checked item is kept, keyed by the group code; e.g. a group with code A
           // whose checked item has code B adds A=B to the request.
           if(lefts!=null&&rightList!=null){
               varietyCode=null;
               for(AttrSelItemBean bean:lefts){
                  if(bean.isIsckecked()){
                     varietyCode=bean.getCode();
                     break;
                  }
               }
               if(rightMap==null){
                   rightMap=new HashMap<>();
               }else{
                   rightMap.clear();
               }
               for(AttrSelList attrSelList:rightList){
                   List<AttrSelItemBean> lists=attrSelList.getSelList();
                   if(lists!=null){
                       for(AttrSelItemBean bean:lists){
                           if(bean.isIsckecked()){
                              rightMap.put(attrSelList.getCode(),bean.getCode());
                              break;
                           }
                       }
                   }
               }
            }else{
               //清空原来现实的内容
               varietyCode=null;
               rightMap=null;
           }
               // Both outcomes, including the cleared one, reload from page 1 as a replacement.
               isReFresh = true;
               currentNo=1;
               getListData();
               popMoreSort.dismiss();
           }
       });

        // Each popup restores full window opacity on dismiss, undoing the dimming applied when it
        // was shown.
        pricePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgAlpha( 1f);
            }
        });
        addressPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgAlpha( 1f);
            }
        });
        popMoreSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgAlpha( 1f);
            }
        });

    }
    //查询搜索项值
    private void querySearchAttr(){
        // Asks the server for the variety and city option lists of this search project; handTitel
        // routes them to the more and address popups.
        RequstBean tipAttrs=new RequstBean();
        tipAttrs.setVariety(true);
        tipAttrs.setWhCity(true);
        RequstParentBean parentBean=new RequstParentBean();
        parentBean.setSearchProjectCode(searchProjectCode);
        parentBean.setTipAttrListJson(tipAttrs);
        NetWorks.querySearchattrSelmap(parentBean,new NetCallBack<AttrSelData>(BaiTangListActivity.this) {
            @Override
            public void onSuccess(AttrSelData body) throws Exception {
                handTitel(body);
            }
        });
    }
    /**
     * Null data at any level is skipped; the city list goes to the address popup even when empty,
     * while varieties replace the more popup's data only when at least one exists.
     */
    private void handTitel(AttrSelData attrSelData){
        if(attrSelData!=null){
            AttrSelMap attrSelMap =attrSelData.getAttrSelMap();
            if(attrSelMap!=null){
                List<AttrSelItemBean> whCity=attrSelMap.getWhCity();
                if(whCity!=null){
                    changeDataType(whCity);
                }
                List<AttrSelItemBean> beans=attrSelMap.getVariety();
                if(beans!=null&&beans.size()>0){
                    // The first variety is checked by default so the more popup opens with
                    // something selected.
                    AttrSelItemBean itemBean=beans.get(0);
                    if(itemBean!=null){
                       itemBean.setIsckecked(true);
                    }
                    //更多筛选替换
                    popMoreSort.replaceData(beans);
                }
            }
        }
    }
    /**
     * Turns server city items into popup entries, with the code as key and the name as label,
     * after a fixed first entry labeled nationwide.
     */
    private void changeDataType(List<AttrSelItemBean> whCity) {
        List<KeyValueResp> kvs=new ArrayList<>();
        KeyValueResp kv1=new KeyValueResp("","全国",false);
        kvs.add(kv1);
        for(AttrSelItemBean bean:whCity){
            KeyValueResp kv=new KeyValueResp(bean.getCode(),bean.getName(),false);
            kvs.add(kv);
        }
        addressPop.replaceData(kvs);
    }

    private void getListData() {
        // The request is rebuilt from the current fields on every call, so a filter stays in force
        // until its field changes; currentNo and pageSize are sent as strings.
        Map params = new HashMap<>();
        params.put("currentNo", "" + currentNo);
        params.put("pageSize", "" + pageSize);
        params.put("searchProjectCode", searchProjectCode);
        params.put("showRuleCode", showRuleCode);
        params.put("marketCode", marketCode);
        params.put("situationCode", situationCode);
        if(!StringUtil.isEmpty(varietyCode)){
           params.put("variety", varietyCode);
         }
        // Right-pane choices are added as top-level parameters named by their group codes.
        if(rightMap!=null&&rightMap.size()>0){
            params.putAll(rightMap);
         }
        // The address label on the filter bar is also set here, so it follows the city filter on
        // each request.
        if(!StringUtil.isEmpty(whCityCode)){
            params.put("whCity",whCityCode);
            text_pickupaddress.setText(pickupAddress);
        }else{
            text_pickupaddress.setText("全国");
        }
        if(priceAttrs!=null&&priceAttrs.size()>0){
            // sortList carries the PriceAttr objects themselves, not strings.
            params.put("sortList",priceAttrs);
        }
        NetWorks.searchGoods(params, new NetCallBack<ProDuctData>(BaiTangListActivity.this) {
            @Override
            public void onSuccess(ProDuctData body) throws Exception {
                // The refresh spinner stops on every success, before the rows are examined.
                srlRefresh.setRefreshing(false);
                if (body != null ) {
                    List<ProductBean> rows = body.getRows();
                    // An empty later page (the total a multiple of ten) ends load-more and keeps
                    // the rows; an empty first page shows the empty view.
                    if (rows.size() == 0 && currentNo > 1) {
                        productAdapter.loadMoreEnd();
                    } else if(rows.size()==0){
                        iv_null.setVisibility(View.VISIBLE);
                        rvData.setVisibility(View.GONE);
                    }else{
                        iv_null.setVisibility(View.GONE);
                        rvData.setVisibility(View.VISIBLE);
                        // Trace with 23 results: page 1 replaces the list with 10 rows and
                        // completes; page 2 appends 10 and completes; page 3 appends 3, and since
                        // 3 is under 10, load-more ends.
                        if(isReFresh){
                            productAdapter.replaceData(body.getRows());
                            isReFresh = false;
                            productAdapter.loadMoreComplete();
                        }else{
                            productAdapter.addData(body.getRows());
                            if(body.getRows().size()>=10){
                                productAdapter.loadMoreComplete();
                            }
                        }
                        if(body.getRows().size()<10){
                            productAdapter.loadMoreEnd();
                        }
                    }

                }else{
                    // A null body shows the empty view but leaves the adapter's rows in place.
                    iv_null.setVisibility(View.VISIBLE);
                    rvData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String meg, int errooCode) {
                super.onError(meg, errooCode);
                srlRefresh.setRefreshing(false);
                // A failed load-more keeps the rows and asks for the same page on the next try;
                // a failed first page clears the list and shows the empty view.
                if (currentNo > 1) {
                    currentNo--;
                    productAdapter.loadMoreFail();
                } else {
                    productAdapter.replaceData(new ArrayList<ProductBean>());
                    iv_null.setVisibility(View.VISIBLE);
                    rvData.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //显示价格弹窗
            case R.id.ll_one:
                showPopPrice();
                break;
            case R.id.ll_two:
                //显示地址弹窗
                showPopAddress();
                break;
            //显示更多弹窗
            case R.id.ll_three:
                showPopMore();
                break;
        }
    }
    private void showPopPrice() {
        // Each popup drops down below rlRootview with no offset and halves the window alpha until
        // it is dismissed.
        pricePop.showAsDropDown(rlRootview,0,0) ;

        bgAlpha( 0.5f);
    }
    private void showPopAddress() {
        addressPop.showAsDropDown(rlRootview,0,0) ;
        bgAlpha( 0.5f);
    }
    private void showPopMore() {
        popMoreSort.showAsDropDown(rlRootview,0,0) ;

        bgAlpha( 0.5f);

        // The flag flips on every opening and is not reset on dismiss, so the arrow images
        // alternate with each opening.
        if(!more){
            more=true;
            ll_top.setVisibility(View.VISIBLE);
            ll_down.setVisibility(View.GONE);
        }else if(more){
            more=false;
            ll_top.setVisibility(View.GONE);
            ll_down.setVisibility(View.VISIBLE);
        }
    }
    // 让背景变暗，传入透明度
    private void bgAlpha( float alpha) {
        // Changes the alpha of the whole activity window, so the list and the filter bar dim
        // together; 1 restores full opacity.
        WindowManager.LayoutParams lp = ((Activity)getContext()).getWindow().getAttributes();
        lp.alpha=alpha;
        ((Activity)getContext()).getWindow().setAttributes(lp);

    }

    /**
     * 获取状态栏高度，单位px
     *
     * @return 状态栏高度，单位px
     */
    private  int getStatusBarHeight(Context c) {
        // A fixed 25 dp converted to pixels and rounded up, e.g. density 1.5 gives 37.5, returned
        // as 38.
        float densityDpi = c.getResources().getDisplayMetrics().density;
        return (int) Math.ceil(25 * densityDpi);
    }



}
