package cn.quarirex.zn;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.quarirex.zn.activity.BaiTangListActivity;
import cn.quarirex.zn.activity.ConsignmentActivity;
import cn.quarirex.zn.activity.HangqingActivity;
import cn.quarirex.zn.activity.MainActivity;
import cn.quarirex.zn.activity.PricedifferenceActivity;
import cn.quarirex.zn.activity.SearchActivity;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.utils.SPUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J6–J13 of issue 8: the home page filled from the home page document, and where each entry leads.
 */
public class HomePageTest extends JobsTestBase {

    /**
     * Set only by home(), so every test that reads main must call home() first.
     */
    private MainActivity main;

    /** Starts the app as after the first start and waits for the home page document. */
    private RecyclerView home() {
        // The consent has to be stored before launch(), which expects the splash skip to lead
        // straight to the main screen.
        consentGiven();
        main = launch();
        RecyclerView list = main.findViewById(R.id.home_recyclerView);
        // The adapter is set only once the home page document has arrived, so rows cannot be
        // looked up before this wait.
        TestServer.waitFor("the home page", () -> list.getAdapter() != null);
        return list;
    }

    /** The item views of the list nested in a home row. */
    private static View item(View row, int position) {
        // The quick entry row and the goods row both nest their items in a list with the id
        // mrl_product.
        return row(row.findViewById(R.id.mrl_product), position);
    }

    /**
     * A null url checks only which screen opened; otherwise the url extra must match exactly.
     */
    private static void assertOpens(Class<? extends Activity> screen, String url) {
        Intent intent = awaitStarted(screen);
        if (url != null) {
            assertEquals(url, intent.getStringExtra("url"));
        }
    }

    /** J6: banners, section titles and the switch list come from the home page document. */
    @Test
    public void homePageFilledFromDocument() {
        RecyclerView list = home();
        // Of the 13 rows these tests use 0 banner, 1 quick entries, 2 ticker, 5 news, 6, 9 and 11
        // titles, 7 card banner, 10 hot zones and 12 goods.
        assertEquals(13, list.getAdapter().getItemCount());
        ViewPager banner = (ViewPager) ((ViewGroup) row(list, 0).findViewById(R.id.cms_banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        // 5100 ms is long enough for exactly one banner turn, from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertEquals(1, banner.getCurrentItem());

        assertEquals("专区推荐", text(row(list, 6), R.id.tiel_name));
        assertEquals("热门专区", text(row(list, 9), R.id.tiel_name));
        assertEquals("精选商品", text(row(list, 11), R.id.tiel_name));
        // The switch list is stored by a request of its own, so it is waited for rather than read
        // at once.
        TestServer.waitFor("the switch list", () -> SPUtils.getString(main, "switchShowList").contains("BT01"));

        main.findViewById(R.id.iv_message).performClick();
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

    /** J7: the quick entries open the quotation centre, the mall tab and the linked web pages. */
    @Test
    public void quickEntriesLeadWhereTheyShould() {
        View nav = row(home(), 1);
        assertEquals("现货商城", text(item(nav, 0), R.id.tv_name));
        assertEquals("帮助中心", text(item(nav, 3), R.id.tv_name));

        // Each assertOpens takes the next started intent, so the taps and the checks must come in
        // the same order.
        item(nav, 2).performClick();
        assertOpens(HangqingActivity.class, null);
        item(nav, 1).performClick();
        assertOpens(ZnhWebActivity.class, TestServer.start().baseUrl + "/web/news.html");

        item(nav, 0).performClick();
        ViewGroup container = main.findViewById(R.id.fl_container);
        View mall = null;
        // The mall tab is taken to be the visible child of the container; if none is visible, mall
        // stays null and the test fails below.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
                mall = container.getChildAt(i);
            }
        }
        assertNotNull(mall.findViewById(R.id.rvList));
    }

    /** J8: the ticker shows the futures prices two at a time, turning every two seconds. */
    @Test
    public void priceTickerTurns() {
        View ticker = row(home(), 2);
        // 2100 ms covers the first two-second turn with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // A page shows two prices, the first in the tv_one_ views and the second in the tv_two_
        // views.
        assertEquals("5620", text(ticker, R.id.tv_one_test_one));
        assertEquals("白糖2109", text(ticker, R.id.tv_one_test_two));
        assertEquals("生丝2109", text(ticker, R.id.tv_two_test_two));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("白糖2201", text(ticker, R.id.tv_one_test_two));
        assertEquals("生丝2201", text(ticker, R.id.tv_two_test_two));
    }

    /**
     * J6, J8 rules: with two titles in the document the third title row stays unbound; the ticker
     * turns past a price without its move and a page of one price, stops with its row when a
     * refresh replaces it, and turns again when its row comes back into view.
     */
    @Test
    public void shortDocumentAndTickerRow() {
        JsonArray children = server.data().getAsJsonObject("pages").getAsJsonObject("710583914177024").getAsJsonArray("children");
        // The loop runs backwards so that removing index i does not shift children still to be
        // visited.
        for (int i = children.size() - 1; i >= 0; i--) {
            JsonObject child = children.get(i).getAsJsonObject();
            // Children are matched by text anywhere in their JSON, not by a named field.
            if (child.toString().contains("精选商品")) {
                children.remove(i);
            } else if (child.toString().contains("PolyDataDisplay")) {
                // The first price has no differencePrice, and three prices leave the last page
                // holding only one.
                child.add("config", JsonParser.parseString("{\"groups\": [{\"priceName\": \"白糖2109\", \"price\": \"5620\"},"
                        + " {\"priceName\": \"生丝2109\", \"price\": \"386500\", \"differencePrice\": \"UP\"},"
                        + " {\"priceName\": \"白糖2201\", \"price\": \"5710\", \"differencePrice\": \"DOWN\"}]}"));
            }
        }
        RecyclerView list = home();
        assertEquals("热门专区", text(row(list, 9), R.id.tiel_name));
        View ticker = row(list, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // The ticker shows the same page at 2100 and 6100 ms, so it cycles over two pages.
        assertEquals("白糖2109", text(ticker, R.id.tv_one_test_two));
        assertEquals("白糖2201", text(ticker, R.id.tv_two_test_two));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("生丝2109", text(ticker, R.id.tv_one_test_two));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("白糖2109", text(ticker, R.id.tv_one_test_two));

        pullDown(main.findViewById(R.id.srlRefresh));
        // The refresh binds a new view at position 2; waiting for a different instance proves the
        // old row was replaced.
        TestServer.waitFor("the new ticker row", () -> row(list, 2) != null && row(list, 2) != ticker);
        View fresh = row(list, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // The replaced row still shows the page it had, so its ticker stopped along with it.
        assertEquals("白糖2109", text(ticker, R.id.tv_one_test_two));
        assertEquals("白糖2109", text(fresh, R.id.tv_one_test_two));
        // Scrolling three list heights down takes row 2 out of the window, which the next line
        // checks.
        list.scrollBy(0, list.getHeight() * 3);
        assertFalse(fresh.isAttachedToWindow());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        list.scrollBy(0, -list.getHeight() * 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // A turn after the row is reattached shows the ticker running again once it is back in
        // view.
        assertEquals("生丝2109", text(fresh, R.id.tv_one_test_two));
    }

    /** J9: a news title opens its article page. */
    @Test
    public void newsOpensArticle() {
        ViewGroup marquee = row(home(), 5).findViewById(R.id.mv_multi_text5);
        assertEquals(3, marquee.getChildCount());
        tapText(marquee, "蚕茧收购价稳中有升");
        assertOpens(ZnhWebActivity.class, "https://mobile.portal.example:/#/articleDetails/N1002?appName=znh");
    }

    /** J10: the card banner opens the sugar list, the price-difference list and the silk list. */
    @Test
    public void cardBannerOpensZones() {
        ViewGroup cards = row(home(), 7).findViewById(R.id.xbanner);
        assertEquals(3, cards.getChildCount());
        cards.getChildAt(0).performClick();
        // awaitStarted(String) does not check the screen, so the class name is checked here.
        Intent sugar = awaitStarted("the sugar zone");
        assertEquals(BaiTangListActivity.class.getName(), sugar.getComponent().getClassName());
        assertEquals("MT.PURCHASE_FIXED_PRICE", sugar.getStringExtra("searchProjectCode"));
        assertEquals("000", sugar.getStringExtra("marketCode"));
        cards.getChildAt(1).performClick();
        assertOpens(PricedifferenceActivity.class, null);
        cards.getChildAt(2).performClick();
        Intent silk = awaitStarted("the silk zone");
        assertEquals(BaiTangListActivity.class.getName(), silk.getComponent().getClassName());
        assertEquals("茧丝专区", silk.getStringExtra("titelName"));
        assertEquals("10303", silk.getStringExtra("marketCode"));
    }

    /** J11: of the hot zones the first is not open yet, the others open the satellite and consignment lists. */
    @Test
    public void hotZonesOpenLists() {
        View zones = row(home(), 10);
        zones.findViewById(R.id.iv_one).performClick();
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        zones.findViewById(R.id.iv_two).performClick();
        Intent satellite = awaitStarted("the satellite list");
        assertEquals(ConsignmentActivity.class.getName(), satellite.getComponent().getClassName());
        assertEquals("PURCHASE_SATELLITE_WH", satellite.getStringExtra("situationCode"));
        zones.findViewById(R.id.iv_three).performClick();
        Intent consignment = awaitStarted("the consignment list");
        assertEquals("MT.PURCHASE_FIXED_PRICE.STORE.OTHER", consignment.getStringExtra("searchProjectCode"));
        assertEquals("寄售专区", consignment.getStringExtra("titelName"));
    }

    /** J12: the goods list shows the document's goods; a row opens its goods web page. */
    @Test
    public void goodsListOpensGoodsPage() {
        View goods = row(home(), 12);
        RecyclerView rows = goods.findViewById(R.id.mrl_product);
        assertEquals(4, rows.getAdapter().getItemCount());
        View first = item(goods, 0);
        assertEquals("广西白砂糖 一级", text(first, R.id.tv_name));
        assertEquals("广西南宁", text(first, R.id.tv_location));
        assertEquals("5620", text(first, R.id.tv_price));
        // Item 3 is the last of the four goods and must be laid out for item() to find it.
        item(goods, 3).performClick();
        assertOpens(ZnhWebActivity.class, "https://mobile.shop.example/#/ZNHGoodsDetail/G301/JS01?appName=znh");
    }

    /** J13: the search bar opens the search screen. */
    @Test
    public void searchBarOpensSearch() {
        home();
        main.findViewById(R.id.et_sousuo).performClick();
        assertOpens(SearchActivity.class, null);
    }
}
