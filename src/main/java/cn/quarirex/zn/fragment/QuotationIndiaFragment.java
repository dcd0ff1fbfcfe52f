/*
 * Fetches India quotation rows over the network and shows them in a pull-to-refresh list whose
 * footer shows the dollar-to-rupee rate taken from the first row. initView wires the views,
 * adapter, empty view and footer. getQuotationData is the one loading path, reached from the
 * refresh gesture, from initView when the fragment is already visible, and from setUserVisibleHint
 * once the views exist. The spinner is switched on before each request and off in both the success
 * and error callbacks.
 */
package cn.quarirex.zn.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.QuotationYinDuAdapter;
import cn.quarirex.zn.bean.QuotationResp;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.view.RecyclerViewDivider;

import java.util.List;

/**
 * Shows the India quotation list with an exchange-rate footer. Data loads only when the fragment
 * becomes visible to the user or on pull-to-refresh; afterView fetches only for a fragment already
 * marked visible.
 */
public class QuotationIndiaFragment extends BaseFragment {

    /**
     * Inflated once in initView with no parent and attached as the adapter footer; onSuccess looks
     * up its rate text view again on every successful load.
     */
    View rateLayout;
    private SwipeRefreshLayout srlRefresh;
    private RecyclerView rvList;

    QuotationYinDuAdapter yinduAdapter;

    @Override
    protected int loadLayoutRes() {
        return R.layout.fragment_quotation_india;
    }

    @Override
    protected void afterView() {
        initView();
    }

    private void initView() {
        srlRefresh = findViewById(R.id.srlRefresh);
        rvList = findViewById(R.id.rvList);
        srlRefresh.setColorSchemeResources(R.color.swipe_color_1,
                R.color.swipe_color_2,
                R.color.swipe_color_3);
        srlRefresh.setProgressViewOffset(true, 0, 150);
        rvList.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        rateLayout = LayoutInflater.from(getContext()).inflate(R.layout.footer_india_rate, null);
        yinduAdapter = new QuotationYinDuAdapter(R.layout.item_quotation_yin_du);
        rvList.setAdapter(yinduAdapter);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty, null);
        yinduAdapter.setEmptyView(emptyView);
        yinduAdapter.addFooterView(rateLayout);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getQuotationData();
            }
        });
        // Covers the case where the visibility hint arrived before the views existed, when
        // setUserVisibleHint skipped the load.
        if (getUserVisibleHint()) {
            getQuotationData();
        }
    }

    private void getQuotationData() {
        srlRefresh.setRefreshing(true);
        NetWorks.getJSYinDuProductOfferData("india",
                new NetCallBack<List<QuotationResp>>(this) {
                    @Override
                    public void onSuccess(List<QuotationResp> resp) throws Exception {
                        srlRefresh.setRefreshing(false);
                        // The rate label is rewritten only when at least one row came back; on a
                        // null or empty list it keeps its previous text, while the list below is
                        // still replaced with resp.
                        if (resp != null && resp.size() > 0) {
                            TextView tvDesc = rateLayout.findViewById(R.id.tvRate);
                            // The rate comes from the first row only and is shown as text of the
                            // form 1美元=<rate>印度卢比.
                            tvDesc.setText("1美元="+resp.get(0).getExchangeRate()+"印度卢比");
                        }

                        yinduAdapter.replaceData(resp);
                    }

                    @Override
                    public void onError(String msg, int code) {
                        super.onError(msg, code);
                        srlRefresh.setRefreshing(false);
                        toastError(msg);
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hook can fire before afterView has created srlRefresh; afterView then loads.
        if (isVisibleToUser && srlRefresh != null) {
            getQuotationData();
        }
    }
}
