/*
 * Shows a live quotation board as two vertically synchronized lists: a left column of contract
 * titles and a horizontally scrollable right table of price fields, both fed by a WebSocket
 * subscription. Each incoming quotation is matched by its market type against the left titles. A
 * match updates the right row at the same index; an unknown title is inserted into both lists at
 * one sorted index, so the two lists stay index-aligned. Changed fields get a transient state -1
 * or 1, which the countdown timer's finish turns into the steady -2 or 2.
 */
package cn.quarirex.zn.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.PanelLeftOneAdapter;
import cn.quarirex.zn.adapter.PanelTenAdapter;
import cn.quarirex.zn.bean.GroupItem;
import cn.quarirex.zn.bean.PanelLeftData;
import cn.quarirex.zn.bean.QuotationZZResp;
import cn.quarirex.zn.constants.CustomCountDownTimer;
import cn.quarirex.zn.rxnet.NetConstants;
import cn.quarirex.zn.utils.CommonUtils;
import cn.quarirex.zn.view.GroupItemDecoration;
import cn.quarirex.zn.widget.ObservableScrollView;
import cn.quarirex.zn.widget.ScrollViewListener;

import com.dhh.websocket.RxWebSocket;
import com.dhh.websocket.WebSocketSubscriber2;

import java.util.List;

public class ZhenZhouNewFragment extends BaseFragment {


    private RecyclerView rvLeft;
    private RecyclerView rvContent;
    private ObservableScrollView hsvContent;
    private LinearLayout llRightTip;

    /**
     * Shared by dataChange and its own onFinish; dataChange settles old transient states through
     * it and restarts it after each matched update.
     */
    private CustomCountDownTimer countDownTimer;
    /**
     * Left titles and right rows are parallel lists: item i of this adapter describes row i of
     * contentAdapter, and dataChange relies on that pairing.
     */
    private PanelLeftOneAdapter leftAdapter;
    private PanelTenAdapter contentAdapter;
    /**
     * Built in initEvent, subscribed in webSocketConnect and disposed in onDestroy, so it must
     * exist before either of the latter two runs.
     */
    private WebSocketSubscriber2<QuotationZZResp> webSocketSubscriber;

    @Override
    protected int loadLayoutRes() {
        return R.layout.fragment_zhezhou_new_layout;
    }

    @Override
    protected void afterView() {
        // Order matters: views must be found before initEvent wires them, the timer must exist
        // before messages reach dataChange, and the subscriber created in initEvent must exist
        // before webSocketConnect subscribes it.
        initView();
        initTimer();
        initEvent();
        webSocketConnect();
    }

    private void initView() {
        rvLeft = findViewById(R.id.rvLeft);
        rvContent = findViewById(R.id.rvContent);
        hsvContent = findViewById(R.id.hsvContent);
        llRightTip = findViewById(R.id.llRightTip);
    }

    private void initEvent() {
        // 左边R控件的适配器
        rvLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; rows are added only by dataChange as quotations arrive.
        leftAdapter = new PanelLeftOneAdapter(R.layout.item_panel_left_zz,null);
        rvLeft.setAdapter(leftAdapter);
        // 右边R空间的适配器
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        contentAdapter = new PanelTenAdapter(R.layout.item_panel_ten,null);
        rvContent.setAdapter(contentAdapter);

        View topView = LayoutInflater.from(getContext()).inflate(R.layout.header_quotation_ten, null);
        final GroupItemDecoration groupItemDecoration = new GroupItemDecoration(getContext(), topView, new GroupItemDecoration.DecorationCallback() {
            @Override
            public void setGroup(List<GroupItem> groups) {
                // A single group starting at item 0 makes the decoration draw its header view
                // once, above the whole list.
                GroupItem group = new GroupItem(0);
                groups.add(group);
            }

            @Override
            public void buildGroupView(View groupView, GroupItem group) {
            }
        });
        rvContent.addItemDecoration(groupItemDecoration);


        View leftTopView = LayoutInflater.from(getContext()).inflate(R.layout.item_panel_title, null);
        final GroupItemDecoration leftGroupItemDecoration = new GroupItemDecoration(getContext(), leftTopView, new GroupItemDecoration.DecorationCallback() {
            @Override
            public void setGroup(List<GroupItem> groups) {
                GroupItem group = new GroupItem(0);
                groups.add(group);
            }

            @Override
            public void buildGroupView(View groupView, GroupItem group) {
                TextView tvTitle = groupView.findViewById(R.id.tvTitle);
                // The left header only gets a fixed title; the right header's buildGroupView
                // leaves the inflated layout unchanged.
                tvTitle.setText("交货合同");
            }
        });
        rvLeft.addItemDecoration(leftGroupItemDecoration);
        rvLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A scrollBy issued by the other list's listener moves this list while its own
                // state stays idle, so returning here stops the two listeners from echoing the
                // same offset back and forth.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)
                    return;
                rvContent.scrollBy(dx,dy);
            }
        });
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                rvLeft.scrollBy(dx,dy);
            }
        });
        hsvContent.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView v, int x, int y, int oldx, int oldy) {
                // True only when the right edge of the viewport reaches the end of the scrolled
                // content, so the tip shows whenever more columns lie to the right.
                if (v.getScrollX() + v.getWidth() == hsvContent.getChildAt(0).getMeasuredWidth()) {
                    llRightTip.setVisibility(View.GONE);
                } else {
                    llRightTip.setVisibility(View.VISIBLE);
                }
            }
        });

        webSocketSubscriber = new WebSocketSubscriber2<QuotationZZResp>() {

            @Override
            protected void onMessage(QuotationZZResp resp) {
                // Messages are delivered already parsed as QuotationZZResp; null ones are dropped
                // before they reach dataChange.
                if (resp != null){
                    dataChange(resp);
                }
            }
        };
    }

    /**
     * Merges one quotation into the board: a known market type updates its existing row in place
     * and flags changed prices; an unknown one becomes a new row in both adapters.
     */
    private void dataChange(QuotationZZResp quotationResp) {
        if (quotationResp != null){
            // All updates lock on the class object, so two quotations are never merged into the
            // lists at the same time.
            synchronized (ZhenZhouNewFragment.class){
                List<PanelLeftData> list = leftAdapter.getData();
                String title = quotationResp.getMarketType();
                int position = 0;
                boolean isContains = false;
                if (title != null && list != null && list.size() > 0) {
                    // The loop does not stop at the first hit, so if a title appears twice, the
                    // last matching index is used.
                    for (int i = 0; i < list.size(); i++) {
                        boolean contains = title.equals(list.get(i).getProductTitle());
                        if (contains) {
                            isContains = true;
                            position = i;
                        }
                    }
                }
                if (isContains) {
                    if (countDownTimer != null) {
                        // Calling onFinish directly first settles every earlier -1/1 state to
                        // -2/2, so only fields changed by this message are left transient.
                        countDownTimer.onFinish();
                    }
                    if (contentAdapter != null) {
                        List<QuotationZZResp> data = contentAdapter.getData();
                        if (data != null && data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                QuotationZZResp respItem = data.get(i);
                                // The loop walks the whole list only to reach the row whose index
                                // equals the matched left position.
                                if (respItem != null && i == position) {
                                    // Each colour is computed before its price setter, because
                                    // getColorStateOfPriceChange compares the stored old price
                                    // with the incoming one.
                                    respItem.setLatestPriceColor(getColorStateOfPriceChange(respItem.getLatestPrice(), respItem.getLatestPriceColor(), quotationResp.getYesterdaySettlementPrice(), quotationResp.getLatestPrice()));
                                    respItem.setLatestPrice(quotationResp.getLatestPrice());
                                    respItem.setUpOrDownColor(quotationResp.getUpOrDown() < 0 ? -2 : 2);
                                    respItem.setUpOrDown(quotationResp.getUpOrDown());
                                    respItem.setTransactionAmount(quotationResp.getTransactionAmount());
                                    respItem.setOpenPriceColor(getColorStateOfPriceChange(respItem.getOpenPrice(), respItem.getOpenPriceColor(), quotationResp.getYesterdaySettlementPrice(), quotationResp.getOpenPrice()));
                                    respItem.setOpenPrice(quotationResp.getOpenPrice());
                                    respItem.setHighestPriceColor(getColorStateOfPriceChange(respItem.getHighestPrice(), respItem.getHighestPriceColor(), quotationResp.getYesterdaySettlementPrice(), quotationResp.getHighestPrice()));
                                    respItem.setHighestPrice(quotationResp.getHighestPrice());
                                    respItem.setLowestPriceColor(getColorStateOfPriceChange(respItem.getLowestPrice(), respItem.getLowestPriceColor(), quotationResp.getYesterdaySettlementPrice(), quotationResp.getLowestPrice()));
                                    respItem.setLowestPrice(quotationResp.getLowestPrice());
                                    respItem.setTodayPriceColor(getColorStateOfPriceChange(respItem.getTodayPrice(), respItem.getTodayPriceColor(), quotationResp.getYesterdaySettlementPrice(), quotationResp.getTodayPrice()));
                                    respItem.setTodayPrice(quotationResp.getTodayPrice());
                                    respItem.setSettlementPriceColor(getColorStateOfPriceChange(respItem.getSettlementPrice(), respItem.getSettlementPriceColor(), quotationResp.getYesterdaySettlementPrice(), quotationResp.getSettlementPrice()));
                                    respItem.setSettlementPrice(quotationResp.getSettlementPrice());
                                    respItem.setAvgPriceColor(getColorStateOfPriceChange(respItem.getAvgPrice(), respItem.getAvgPriceColor(), quotationResp.getYesterdaySettlementPrice(), quotationResp.getAvgPrice()));
                                    respItem.setAvgPrice(quotationResp.getAvgPrice());
                                    // Stored last; the colour calls above already used the
                                    // incoming value as their reference.
                                    respItem.setYesterdaySettlementPrice(quotationResp.getYesterdaySettlementPrice());
                                }
                            }
                        }
                        contentAdapter.notifyItemChanged(position);
                        // Restarted after every matched update, so the new transient states are
                        // reset when the countdown finishes.
                        countDownTimer.start();
                    }
                } else {
                    // A new row has no earlier value to compare with, so each price only gets a
                    // steady state from comparing it with the previous settlement price.
                    quotationResp.setLatestPriceColor(initPriceColor(quotationResp.getLatestPrice(), quotationResp.getYesterdaySettlementPrice()));
                    quotationResp.setUpOrDownColor(quotationResp.getUpOrDown() >= 0 ? 2 : -2);
                    // The transaction amount gets the fixed state 3 and is never given a transient
                    // state.
                    quotationResp.setTransactionAmountColor(3);
                    quotationResp.setOpenPriceColor(initPriceColor(quotationResp.getOpenPrice(), quotationResp.getYesterdaySettlementPrice()));
                    quotationResp.setHighestPriceColor(initPriceColor(quotationResp.getHighestPrice(), quotationResp.getYesterdaySettlementPrice()));
                    quotationResp.setLowestPriceColor(initPriceColor(quotationResp.getLowestPrice(), quotationResp.getYesterdaySettlementPrice()));
                    quotationResp.setTodayPriceColor(initPriceColor(quotationResp.getTodayPrice(), quotationResp.getYesterdaySettlementPrice()));
                    quotationResp.setSettlementPriceColor(initPriceColor(quotationResp.getSettlementPrice(), quotationResp.getYesterdaySettlementPrice()));
                    quotationResp.setAvgPriceColor(initPriceColor(quotationResp.getAvgPrice(), quotationResp.getYesterdaySettlementPrice()));
                    PanelLeftData data = new PanelLeftData(title,"");
                    int insertPosition = 0;
                    if (leftAdapter != null){
                        List<PanelLeftData> panelLeftDataList = leftAdapter.getData();
                        if (panelLeftDataList != null && panelLeftDataList.size()>0){
                            for (int i = 0; i < panelLeftDataList.size(); i++) {
                                PanelLeftData panelLeftData = panelLeftDataList.get(i);
                                // The title's digits after its first two characters are parsed as
                                // an int; for example, with existing titles XY2101 and XY2105 and
                                // new title XY2103, only 2103 > 2101 counts, so it is inserted at
                                // index 1. Titles without such digits make Integer.valueOf throw
                                // NumberFormatException.
                                int parseDate = Integer.valueOf(data.getProductTitle().substring(2, data.getProductTitle().length()));
                                int parseDateOte = Integer.valueOf(panelLeftData.getProductTitle().substring(2, panelLeftData.getProductTitle().length()));
                                if (parseDate > parseDateOte) {// 按合同编号数字部分确定插入位置
                                    insertPosition += 1;
                                }
                            }
                        }
                    }
                    // The same index is used for both adapters, which keeps the left titles and
                    // the right rows aligned.
                    leftAdapter.addData(insertPosition,data);
                    contentAdapter.addData(insertPosition,quotationResp);
                }
            }
        }
    }

    /**
     * 断开webSocket
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the WebSocket subscription when the fragment is destroyed.
        webSocketSubscriber.dispose();
    }

    private void webSocketConnect() {
        //绑定生命周期
        String uri = "ws://ws.quotes.example/websocket/"+ CommonUtils.getImei();
        // Ties the connection to the fragment lifecycle before subscribing.
        bindToLifecycle();
        RxWebSocket.get(NetConstants.toServer(uri)).subscribe(webSocketSubscriber);
    }

    private void initTimer() {
        // onTick does nothing; only onFinish matters, and dataChange also calls it directly.
        countDownTimer = new CustomCountDownTimer(2000, 1000) {
            @Override
            public void onTick(Long aLong) {
            }

            @Override
            public void onFinish() {
                List<QuotationZZResp> data = contentAdapter.getData();
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        QuotationZZResp quotationSocketResp = data.get(i);
                        // Only rows that still hold a transient -1 or 1 state in one of the
                        // checked fields are reset and redrawn; the others are skipped without a
                        // notify.
                        if (quotationSocketResp != null && (quotationSocketResp.getLatestPriceColor() == -1 || quotationSocketResp.getLatestPriceColor() == 1
                                || quotationSocketResp.getUpOrDownColor() == -1 || quotationSocketResp.getUpOrDownColor() == 1
                                || quotationSocketResp.getOpenPriceColor() == -1 || quotationSocketResp.getOpenPriceColor() == 1
                                || quotationSocketResp.getHighestPriceColor() == -1 || quotationSocketResp.getHighestPriceColor() == 1
                                || quotationSocketResp.getLowestPriceColor() == -1 || quotationSocketResp.getLowestPriceColor() == 1
                                || quotationSocketResp.getTodayPriceColor() == -1 || quotationSocketResp.getTodayPriceColor() == 1
                                || quotationSocketResp.getSettlementPriceColor() == -1 || quotationSocketResp.getSettlementPriceColor() == 1
                        )) {
                            quotationSocketResp.setLatestPriceColor(resetColor(quotationSocketResp.getLatestPriceColor()));
                            quotationSocketResp.setUpOrDownColor(resetColor(quotationSocketResp.getUpOrDownColor()));
                            quotationSocketResp.setOpenPriceColor(resetColor(quotationSocketResp.getOpenPriceColor()));
                            quotationSocketResp.setHighestPriceColor(resetColor(quotationSocketResp.getHighestPriceColor()));
                            quotationSocketResp.setLowestPriceColor(resetColor(quotationSocketResp.getLowestPriceColor()));
                            quotationSocketResp.setTodayPriceColor(resetColor(quotationSocketResp.getTodayPriceColor()));
                            quotationSocketResp.setSettlementPriceColor(resetColor(quotationSocketResp.getSettlementPriceColor()));
                            contentAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        };
    }

    /**
     * Returns the new state for a field. If the price changed, it is -1 when below the reference
     * and 1 otherwise, e.g. old 100, new 105, reference 102 gives 1. If the price is unchanged, an
     * old -1 becomes -2, an old 1 stays 1, and any other state is kept.
     */
    private int getColorStateOfPriceChange(int oldPrice, int oldPriceColor, int standardPrice, int ourPrice) {
        if (ourPrice != oldPrice) {
            if (standardPrice > ourPrice) {
                return -1;
            } else {
                return 1;
            }
        } else {
            if (oldPriceColor == -1) {
                return -2;
            } else if (oldPriceColor == 1) {
                return 1;
            } else {
                return oldPriceColor;
            }
        }
    }

    /**
     * Steady state for a fresh row: -2 when below the previous settlement price, else 2; for
     * example, equal prices 500 and 500 give 2.
     */
    private int initPriceColor(int latestPrice, int yesterdaySettlementPrice) {
        return yesterdaySettlementPrice > latestPrice ? -2 : 2;
    }

    /**
     * Maps a transient state to its steady counterpart: -1 to -2 and 1 to 2; steady and other
     * states pass through unchanged.
     */
    private int resetColor(int priceColor) {
        switch (priceColor) {
            case -1:
                return -2;
            case 1:
                return 2;
            default:
                return priceColor;
        }
    }
}
