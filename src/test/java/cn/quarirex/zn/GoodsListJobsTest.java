/*
 * Drives the goods list screens against the test server: each test opens a screen through a zone
 * intent or an intent built here, works its sort, region and attribute popups or the search box,
 * and checks the rows by their names and prices. Helpers from GoodsJobsBase wait until rows match,
 * copyGoods and edits to server.data() change the catalogue before a screen asks for it, and
 * server.failing makes named requests fail. The search tests also read the stored history under
 * "searchList" through SPUtils.
 */
package cn.quarirex.zn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.quarirex.zn.activity.BaiTangListActivity;
import cn.quarirex.zn.activity.BavePriceActivity;
import cn.quarirex.zn.activity.ConsignmentActivity;
import cn.quarirex.zn.activity.ProductDecActivity;
import cn.quarirex.zn.activity.SatelliteWarehouseActivity;
import cn.quarirex.zn.activity.SearchActivity;
import cn.quarirex.zn.activity.TheSearchBoxActivity;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.utils.SPUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of issue 12: the goods lists with their sort, region and attribute filters and paging, the
 * keyword search with its history, and the screens nothing starts.
 */
public class GoodsListJobsTest extends GoodsJobsBase {
    /**
     * The sugar zone with market "000"; the failure test passes the same market to list().
     */
    private static Intent sugar() {
        return zone("白糖专区", "MT.PURCHASE_FIXED_PRICE", "000");
    }

    /**
     * The silk zone with market "10303", the market copyGoods fills in the empty-page test.
     */
    private static Intent silk() {
        return zone("茧丝专区", "ZNH.FIXED_PRICE", "10303");
    }

    /** All sugar goods of the fixed-price project, in catalogue order (two pages). */
    private static final String[] SUGAR_GOODS = {"广西白砂糖 一级", "广西白砂糖 二级", "云南白砂糖 一级", "广西绵白糖 精制",
            "云南绵白糖 一级", "广西白砂糖 一级 袋装", "云南白砂糖 二级", "广西白砂糖 精制", "广西绵白糖 二级",
            "卫星仓 广西白砂糖 一级", "卫星仓 云南白砂糖 一级", "卫星仓 广西绵白糖 一级"};

    /** Picks in the "more" popup: the variety on the left, then an option of an attribute group, and confirms. */
    private static void pickAttributes(String variety, String group, String option) {
        // The variety is tapped first because the right-hand groups are loaded for it, hence the
        // wait below until the wanted group shows.
        tapPopupRow(R.id.left_list, R.id.tv_name, variety);
        RecyclerView groups = popupList(R.id.right_list);
        TestServer.waitFor("the attribute groups of " + variety, () -> texts(groups, R.id.tv_cateName).contains(group));
        // The row position comes from texts, which leaves out rows whose name is hidden, so this
        // matches only while every group row shows its name.
        View groupRow = row(groups, texts(groups, R.id.tv_cateName).indexOf(group));
        // The options of a group are a list nested inside the group's row.
        RecyclerView options = groupRow.findViewById(R.id.rl_list);
        tapRow(options, texts(options, R.id.tv_child_name).indexOf(option));
        // Confirming applies the picks; without it the list keeps its rows.
        popupView(R.id.tv_commint).performClick();
    }

    /**
     * J28: the zone's full fixed-price list pages through all its goods; the price sort, the region
     * and the attribute filters narrow and order the rows; a row opens the goods page.
     */
    @Test
    public void fixedPriceListSortsFiltersAndPages() {
        // Page -1 makes fromZone tap the zone screen's own "more" button, which opens the zone's
        // full fixed-price list.
        BaiTangListActivity list = fromZone(sugar(), R.id.tv_item_one, -1, BaiTangListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rvData);
        // Twelve goods at ten a page means this waits until the second page has been loaded and
        // appended.
        awaitTexts(rows, R.id.tv_name, SUGAR_GOODS);

        // ll_one opens the sort popup; ll_two and ll_three below open the region and the attribute
        // popups.
        list.findViewById(R.id.ll_one).performClick();
        tapPopupRow(R.id.rvList, R.id.tv_name, "价格低到高");
        // Twelve prices, one per goods, now ascending from 5490 to 5890.
        awaitTexts(rows, R.id.tv_price, "5490", "5540", "5560", "5570", "5600", "5620", "5650", "5690", "5720", "5760", "5830", "5890");
        list.findViewById(R.id.ll_two).performClick();
        tapPopupRow(R.id.rvList, R.id.tv_name, "柳州");
        // The region narrows the twelve rows to the four stocked in 柳州.
        awaitTexts(rows, R.id.tv_name, "广西白砂糖 二级", "广西白砂糖 一级 袋装", "广西绵白糖 二级", "卫星仓 广西绵白糖 一级");
        // The chosen region is also shown in the pickup address label.
        assertEquals("柳州", ((TextView) list.findViewById(R.id.text_pickupaddress)).getText().toString());
        list.findViewById(R.id.ll_three).performClick();
        pickAttributes("绵白糖", "等级", "一级");
        // The attribute pick stacks on the region, so one row is left.
        awaitTexts(rows, R.id.tv_name, "卫星仓 广西绵白糖 一级");

        tapRow(rows, 0);
        // The tap starts the web screen instead of a native page, and its url carries the goods id
        // G112 and variety BT02.
        Intent detail = awaitStarted("the goods page");
        assertEquals(ZnhWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("https://mobile.shop.example:/#/ZNHGoodsDetail/G112/BT02?appName=znh", detail.getStringExtra("url"));
    }

    /**
     * J28 rules: high to low reverses the order, a pull reloads page one in place, "全国" and a reset
     * of the attributes drop those filters, and paging stops at the last short page.
     */
    @Test
    public void fixedPriceListRefreshResetAndEndOfPaging() {
        BaiTangListActivity list = fromZone(sugar(), R.id.tv_item_one, -1, BaiTangListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rvData);
        awaitTexts(rows, R.id.tv_name, SUGAR_GOODS);
        list.findViewById(R.id.ll_one).performClick();
        tapPopupRow(R.id.rvList, R.id.tv_name, "价格高到低");
        // The same twelve prices as the low-to-high case, in reverse.
        awaitTexts(rows, R.id.tv_price, "5890", "5830", "5760", "5720", "5690", "5650", "5620", "5600", "5570", "5560", "5540", "5490");

        list.findViewById(R.id.ll_two).performClick();
        tapPopupRow(R.id.rvList, R.id.tv_name, "昆明");
        // The 昆明 rows keep the high-to-low order chosen before.
        awaitTexts(rows, R.id.tv_price, "5760", "5570", "5560", "5490");
        list.findViewById(R.id.ll_three).performClick();
        pickAttributes("白砂糖", "产季", "21/22榨季");
        // Attributes stack on region and sort: two rows, still descending.
        awaitTexts(rows, R.id.tv_price, "5560", "5490");
        SwipeRefreshLayout refresh = list.findViewById(R.id.srlRefresh);
        pullDown(refresh);
        // The spinner must show at once after the pull, before the reload ends.
        assertTrue(refresh.isRefreshing());
        TestServer.waitFor("the refresh", () -> !refresh.isRefreshing());
        // After the reload the filters and sort still apply, so the same two rows come back.
        awaitTexts(rows, R.id.tv_price, "5560", "5490");

        list.findViewById(R.id.ll_two).performClick();
        tapPopupRow(R.id.rvList, R.id.tv_name, "全国");
        // 全国 drops only the region: the attribute filter still leaves four rows.
        awaitTexts(rows, R.id.tv_price, "5650", "5600", "5560", "5490");
        list.findViewById(R.id.ll_three).performClick();
        popupView(R.id.tv_reset).performClick();
        // Reset alone is not enough; the confirm is what applies the cleared attributes.
        popupView(R.id.tv_commint).performClick();
        // With both filters gone all twelve goods show again, still high to low.
        awaitTexts(rows, R.id.tv_price, "5890", "5830", "5760", "5720", "5690", "5650", "5620", "5600", "5570", "5560", "5540", "5490");
        assertEquals("全国", ((TextView) list.findViewById(R.id.text_pickupaddress)).getText().toString());
        // The empty view stays hidden while rows are shown.
        assertEquals(View.GONE, list.findViewById(R.id.iv_null).getVisibility());
    }

    /** J28 rule: the fixed-price page of the zone passes on its situation, so its list holds that situation's goods only. */
    @Test
    public void fixedPricePageMoreKeepsItsSituation() {
        // Page 0 passes its own situation on, so the list holds the first nine entries, which
        // leaves out the three satellite-warehouse goods.
        BaiTangListActivity list = fromZone(sugar(), R.id.tv_item_one, 0, BaiTangListActivity.class);
        awaitTexts(list.findViewById(R.id.rvData), R.id.tv_name, Arrays.copyOf(SUGAR_GOODS, 9));
    }

    /** The intent a zone's "more" builds for this list screen, with the project and market given. */
    private static Intent list(Class<? extends Activity> type, String project, String market) {
        // Built like the zone's "more" intent; titelName is only a label, the screen's class name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("searchProjectCode", project);
        intent.putExtra("showRuleCode", "SHOWLIST.ZNH.FIXED_PRICE_APP");
        intent.putExtra("titelName", type.getSimpleName());
        intent.putExtra("marketCode", market);
        return intent;
    }

    /** Copies the first goods of the project in the market until the market has this many. */
    private void copyGoods(String project, String market, int count) {
        // The catalogue is changed in place, so every later request in the same test sees the
        // copies.
        JsonArray goods = server.data().getAsJsonArray("goods");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            if (project.equals(g.get("searchProjectCode").getAsString()) && market.equals(g.get("marketCode").getAsString())) {
                found.add(g);
            }
        }
        // Adds copies until the market holds count goods: three matches and count 10 add seven
        // copies; with count at or below the matches nothing is added, and with no match
        // found.get(0) throws.
        for (int i = found.size(); i < count; i++) {
            // deepCopy keeps each copy a separate object with the same fields, id included.
            goods.add(found.get(0).deepCopy());
        }
    }

    /** A later page that comes back empty (ten goods, one full page) ends paging and keeps the rows shown. */
    @Test
    public void listsKeepTheirRowsWhenTheNextPageIsEmpty() {
        // Ten goods fill exactly one page, so the request for page two comes back with nothing.
        copyGoods("ZNH.FIXED_PRICE", "10303", 10);
        copyGoods("ZNH.SOME_MARKET_EXCHANGE.SELL_PLAT", "10303", 10);
        // The same intent is tried on three screens, each checked on its own.
        for (Class<? extends Activity> type : Arrays.asList(BaiTangListActivity.class, ConsignmentActivity.class, PresellActivity.class)) {
            Activity screen = open(type, list(type, "ZNH.FIXED_PRICE", "10303"));
            RecyclerView rows = screen.findViewById(R.id.rvData);
            TestServer.waitFor("ten rows", () -> rows.getAdapter().getItemCount() == 10);
            // Settling lets the empty second page arrive before the rows are checked.
            TestServer.settle();
            assertEquals(type.getSimpleName(), View.VISIBLE, rows.getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.iv_null).getVisibility());
        }
    }

    /**
     * A failed load-more keeps the rows loaded so far, and a failed pull stops the spinner; the
     * satellite list shows the project it is given.
     */
    @Test
    public void listsKeepRowsAndStopSpinningWhenRequestsFail() throws InterruptedException {
        // Twelve goods in market "000" make two pages, ten and then two.
        copyGoods("ZNH.SOME_MARKET_EXCHANGE.SELL_PLAT", "000", 12);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (Class<? extends Activity> type : Arrays.asList(BaiTangListActivity.class, ConsignmentActivity.class,
                SatelliteWarehouseActivity.class, PresellActivity.class)) {
            // Cleared per screen since the previous pass left the search failing.
            server.failing.clear();
            Activity screen = open(type, list(type, "MT.PURCHASE_FIXED_PRICE", "000"));
            RecyclerView rows = screen.findViewById(R.id.rvData);
            // Both pages must be in so the later drop back to ten shows the refresh took place.
            TestServer.waitFor(type.getSimpleName() + " with both pages", () -> rows.getAdapter().getItemCount() == 12);
            SwipeRefreshLayout refresh = screen.findViewById(R.id.srlRefresh);
            pullDown(refresh);
            // Task by task until the first page is in again, so that the next page is not yet asked for.
            for (int i = 0; i < 200 && refresh.isRefreshing(); i++) {
                // An idle looper means the answer is still on its way, so the test sleeps instead
                // of spinning; otherwise one queued task runs at a time, at most 200 steps.
                if (looper.isIdle()) {
                    Thread.sleep(25);
                } else {
                    looper.runOneTask();
                }
            }
            // From here the search fails, so the load-more asked for after the refresh gets no
            // second page.
            server.failing.add("searchGoods.magpie");
            TestServer.settle();
            // Ten rows: the refreshed first page stays, and the failed second page adds nothing.
            assertEquals(type.getSimpleName(), 10, rows.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, rows.getVisibility());

            // A pull while the search still fails must end with the spinner stopped.
            pullDown(refresh);
            TestServer.settle();
            assertFalse(type.getSimpleName(), refresh.isRefreshing());
        }
    }

    /**
     * Types the keyword into the search box of the search screen.
     */
    private static void type(SearchActivity search, String keyword) {
        type(search, R.id.search_edit_text, keyword);
    }

    /**
     * The history chips in the order the flow layout shows them.
     */
    private static List<String> chips(SearchActivity search) {
        ViewGroup flow = search.findViewById(R.id.flow_layout);
        List<String> chips = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            chips.add(((TextView) flow.getChildAt(i).findViewById(R.id.tv_attr_tag)).getText().toString());
        }
        return chips;
    }

    /** J29: a keyword finds the matching goods, is kept in the history, and a history entry searches again. */
    @Test
    public void searchFindsGoodsAndKeepsHistory() {
        SearchActivity search = open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        RecyclerView rows = search.findViewById(R.id.rvData);
        type(search, "云南");
        search.findViewById(R.id.search).performClick();
        // 云南 matches four goods by name, in catalogue order.
        awaitTexts(rows, R.id.tv_name, "云南白砂糖 一级", "云南绵白糖 一级", "云南白砂糖 二级", "卫星仓 云南白砂糖 一级");
        // The searched keyword is echoed above the results.
        assertEquals("云南", ((TextView) search.findViewById(R.id.show_search_text)).getText().toString());
        type(search, "绵白糖");
        ((EditText) search.findViewById(R.id.search_edit_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitTexts(rows, R.id.tv_name, "广西绵白糖 精制", "云南绵白糖 一级", "广西绵白糖 二级", "卫星仓 广西绵白糖 一级");
        // Row 1 is 云南绵白糖 一级, whose goods page carries id G105.
        tapRow(rows, 1);
        assertEquals("https://mobile.example:/#/ZNHGoodsDetail/G105/BT02?appName=znh", awaitStarted("the goods page").getStringExtra("url"));

        SearchActivity again = open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        // A new screen shows the stored history, latest keyword first.
        assertEquals(Arrays.asList("绵白糖", "云南"), chips(again));
        ((ViewGroup) again.findViewById(R.id.flow_layout)).getChildAt(1).performClick();
        awaitTexts(again.findViewById(R.id.rvData), R.id.tv_name, "云南白砂糖 一级", "云南绵白糖 一级", "云南白砂糖 二级", "卫星仓 云南白砂糖 一级");
        // Searching from a chip leaves the stored history as it was.
        assertEquals(Arrays.asList("绵白糖", "云南"), SPUtils.getDataList(again, "searchList"));
    }

    /**
     * J29 rules: each search appends and then reverses the whole history, which is shown once per
     * keyword; an empty keyword searches everything and is not kept; the market switch searches
     * silk; clearing empties the history.
     */
    @Test
    public void searchHistoryOrderEmptyKeywordMarketAndClear() {
        SearchActivity search = open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        RecyclerView rows = search.findViewById(R.id.rvData);
        // Four searches with 云南 twice, to show how repeats are stored.
        for (String keyword : new String[]{"云南", "精制", "云南", "卫星仓"}) {
            type(search, keyword);
            search.findViewById(R.id.search).performClick();
            // The box is emptied once a search has been handled, which is what this waits for.
            TestServer.waitFor("the search for " + keyword, () -> ((TextView) search.findViewById(R.id.search_edit_text)).length() == 0);
        }
        // Each search appends and then reverses: [云南], then [云南, 精制] reversed to [精制, 云南], then
        // [精制, 云南, 云南] to [云南, 云南, 精制], then [云南, 云南, 精制, 卫星仓] to [卫星仓, 精制, 云南, 云南].
        assertEquals(Arrays.asList("卫星仓", "精制", "云南", "云南"), SPUtils.getDataList(search, "searchList"));
        long t = SystemClock.uptimeMillis();
        // A touch release on the box brings the history up.
        search.findViewById(R.id.search_edit_text).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        // The chips show each keyword once although 云南 is stored twice.
        assertEquals(Arrays.asList("卫星仓", "精制", "云南"), chips(search));
        // The box is filled with the first stored entry.
        assertEquals("卫星仓", ((TextView) search.findViewById(R.id.search_edit_text)).getText().toString());

        type(search, "");
        search.findViewById(R.id.search).performClick();
        // An empty keyword matches every goods; ten rows are one page of the sugar list.
        awaitTexts(rows, R.id.tv_name, Arrays.copyOf(SUGAR_GOODS, 10));
        // The empty keyword is not added, so the history still has four entries.
        assertEquals(4, SPUtils.getDataList(search, "searchList").size());
        // The keyword line is hidden when no keyword was searched.
        assertEquals(View.GONE, search.findViewById(R.id.search_text_layout).getVisibility());

        search.findViewById(R.id.search_default_text_layout).performClick();
        // Switching the market to silk searches the silk goods again.
        popupView(R.id.silk).performClick();
        awaitTexts(rows, R.id.tv_name, "广西桑蚕丝 3A", "江苏桑蚕丝 4A", "广西厂丝 2A");
        assertEquals("茧丝", ((TextView) search.findViewById(R.id.search_default_text)).getText().toString());

        search.findViewById(R.id.search_clean_image).performClick();
        // Clearing empties both the chips and the stored list.
        assertEquals(0, chips(search).size());
        assertEquals(0, SPUtils.getDataList(search, "searchList").size());
    }

    /** J32: the consignment and satellite-warehouse lists from their zone pages, filtered and sorted. */
    @Test
    public void consignmentAndSatelliteListsFilter() {
        // Tab three and its page 2 lead to the consignment list.
        ConsignmentActivity consignment = fromZone(sugar(), R.id.tv_item_three, 2, ConsignmentActivity.class);
        RecyclerView rows = consignment.findViewById(R.id.rvData);
        awaitTexts(rows, R.id.tv_name, "寄售 广西白砂糖 一级", "寄售 云南白砂糖 二级", "寄售 广西绵白糖 一级");
        // Each row also names its store, in row order.
        assertEquals(Arrays.asList("南宁寄售仓", "昆明寄售仓", "柳州寄售仓"), texts(rows, R.id.text_storeName));
        consignment.findViewById(R.id.ll_three).performClick();
        pickAttributes("白砂糖", "等级", "二级");
        awaitTexts(rows, R.id.tv_name, "寄售 云南白砂糖 二级");
        // A variety without attribute groups (its one consignment goods has no attributes) drops the
        // options picked for the one before.
        for (JsonElement goods : server.data().getAsJsonArray("goods")) {
            if ("G203".equals(goods.getAsJsonObject().get("id").getAsString())) {
                goods.getAsJsonObject().add("attrs", new JsonObject());
            }
        }
        consignment.findViewById(R.id.ll_three).performClick();
        tapPopupRow(R.id.left_list, R.id.tv_name, "绵白糖");
        // The popup's empty view shows that 绵白糖 now has no attribute groups.
        TestServer.waitFor("no attribute groups", () -> popupView(R.id.iv_null).getVisibility() == View.VISIBLE);
        popupView(R.id.tv_commint).performClick();
        // Confirming with no groups drops the 二级 pick, so the 绵白糖 consignment row returns.
        awaitTexts(rows, R.id.tv_name, "寄售 广西绵白糖 一级");

        // Tab four and its page 3 open the same consignment screen class for the
        // satellite-warehouse goods.
        ConsignmentActivity satellite = fromZone(sugar(), R.id.tv_item_four, 3, ConsignmentActivity.class);
        RecyclerView satelliteRows = satellite.findViewById(R.id.rvData);
        awaitTexts(satelliteRows, R.id.tv_name, "卫星仓 广西白砂糖 一级", "卫星仓 云南白砂糖 一级", "卫星仓 广西绵白糖 一级");
        satellite.findViewById(R.id.ll_one).performClick();
        tapPopupRow(R.id.rvList, R.id.tv_name, "价格高到低");
        // Three satellite prices ordered high to low.
        awaitTexts(satelliteRows, R.id.tv_price, "5830", "5600", "5570");
        satellite.findViewById(R.id.ll_two).performClick();
        tapPopupRow(R.id.rvList, R.id.tv_name, "昆明");
        awaitTexts(satelliteRows, R.id.tv_name, "卫星仓 云南白砂糖 一级");
        // The region choice is saved in the "sp_consignment" preferences under "consign_ment".
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("sp_consignment", Context.MODE_PRIVATE)
                .getString("consign_ment", "").contains("昆明"));

        // The list asks for the market it is given: the silk market has no consignment goods.
        Intent silkConsignment = new Intent(app, ConsignmentActivity.class);
        silkConsignment.putExtra("searchProjectCode", "MT.PURCHASE_FIXED_PRICE.STORE.OTHER");
        silkConsignment.putExtra("showRuleCode", "SHOWLIST.ZNH.FIXED_PRICE_APP");
        silkConsignment.putExtra("titelName", "寄售专区");
        silkConsignment.putExtra("marketCode", "10303");
        ConsignmentActivity silk = open(ConsignmentActivity.class, silkConsignment);
        // The empty view shows once the answer with no goods is in.
        TestServer.waitFor("the empty view", () -> silk.findViewById(R.id.iv_null).getVisibility() == View.VISIBLE);
        TestServer.settle();
        // Settled first, so no late page can add rows after the empty view shows.
        assertEquals(0, ((RecyclerView) silk.findViewById(R.id.rvData)).getAdapter().getItemCount());
    }

    /** J28, J32 rules: while the filter choices fail to load, reset in the "more" popup still clears the filters. */
    @Test
    public void moreResetWithoutFilterChoices() {
        // The filter choices fail from the start, so the "more" popup has nothing loaded.
        server.failing.add("querySearchAttrSelMap.magpie");
        BaiTangListActivity list = fromZone(sugar(), R.id.tv_item_one, -1, BaiTangListActivity.class);
        awaitTexts(list.findViewById(R.id.rvData), R.id.tv_name, SUGAR_GOODS);
        list.findViewById(R.id.ll_three).performClick();
        popupView(R.id.tv_reset).performClick();
        // Reset then confirm with no choices loaded must still reload the same full list.
        popupView(R.id.tv_commint).performClick();
        awaitTexts(list.findViewById(R.id.rvData), R.id.tv_name, SUGAR_GOODS);

        ConsignmentActivity consignment = fromZone(sugar(), R.id.tv_item_three, 2, ConsignmentActivity.class);
        String[] consignmentGoods = {"寄售 广西白砂糖 一级", "寄售 云南白砂糖 二级", "寄售 广西绵白糖 一级"};
        awaitTexts(consignment.findViewById(R.id.rvData), R.id.tv_name, consignmentGoods);
        consignment.findViewById(R.id.ll_three).performClick();
        popupView(R.id.tv_reset).performClick();
        popupView(R.id.tv_commint).performClick();
        // The consignment list behaves the same, keeping its three rows.
        awaitTexts(consignment.findViewById(R.id.rvData), R.id.tv_name, consignmentGoods);
    }

    /** J34: the sales zone lists the market's presale goods; region, attributes and sort change the rows. */
    @Test
    public void presellListFiltersAndShowsEmpty() {
        // Silk tab two, page 1, opens the presale list.
        PresellActivity presell = fromZone(silk(), R.id.tv_item_two, 1, PresellActivity.class);
        RecyclerView rows = presell.findViewById(R.id.rvData);
        awaitTexts(rows, R.id.tv_name, "预售 秋茧桑蚕丝 3A", "预售 秋茧厂丝 2A");
        // Two rows priced 45 and 50, in that order.
        assertEquals(Arrays.asList("45", "50"), texts(rows, R.id.tv_price));
        presell.findViewById(R.id.ll_one).performClick();
        tapPopupRow(R.id.rvList, R.id.tv_name, "价格低到高");
        // Low to high puts the 45 row first, reversing the names shown before.
        awaitTexts(rows, R.id.tv_name, "预售 秋茧厂丝 2A", "预售 秋茧桑蚕丝 3A");
        presell.findViewById(R.id.ll_three).performClick();
        pickAttributes("桑蚕丝", "等级", "一级");
        awaitTexts(rows, R.id.tv_name, "预售 秋茧桑蚕丝 3A");
        tapRow(rows, 0);
        // The url carries the goods id G403 and variety JS01.
        assertEquals("https://mobile.market.example:/#/ZNHGoodsDetail/G403/JS01?appName=znh", awaitStarted("the goods page").getStringExtra("url"));

        presell.findViewById(R.id.ll_two).performClick();
        tapPopupRow(R.id.rvList, R.id.tv_name, "南宁");
        // No presale goods in 南宁, so the empty view shows and the list itself is hidden.
        TestServer.waitFor("the empty view", () -> presell.findViewById(R.id.iv_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rows.getVisibility());
    }

    /** J35: the bidding list of the silk zone shows the zone's presale goods; a row opens the goods page. */
    @Test
    public void biddingListShowsPresaleGoods() {
        // Page -1 uses the silk zone screen's own "more" button on tab two.
        BavePriceActivity bidding = fromZone(silk(), R.id.tv_item_two, -1, BavePriceActivity.class);
        RecyclerView rows = bidding.findViewById(R.id.recy_data);
        awaitTexts(rows, R.id.tv_name, "预售 秋茧桑蚕丝 3A", "预售 秋茧厂丝 2A");
        // Each row shows its variety label.
        assertEquals(Arrays.asList("桑蚕丝", "厂丝"), texts(rows, R.id.iv_name_label));
        tapRow(rows, 1);
        // Row 1 is the 厂丝 goods, G404 with variety JS02.
        assertEquals("https://mobile.shop.example:/#/ZNHGoodsDetail/G404/JS02?appName=znh", awaitStarted("the goods page").getStringExtra("url"));
    }

    /** Screens nothing starts open by their intent and do what their code does. */
    @Test
    public void undeclaredEntryScreensOpen() {
        // The satellite screen given the consignment project shows consignment goods.
        Intent satelliteIntent = new Intent(RuntimeEnvironment.getApplication(), SatelliteWarehouseActivity.class);
        satelliteIntent.putExtra("searchProjectCode", "MT.PURCHASE_FIXED_PRICE.STORE.OTHER");
        satelliteIntent.putExtra("showRuleCode", "SHOWLIST.ZNH.FIXED_PRICE_APP");
        satelliteIntent.putExtra("titelName", "卫星仓");
        satelliteIntent.putExtra("marketCode", "000");
        SatelliteWarehouseActivity satellite = open(SatelliteWarehouseActivity.class, satelliteIntent);
        RecyclerView rows = satellite.findViewById(R.id.rvData);
        awaitTexts(rows, R.id.tv_name, "寄售 广西白砂糖 一级", "寄售 云南白砂糖 二级", "寄售 广西绵白糖 一级");
        satellite.findViewById(R.id.ll_two).performClick();
        tapPopupRow(R.id.rvList, R.id.tv_name, "柳州");
        // Only the consignment goods in 柳州 remain.
        awaitTexts(rows, R.id.tv_name, "寄售 广西绵白糖 一级");

        TheSearchBoxActivity box = open(TheSearchBoxActivity.class, new Intent(RuntimeEnvironment.getApplication(), TheSearchBoxActivity.class));
        // The search box screen opens and stays open.
        assertFalse(box.isFinishing());

        // A goods without service tags still shows its detail.
        for (JsonElement goods : server.data().getAsJsonArray("goods")) {
            if ("G103".equals(goods.getAsJsonObject().get("id").getAsString())) {
                // G103 gets an empty list of service tags before its detail is asked for.
                goods.getAsJsonObject().add("serviceTags", new JsonArray());
            }
        }
        // Stores the show rule for variety BT01, the variety passed to the detail screen.
        SPUtils.putString(RuntimeEnvironment.getApplication(), "switchShowList",
                "[{\"code\":\"BT01\",\"showCode\":\"SHOWLIST.ZNH.FIXED_PRICE_APP\"}]");
        Intent decIntent = new Intent(RuntimeEnvironment.getApplication(), ProductDecActivity.class);
        decIntent.putExtra("id", "G103");
        decIntent.putExtra("variety", "BT01");
        ProductDecActivity dec = open(ProductDecActivity.class, decIntent);
        // The detail is loaded once the name shows; its price must then read 5560.
        TestServer.waitFor("the goods detail", () -> "云南白砂糖 一级".equals(((TextView) dec.findViewById(R.id.tv_product_name)).getText().toString()));
        assertEquals("5560", ((TextView) dec.findViewById(R.id.tv_price)).getText().toString());
    }
}
