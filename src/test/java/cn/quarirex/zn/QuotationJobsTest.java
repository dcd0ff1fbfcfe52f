/*
 * Robolectric tests of HangqingActivity, the quotation centre, whose tab strip holds a sugar set
 * of seven tabs or a silk set of four. Also covered are the offer detail and cocoon index detail
 * screens that its rows open. A test picks a tab by title through page(), which taps the strip and
 * takes the fragment view from the ViewPager adapter. It then edits the server's JSON, pulls to
 * refresh or waits for socket ticks, and polls with TestServer.waitFor until the view shows the
 * change. Views are found by id with a tree walk that also visits every adapter row of a
 * RecyclerView, so lists are checked whole, including rows off screen.
 */
package cn.quarirex.zn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.quarirex.zn.activity.HangqingActivity;
import cn.quarirex.zn.activity.ProductOfferDetailActivity;
import cn.quarirex.zn.activity.QuotationXJZSDetailActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 11: the quotation centre (HangqingActivity) and its tabs, J14 to J25, against the backend stand-in.
 */
public class QuotationJobsTest extends JobsTestBase {
    /**
     * Backgrounds a board cell must show right after its price rises or falls; they are compared
     * exactly with the colour of its ColorDrawable.
     */
    private static final int FLASH_UP = 0x33f64849;
    private static final int FLASH_DOWN = 0x3300aa3b;

    // ---------------------------------------------------------------- jobs

    @Test
    public void j14_centre_tabSetsSwitch_headerFollowsSocket() {
        // The sugar set is the default. tv_js switches to the silk set, tv_bc keeps the silk set,
        // and tv_bt brings the sugar set back.
        HangqingActivity centre = openCentre();
        List<String> sugar = asList("现货报价", "全国现货", "制糖集团", "加工糖厂", "淀粉糖", "郑州行情", "国际行情");
        List<String> silk = asList("现货行情", "鲜茧指数", "生丝指数", "印度市场");
        assertEquals(sugar, tabs(centre));
        centre.findViewById(R.id.tv_js).performClick();
        assertEquals(silk, tabs(centre));
        centre.findViewById(R.id.tv_bc).performClick();
        assertEquals(silk, tabs(centre));
        centre.findViewById(R.id.tv_bt).performClick();
        assertEquals(sugar, tabs(centre));

        TextView price0 = centre.findViewById(R.id.tv_price);
        TextView price1 = centre.findViewById(R.id.tv1_price);
        // The header quotes come over the socket, so the test waits for the first price before it
        // reads the contract names.
        TestServer.waitFor("the header quotes", () -> price0.getText().length() > 0);
        assertEquals("SR109", text(centre, R.id.titelName));
        assertEquals("SR201", text(centre, R.id.titel1Name));
        // From now on SR109 stays at one price and SR201 moves on each message.
        setTicks(server.data().getAsJsonObject("quoteFeed").getAsJsonObject("gs"), 5650);
        setTicks(server.data().getAsJsonObject("quoteFeed").getAsJsonObject("ys"), 5690, 5680);
        TestServer.waitFor("the steady SR109", () -> "5650.0".equals(price0.getText().toString()));
        // A price that does not move shows znw_ic_hangup, while SR201, which alternates between
        // two prices, must show znw_ic_down here.
        assertEquals(R.mipmap.znw_ic_hangup, imageOf(centre, R.id.iv_arrow));
        String before = price1.getText().toString();
        assertTrue(before, asList("5690.0", "5680.0").contains(before));
        assertEquals(R.mipmap.znw_ic_down, imageOf(centre, R.id.iv1_arrow));
        // Waits until SR201 shows a different price, then checks that SR109 still reads 5650.0,
        // untouched by the other feed.
        TestServer.waitFor("the next SR201 price", () -> !before.equals(price1.getText().toString()));
        assertEquals("5650.0", price0.getText().toString());
    }

    @Test
    public void j15_spotQuotes_filterBySelectionsAndKeyword_rowOpensDetail() {
        View page = page(openCentre(), "现货报价");
        // The spot list holds 11 offers over two pages, so waiting for the count makes sure the
        // second page has arrived.
        TestServer.waitFor("both pages of offers", () -> texts(page, R.id.tvName).size() == 11);
        assertEquals("广西-南宁-江南区|南宁中心仓", texts(page, R.id.tvCityAndWarehouse).get(0));
        // Prices are shown with a thousands separator, two decimals and the 元 suffix, so 5620
        // reads as 5,620.00元.
        assertEquals("5,620.00元", texts(page, R.id.tvPrice).get(0));

        // The city and breed filters combine: picking 南宁 leaves four rows, and adding 绵白糖 narrows
        // them to one.
        page.findViewById(R.id.llCitySort).performClick();
        pick(popupList(R.id.rvList), "南宁");
        waitForRows(page, "广西白砂糖 一级", "广西绵白糖 精制", "广西白砂糖 散装", "广西白砂糖 精制");
        assertEquals("南宁", text(page, R.id.tvCitySort));
        page.findViewById(R.id.llBreedSort).performClick();
        pick(popupList(R.id.rvList), "绵白糖");
        waitForRows(page, "广西绵白糖 精制");

        // The comprehensive sort entry shows all 11 offers again before the keyword search.
        page.findViewById(R.id.llComprehensiveSort).performClick();
        TestServer.waitFor("all offers again", () -> texts(page, R.id.tvName).size() == 11);
        EditText search = page.findViewById(R.id.etSearchKey);
        search.setText("云南");
        // The keyword search runs on the IME search action; typing the text alone does not filter.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(page, "云南白砂糖 一级", "云南绵白糖 一级", "云南白砂糖 二级", "云南白砂糖 小包装");
        page.findViewById(R.id.llDate).performClick();
        // The calendar cell is picked by today's day of month, and the date label must then read
        // today in ISO form.
        pick(popupList(R.id.rvCalendar), String.valueOf(LocalDate.now().getDayOfMonth()));
        waitForRows(page, "云南白砂糖 一级");
        assertEquals(LocalDate.now().toString(), text(page, R.id.tvDate));

        row(page.findViewById(R.id.rvData), 0).performClick();
        Intent detailIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The row's intent carries the offer id Q04 in the extra ID, and the detail activity is
        // opened from that same intent.
        assertEquals("Q04", detailIntent.getStringExtra("ID"));
        Activity detail = open(ProductOfferDetailActivity.class, detailIntent);
        TestServer.waitFor("the offer detail", () -> text(detail, R.id.tvPrice).length() > 0);
        assertEquals("5,580.00", text(detail, R.id.tvPrice));
        assertEquals("-10.00", text(detail, R.id.tvPriceChange));
        assertEquals("-0.18%", text(detail, R.id.tvChangePercent));
        assertEquals("更新时间：+" + LocalDate.now() + " 09:30:00第+4次报价", text(detail, R.id.tvTime));
        assertEquals("联系人：赵经理13712340001", text(detail, R.id.tvContacts));
        assertEquals(asList("等级", "产季", "包装"), texts(detail.findViewById(R.id.rvSpec), R.id.tv_label));
        assertEquals(asList("一级", "20/21榨季", "50kg/袋"), texts(detail.findViewById(R.id.rvSpec), R.id.tv_name));
        // The chart is filled later than the texts, so the test waits until it has its two points.
        TestServer.waitFor("the price chart", () -> chartValues(detail.findViewById(R.id.lineChart)).size() == 2);
    }

    @Test
    public void j16_nationalSpot_groupsOfRegions_refresh() {
        View page = page(openCentre(), "全国现货");
        TestServer.waitFor("the regions", () -> texts(page, R.id.tvContract).size() == 5);
        // Rows are grouped by province: 广西 and 云南 head the five city rows below them.
        assertEquals(asList("广西", "云南"), texts(page, R.id.tvFirstName));
        assertEquals(asList("南宁", "柳州", "崇左", "昆明", "大理"), texts(page, R.id.tvContract));
        assertEquals(asList("5620", "5600", "5590", "5560", "5540"), texts(page, R.id.tvPrice));
        assertEquals(asList("20.0", "-10.0", "--", "30.0", "-10.0"), texts(page, R.id.tvDieZhang));
        // The refreshed row is 崇左, row 2, whose change read -- before the pull.
        refreshShows(page, R.id.srlRefresh, "spot", "崇左", "5605", R.id.tvDieZhang, 2, "15.0");
    }

    @Test
    public void j17_sugarGroups_refresh() {
        View page = page(openCentre(), "制糖集团");
        assertQuotes(page, asList("南华糖业", "东亚糖业", "英茂糖业"), asList("--", "30.0", "-30.0"));
        // refreshShows takes the market key under the server's quotations object, the contract,
        // the new latestPrice, and the cell id, row and text that must follow.
        refreshShows(page, R.id.tz_srlRefresh, "bloc", "南华糖业", "5680", R.id.tvDieZhang, 0, "50.0");
    }

    @Test
    public void j18_processingPlants_refresh() {
        View page = page(openCentre(), "加工糖厂");
        assertQuotes(page, asList("日照加工糖", "唐山加工糖"), asList("20.0", "-10.0"));
        refreshShows(page, R.id.tz_srlRefresh, "machining", "唐山加工糖", "5990", R.id.tvPrice, 1, "5990");
    }

    @Test
    public void j19_starchSugar_refresh() {
        View page = page(openCentre(), "淀粉糖");
        assertQuotes(page, asList("果葡糖浆F55", "麦芽糖浆"), asList("30.0", "-10.0"));
        refreshShows(page, R.id.tz_srlRefresh, "starch", "麦芽糖浆", "3230", R.id.tvPrice, 1, "3230");
    }

    @Test
    public void j20_zhengzhouBoard_fillsFromItsSocket_andFlashesChanges() {
        // The second contract pushed has the larger number, so it goes below the first.
        firstWith(server.data().getAsJsonArray("boardFeed"), "marketType", "CF2109").addProperty("marketType", "CF2201");
        View page = page(openCentre(), "郑州行情");
        RecyclerView left = page.findViewById(R.id.rvLeft);
        RecyclerView board = page.findViewById(R.id.rvContent);
        TestServer.waitFor("both contracts", () -> texts(left, R.id.tvTitle).size() == 2);
        // Left titles and board rows share positions, so board row 0 is sugar and row 1 is cotton.
        assertEquals(asList("SR2109", "CF2201"), texts(left, R.id.tvTitle));

        // Two equal ticks hold SR2109 at 5650; as a rise it must show red text, the up flash and a
        // change of 50.
        setTicks(firstWith(server.data().getAsJsonArray("boardFeed"), "marketType", "SR2109"), 5650, 5650);
        TextView sugar = row(board, 0).findViewById(R.id.tvContent1);
        TestServer.waitFor("the sugar price rising", () -> "5650".equals(sugar.getText().toString()));
        assertEquals(FLASH_UP, background(sugar));
        assertEquals(color(R.color.redf64849), sugar.getCurrentTextColor());
        assertEquals("50", texts(board, R.id.tvContent2).get(0));

        // Two equal ticks hold CF2201 at 16700; as a fall it must show green text, the down flash
        // and a change of -100.
        setTicks(firstWith(server.data().getAsJsonArray("boardFeed"), "marketType", "CF2201"), 16700, 16700);
        TextView cotton = row(board, 1).findViewById(R.id.tvContent1);
        TestServer.waitFor("the cotton price falling", () -> "16700".equals(cotton.getText().toString()));
        assertEquals(FLASH_DOWN, background(cotton));
        assertEquals(color(R.color.green00aa3b), cotton.getCurrentTextColor());
        assertEquals("-100", texts(board, R.id.tvContent2).get(1));
        // The earlier flash has settled: plain red, no background.
        assertEquals(0, background(sugar));
        assertEquals(color(R.color.redf64849), sugar.getCurrentTextColor());
    }

    @Test
    public void j21_international_rowsUnderCountryHeaders_refresh() {
        // A group that has no list is passed over.
        JsonObject empty = new JsonObject();
        empty.addProperty("title", "印度");
        server.data().getAsJsonObject("quotations").getAsJsonArray("international").add(empty);
        View page = page(openCentre(), "国际行情");
        // The four rows come from the two groups that have lists; the 印度 group added above adds
        // none.
        assertQuotes(page, asList("原糖 10月", "原糖 3月", "白糖 10月", "白糖 12月"), asList("0.23", "-0.08", "4.5", "-2.5"));
        // 原糖 3月 is row 1, and after its price is set to 18.3 its change cell must read 0.1.
        refreshShows(page, R.id.srlRefresh, "international", "原糖 3月", "18.3", R.id.tvDieZhang, 1, "0.1");
    }

    @Test
    public void j22_silkSpot_refresh() {
        View page = page(openSilk(), "现货行情");
        // The silk spot page labels its price column in yuan per kilogram.
        assertEquals("价格（元/公斤）", text(page, R.id.tvSecondName));
        assertQuotes(page, asList("广西 3A 生丝", "江苏 4A 生丝"), asList("2000.0", "-1500.0"));
        // jssr is the key of the silk spot quotes in the server data.
        refreshShows(page, R.id.tz_srlRefresh, "jssr", "江苏 4A 生丝", "404000", R.id.tvDieZhang, 1, "500.0");
    }

    @Test
    public void j23_cocoonIndex_areaOpensSevenDayDetail() {
        View page = page(openSilk(), "鲜茧指数");
        TestServer.waitFor("the areas", () -> texts(page, R.id.tvContract).size() == 2);
        assertEquals(asList("河池", "苏州"), texts(page, R.id.tvContract));
        assertEquals(asList("51.45", "57.8"), texts(page, R.id.tvPrice));

        // The first area row, 河池, starts QuotationXJZSDetailActivity; the intent is taken from the
        // shadow application and opened here.
        row(page.findViewById(R.id.rvList), 0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity detail = open(QuotationXJZSDetailActivity.class, intent);
        assertEquals("河池", text(detail, R.id.tvPlace));
        // Today's price and change are already shown when the activity opens, while the weekly
        // figures come later, hence the wait.
        assertEquals("51.45", text(detail, R.id.tvPriceToday));
        assertEquals("0.1", text(detail, R.id.tvPriceChange));
        TestServer.waitFor("the seven days", () -> text(detail, R.id.tvPriceWeek).length() > 0);
        // 50.51 matches the mean of the seven chart points (353.6 / 7 ≈ 50.514), and the max and
        // min are their largest and smallest values.
        assertEquals("50.51", text(detail, R.id.tvPriceWeek));
        assertEquals("51.45", text(detail, R.id.tvPriceMax));
        assertEquals("49.3", text(detail, R.id.tvPriceMin));
        LineChart chart = detail.findViewById(R.id.lineChart);
        assertEquals(asList(49.3f, 49.8f, 50.55f, 50.3f, 50.85f, 51.35f, 51.45f), chartValues(chart));
        // The x label at index 0 is the day six days back as MM-dd, so the seven points run up to
        // today.
        String sixDaysAgo = String.format("%02d-%02d", LocalDate.now().minusDays(6).getMonthValue(),
                LocalDate.now().minusDays(6).getDayOfMonth());
        assertEquals(sixDaysAgo, chart.getXAxis().getValueFormatter().getFormattedValue(0));
        // The left axis top must be 80.
        assertEquals(80f, chart.getAxisLeft().getAxisMaximum(), 0f);
        RecyclerView towns = detail.findViewById(R.id.rvList);
        assertEquals(asList("宜州镇", "罗城镇"), texts(towns, R.id.tvContract));
        assertEquals(asList("52.3", "50.6"), texts(towns, R.id.tvPrice));
    }

    @Test
    public void j24_rawSilkFutures_loadWhenShown_refresh() {
        View page = page(openSilk(), "生丝指数");
        RecyclerView board = page.findViewById(R.id.rvContent);
        TestServer.waitFor("the contracts", () -> texts(page.findViewById(R.id.rvLeft), R.id.tvTitle).size() == 2);
        // Contracts are titled by delivery time, 2109 and 2201.
        assertEquals(asList("2109", "2201"), texts(page.findViewById(R.id.rvLeft), R.id.tvTitle));
        assertEquals(asList("386.5", "391.0"), texts(board, R.id.tvContent1));
        // The colour follows the spread against the previous settlement: 2.5 up, 1.5 down.
        assertEquals(asList(color(R.color.redf64849), color(R.color.green00aa3b)), textColors(board, R.id.tvContent1));
        assertEquals(asList("2150.0", "980.0"), texts(board, R.id.tvContent4));
        assertEquals(asList("218.0", "135.0"), texts(board, R.id.tvContent9));
        // Only sectionPrice of contract 2201 changes; after the pull, row 1's price cell must show
        // 395.5.
        firstWith(server.data().getAsJsonArray("silkFutures"), "deliveryTime", "2201").addProperty("sectionPrice", 395.5);
        pullDown(page.findViewById(R.id.srlRefresh));
        TestServer.waitFor("the new price", () -> "395.5".equals(texts(board, R.id.tvContent1).get(1)));
    }

    @Test
    public void j25_india_rowsAndRateFooter_refresh() {
        View page = page(openSilk(), "印度市场");
        TestServer.waitFor("the India quotes", () -> texts(page, R.id.tvBreedName).size() == 2);
        assertEquals(asList("S-30 白糖", "M-30 白糖"), texts(page, R.id.tvBreedName));
        assertEquals(asList("3450", "3550"), texts(page, R.id.tvPriceLowest));
        assertEquals(asList("3490", "3580"), texts(page, R.id.tvPriceHighest));
        assertEquals(asList("3480", "3560"), texts(page, R.id.tvPriceAverage));
        // The exchange rate is shown once, in a footer below the rows, although it is stored on a
        // quote.
        assertEquals(asList("1美元=74.35印度卢比"), texts(page, R.id.tvRate));
        // Changing the rate on the S-30 quote alone must update the footer after a pull.
        quote("india", "S-30 白糖").addProperty("exchangeRate", "75.02");
        pullDown(page.findViewById(R.id.srlRefresh));
        TestServer.waitFor("the new rate", () -> texts(page, R.id.tvRate).equals(asList("1美元=75.02印度卢比")));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void spotPaging_endsOnShortPage_refreshStartsAtPageOne_emptyResultShowsEmptyView() {
        View page = page(openCentre(), "现货报价");
        TestServer.waitFor("both pages of offers", () -> texts(page, R.id.tvName).size() == 11);
        TestServer.settle();
        List<String> all = texts(page, R.id.tvName);
        // Eleven distinct names show that page two was appended rather than page one repeated;
        // settle lets any further page request finish first.
        assertEquals(11, new HashSet<>(all).size());
        assertEquals("广西白砂糖 一级", all.get(0));
        assertEquals("云南白砂糖 小包装", all.get(10));

        pullDown(page.findViewById(R.id.srlRefresh));
        TestServer.waitFor("the refreshed list", () -> !((SwipeRefreshLayout) page.findViewById(R.id.srlRefresh)).isRefreshing());
        TestServer.settle();
        // After a pull the list equals the earlier one exactly, so the refresh starts again at
        // page one instead of appending.
        assertEquals(all, texts(page, R.id.tvName));

        EditText search = page.findViewById(R.id.etSearchKey);
        search.setText("甜菜糖");
        // ivSearch runs the same search as the IME action; a keyword with no match empties the
        // list and shows 暂无数据 somewhere under the page.
        page.findViewById(R.id.ivSearch).performClick();
        TestServer.waitFor("the empty result", () -> texts(page, R.id.tvName).isEmpty());
        assertTrue(!find(page, v -> v instanceof TextView && "暂无数据".contentEquals(((TextView) v).getText())).isEmpty());
    }

    @Test
    public void failedRequest_stopsTheSpinner_onEveryTab() {
        // Each listed request fails on the server, and every tab must still stop its spinner, both
        // after the first load and after a pull.
        server.failing.addAll(asList("obtainQuotationList.magpie", "queryQuotation.magpie",
                "getUnitPriceByManorAddress.magpie", "appFuturesPriceList.magpie"));
        HangqingActivity centre = openCentre();
        for (String tab : asList("现货报价", "全国现货", "制糖集团", "加工糖厂", "淀粉糖", "国际行情")) {
            spinnerStopsAfterLoadAndPull(page(centre, tab));
        }
        centre.findViewById(R.id.tv_js).performClick();
        for (String tab : asList("现货行情", "鲜茧指数", "生丝指数", "印度市场")) {
            spinnerStopsAfterLoadAndPull(page(centre, tab));
        }
    }

    @Test
    public void upAndDownColouring_quoteChanges_cocoonTrends() {
        int red = color(R.color.redf64849);
        int green = color(R.color.green00aa3b);
        int grey = color(R.color.gray323232);
        HangqingActivity centre = openCentre();
        View bloc = page(centre, "制糖集团");
        TestServer.waitFor("the groups", () -> texts(bloc, R.id.tvDieZhang).size() == 3);
        // A missing change (--) is grey, a positive change red and a negative change green.
        assertEquals(asList(grey, red, green), textColors(bloc, R.id.tvDieZhang));
        View international = page(centre, "国际行情");
        TestServer.waitFor("the international quotes", () -> texts(international, R.id.tvDieZhang).size() == 4);
        assertEquals(asList(red, green, red, green), textColors(international, R.id.tvDieZhang));

        JsonObject zhenze = firstWith(firstWith(server.data().getAsJsonArray("cocoon"), "areaAddressName", "苏州")
                .getAsJsonArray("towns"), "townName", "震泽镇");
        // The first price of 震泽镇 under 苏州 is set to 56.0 before the silk tabs load. 苏州 must then
        // trend down, with a detail change of -1.0.
        zhenze.getAsJsonArray("prices").set(0, new JsonPrimitive(56.0));
        centre.findViewById(R.id.tv_js).performClick();
        View cocoon = page(centre, "鲜茧指数");
        TestServer.waitFor("the areas", () -> texts(cocoon, R.id.tvDieZhang).size() == 2);
        assertEquals(asList("价格上涨", "价格下跌"), texts(cocoon, R.id.tvDieZhang));
        assertEquals(asList(red, green), textColors(cocoon, R.id.tvDieZhang));
        // Row 1 is 苏州; its detail must colour the -1.0 change green, like the list does.
        row(cocoon.findViewById(R.id.rvList), 1).performClick();
        Activity detail = open(QuotationXJZSDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("-1.0", text(detail, R.id.tvPriceChange));
        assertEquals(green, ((TextView) detail.findViewById(R.id.tvPriceChange)).getCurrentTextColor());
        TestServer.waitFor("the towns", () -> texts(detail.findViewById(R.id.rvList), R.id.tvDieZhang).size() == 2);
        assertEquals(asList("价格下跌", "价格下跌"), texts(detail.findViewById(R.id.rvList), R.id.tvDieZhang));
    }

    @Test
    public void offerChart_followsRange_paddingByPriceSpread() {
        Activity q01 = offerDetail("Q01");
        LineChart chart = q01.findViewById(R.id.lineChart);
        TestServer.waitFor("the month line", () -> chartValues(chart).size() == 3);
        assertEquals(asList(5580f, 5600f, 5620f), chartValues(chart));
        // The month line holds 5580 to 5620, a spread of 40, and the axis runs from 5480 to 5720,
        // 100 beyond each end.
        assertEquals(5720f, chart.getAxisLeft().getAxisMaximum(), 0f);
        assertEquals(5480f, chart.getAxisLeft().getAxisMinimum(), 0f);
        // The x labels give the ends of the range: 20 days back to today for the month view.
        assertEquals(LocalDate.now().minusDays(20).toString(), text(q01, R.id.tvChartXLeft));
        assertEquals(LocalDate.now().toString(), text(q01, R.id.tvChartXRight));
        // rbYear switches to a six-point line whose left end is 300 days back, and the axis
        // minimum drops to 5280.
        q01.findViewById(R.id.rbYear).performClick();
        TestServer.waitFor("the year line", () -> chartValues(chart).size() == 6);
        assertEquals(5280f, chart.getAxisLeft().getAxisMinimum(), 0f);
        assertEquals(LocalDate.now().minusDays(300).toString(), text(q01, R.id.tvChartXLeft));

        // A spread of 10 pads by 10; a single quote is drawn flat and padded by 5.
        LineChart q04 = offerDetail("Q04").findViewById(R.id.lineChart);
        TestServer.waitFor("the Q04 line", () -> chartValues(q04).size() == 2);
        // Q04's axis must run from 5570 to 5600.
        assertEquals(5600f, q04.getAxisLeft().getAxisMaximum(), 0f);
        assertEquals(5570f, q04.getAxisLeft().getAxisMinimum(), 0f);
        LineChart q09 = offerDetail("Q09").findViewById(R.id.lineChart);
        TestServer.waitFor("the Q09 line", () -> chartValues(q09).size() == 2);
        assertEquals(asList(5690f, 5690f), chartValues(q09));
        // Q09's single quote is drawn as two equal points, so the axis spans 5685 to 5695.
        assertEquals(5695f, q09.getAxisLeft().getAxisMaximum(), 0f);
        assertEquals(5685f, q09.getAxisLeft().getAxisMinimum(), 0f);
    }

    // ---------------------------------------------------------------- helpers

    /** The quotation centre as the home page's 行情 entry starts it (HomeTopNewHolder, item order 3). */
    private HangqingActivity openCentre() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HangqingActivity.class);
        intent.putExtra("url", "");
        return open(HangqingActivity.class, intent);
    }

    /**
     * Switches the centre to the silk tab set through tv_js before any page is taken.
     */
    private HangqingActivity openSilk() {
        HangqingActivity centre = openCentre();
        centre.findViewById(R.id.tv_js).performClick();
        return centre;
    }

    /** The spot offer detail as a row of the spot list starts it. */
    private Activity offerDetail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductOfferDetailActivity.class);
        intent.putExtra("ID", id);
        return open(ProductOfferDetailActivity.class, intent);
    }

    /**
     * The tab layout's first child holds one view per tab, and each of those has its title
     * TextView as its first child.
     */
    private static ViewGroup tabStrip(HangqingActivity centre) {
        return (ViewGroup) ((ViewGroup) centre.findViewById(R.id.tlTitle)).getChildAt(0);
    }

    /**
     * Titles in strip order, so an index here is also the pager index that page() checks.
     */
    private static List<String> tabs(HangqingActivity centre) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabStrip(centre).getChildCount(); i++) {
            titles.add(((TextView) ((ViewGroup) tabStrip(centre).getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return titles;
    }

    /** Taps the tab and returns its page's view. */
    private static View page(HangqingActivity centre, String title) {
        // An unknown title gives index -1, and getChildAt(-1) returns null, so the test fails at
        // performClick.
        int index = tabs(centre).indexOf(title);
        tabStrip(centre).getChildAt(index).performClick();
        ViewPager pager = centre.findViewById(R.id.vpContent);
        // The tap must move the ViewPager to the same index before the fragment's view is read.
        assertEquals(index, pager.getCurrentItem());
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private void assertQuotes(View page, List<String> contracts, List<String> changes) {
        // Waits until as many contract cells exist as expected, then compares names and changes in
        // order.
        TestServer.waitFor("the quotes", () -> texts(page, R.id.tvContract).size() == contracts.size());
        assertEquals(contracts, texts(page, R.id.tvContract));
        assertEquals(changes, texts(page, R.id.tvDieZhang));
    }

    /** Waits for the page's failed load to stop its spinner, pulls it and waits for that to stop too. */
    private static void spinnerStopsAfterLoadAndPull(View page) {
        SwipeRefreshLayout layout = page.findViewById(R.id.srlRefresh);
        // A page uses either srlRefresh or tz_srlRefresh; srlRefresh wins when both exist.
        SwipeRefreshLayout spinner = layout != null ? layout : page.findViewById(R.id.tz_srlRefresh);
        TestServer.waitFor("the spinner after the load", () -> !spinner.isRefreshing());
        pullDown(spinner);
        TestServer.waitFor("the spinner after the pull", () -> !spinner.isRefreshing());
    }

    /** Sets a quote's latest price on the server, pulls the list and waits for the cell to show it. */
    private void refreshShows(View page, int refreshId, String market, String contract, String latestPrice,
                              int cellId, int row, String shown) {
        quote(market, contract).addProperty("latestPrice", latestPrice);
        pullDown(page.findViewById(refreshId));
        TestServer.waitFor(contract + " refreshed", () -> shown.equals(texts(page, cellId).get(row)));
        // The spinner must be stopped once the cell shows the new value, so a pull that never ends
        // fails here.
        assertTrue(!((SwipeRefreshLayout) page.findViewById(refreshId)).isRefreshing());
    }

    /** The stored quote of a market, in a flat list or inside a group's list. */
    private JsonObject quote(String market, String contract) {
        for (JsonElement e : server.data().getAsJsonObject("quotations").getAsJsonArray(market)) {
            // An entry with a list field is a group and is searched through its list; any other
            // entry is a quote itself. The first contract match wins, and no match throws
            // AssertionError.
            JsonArray inner = e.getAsJsonObject().has("list") ? e.getAsJsonObject().getAsJsonArray("list") : null;
            for (JsonElement q : inner == null ? asList(e) : inner) {
                if (contract.equals(q.getAsJsonObject().get("contract").getAsString())) {
                    return q.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no quote " + contract);
    }

    /** Makes a quote feed of the socket server go on with these prices. */
    private void setTicks(JsonObject feed, int... prices) {
        JsonArray ticks = new JsonArray();
        for (int price : prices) {
            ticks.add(price);
        }
        // ticks is swapped while holding the server object's monitor, so the swap does not
        // interleave with other code that locks server.
        synchronized (server) {
            feed.add("ticks", ticks);
        }
    }

    private static JsonObject firstWith(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            // Returns the first element whose key holds value as a string. An element without that
            // key throws NullPointerException, and no match throws AssertionError.
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + key + " " + value);
    }

    /** Taps the popup row whose text is the given one. */
    private static void pick(RecyclerView list, String label) {
        // Goes through every adapter position, so a label off screen can still be picked as long
        // as row() gives a view for it.
        for (View row : rows(list)) {
            if (findText(row, label) != null) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static void waitForRows(View page, String... names) {
        // Waits for exactly these names in this order; a subset or another order keeps polling.
        TestServer.waitFor(asList(names).toString(), () -> texts(page, R.id.tvName).equals(asList(names)));
    }

    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        // A list with no adapter counts as empty, and positions for which row() returns null are
        // left out.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View row = row(list, i);
            if (row != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Views under root that match, in order; a list's rows are all taken, in view or not. */
    private static List<View> find(View root, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        collect(root, match, found);
        return found;
    }

    private static void collect(View view, Predicate<View> match, List<View> found) {
        // Depth first, with the view before its children, so the results follow layout order.
        if (match.test(view)) {
            found.add(view);
        }
        // A RecyclerView is walked through its adapter rows rather than its attached children, and
        // not at all while it has no layout manager.
        if (view instanceof RecyclerView) {
            if (((RecyclerView) view).getLayoutManager() != null) {
                for (View row : rows((RecyclerView) view)) {
                    collect(row, match, found);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), match, found);
            }
        }
    }

    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View v : find(root, v -> v.getId() == id)) {
            // Every view matched by id must be a TextView, or a ClassCastException is thrown.
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    private static List<Integer> textColors(View root, int id) {
        List<Integer> colors = new ArrayList<>();
        for (View v : find(root, v -> v.getId() == id)) {
            colors.add(((TextView) v).getCurrentTextColor());
        }
        return colors;
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window decor; the first match wins, and no match throws
        // IndexOutOfBoundsException.
        return texts(activity.getWindow().getDecorView(), id).get(0);
    }

    private static int imageOf(Activity activity, int id) {
        // Reads the resource id the drawable was created from, through Robolectric's shadow, so
        // icons compare as R.mipmap ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int background(View view) {
        // Colour of a plain ColorDrawable background; any other background, or none, gives 0,
        // which the board test reads as no flash.
        return view.getBackground() instanceof ColorDrawable ? ((ColorDrawable) view.getBackground()).getColor() : 0;
    }

    private static int color(int res) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), res);
    }

    private static List<Float> chartValues(LineChart chart) {
        List<Float> values = new ArrayList<>();
        // Y values of the first data set only. With no data or no sets the list is empty, so a
        // wait on its size keeps polling.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            for (Entry e : ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues()) {
                values.add(e.getY());
            }
        }
        return values;
    }
}
