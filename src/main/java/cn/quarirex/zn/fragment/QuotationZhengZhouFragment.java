/*
 * Shows a list of area price rows under two fixed column headings, loaded when the view is built
 * and on each pull-to-refresh, and opens a detail screen for a tapped row. doRefreshData unwraps
 * the area list from the response object before it replaces the adapter data. The click handler
 * reads the tapped row from the adapter and passes its area code, area name, average price and
 * fluctuation to QuotationXJZSDetailActivity as intent extras.
 */
package cn.quarirex.zn.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.QuotationXJZSDetailActivity;
import cn.quarirex.zn.adapter.QuotationXJZSAdapter;
import cn.quarirex.zn.bean.QuotationXJZSResp;
import cn.quarirex.zn.bean.QuotationXJZSRespList;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.view.RecyclerViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class QuotationZhengZhouFragment extends BaseFragment {
    private SwipeRefreshLayout srlRefresh;
    private RecyclerView rvList;
    private QuotationXJZSAdapter adapter;

    @Override
    protected int loadLayoutRes() {
        return R.layout.fragment_quotation_tangzhi;
    }

    @Override
    protected void afterView() {
        initView();
    }

    private void initView() {
        TextView tvFirstName = findViewById(R.id.tvFirstName);
        tvFirstName.setText("品名");
        TextView tvSecondName = findViewById(R.id.tvSecondName);
        tvSecondName.setText("价格（元）");
        srlRefresh = findViewById(R.id.tz_srlRefresh);
        rvList = findViewById(R.id.rvList);

        srlRefresh.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3);
        srlRefresh.setProgressViewOffset(true, 0, 150);
        rvList.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        adapter = new QuotationXJZSAdapter(R.layout.item_quotation_xjzs);
        rvList.setAdapter(adapter);
        // Called only after srlRefresh and adapter are assigned above, since doRefreshData uses
        // both without null checks.
        doRefreshData();
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefreshData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the adapter passed to the callback; because that is a raw BaseQuickAdapter,
                // its getData result is assigned to the typed list unchecked.
                List<QuotationXJZSResp> list = adapter.getData();
                // An empty data list leaves no row to open, so the tap is ignored.
                if (list == null || list.size() <= 0) return;
                // position indexes straight into the adapter data, matching the row that was
                // tapped.
                QuotationXJZSResp item = list.get(position);
                Intent intent = new Intent(getContext(), QuotationXJZSDetailActivity.class);
                intent.putExtra("CODE", item.getAreaAddressCode());
                intent.putExtra("PARAM_PLACE", item.getAreaAddressName());
                intent.putExtra("PARAM_PRICE", item.getAvgUnitPrice());
                intent.putExtra("PARAM_PRICE_CHANGE", item.getPriceFluctuate());
                startActivity(intent);
            }
        });
    }

    private void doRefreshData() {
        // The spinner stays on until one of the callbacks below stops it.
        srlRefresh.setRefreshing(true);
        NetWorks.getJSXianJanProductOfferData("jssr", new NetCallBack<QuotationXJZSRespList>(this) {
            @Override
            public void onSuccess(QuotationXJZSRespList list) throws Exception {
                srlRefresh.setRefreshing(false);
                // A null response returns after the spinner is stopped, so the previous rows stay
                // visible.
                if (list == null) return;
                // Only the area list inside the response is shown, and it is passed to the adapter
                // as is.
                List<QuotationXJZSResp> quotationRespList = list.getAreaAvgUnitPriceVOList();
                adapter.replaceData(quotationRespList);
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                super.onError(errorMsg, errorCode);
                srlRefresh.setRefreshing(false);
                toastError(errorMsg);
            }
        });
    }
}
