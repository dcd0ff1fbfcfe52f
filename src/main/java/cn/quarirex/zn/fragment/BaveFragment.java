/*
 * Shows the first page of goods for fixed search codes in a list, with an empty-state view when
 * the server returns no rows. Tapping a row opens the goods detail page in ZnhWebActivity. A
 * "more" button appears when scrolling nears the end of the list. Its target activity and extras
 * depend on the stored boolean "price" and on the marketCode and searchProjectCode fields. The
 * network reply reaches the UI through NetCallBack, which is bound to this fragment so that errors
 * go to the inherited toastError.
 */
package cn.quarirex.zn.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.BaiTangListActivity;
import cn.quarirex.zn.activity.BavePriceActivity;
import cn.quarirex.zn.activity.PricedifferenceActivity;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.adapter.CashaleAdapter;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.ProDuctData;
import cn.quarirex.zn.bean.ProductBean;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.utils.SPUtils;
import cn.quarirex.zn.utils.ToastShow;
import cn.quarirex.zn.view.RecyclerViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaveFragment extends BaseFragment {

    private TextView btn_more;//更多
    /**
     * This field and showRuleCode and marketCode feed both the request in getDatas and the extras
     * sent by the "more" button, so changing one changes both.
     */
    private String searchProjectCode = "ZNH.FIXED_PRICE";//查询项目
    private String showRuleCode = "SHOWLIST.ZNH.FIXED_PRICE_APP";//展示规则
    private String titelName = "";
    private String marketCode = "10303";
    private CashaleAdapter productAdapter;//列表adapter
    private RecyclerView rvData;
    private LinearLayout iv_null, line_recycle;

    @Override
    protected int loadLayoutRes() {
        return R.layout.cashale_fragment;
    }

    @Override
    protected void afterView() {
        btn_more = findViewById(R.id.btn_more);

        productAdapter = new CashaleAdapter(R.layout.list_item_view);
        rvData = findViewById(R.id.rvData);

        iv_null = findViewById(R.id.iv_null);
        line_recycle = findViewById(R.id.line_recycle);
        //底部RecycleView
        rvData.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL));
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvData.setAdapter(productAdapter);
        // Requested once, after the adapter is attached, so replaceData in the callback has a list
        // to fill.
        getDatas();
        //点击事件
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductBean productBean = productAdapter.getData().get(position);
                // The detail address is built from the tapped row's id and variety and passed to
                // ZnhWebActivity as the "url" extra.
                String url = "https://mobile.example:/#ZNHGoodsDetail/" + productBean.getId() + "/" + productBean.getVariety()
                        + "/?appName=znh";

                if (productBean != null) {
                    Intent intent = new Intent(getContext(), ZnhWebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        });
        //RecycleView滑动监听时间，当到底部时，“查看更多”按钮显示出来，上滑影藏
        rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Shows the button when the first visible index plus the visible row count is
                // greater than the item count minus 2. For example, with 10 items, first visible 5
                // and 4 rows shown, 9 > 8 so it shows; with first visible 3, 7 > 8 fails and it
                // hides.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() + ((LinearLayoutManager) recyclerView.getLayoutManager()).getChildCount()
                        > ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount() - 2) {

                    btn_more.setVisibility(View.VISIBLE);
                } else {
                    btn_more.setVisibility(View.GONE);
                }
            }
        });
        //查看更多
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Reads the "price" flag through SPUtils.getBooleanweb; true leads to
                // BaiTangListActivity, false to one of the two price-difference screens.
                boolean price = SPUtils.getBooleanweb(getContext(), "price");
                Log.e("price aaa", price + "");
                if (price) {

                    Intent intent = new Intent(MyApplication.context, BaiTangListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // With marketCode at its initial value "10303", this takes the else branch,
                    // which sends an empty situationCode and the title 现货专区.
                    if (marketCode.equals("000")) {
                        intent.putExtra("situationCode", "PURCHASE_FIXED_PRICE");
                        intent.putExtra("searchProjectCode", searchProjectCode);
                        intent.putExtra("showRuleCode", showRuleCode);
                        intent.putExtra("titelName", titelName);
                        intent.putExtra("marketCode", marketCode);
                        startActivity(intent);
                    } else {
                        intent.putExtra("situationCode", "");
                        intent.putExtra("searchProjectCode", searchProjectCode);
                        intent.putExtra("showRuleCode", showRuleCode);
                        intent.putExtra("titelName", "现货专区");
                        intent.putExtra("marketCode", marketCode);
                        startActivity(intent);
                    }

                } else if (!price) {

                    // With searchProjectCode at its initial value, this opens BavePriceActivity.
                    // PricedifferenceActivity is reached only for other codes, and it gets no
                    // showRuleCode extra.
                    if (searchProjectCode.equals("ZNH.FIXED_PRICE")) {
                        Intent intent = new Intent(MyApplication.context, BavePriceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("searchProjectCode", searchProjectCode);
                        intent.putExtra("showRuleCode", showRuleCode);
                        intent.putExtra("marketCode", marketCode);
                        intent.putExtra("titelName", "差价专区");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MyApplication.context, PricedifferenceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("searchProjectCode", searchProjectCode);
                        intent.putExtra("marketCode", marketCode);
                        intent.putExtra("titelName", "差价专区");
                        startActivity(intent);
                    }

                } else {
                    ToastShow.toastShow(getContext(), "为空");
                }
            }
        });
    }

    /**
     * 获取商品列表第一页
     */
    public void getDatas() {
        Map<String, Object> map = new HashMap<>();
        // Page numbers start at "1" and each page holds 10 rows; all values are sent as strings.
        map.put("currentNo", "1");
        map.put("pageSize", "10");

        map.put("searchProjectCode", searchProjectCode);//搜索项目代码
        map.put("showRuleCode", showRuleCode);//展示规则代码
        map.put("marketCode", marketCode);
        map.put("situationCode", "");//交易方式：竞价、议价、定价、推荐等
        NetWorks.searchGoods(map, new NetCallBack<ProDuctData>(this) {
            @Override
            public void onSuccess(ProDuctData info) throws Exception {
                List<ProductBean> rows = info.getRows();
                // An empty result hides the list container and shows iv_null; otherwise the
                // adapter's contents are replaced rather than added to, so repeated calls never
                // duplicate rows.
                if (rows.size() == 0) {
                    line_recycle.setVisibility(View.GONE);
                    iv_null.setVisibility(View.VISIBLE);
                } else {
                    line_recycle.setVisibility(View.VISIBLE);
                    iv_null.setVisibility(View.GONE);
                    BaveFragment.this.productAdapter.replaceData(rows);

                }
            }

            @Override
            public void onError(String msg, int code) {
                // Runs the base handling first, then shows the message through the inherited
                // toastError, which goes to presenterBase.
                super.onError(msg, code);
                toastError(msg);
            }

        });
    }

}
