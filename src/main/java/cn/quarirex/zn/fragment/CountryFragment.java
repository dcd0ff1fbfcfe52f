/*
 * Shows nationwide spot quotations in a pull-to-refresh list. afterView calls initView, which
 * finds the views, styles the spinner, loads once and then reloads on every swipe through
 * doRefreshData. Each successful response is wrapped in a new CountryAdpter that replaces the
 * list's adapter. An error stops the spinner and shows a toast.
 */
package cn.quarirex.zn.fragment;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.CountryAdpter;
import cn.quarirex.zn.bean.GroupQuotationCountryData;
import cn.quarirex.zn.bean.QuotationCountryResp;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类现货全国现货Fragment
 */

public class CountryFragment extends BaseFragment {
    private SwipeRefreshLayout srlRefresh;
    private RecyclerView rvData;
    private CountryAdpter adapter;
    private List<GroupQuotationCountryData> groupData = new ArrayList<>();

    @Override
    protected void afterView() {
        initView();
    }

    @Override
    public int loadLayoutRes() {
        return R.layout.fragment_toplist_layout;
    }


    private void initView() {
        srlRefresh  = findViewById(R.id.srlRefresh);
        rvData      = findViewById(R.id.rvList);

        srlRefresh.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3);
        srlRefresh.setProgressViewOffset(true, 0, 150);

        // Overrides the default row params so rows that arrive without their own params fill the
        // list's width and wrap their height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rvData.setLayoutManager(layoutManager);
        LayoutInflater.from(getContext()).inflate(R.layout.item_empty, null);
        // The first load starts here, before the swipe listener is set, so opening the page
        // fetches data without user action.
        doRefreshData();
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefreshData();
            }
        });
    }


    private void doRefreshData(){
        // Turned on explicitly because a load started in code, unlike a swipe, does not show the
        // spinner by itself; both callbacks turn it off again.
        srlRefresh.setRefreshing(true);
        NetWorks.getQuanguoProductOfferData("",new NetCallBack<List<QuotationCountryResp>>(this){
            @Override
            public void onSuccess(List<QuotationCountryResp> data) throws Exception {
                // A new adapter is built from each response and set on the list, so rows from an
                // earlier load are dropped rather than merged.
                adapter = new CountryAdpter(getActivity(),data);
                LayoutInflater.from(getContext()).inflate(R.layout.header_quotation_header, null);


                rvData.setAdapter(adapter);
                srlRefresh.setRefreshing(false);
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
