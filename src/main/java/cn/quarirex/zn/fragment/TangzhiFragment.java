/*
 * Loads quotation rows into a list under a pull-to-refresh layout. initView wires the views and
 * adapter, starts the first load and then listens for pulls; doRefreshData shows the spinner and
 * makes the request, and on either outcome hides the spinner before showing rows or an error
 * toast.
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

/**
 * 制糖集团: sugar-group quotations from the "bloc" request in a pull-to-refresh list.
 */
public class TangzhiFragment extends BaseFragment {

    private RecyclerView rvList;
    private TangzhiAdapter quotationAdapter;
    private SwipeRefreshLayout srlRefresh;

    @Override
    protected void afterView() {
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tvFirstName)).setText("集团");
        srlRefresh = findViewById(R.id.tz_srlRefresh);
        rvList = findViewById(R.id.rvList);

        srlRefresh.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3);
        // Scaled spinner that moves from the top to 150 pixels down.
        srlRefresh.setProgressViewOffset(true, 0, 150);
        rvList.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        quotationAdapter = new TangzhiAdapter(R.layout.item_quotation_zheng_zhou);
        rvList.setAdapter(quotationAdapter);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty, null);
        quotationAdapter.setEmptyView(emptyView);

        //请求数据
        doRefreshData();

        // Each pull starts another request even if one is still pending; each reply replaces the
        // rows, so the last to arrive wins.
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
    private void doRefreshData() {
        // Set here rather than left to the pull, so the spinner also shows on the first load.
        srlRefresh.setRefreshing(true);
        NetWorks.getTangzhiProductOfferData("bloc", new NetCallBack<List<QuotationResp>>(this) {
            @Override
            public void onSuccess(List<QuotationResp> quotationRespList) throws Exception {
                srlRefresh.setRefreshing(false);
                // The whole list is replaced, not appended to.
                quotationAdapter.replaceData(quotationRespList);
            }

            @Override
            public void onError(String msg, int code) {
                // The base error handling runs first, then the spinner stops and the message is
                // shown.
                super.onError(msg, code);
                srlRefresh.setRefreshing(false);
                toastError(msg);
            }
        });
    }

    @Override
    protected int loadLayoutRes() {
        return R.layout.fragment_quotation_tangzhi;
    }
}
