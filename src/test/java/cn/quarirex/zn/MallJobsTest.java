/*
 * Robolectric tests of the mall tab in MainActivity, the zone screen MajorShoppingMallsActivity
 * that the tab opens, and PricedifferenceActivity, which is reached from a zone tab. Each test
 * drives the screens by taps and checks the texts and started intents that follow. Lists are
 * filled from the shared server object of GoodsJobsBase. A test may edit that JSON before opening
 * a screen, and the edit then shows up in the lists. A zone is identified by three extras,
 * titelName, searchProjectCode and marketCode, and the mall rows must put the same three into the
 * intent they start.
 */
package cn.quarirex.zn;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.activity.MainActivity;
import cn.quarirex.zn.activity.MajorShoppingMallsActivity;
import cn.quarirex.zn.activity.PricedifferenceActivity;
import cn.quarirex.zn.activity.ZnhWebActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of issue 12: the mall tab, the zone screens and the price-difference list.
 */
public class MallJobsTest extends GoodsJobsBase {

    /** J26: the mall tab lists the mall page's groups; the two zones open their zone, any other only a hint. */
    @Test
    public void mallTabListsZonesAndOpensThem() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // In the material BottomNavigationView the first child is the menu view that holds the
        // item views, so child 1 of it is the second item, the mall tab.
        ViewGroup items = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomNavigationView)).getChildAt(0);
        items.getChildAt(1).performClick();
        // rvList is looked up under fl_container, so only the page shown in that container is
        // searched.
        RecyclerView groups = (RecyclerView) shownView(main.findViewById(R.id.fl_container), R.id.rvList);
        awaitTexts(groups, R.id.tv_name, "白糖专区", "茧丝专区", "期货专区");
        // Starts seen so far are drained so that the null check below refers only to the tap on
        // the futures row.
        drainStarted();

        // Row 2, the futures group, is not one of the two zones: it only toasts 敬请期待 and starts
        // nothing.
        tapRow(groups, 2);
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Row 1, the silk group, must open the zone screen with project code ZNH.FIXED_PRICE and
        // market 10303.
        tapRow(groups, 1);
        Intent silk = awaitStarted("the silk zone");
        assertEquals(MajorShoppingMallsActivity.class.getName(), silk.getComponent().getClassName());
        assertEquals(Arrays.asList("茧丝专区", "ZNH.FIXED_PRICE", "10303"), Arrays.asList(silk.getStringExtra("titelName"),
                silk.getStringExtra("searchProjectCode"), silk.getStringExtra("marketCode")));
        // Row 0, the sugar group, opens the same activity class as row 1, so only the three extras
        // tell the two zones apart.
        tapRow(groups, 0);
        Intent sugar = awaitStarted("the sugar zone");
        assertEquals(Arrays.asList("白糖专区", "MT.PURCHASE_FIXED_PRICE", "000"), Arrays.asList(sugar.getStringExtra("titelName"),
                sugar.getStringExtra("searchProjectCode"), sugar.getStringExtra("marketCode")));
    }

    /** J27: the sugar zone shows the sugar futures strip and four tabs, each a list from the server. */
    @Test
    public void sugarZoneShowsIndexAndFourTabs() {
        // Consigned goods (a copy of G201) of another market stay out of this zone's preview.
        JsonObject other = server.data().getAsJsonArray("goods").get(12).getAsJsonObject().deepCopy();
        // Moving the copy to market 10303 keeps it out of the market 000 zone; the consigned tab
        // checked below must not list 寄售 其他市场.
        other.addProperty("marketCode", "10303");
        other.addProperty("name", "寄售 其他市场");
        server.data().getAsJsonArray("goods").add(other);
        // zone(...) builds the intent from the same three extras that the mall tab passes, so the
        // screen starts as if opened from row 0.
        MajorShoppingMallsActivity zone = open(MajorShoppingMallsActivity.class, zone("白糖专区", "MT.PURCHASE_FIXED_PRICE", "000"));
        RecyclerView index = zone.findViewById(R.id.recy_index);
        // recy_index is the futures strip: two sugar contracts, each with its price in price_text.
        awaitTexts(index, R.id.name_text, "白糖2109", "白糖2201");
        assertEquals(Arrays.asList("5620", "5710"), texts(index, R.id.price_text));

        // pageList(zone, i) gives the list of tab i; tab 0 is checked without any tap, so it loads
        // when the screen opens.
        RecyclerView fixed = pageList(zone, 0);
        awaitTexts(fixed, R.id.tv_name, "广西白砂糖 一级", "广西白砂糖 二级", "云南白砂糖 一级", "广西绵白糖 精制",
                "云南绵白糖 一级", "广西白砂糖 一级 袋装", "云南白砂糖 二级", "广西白砂糖 精制", "广西绵白糖 二级");
        // Row 2, 云南白砂糖 一级, is priced 5560; tapping it must open the web goods page for G103.
        assertEquals("5560", texts(fixed, R.id.tv_price).get(2));
        tapRow(fixed, 2);
        Intent detail = awaitStarted("the goods page");
        assertEquals(ZnhWebActivity.class.getName(), detail.getComponent().getClassName());
        // The goods page URL carries the goods id G103, the code BT01 and appName=znh in its
        // fragment path.
        assertEquals("https://mobile.store.example:/#ZNHGoodsDetail/G103/BT01/?appName=znh", detail.getStringExtra("url"));

        // The text views tv_item_two to tv_item_four switch tabs; each tap must load that tab's
        // own list, checked by address on tab 1 and by name on tabs 2 and 3.
        zone.findViewById(R.id.tv_item_two).performClick();
        awaitTexts(pageList(zone, 1), R.id.addressStr_text, "广西崇左", "云南昆明", "广西南宁", "广西柳州");
        zone.findViewById(R.id.tv_item_three).performClick();
        awaitTexts(pageList(zone, 2), R.id.tv_name, "寄售 广西白砂糖 一级", "寄售 云南白砂糖 二级", "寄售 广西绵白糖 一级");
        zone.findViewById(R.id.tv_item_four).performClick();
        awaitTexts(pageList(zone, 3), R.id.tv_name, "卫星仓 广西白砂糖 一级", "卫星仓 云南白砂糖 一级", "卫星仓 广西绵白糖 一级");
    }

    /**
     * J27 rules: the zone title decides the tabs — the silk zone has two (the second a sales zone of
     * presale goods) and the silk futures — and the last tab picked decides where "more" goes.
     */
    @Test
    public void silkZoneHasTwoTabsAndMoreFollowsTheTab() {
        MajorShoppingMallsActivity zone = open(MajorShoppingMallsActivity.class, zone("茧丝专区", "ZNH.FIXED_PRICE", "10303"));
        awaitTexts(zone.findViewById(R.id.recy_index), R.id.name_text, "生丝2109", "生丝2201");
        // For the silk title the second tab reads 销售专区 and consignment_linear is gone, which
        // leaves two tabs.
        assertEquals("销售专区", ((TextView) zone.findViewById(R.id.tv_item_two)).getText().toString());
        assertEquals(ViewGroup.GONE, zone.findViewById(R.id.consignment_linear).getVisibility());
        // Tab 0 of the silk zone loads its fixed-price goods without a tap.
        awaitTexts(pageList(zone, 0), R.id.tv_name, "广西桑蚕丝 3A", "江苏桑蚕丝 4A", "广西厂丝 2A");

        // While tab 0 is the last tab picked, btn_more opens BaiTangListActivity; the class is
        // compared by its name string.
        zone.findViewById(R.id.btn_more).performClick();
        Intent fixed = awaitStarted("the fixed-price list");
        assertEquals("cn.quarirex.zn.activity.BaiTangListActivity", fixed.getComponent().getClassName());
        zone.findViewById(R.id.tv_item_two).performClick();
        awaitTexts(pageList(zone, 1), R.id.tv_name, "预售 秋茧桑蚕丝 3A", "预售 秋茧厂丝 2A");
        // After tab 1 is picked, the same button opens BavePriceActivity, so the target of more
        // follows the last tab chosen.
        zone.findViewById(R.id.btn_more).performClick();
        assertEquals("cn.quarirex.zn.activity.BavePriceActivity", awaitStarted("the bidding list").getComponent().getClassName());
    }

    /**
     * J36: the price-difference list in each of its four sort types (the second tab alternates low
     * to high and high to low, and the other tabs do not reset it); a row opens the contract page.
     */
    @Test
    public void priceDifferenceListSortsFourWays() {
        // fromZone opens the sugar zone and follows its second tab, tv_item_two, into
        // PricedifferenceActivity.
        PricedifferenceActivity list = fromZone(zone("白糖专区", "MT.PURCHASE_FIXED_PRICE", "000"), R.id.tv_item_two, -1,
                PricedifferenceActivity.class);
        RecyclerView rows = list.findViewById(R.id.recy_data);
        // The first load comes in the default order, and tapping ll_one at the end must bring that
        // order back.
        awaitTexts(rows, R.id.addressStr_text, "广西崇左", "云南昆明", "广西南宁", "广西柳州");
        // The first row's labels are the contract type 基差预售, the futures contract SR2201 and 90
        // tonnes left.
        assertEquals(Arrays.asList("基差预售", "SR2201", "剩余90吨"), Arrays.asList(texts(rows, R.id.contract_number).get(0),
                texts(rows, R.id.buyer).get(0), texts(rows, R.id.iv_name_label).get(0)));

        // The first tap on ll_two sorts saleableQuantity from low to high: -30, 10, 50, 120. A
        // plain string order would put 120 before 50, so the order is numeric.
        list.findViewById(R.id.ll_two).performClick();
        awaitTexts(rows, R.id.saleableQuantity_text, "-30", "10", "50", "120");
        // ll_three orders the rows by remaining tonnage, largest first: 520, 300, 180, 90.
        list.findViewById(R.id.ll_three).performClick();
        awaitTexts(rows, R.id.iv_name_label, "剩余520吨", "剩余300吨", "剩余180吨", "剩余90吨");
        // The second tap on ll_two gives high to low, even though ll_three was picked in between,
        // so that tab keeps its direction across other sorts.
        list.findViewById(R.id.ll_two).performClick();
        awaitTexts(rows, R.id.saleableQuantity_text, "120", "50", "10", "-30");
        // Only the active sort's label turns black; the other labels stay white.
        assertEquals(Arrays.asList(Color.WHITE, Color.BLACK, Color.WHITE), Arrays.asList(textColor(list, R.id.ll_one_text),
                textColor(list, R.id.ll_two_text), textColor(list, R.id.ll_three_text)));
        list.findViewById(R.id.ll_one).performClick();
        awaitTexts(rows, R.id.addressStr_text, "广西崇左", "云南昆明", "广西南宁", "广西柳州");

        // Earlier starts are drained so that awaitStarted below sees the start caused by the row
        // tap.
        drainStarted();
        tapRow(rows, 1);
        Intent contract = awaitStarted("the contract page");
        assertEquals(ZnhWebActivity.class.getName(), contract.getComponent().getClassName());
        // Row 1 opens the contract page for K02 on the trade site, in ZnhWebActivity.
        assertEquals("https://mobile.trade.example:/#/ContangoDetail/K02", contract.getStringExtra("url"));
        // The address view inside a row has a click of its own, which only toasts the coming-soon
        // text and does not open the contract.
        rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.adreess).performClick();
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Current text colour of a sort label; the active sort is told apart by black against white.
     */
    private static int textColor(PricedifferenceActivity list, int id) {
        return ((TextView) list.findViewById(id)).getCurrentTextColor();
    }
}
