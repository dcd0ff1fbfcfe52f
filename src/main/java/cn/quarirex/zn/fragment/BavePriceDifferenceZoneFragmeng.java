/*
 * Shows a short product preview list and a button that opens a full list screen. afterView binds
 * the views, picks one of two adapter setups by searchProjectCode and starts that setup's request.
 * The request's callback either fills the adapter or swaps the list container for an empty view. A
 * scroll listener shows the button near the end of the list. The button picks the next screen from
 * a stored "price" flag and searchProjectCode, and every code and the market come from fixed
 * fields rather than intent extras.
 */
package cn.quarirex.zn.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.PresellAdapter;
import cn.quarirex.zn.PresellBean;
import cn.quarirex.zn.PresellrowsBean;
import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.BaiTangListActivity;
import cn.quarirex.zn.activity.BavePriceActivity;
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

public class BavePriceDifferenceZoneFragmeng extends BaseFragment {
    private TextView btn_more;
    private RecyclerView rvData;
    private PriceDifferenceZoneAdapter productAdapter;
    private PresellAdapter presellAdapter;
    private String titelName = "茧丝专区";
    private LinearLayout linear_recycle;
    private LinearLayout iv_null;
    /**
     * searchProjectCode, showRuleCode and marketCode are what the more button forwards.
     * sellPlatProjectCode and showRuleCodes feed only bavePrice's request, and marketCode is
     * shared by both requests.
     */
    private String searchProjectCode = "ZNH.FIXED_PRICE";
    private String showRuleCode = "SHOWLIST.ZNH.FIXED_PRICE_APP";
    private String marketCode = "10303";
    private String sellPlatProjectCode = "ZNH.SOME_MARKET_EXCHANGE.SELL_PLAT";
    private String showRuleCodes = "SHOWLIST.ZNH.SELL_PLAT.APP";

    @Override
    protected int loadLayoutRes() {
        return R.layout.pricedifferencezone_fragment;
    }
    @Override
    protected void afterView() {
        // Bind the views before either fetch starts, because both callbacks toggle linear_recycle
        // and iv_null.
        rvData = findViewById(R.id.rvData);
        btn_more = findViewById(R.id.btn_more);
        linear_recycle = findViewById(R.id.linear_recycle);
        iv_null = findViewById(R.id.iv_null);
        // The adapter created here decides which field is non-null: presellAdapter in this
        // branch, productAdapter in the other, and each fetch method only touches its own adapter.
        if (searchProjectCode.equals("ZNH.FIXED_PRICE")) {
                presellAdapter = new PresellAdapter(R.layout.presell_item_view);
                rvData.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL));
                rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvData.setAdapter(presellAdapter);
                // The fetch starts after setAdapter, so presellAdapter already exists when the
                // callback calls replaceData on it.
                bavePrice();
            presellAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position is the tapped row's adapter position, so this is the bean shown in
                    // that row.
                    PresellrowsBean productBean = presellAdapter.getData().get(position);
                    // The detail route is the item's id and variety joined by a slash, followed by
                    // the appName query. For id 7 and variety A, the path ends in 7/A before the
                    // query.
                    String strUrl = "https://mobile.store.example:/#/ZNHGoodsDetail/" + productBean.getId() + "/" + productBean.getVariety() + "?appName=znh";
                    if (productBean != null) {
                        Intent intent = new Intent(getContext(), ZnhWebActivity.class);
                        intent.putExtra("url", strUrl);
                        startActivity(intent);
                    }
                }
            });
            } else {
            productAdapter = new PriceDifferenceZoneAdapter(R.layout.difference_item);
            // setHasFixedSize tells RecyclerView that item changes don't change its own size, so
            // it can skip a full relayout; only this branch sets it.
            rvData.setHasFixedSize(true);
            rvData.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL));
            rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvData.setAdapter(productAdapter);
            getDatas();
            }



        // Show the "more" button once the list is scrolled near its end
        rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The button appears when the first visible position plus the visible child count
                // exceeds itemCount - 2. With 10 items, first visible 5 and 4 children, 9 > 8
                // shows it. With first visible 3, 7 > 8 fails and it is hidden. On an empty list,
                // -1 (NO_POSITION) + 0 > -2 also shows it.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition()
                        + ((LinearLayoutManager) recyclerView.getLayoutManager()).getChildCount() >
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount() - 2) {
                    btn_more.setVisibility(View.VISIBLE);
                } else {
                    btn_more.setVisibility(View.GONE);
                }

            }
        });
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored "price" flag picks the target. True opens BaiTangListActivity, and
                // false splits on searchProjectCode.
                boolean price =  SPUtils.getBooleanweb(getContext(), "price");
                Log.e("price aaa",price+"");
                if (price==true){
                    // The application context only names the target class. The fragment's own
                    // startActivity does the launch, with FLAG_ACTIVITY_NEW_TASK set.
                    Intent keywordIntent = new Intent(MyApplication.context, BaiTangListActivity.class);
                    keywordIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    keywordIntent.putExtra("searchProjectCode", searchProjectCode);
                    keywordIntent.putExtra("showRuleCode", showRuleCode);
                    // Each target gets the fragment's codes and market but its own fixed title in
                    // place of titelName.
                    keywordIntent.putExtra("titelName", "现货专区");
                    keywordIntent.putExtra("marketCode", marketCode);
                    startActivity(keywordIntent);
                }else if (price==false){
                    // The fixed-price code opens BavePriceActivity with showRuleCode. Any other
                    // code opens PricedifferenceActivity, which gets no showRuleCode.
                    if (searchProjectCode.equals("ZNH.FIXED_PRICE")) {
                        Intent keywordIntent = new Intent(MyApplication.context, BavePriceActivity.class);
                        keywordIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        keywordIntent.putExtra("searchProjectCode", searchProjectCode);
                        keywordIntent.putExtra("showRuleCode", showRuleCode);
                        keywordIntent.putExtra("titelName", "销售专区");
                        keywordIntent.putExtra("marketCode", marketCode);
                        startActivity(keywordIntent);
                    }else {
                        Intent keywordIntent = new Intent(MyApplication.context, PricedifferenceActivity.class);
                        keywordIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        keywordIntent.putExtra("searchProjectCode", searchProjectCode);
                        keywordIntent.putExtra("titelName", "差价专区");
                        keywordIntent.putExtra("marketCode", marketCode);
                        startActivity(keywordIntent);
                    }

                }else {
                    ToastShow.toastShow(getContext(),"为空");
                }


            }
        });
    }

    /**
     * Fetches the rows for productAdapter, which exists only when afterView took the branch that
     * creates it.
     */
    public void getDatas() {
        NetCallBack<PricedDataBean> callBack = new NetCallBack<PricedDataBean>(this) {
            @Override
            public void onSuccess(PricedDataBean data) throws Exception {
                // A null body changes nothing, so both views keep their previous visibility.
                if (data != null) {
                    List<RowsBean> rows = data.getRows();
                    // An empty page hides the list container and shows the empty view; a non-empty
                    // page does the reverse. replaceData swaps in the whole page instead of
                    // appending, so a repeated call shows only the latest result.
                    if (rows.size() == 0) {
                        linear_recycle.setVisibility(View.GONE);
                        iv_null.setVisibility(View.VISIBLE);
                    } else {
                        iv_null.setVisibility(View.GONE);
                        linear_recycle.setVisibility(View.VISIBLE);
                        productAdapter.replaceData(rows);
                    }
                }
            }
        };
        // Only the market and the string "10" are sent; no project or rule code goes with this
        // request.
        NetWorks.getPricedifferences(marketCode,"10",callBack);
    }
    /**
     * Loads the first page of 10 sale-platform rows. It uses sellPlatProjectCode and showRuleCodes,
     * not the searchProjectCode/showRuleCode fields that the more button sends.
     */
    public void bavePrice(){
        // Every request value is sent as a string, including the page number and page size.
        Map<String, Object> bundle = new HashMap<>();
        bundle.put("currentNo", "1");
        bundle.put("pageSize", "10");
        bundle.put("searchProjectCode", sellPlatProjectCode);
        bundle.put("showRuleCode", showRuleCodes);
        bundle.put("keyWordBox", "");
        bundle.put("marketCode", marketCode);
        NetCallBack<PresellBean> callBack = new NetCallBack<PresellBean>(this) {
            @Override
            public void onSuccess(PresellBean data) throws Exception {
                // This is the same empty/non-empty toggle as getDatas, but it fills
                // presellAdapter.
                if (data != null) {
                    List<PresellrowsBean> desdataRowsBeans = data.getRows();
                    if (desdataRowsBeans.size() == 0) {
                        linear_recycle.setVisibility(View.GONE);
                        iv_null.setVisibility(View.VISIBLE);
                    } else {
                        iv_null.setVisibility(View.GONE);
                        linear_recycle.setVisibility(View.VISIBLE);
                        presellAdapter.replaceData(desdataRowsBeans);
                    }
                }
            }

            // This override adds nothing to NetCallBack's handling, and the views keep whatever
            // state they had.
            @Override
            public void onError(String errorMsg, int errorCode) {
                super.onError(errorMsg, errorCode);
            }
        };
        NetWorks.getPresells(bundle, callBack);

    }
}
