/*
 * Shows starch quotations in a pull-to-refresh list with dividers. initView labels the first
 * column, attaches a TangzhiAdapter with an empty-state view, runs the first load and hooks swipes
 * to doRefreshData. doRefreshData requests the "starch" data and hands the result to that same
 * adapter.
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

public class DianFenFragment extends BaseFragment {
    private SwipeRefreshLayout srlRefresh;
    private RecyclerView rvList;
    private TangzhiAdapter quotationAdapter;
    @Override
    protected void afterView() {
        initView();
    }

    @Override
    protected int loadLayoutRes() {
        return R.layout.fragment_quotation_tangzhi;
    }


    /**
     * 控件初始化
     */
    private void initView() {
        ((TextView) findViewById(R.id.tvFirstName)).setText("品种");
        srlRefresh = findViewById(R.id.tz_srlRefresh);
        rvList = findViewById(R.id.rvList);
        srlRefresh.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3);
        srlRefresh.setProgressViewOffset(true, 0, 150);
        // The divider decoration is added once here, so repeated refreshes do not add more
        // dividers.
        rvList.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        // One adapter lives as long as the fragment; each load passes its data to replaceData
        // instead of creating a new adapter.
        quotationAdapter =new TangzhiAdapter(R.layout.item_quotation_zheng_zhou);
        rvList.setAdapter(quotationAdapter);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty, null);
        // The empty-state layout is attached before the first request is sent.
        quotationAdapter.setEmptyView(emptyView);
        // The first load runs during setup, before the swipe listener is registered.
        doRefreshData();
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefreshData();
            }
        });
    }
    /**
     * 数据刷新
     */
    private void doRefreshData(){
        srlRefresh.setRefreshing(true);
        NetWorks.getDianeFenProductOfferData("starch",new NetCallBack<List<QuotationResp>>(this){
            @Override
            public void onSuccess(List<QuotationResp> quotationRespList) throws Exception {
                // The spinner started above is stopped on success here and on failure in onError,
                // so it cannot stay spinning after a response.
                srlRefresh.setRefreshing(false);
                quotationAdapter.replaceData(quotationRespList);
            }
            @Override
            public void onError(String e, int code) {
                super.onError(e, code);
                srlRefresh.setRefreshing(false);
                toastError(e);
            }
        });
    }
}
