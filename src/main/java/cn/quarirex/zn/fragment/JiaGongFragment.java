/*
 * Loads the "machining" quotation list from the network into a RecyclerView inside a
 * pull-to-refresh layout. afterView builds the list, fires the first request, and hooks each pull
 * gesture to the same doRefreshData call, so every load goes through that one method.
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

public class JiaGongFragment extends BaseFragment{

    private RecyclerView rvList;
    private TangzhiAdapter quotationAdapter;
    private SwipeRefreshLayout srlRefresh;

    @Override
    protected void afterView() {

        initView();
    }

    private void initView() {


        ((TextView)findViewById(R.id.tvFirstName)).setText("集团");
        srlRefresh = findViewById(R.id.tz_srlRefresh);
        rvList = findViewById(R.id.rvList);

        srlRefresh.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3);
        // The spinner is scaled in and travels from 0 to 150 pixels down from the top of the
        // layout.
        srlRefresh.setProgressViewOffset(true, 0, 150);
        rvList.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        quotationAdapter = new TangzhiAdapter(R.layout.item_quotation_zheng_zhou);
        rvList.setAdapter(quotationAdapter);

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty, null);
        // The adapter shows this view whenever its data is empty, for example after a successful
        // response with an empty list.
        quotationAdapter.setEmptyView(emptyView);

        //请求数据
        doRefreshData();

        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefreshData();
            }
        });
    }

    /**
     * Turns the spinner on first, so both the initial load and a manual pull show progress. Both
     * the success and the error path below turn it off again.
     */
    private void doRefreshData() {
        srlRefresh.setRefreshing(true);
        NetWorks.getJiagongProductOfferData("machining", new NetCallBack<List<QuotationResp>>(JiaGongFragment.this) {
            @Override
            public void onSuccess(List<QuotationResp> bindResp) throws Exception {
                srlRefresh.setRefreshing(false);
                // replaceData swaps out the whole list, so a pull replaces the rows rather than
                // adding to them, and an empty result brings back the empty view.
                quotationAdapter.replaceData(bindResp);
            }

            @Override
            public void onError(String msg, int code) {
                // The base callback's error handling runs first, then the spinner stops and the
                // message is toasted.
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
