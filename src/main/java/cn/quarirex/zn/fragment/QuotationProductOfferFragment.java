/*
 * Lists product offers page by page from the network, filtered by variety, city, a one-day date
 * range and a search keyword held in fields of the fragment. Search, the two selection popups, the
 * calendar, the comprehensive-sort reset and pull-to-refresh each set those fields, reset pageNo
 * to 1 and set isReFresh before calling doRefreshData. doRefreshData sends the current field
 * values and either replaces or appends the returned rows depending on isReFresh. Load-more
 * instead bumps pageNo and appends. afterView must build the adapter before initEvent wires
 * listeners onto it, and initData then loads the popup option lists and the first page.
 */
package cn.quarirex.zn.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.ProductOfferDetailActivity;
import cn.quarirex.zn.bean.XianhuoBean;
import cn.quarirex.zn.common.KeyValueResp;
import cn.quarirex.zn.holder.QuotationProductOfferAdapter;
import cn.quarirex.zn.popupwindow.PopNormalSort;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.view.PopCalendar;
import cn.quarirex.zn.view.RecyclerViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class QuotationProductOfferFragment extends BaseFragment implements PopupWindow.OnDismissListener {

    private ImageView imgComprehensiveSort, imgPriceSort, imgCitySort, imgDate;
    private TextView tvComSort, tvBreedSort, tvCitySort, tvDate;
    private View viewMask, rootView;
    private LinearLayout llComprehensiveSort, llBreedSort, llCitySort, llDate;
    private PopNormalSort countryPop;
    private PopNormalSort breedPop;
    private PopCalendar datePop;

    private SwipeRefreshLayout srlRefresh;
    private RecyclerView rvData;

    /**
     * Type codes given to each PopNormalSort; each selection callback checks the returned type, so
     * a popup's selection is applied only as its own kind of filter.
     */
    private int CODE_COUNTRY = 0, CODE_BREED = 1;
    private int colorDefault = 0;
    private int colorActive = 0;

    /**
     * Chooses replace versus append in the success path of doRefreshData. It is cleared after a
     * successful replace, and it is still false for the first load from initData, so that page is
     * appended to the empty adapter.
     */
    private boolean isReFresh;
    /**
     * Filter values sent with every request. The comprehensive-sort click empties these four,
     * while searchContent keeps its value until the next search.
     */
    private String quoteDateStart = "";
    private String quoteDateEnd = "";
    private String cityId = "";
    private String variety = "";
    private String searchContent = "";
    private View emptyView;
    private QuotationProductOfferAdapter dataAdapter;
    /**
     * Pages start at 1; load-more increments this before the request, and onError steps it back and
     * marks the load-more failed, so the same page is retried.
     */
    private int pageNo = 1;

    @Override
    public int loadLayoutRes() {
        return R.layout.fragment_quotation_product_offer;
    }

    @Override
    protected void afterView() {
        colorDefault = ContextCompat.getColor(getActivity(), R.color.color_gray6);
        colorActive = ContextCompat.getColor(getActivity(), R.color.gray323232);
        // initView has to run before the lines below, because it assigns the rvData and srlRefresh
        // they use.
        initView();
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty, null);
        dataAdapter = new QuotationProductOfferAdapter(R.layout.item_quotation_product_offer);
        rvData.setAdapter(dataAdapter);
        dataAdapter.setEmptyView(emptyView);
        // initEvent attaches listeners to dataAdapter and to the popups, so it must follow their
        // creation in initView and just above.
        initEvent();
        initData();
    }

    private void initView() {
        ConstraintLayout clSearch = findViewById(R.id.clSearch);
        ImageView ivSearch = findViewById(R.id.ivSearch);
        EditText etSearchKey = findViewById(R.id.etSearchKey);
        viewMask = findViewById(R.id.viewMask);
        rootView = findViewById(R.id.layoutSort);
        llComprehensiveSort = rootView.findViewById(R.id.llComprehensiveSort);
        tvComSort = rootView.findViewById(R.id.tvComSort);
        imgComprehensiveSort = rootView.findViewById(R.id.imgComprehensiveSort);
        llBreedSort = rootView.findViewById(R.id.llBreedSort);
        tvBreedSort = rootView.findViewById(R.id.tvBreedSort);
        imgPriceSort = rootView.findViewById(R.id.imgPriceSort);
        llCitySort = rootView.findViewById(R.id.llCitySort);
        tvCitySort = rootView.findViewById(R.id.tvCitySort);
        imgCitySort = rootView.findViewById(R.id.imgCitySort);
        llDate = rootView.findViewById(R.id.llDate);
        tvDate = rootView.findViewById(R.id.tvDate);
        imgDate = rootView.findViewById(R.id.imgDate);
        countryPop = new PopNormalSort(getActivity(), CODE_COUNTRY, 0);
        breedPop = new PopNormalSort(getActivity(), CODE_BREED, 0);
        datePop = new PopCalendar(getActivity());
        srlRefresh = findViewById(R.id.srlRefresh);
        rvData = findViewById(R.id.rvData);

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyword is trimmed, and the search restarts at page 1 and replaces the list;
                // the other filters stay as they are.
                searchContent = etSearchKey.getText().toString().trim();
                pageNo = 1;
                isReFresh = true;
                doRefreshData();
            }
        });
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search IME action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent = etSearchKey.getText().toString().trim();
                    pageNo = 1;
                    isReFresh = true;
                    doRefreshData();
                    return true;
                }
                return false;
            }
        });
    }

    private void initEvent() {
        srlRefresh.setColorSchemeResources(R.color.swipe_color_1,
                R.color.swipe_color_2,
                R.color.swipe_color_3);
        srlRefresh.setProgressViewOffset(true, 0, 150);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefreshData();
            }
        });
        dataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as the index into the adapter's data, and that offer's
                // ID string is passed to the detail screen under the key ID.
                String offerId = dataAdapter.getData().get(position).getId();
                Intent intent = new Intent(getContext(), ProductOfferDetailActivity.class);
                intent.putExtra("ID", offerId);
                startActivity(intent);
            }
        });
        // 上拉到底部加载更多
        dataAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // isReFresh is false on this path, so the next page's rows are appended; a failure
                // undoes this increment in onError.
                pageNo++;
                doRefreshData();
            }
        }, rvData);
        llComprehensiveSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the city, variety and date filters and restores their labels and popups
                // to the defaults, but keeps searchContent.
                variety = "";
                cityId = "";
                quoteDateStart = "";
                quoteDateEnd = "";
                tvCitySort.setText("全国");
                tvCitySort.setTextColor(colorDefault);
                tvBreedSort.setText("全部");
                tvBreedSort.setTextColor(colorDefault);
                tvDate.setText("日期");
                tvDate.setTextColor(colorDefault);
                tvComSort.setTextColor(colorActive);

                countryPop.resetDefault();
                breedPop.resetDefault();
                datePop.resetDefault();

                pageNo = 1;
                isReFresh = true;
                doRefreshData();
            }
        });
        llCitySort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countryPop.showAsDropDown(rootView, 0, 0);

            }
        });
        countryPop.setOnNormalSelectListener(new PopNormalSort.OnNormalSelectListener() {
            @Override
            public void onNormalSelectListener(int type, String value, String title) {
                // A selection from the city popup becomes the city filter and its title becomes
                // the label, then the list reloads from page 1 before the popup closes.
                if (type == CODE_COUNTRY) {
                    cityId = value;
                    tvCitySort.setText(title);
                    tvCitySort.setTextColor(colorActive);
                    tvComSort.setTextColor(colorDefault);

                    pageNo = 1;
                    isReFresh = true;
                    doRefreshData();
                    countryPop.dismiss();
                }
            }
        });
        breedPop.setOnNormalSelectListener(new PopNormalSort.OnNormalSelectListener() {
            @Override
            public void onNormalSelectListener(int type, String value, String title) {
                if (type == CODE_BREED) {
                    variety = value;
                    tvBreedSort.setText(title);
                    tvBreedSort.setTextColor(colorActive);
                    tvComSort.setTextColor(colorDefault);

                    pageNo = 1;
                    isReFresh = true;
                    doRefreshData();
                    breedPop.dismiss();
                }
            }
        });
        llBreedSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                breedPop.showAsDropDown(rootView, 0, 0);
            }
        });
        llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePop.showAsDropDown(rootView, 0, 0);
            }
        });
        datePop.setOnDismissListener(this);
        datePop.setOnCalendarListener(new PopCalendar.OnCalendarListener() {
            @Override
            public void onCalendarListener(String date, Boolean isClear) {
                tvComSort.setTextColor(colorDefault);
                tvDate.setTextColor(colorActive);

                // A chosen day becomes a range from its first to its last second, so day D sends D
                // 00:00:00 and D 23:59:59. Clearing empties both bounds and restores the label.
                quoteDateStart = isClear ? "" : date + " 00:00:00";
                quoteDateEnd = isClear ? "" : date + " 23:59:59";
                tvDate.setText(isClear ? "日期" : date);

                pageNo = 1;
                isReFresh = true;
                doRefreshData();
            }
        });
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again from page 1 and replaces the list with it.
                pageNo = 1;
                isReFresh=true;
                doRefreshData();
            }
        });
    }


    private void initData() {
        // The two option-list requests and the first page request are all issued at once, without
        // waiting for each other.
        getCountryData();
        getBreedData();
        doRefreshData();
    }

    private void getCountryData() {
        NetWorks.getCountryData(new NetCallBack<List<KeyValueResp>>(this) {
            @Override
            public void onSuccess(List<KeyValueResp> resp) throws Exception {
                // A default entry with an empty value is placed first, which is the same value the
                // comprehensive-sort reset assigns to cityId.
                resp.add(0, new KeyValueResp("", "全国", true));
                countryPop.replaceData(resp);
            }
        });
    }

    private void getBreedData() {
        NetWorks.getBreedData(new NetCallBack<List<KeyValueResp>>(this) {
            @Override
            public void onSuccess(List<KeyValueResp> resp) throws Exception {
                if (resp != null) {
                    // The same pattern puts an entry at the top whose empty value matches what the
                    // reset assigns to variety.
                    resp.add(0, new KeyValueResp("", "全部", true));
                    breedPop.replaceData(resp);
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void doRefreshData() {
        srlRefresh.setRefreshing(true);
        // isReFresh and pageNo are read when the response arrives, not when the request was sent.
        NetCallBack callBack = new NetCallBack<XianhuoBean>(this) {
            @Override
            public void onSuccess(XianhuoBean resp) throws Exception {
                srlRefresh.setRefreshing(false);
                // A replace also calls loadMoreComplete, so load-more is re-armed after the list
                // is rebuilt from page 1.
                if (isReFresh) {
                    dataAdapter.replaceData(resp.getRows());
                    isReFresh = false;
                    dataAdapter.loadMoreComplete();
                } else {
                    dataAdapter.addData(resp.getRows());
                    // Ten rows counts as a full page. An appended page of ten or more re-arms
                    // load-more, so the next scroll to the bottom requests page pageNo plus one.
                    if (resp.getRows().size() >= 10) {
                        dataAdapter.loadMoreComplete();
                    }
                }
                // Fewer than ten rows, for example 7, ends load-more so no further page is
                // requested; this applies after both a replace and an append.
                if (resp.getRows().size() < 10) {
                    dataAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(String msg, int code) {
                super.onError(msg, code);
                srlRefresh.setRefreshing(false);
                // Never drops below page 1; only a failed load-more is past it.
                if (pageNo > 1) {
                    pageNo--;
                    dataAdapter.loadMoreFail();
                }
            }
        };
        NetWorks.getQuotationProductOfferData(variety, cityId, quoteDateStart, quoteDateEnd, pageNo, searchContent, callBack);
    }

    /**
     * 弹窗关闭隐藏蒙层
     */
    @Override
    public void onDismiss() {
        // Only datePop registers this fragment as its dismiss listener in initEvent, so this runs
        // when the calendar closes.
        viewMask.setVisibility(View.GONE);
    }
}
