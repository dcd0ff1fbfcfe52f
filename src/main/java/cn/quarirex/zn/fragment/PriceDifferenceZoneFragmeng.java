/*
 * Shows a short product list for the market and project codes passed in the host activity's
 * intent. When the project code is "ZNH.FIXED_PRICE" it uses the presell adapter and bavePrice,
 * and for any other code it uses the price-difference adapter and getDatas. Both loaders switch
 * between the list container and the empty view depending on whether rows came back. A "more"
 * button appears when the list is scrolled near its end. Its click opens a full list screen chosen
 * by a stored "price" flag and by the project code.
 */
package cn.quarirex.zn.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.PresellActivity;
import cn.quarirex.zn.PresellAdapter;
import cn.quarirex.zn.PresellBean;
import cn.quarirex.zn.PresellrowsBean;
import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.BaiTangListActivity;
import cn.quarirex.zn.activity.PricedifferenceActivity;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.adapter.PriceDifferenceZoneAdapter;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.pricediffers.PricedDataBean;
import cn.quarirex.zn.bean.pricediffers.RowsBean;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.utils.SPUtils;
import cn.quarirex.zn.utils.ToastShow;
import cn.quarirex.zn.view.RecyclerViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriceDifferenceZoneFragmeng extends BaseFragment {
    private RecyclerView rvData;
    private TextView btn_more;
    private String searchProjectCode;
    private String showRuleCode;
    private String titelName;
    private String marketCode;
    /**
     * linear_recycle holds the list and iv_null is the empty state. The loaders always show
     * exactly one of the two.
     */
    private LinearLayout linear_recycle,iv_null;
    /**
     * bavePrice sends these fixed codes instead of the searchProjectCode and showRuleCode taken
     * from the intent.
     */
    private String sellPlatProjectCode = "ZNH.SOME_MARKET_EXCHANGE.SELL_PLAT";
    private String showRuleCodes = "SHOWLIST.ZNH.SELL_PLAT.APP";
    private PriceDifferenceZoneAdapter productAdapter;
    private PresellAdapter presellAdapter;

    @Override
    protected int loadLayoutRes() {
        return R.layout.pricedifferencezone_fragment;
    }

    /**
     * Reads the four extras before building the list. searchProjectCode must be present, because
     * it is logged and compared with equals without a null check.
     */
    @Override
    protected void afterView() {
        Intent intent = getActivity().getIntent();
        searchProjectCode = intent.getStringExtra("searchProjectCode");
        showRuleCode = intent.getStringExtra("showRuleCode");
        titelName = intent.getStringExtra("titelName");
        marketCode = intent.getStringExtra("marketCode");
        rvData = findViewById(R.id.rvData);
        btn_more = findViewById(R.id.btn_more);
        linear_recycle = findViewById(R.id.linear_recycle);
        iv_null=findViewById(R.id.iv_null);
        Log.e("searchProjectCode", searchProjectCode);
        // The mode is fixed here once: the adapter chosen, presell or productAdapter, is the only
        // one created, and the click handler below depends on the same comparison.
        if (searchProjectCode.equals("ZNH.FIXED_PRICE")) {
            presellAdapter = new PresellAdapter(R.layout.presell_item_view);
            rvData.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL));
            rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvData.setAdapter(presellAdapter);
            bavePrice();

            presellAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // The tapped row gives its id and variety to a detail-page URL, which is
                    // opened in ZnhWebActivity through the "url" extra.
                    PresellrowsBean presellrowsBean = presellAdapter.getData().get(position);

                    if (presellrowsBean != null) {
                        String url = "https://mobile.shop.example:/#/ZNHGoodsDetail/"+presellrowsBean.getId()+"/"+presellrowsBean.getVariety()+"?appName=znh";

                        Intent intent = new Intent(getContext(), ZnhWebActivity.class);
                        intent.putExtra("url",url);
                        startActivity(intent);
                    }
                }
            });
        } else {
            productAdapter = new PriceDifferenceZoneAdapter(R.layout.difference_item);
            rvData.setHasFixedSize(true);
            rvData.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL));
            rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvData.setAdapter(productAdapter);
            getDatas();
        }


        rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int visibleItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getChildCount();
                int totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();
                // The sum minus one is the last visible index, so the button shows once that index
                // reaches the second-to-last item. With 10 items, first 5 and 4 visible, 9 > 8 and
                // it shows; with first 4, 8 > 8 fails and it hides.
                if (firstVisibleItemPosition + visibleItemCount > totalItemCount - 2) {
                    btn_more.setVisibility(View.VISIBLE);
                } else {
                    btn_more.setVisibility(View.GONE);
                }

            }
        });
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored "price" flag decides the target: true opens BaiTangListActivity with
                // all four extras. False opens PresellActivity in fixed-price mode and
                // PricedifferenceActivity otherwise.
                boolean price = SPUtils.getBooleanweb(getContext(), "price");
                Log.e("price aaa",""+price);
                if (price) {
                    // Each intent is built against the application context and flagged NEW_TASK,
                    // but it is started through the fragment's startActivity.
                    Intent intent = new Intent(MyApplication.context, BaiTangListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("searchProjectCode", searchProjectCode);
                    intent.putExtra("showRuleCode", showRuleCode);
                    intent.putExtra("titelName", titelName);
                    intent.putExtra("marketCode", marketCode);
                    startActivity(intent);
                } else if (!price) {
                    // The presell and price-difference screens receive fixed titles instead of
                    // titelName, and the price-difference screen gets no showRuleCode.
                    if (searchProjectCode.equals("ZNH.FIXED_PRICE")) {
                        Intent intent = new Intent(MyApplication.context, PresellActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("searchProjectCode", searchProjectCode);
                        intent.putExtra("showRuleCode", showRuleCode);
                        intent.putExtra("titelName", "销售专区");
                        intent.putExtra("marketCode", marketCode);
                        startActivity(intent);
                    } else {

                        Intent intent = new Intent(MyApplication.context, PricedifferenceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("searchProjectCode", searchProjectCode);
                        intent.putExtra("titelName", "差价专区");
                        intent.putExtra("marketCode", marketCode);
                        startActivity(intent);
                    }


                } else {
                    ToastShow.toastShow(getContext(), "为空");
                }

            }
        });

    }

    /**
     * Loads rows for the price-difference list; its callback uses productAdapter, which exists
     * only in the non-fixed-price mode.
     */
    public void getDatas() {
        NetCallBack<PricedDataBean> pricedDataBeanNetCallBack = new NetCallBack<PricedDataBean>(this) {
            @Override
            public void onSuccess(PricedDataBean pricedDataBean) throws Exception {
                // A null response changes nothing. An empty row list shows the empty view, and
                // otherwise the adapter's data is replaced and the list shown.
                if (pricedDataBean != null) {
                    List<RowsBean> rows = pricedDataBean.getRows();
                    if (rows.size()==0){
                        linear_recycle.setVisibility(View.GONE);
                        iv_null.setVisibility(View.VISIBLE);
                    }else {
                        iv_null.setVisibility(View.GONE);
                        linear_recycle.setVisibility(View.VISIBLE);
                        productAdapter.replaceData(rows);
                    }


                }
            }

        };
        // The request carries the intent's marketCode and the string "10".
        NetWorks.getPricedifferences(marketCode, "10", pricedDataBeanNetCallBack);
    }

    public void bavePrice() {
        // Always asks for the first page with 10 rows, an empty keyword and the intent's
        // marketCode, together with the fixed sell-platform codes.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("currentNo", "1");
        map.put("pageSize", "10");
        map.put("searchProjectCode", sellPlatProjectCode);
        map.put("showRuleCode", showRuleCodes);
        map.put("keyWordBox", "");
        map.put("marketCode", marketCode);
        NetCallBack<PresellBean> presellBeanNetCallBack = new NetCallBack<PresellBean>(PriceDifferenceZoneFragmeng.this) {
            @Override
            public void onSuccess(PresellBean presellBean) throws Exception {
                // Follows the same empty-or-list switch as getDatas, but fills presellAdapter.
                if (presellBean != null) {

                    List<PresellrowsBean> rows = presellBean.getRows();
                    if (rows.size()==0){
                        linear_recycle.setVisibility(View.GONE);
                        iv_null.setVisibility(View.VISIBLE);
                    }else {
                        iv_null.setVisibility(View.GONE);
                        linear_recycle.setVisibility(View.VISIBLE);
                        presellAdapter.replaceData(rows);
                    }

                }
            }

            // Adds nothing to the parent's error handling, so a failed request leaves the current
            // list and empty-view state as they were.
            @Override
            public void onError(String message, int code) {
                super.onError(message, code);
            }
        };
        NetWorks.getPresells(map, presellBeanNetCallBack);
    }

}
