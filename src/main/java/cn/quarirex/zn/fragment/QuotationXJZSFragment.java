/*
 * Shows a single list of quotation rows under two fixed column headings. The rows are fetched from
 * the network once when the view is built and again on each pull-to-refresh. doRefreshData turns
 * the spinner on, requests the list, and hands it unchanged to the adapter, which shows an
 * empty-state view when there are no rows.
 */
package cn.quarirex.zn.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.TangzhiAdapter;
import cn.quarirex.zn.bean.QuotationResp;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.view.RecyclerViewDivider;

import java.util.List;

public class QuotationXJZSFragment extends BaseFragment {
    private SwipeRefreshLayout srlRefresh;
    private RecyclerView rvList;

    private TangzhiAdapter quotationAdapter;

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
        tvFirstName.setText("地区");
        TextView tvSecondName = findViewById(R.id.tvSecondName);
        tvSecondName.setText("价格（元/公斤）");
        srlRefresh = findViewById(R.id.tz_srlRefresh);
        rvList = findViewById(R.id.rvList);

        srlRefresh.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3);
        srlRefresh.setProgressViewOffset(true, 0, 150);
        rvList.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        quotationAdapter = new TangzhiAdapter(R.layout.item_quotation_zheng_zhou);
        rvList.setAdapter(quotationAdapter);
        View errorView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty, null);
        // Set before the first load, so an empty result shows the empty layout instead of a blank
        // list.
        quotationAdapter.setEmptyView(errorView);
        // Runs after the adapter is attached, so the success callback always has an adapter to
        // fill.
        doRefreshData();
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefreshData();
            }
        });
    }

    private void doRefreshData() {
        // The guard covers only turning the spinner on; the callbacks use srlRefresh directly, and
        // initView has set it before the first call.
        if (srlRefresh != null) {
            srlRefresh.setRefreshing(true);
        }
        NetWorks.getJSQuanGuoProductOfferData("jssr", new NetCallBack<List<QuotationResp>>(this) {
            @Override
            public void onSuccess(List<QuotationResp> quotationRespList) throws Exception {
                srlRefresh.setRefreshing(false);
                // The response list is passed straight through with no null or size check and
                // replaces whatever was shown.
                quotationAdapter.replaceData(quotationRespList);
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
