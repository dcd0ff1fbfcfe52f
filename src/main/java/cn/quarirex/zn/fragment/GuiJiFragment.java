/*
 * Shows international quotations as one flat list with group headers. afterView builds the views,
 * loads once and sets the swipe handler. doRefreshData fetches groups, each holding a title and a
 * sublist, flattens every sublist into the adapter's rows and records where each group starts.
 * setGroupHeader then replaces the previous GroupItemDecoration with a new one that draws the
 * shared groupView header, filled with each group's title, at those start positions.
 */
package cn.quarirex.zn.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.QuotationNewAdapter;
import cn.quarirex.zn.bean.GroupItem;
import cn.quarirex.zn.bean.GroupQuotationCountryData;
import cn.quarirex.zn.bean.QuotationCountryResp;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.view.GroupItemDecoration;
import cn.quarirex.zn.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 国际行情Fragment
 */

public class GuiJiFragment extends BaseFragment {
    private SwipeRefreshLayout srlRefresh;
    private RecyclerView rvList;
    private QuotationNewAdapter quotationAdapter;

    /**
     * Header layout inflated once and handed to every decoration; buildGroupView rewrites its
     * title text for each group it draws.
     */
    private View groupView;
    /**
     * Kept across refreshes so the old decoration can be removed before a new one is added;
     * otherwise headers from each load would stack on top of each other.
     */
    private GroupItemDecoration itemDecoration;
    @Override
    protected void afterView() {
        initView();
        doRefreshData();
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefreshData();
            }
        });
    }
    private void initView() {
        srlRefresh = findViewById(R.id.srlRefresh);
        rvList = findViewById(R.id.rvList);
        srlRefresh.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3);
        srlRefresh.setProgressViewOffset(true, 0, 150);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.header_quotation_header, null);
        quotationAdapter  = new QuotationNewAdapter(R.layout.item_quotation_zheng_zhou);
        rvList.setAdapter(quotationAdapter);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty, null);
        quotationAdapter.setEmptyView(emptyView);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefreshData();
            }
        });
    }

    @Override
    protected int loadLayoutRes() {
        return R.layout.fragment_refresh_list;
    }
    /**
     * 数据刷新
     */
    private void doRefreshData(){
        srlRefresh.setRefreshing(true);
        NetWorks.getGuojiProductOfferData("international",new NetCallBack<List<QuotationCountryResp>>(this){
            @Override
            public void onSuccess(List<QuotationCountryResp> quotationRespList) throws Exception {
                srlRefresh.setRefreshing(false);
                // A null or empty response only stops the spinner, leaving the previous rows and
                // headers on screen.
                if(quotationRespList!= null && quotationRespList.size()>0){
                    //刷新分组
                    List<QuotationCountryResp> list = new ArrayList<>();
                    List<GroupQuotationCountryData> group = new ArrayList<>();
                    // Start position of the current group in the flattened list. For groups of 3,
                    // 0 and 2 rows the starts are 0, 3 and 3, and the list holds 5 rows.
                    int offset = 0;
                    for (int i = 0; i < quotationRespList.size(); i++) {
                       QuotationCountryResp data = quotationRespList.get(i);
                        // The group is recorded before its own rows are counted, so its start
                        // equals the number of rows from all earlier groups.
                        group.add(new GroupQuotationCountryData(offset, data.getTitle()));
                        // A group with a null list adds no rows.
                        offset += data.getList() == null ? 0 : data.getList().size();
                        List<QuotationCountryResp> countryList = data.getList();

                        if(countryList!=null && countryList.size()>0){
                            for (int j = 0; j < countryList.size(); j++) {
                                QuotationCountryResp countryResp = countryList.get(j);
                                list.add(countryResp);
                            }
                        }
                    }
                   // Rows are swapped in first, then the old decoration is removed and a new one
                   // is built from the group list made in the same pass, keeping headers and rows
                   // aligned.
                   quotationAdapter.replaceData(list);
                    if (itemDecoration != null) {
                        rvList.removeItemDecoration(itemDecoration);
                    }
                    setGroupHeader(group);

                }
            }

            @Override
            public void onError(String e, int code) {
                super.onError(e, code);
                srlRefresh.setRefreshing(false);
                toastError(e);
            }
        });
    }
    /**
     * 刷新分组
     */
    private void setGroupHeader(final List<GroupQuotationCountryData> result) {
        itemDecoration = new GroupItemDecoration(getContext(), groupView,
                new GroupItemDecoration.DecorationCallback() {
                    // Called by the decoration to collect its groups: each group becomes a
                    // GroupItem at its start position, with the title stored under the "name" key.
                    @Override
                    public void setGroup(List<GroupItem> groups) {
                        if (result != null && result.size() > 0) {
                            for (int i = 0; i < result.size(); i++) {
                                GroupQuotationCountryData data = result.get(i);
                                GroupItem group = new GroupItem(data.getStartPosition());
                                group.setData("name", data.getTitle());
                                groups.add(group);
                            }
                        }
                    }

                    // Fills the shared header view with the title stored under "name" for the
                    // group being drawn.
                    @Override
                    public void buildGroupView(View groupView, GroupItem groupData) {
                        ((TextView) groupView.findViewById(R.id.tvFirstName)).setText(groupData.getData("name").toString());
                    }
                });
        if (itemDecoration != null) {
            rvList.addItemDecoration(itemDecoration);
        }
    }
}
