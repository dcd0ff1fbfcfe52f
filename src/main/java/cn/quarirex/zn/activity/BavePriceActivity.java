/*
 * Shows a list of sell-platform items. afterViews reads the title and codes from the launching
 * intent, sets up a RecyclerView with PresellAdapter and loads data through NetWorks.getPresells.
 * The results replace the adapter's data. Tapping a row opens ZnhWebActivity on a goods-detail
 * page built from that row's id and variety.
 */
package cn.quarirex.zn.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.PresellAdapter;
import cn.quarirex.zn.PresellBean;
import cn.quarirex.zn.PresellrowsBean;
import cn.quarirex.zn.R;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.view.RecyclerViewDivider;
import cn.quarirex.zn.widget.ZnwTitel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Describe 挂牌价
 */

public class BavePriceActivity extends BaseActivity {

    private RecyclerView rvData;
    private String searchProjectCode;
    private String showRuleCode;
    private String marketCode;
    /**
     * getDatas sends these fixed values as searchProjectCode and showRuleCode in the request.
     */
    private String sellPlatProjectCode = "ZNH.SOME_MARKET_EXCHANGE.SELL_PLAT";
    private String showRuleCodes = "SHOWLIST.ZNH.SELL_PLAT.APP";
    private PresellAdapter productAdapter;

    @Override
    protected int loadLayoutRes() {
        return R.layout.activity_baveprice;
    }
    @Override
    protected void afterViews() {
       rvData = findViewById(R.id.recy_data);
        ZnwTitel znwtitel = findViewById(R.id.znw_title);
        znwtitel.setTitelColor(getResources().getColor(R.color.white));
        // Resource id 0 removes the title bar's background.
        znwtitel.setBackgroundResource(0);
        znwtitel.setBackImg(R.mipmap.back);
        //获取传值
        Intent intent = getIntent();
        searchProjectCode = intent.getStringExtra("searchProjectCode");
        showRuleCode = intent.getStringExtra("showRuleCode");
        marketCode = intent.getStringExtra("marketCode");
        String titelName = intent.getStringExtra("titelName");
        znwtitel.init(titelName,true);
        //适配器
        productAdapter = new PresellAdapter(R.layout.presell_item_view);
        rvData.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(productAdapter);
        getDatas();
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data list, which getDatas last replaced.
                PresellrowsBean data = productAdapter.getData().get(position);
               // The detail path ends with the row's id and variety, followed by an appName query,
               // so each row opens its own goods page.
               String url = "https://mobile.shop.example:/#/ZNHGoodsDetail/"+ data.getId() + "/" + data.getVariety() + "?appName=znh";
                if (data != null) {
                    Intent intent = new Intent(getContext(), ZnhWebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取数据
     */
    public void getDatas(){
        Map<String, Object> map = new HashMap<>();
        // Always asks for the first page of ten rows with an empty keyword, so at most one page is
        // shown.
        map.put("currentNo", "1");
        map.put("pageSize", "10");
        map.put("searchProjectCode", sellPlatProjectCode);
        map.put("showRuleCode", showRuleCodes);
        map.put("keyWordBox", "");
        map.put("marketCode", marketCode);
        NetWorks.getPresells(map, new NetCallBack<PresellBean>(this) {
            @Override
            public void onSuccess(PresellBean presellBean) throws Exception {
                // replaceData swaps the whole list, so the adapter shows only what this latest
                // response returned.
                if (presellBean != null) {
                    List<PresellrowsBean> rows = presellBean.getRows();
                    productAdapter.replaceData(rows);

                }

            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                // Failure handling is left to the NetCallBack base class.
                super.onError(errorMsg, errorCode);
            }
        });
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
