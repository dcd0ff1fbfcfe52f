/*
 * Shows a two-pane quotation table: a narrow left list of delivery times and a horizontally
 * scrollable right list of the full rows, both filled from one network response. getData requests
 * the rows, builds one left item per row from its delivery time, and replaces both adapters, so
 * row i on the left lines up with row i on the right. Loading starts from afterView when the
 * fragment is already visible, from setUserVisibleHint on later visibility, and from
 * pull-to-refresh. Scroll listeners mirror vertical scrolling between the two lists and toggle a
 * right-edge hint as the horizontal pane moves.
 */
package cn.quarirex.zn.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.PanelLeftOneAdapter;
import cn.quarirex.zn.adapter.QuotationSSZSAdapter;
import cn.quarirex.zn.bean.GroupItem;
import cn.quarirex.zn.bean.JianSiBean;
import cn.quarirex.zn.bean.PanelLeftData;
import cn.quarirex.zn.bean.QuotationSSZSResp;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.view.CustomSwipeToRefresh;
import cn.quarirex.zn.view.GroupItemDecoration;
import cn.quarirex.zn.widget.ObservableScrollView;
import cn.quarirex.zn.widget.ScrollViewListener;

import java.util.ArrayList;
import java.util.List;

public class QuotationSSZSFragment extends BaseFragment {
    private RecyclerView rvLeft;
    private RecyclerView rvContent;
    private ObservableScrollView hsvContent;
    private LinearLayout llRightTip;
    private CustomSwipeToRefresh srlRefresh;

    private PanelLeftOneAdapter leftAdapter;
    private QuotationSSZSAdapter contentAdapter;

    @Override
    protected int loadLayoutRes() {
        return R.layout.fragment_panel_quotation_refresh;
    }

    @Override
    protected void afterView() {
        // initView must come first because initEvent and getData use the views it looks up, and
        // getData also needs the adapters that initEvent creates.
        initView();
        initEvent();
        if (getUserVisibleHint()) {
            getData();
        }
        // SwipeRefreshLayout keeps a single refresh listener, so this one replaces the listener
        // set in initView; both call getData.
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void initView() {
        rvLeft = findViewById(R.id.rvLeft);
        rvContent = findViewById(R.id.rvContent);
        hsvContent = findViewById(R.id.hsvContent);
        llRightTip = findViewById(R.id.llRightTip);
        srlRefresh = findViewById(R.id.srlRefresh);
        srlRefresh.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3);
        srlRefresh.setProgressViewOffset(true, 0, 150);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void initEvent() {
        rvLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; getData later fills it with one PanelLeftData per response row.
        leftAdapter = new PanelLeftOneAdapter(R.layout.item_panel_left_zz, null);
        rvLeft.setAdapter(leftAdapter);

        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        contentAdapter = new QuotationSSZSAdapter(R.layout.item_panel_ten);
        rvContent.setAdapter(contentAdapter);

        View firstHeader = LayoutInflater.from(getContext()).inflate(R.layout.header_quotation_ten, null);
        // The decoration gets the inflated header layout and a group list holding one GroupItem;
        // buildGroupView changes nothing, so this header shows its layout's own content.
        GroupItemDecoration itemDecoration = new GroupItemDecoration(getContext(),
                firstHeader, new GroupItemDecoration.DecorationCallback() {
            @Override
            public void setGroup(List<GroupItem> groupItems) {
                groupItems.add(new GroupItem(0));
            }

            @Override
            public void buildGroupView(View groupView, GroupItem groupItem) {

            }
        });
        rvContent.addItemDecoration(itemDecoration);

        View leftHeader = LayoutInflater.from(getContext()).inflate(R.layout.item_panel_title, null);
        GroupItemDecoration leftItemDecoration = new GroupItemDecoration(getContext(),
                leftHeader, new GroupItemDecoration.DecorationCallback() {
            @Override
            public void setGroup(List<GroupItem> groupItems) {
                groupItems.add(new GroupItem(0));
            }

            @Override
            public void buildGroupView(View groupView, GroupItem groupItem) {
                // Only the left header is filled in when it is built, with a fixed title string.
                TextView textView = groupView.findViewById(R.id.tvTitle);
                textView.setText("交货合同");
            }
        });
        rvLeft.addItemDecoration(leftItemDecoration);

        rvLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwarding only while this list is not idle prevents a feedback loop. scrollBy
                // on the other list does not change that list's scroll state, so it stays idle and
                // does not send the offset back. Example: a drag of dy=40 on the left moves the
                // right list by 40 once.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rvContent.scrollBy(dx, dy);
                }
            }
        });
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The same guard works in the other direction, so a drag on either pane keeps both
                // panes at the same vertical offset.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rvLeft.scrollBy(dx, dy);
                }
            }
        });
        hsvContent.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                // The hint hides only when the content's right edge is reached exactly. Example:
                // with content 1200 px wide and a 400 px viewport, scrollX 800 gives 1200 and
                // hides the hint, while scrollX 790 gives 1190 and shows it.
                if (scrollView.getScrollX() + scrollView.getWidth() == hsvContent.getChildAt(0).getMeasuredWidth()) {
                    llRightTip.setVisibility(View.GONE);
                } else {
                    llRightTip.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads every time the fragment becomes visible. This can run before afterView, when
        // srlRefresh is still null; afterView then loads.
        if (isVisibleToUser && srlRefresh != null) {
            getData();
        }
    }

    private void getData() {
        // Cleared in both onSuccess and onError.
        srlRefresh.setRefreshing(true);
        NetWorks.getJSShengSiProductOfferData("jssr", new NetCallBack<JianSiBean>(this) {
            @Override
            public void onSuccess(JianSiBean jianSiBean) throws Exception {
                srlRefresh.setRefreshing(false);
                // A null body or an empty row list returns early, which leaves the rows already
                // shown in both lists.
                if (jianSiBean == null) return;
                List<QuotationSSZSResp> jianSiBeanList = jianSiBean.getRows();
                if (jianSiBeanList == null || jianSiBeanList.size() <= 0) return;
                List<PanelLeftData> datas = new ArrayList<>();
                for (int i = 0; i < jianSiBeanList.size(); i++) {
                    QuotationSSZSResp resp = jianSiBeanList.get(i);
                    // Only the delivery time is carried to the left pane; the second constructor
                    // argument is always null here.
                    PanelLeftData leftData = new PanelLeftData(resp.getDeliveryTime(), null);
                    datas.add(leftData);
                }
                // Both adapters are replaced in the same callback, so their item counts and
                // positions stay paired for the mirrored scrolling.
                leftAdapter.replaceData(datas);
                contentAdapter.replaceData(jianSiBeanList);
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                // The base class handles the error first; then the spinner is stopped and the
                // message is shown as a toast.
                super.onError(errorMsg, errorCode);
                srlRefresh.setRefreshing(false);
                toastError(errorMsg);
            }
        });
    }
}
