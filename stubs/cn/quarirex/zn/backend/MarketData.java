/*
 * Stands in for the market side of the app's servers (page documents, goods search, attribute
 * filters, goods detail, price-difference list, futures and quotation lists, spot offers and
 * the cocoon price index) and makes the quote websocket messages; all computed from stubs/backend-data.json.
 */
package cn.quarirex.zn.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static cn.quarirex.zn.backend.BackendServer.str;

/**
 * Serves market requests from the JSON object given to the constructor, which it only reads, and
 * builds its quote push messages from the same object. addRoutes maps each endpoint path to a
 * lambda that pulls fields from the request body with str and hands them to one handler. Handlers
 * filter, sort and page the rows, and the page helper slices them by a 1-based page number. When a
 * lookup fails or an argument is refused, need or a direct throw raises BackendServer.Refusal with
 * a message. hangqingMessage and boardMessage depend only on their push counter n, so the same n
 * always yields the same message.
 */
class MarketData {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JsonObject data;
    private final String baseUrl;

    MarketData(JsonObject data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
    }

    void addRoutes(Map<String, BackendServer.Route> routes) {
        BackendServer.Route page = call -> page(call.body);
        routes.put("tms-manager-service/page/getPageById.apec2", page);
        routes.put("TMS-MANAGER-SERVICE/page/getPageById.apec2", page);
        routes.put("MALLFACE/mgt/getGroupSwitchShowList.magpie", call -> {
            JsonObject lists = data.getAsJsonObject("switchShow");
            need(lists.has(str(call.body, "code")), "开关不存在");
            return lists.get(str(call.body, "code"));
        });
        routes.put("GOODS-SEARCH-SERVER/search/searchGoods.magpie", call -> searchGoods(call.body));
        routes.put("MALLFACE/mall/getMallGoodsDetail.magpie", call -> goodsDetail(str(call.body, "id"), str(call.body, "showRuleCode")));
        routes.put("GOODS-SEARCH-SERVER/search/querySearchAttrSelMap.magpie", call -> attrSelMap(call.body));
        routes.put("GOODS-SEARCH-SERVER/search/querySearchAttrRefSelItem.magpie", call -> attrRefSelItem(call.body));
        routes.put("CONTANGO-SERVICE/contango/queryContangoForPC.magpie", call -> contango(call.body));
        routes.put("BASEINFO-SERVICE/futuresPriceInfo/getPrices.magpie", call -> futures());
        routes.put("QUOTATION-SERVER/quotation/obtainQuotationList.magpie", call -> quotationList(str(call.body, "marketType")));
        routes.put("BASEINFO-SERVICE/futuresPriceInfo/appFuturesPriceList.magpie", call -> silkFutures());
        routes.put("IOT-ORDER-SERVER/iotIndex/getUnitPriceByManorAddress.magpie", call -> cocoonAreas());
        routes.put("IOT-ORDER-SERVER/iotIndex/getRecentPriceByManorAddressCode.magpie", call -> cocoonDetail(str(call.body, "areaAddressCode")));
        routes.put("SPOTQUOTATION-SERVICE/spotQuotationApp/queryQuotation.magpie", call -> spotOffers(call.body));
        routes.put("SPOTQUOTATION-SERVICE/spotQuotationApp/quotationDetail.magpie", call -> spotDetail(str(call.body, "id")));
        routes.put("SPOTQUOTATION-SERVICE/spotQuotationApp/quoteHistoryLine.magpie", call -> spotHistory(str(call.body, "id"), str(call.body, "range")));
        routes.put("SPOTQUOTATION-SERVICE/spotQuotationExternal/queryImportVarietyByField.magpie", call -> spotKeys("variety", "varietyName"));
        routes.put("SPOTQUOTATION-SERVICE/spotQuotationExternal/queryImportCityInfoByField.magpie", call -> spotKeys("cityId", "cityName"));
    }

    private static void need(boolean ok, String message) throws BackendServer.Refusal {
        if (!ok) {
            throw new BackendServer.Refusal(message);
        }
    }

    private static double num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    private static double round2(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String plain(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonObject page(List<JsonObject> rows, int pageNo, int pageSize, String pageKey) {
        int from = Math.min(rows.size(), Math.max(0, (pageNo - 1) * pageSize));
        int to = Math.min(rows.size(), from + pageSize);
        JsonArray slice = new JsonArray();
        for (JsonObject row : rows.subList(from, to)) {
            slice.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalElements", rows.size());
        o.addProperty("pageCount", (rows.size() + pageSize - 1) / pageSize);
        o.addProperty("currentElements", slice.size());
        o.addProperty(pageKey, pageNo);
        o.addProperty("pageSize", pageSize);
        o.add("rows", slice);
        return o;
    }

    // ---------------------------------------------------------------- pages

    /**
     * Page documents by id (home) or groupId (mine, mall); the goods list and price ticker of a
     * page are filled from the goods catalogue and the futures prices.
     */
    private JsonObject page(JsonObject body) throws BackendServer.Refusal {
        String id = body.has("groupId") ? str(body, "groupId") : str(body, "id");
        JsonObject pages = data.getAsJsonObject("pages");
        need(pages.has(id), "页面不存在");
        JsonObject doc = pages.getAsJsonObject(id).deepCopy();
        if (doc.has("children")) {
            for (JsonElement e : doc.getAsJsonArray("children")) {
                JsonObject config = e.getAsJsonObject().getAsJsonObject("config");
                if (config != null && config.has("goodsIds")) {
                    JsonArray groups = new JsonArray();
                    for (JsonElement goodsId : config.getAsJsonArray("goodsIds")) {
                        JsonObject goods = goodsById(goodsId.getAsString());
                        if (goods != null) {
                            groups.add(goodsRow(goods));
                        }
                    }
                    config.remove("goodsIds");
                    config.add("groups", groups);
                } else if (config != null && "futures".equals(str(config, "source"))) {
                    config.remove("source");
                    config.add("groups", futures());
                }
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("jsonData", doc.toString());
        JsonArray list = new JsonArray();
        list.add(entry);
        JsonObject o = new JsonObject();
        o.add("pageJsonDataList", list);
        return o;
    }

    // ---------------------------------------------------------------- goods

    private JsonObject goodsById(String id) {
        for (JsonElement e : data.getAsJsonArray("goods")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static double price(JsonObject goods) {
        String activity = str(goods, "activityPrice");
        return Double.parseDouble(activity.isEmpty() ? str(goods, "price") : activity);
    }

    /** A catalogue entry as the list screens read it. */
    private JsonObject goodsRow(JsonObject goods) {
        JsonObject row = goods.deepCopy();
        JsonObject attributes = data.getAsJsonObject("attributes");
        StringBuilder hint = new StringBuilder();
        JsonObject attrs = goods.getAsJsonObject("attrs");
        for (Map.Entry<String, JsonElement> a : attrs.entrySet()) {
            JsonObject values = attributes.getAsJsonObject(a.getKey()).getAsJsonObject("values");
            hint.append(hint.length() == 0 ? "" : " | ").append(str(values, a.getValue().getAsString()));
        }
        row.remove("attrs");
        row.addProperty("hintAttrCompositeDesc", hint.toString());
        row.addProperty("img", baseUrl + "/img/goods-" + str(goods, "id") + ".png");
        if (!row.has("activityPrice")) {
            row.addProperty("activityPrice", "");
        }
        row.addProperty("priceUnitDesc", "元/吨");
        row.addProperty("unitName", "吨");
        row.addProperty("whName", str(goods, "storeName"));
        row.addProperty("goodsStatus", 1);
        row.addProperty("shareStockStatus", 0);
        if (!row.has("serviceTags")) {
            JsonArray tags = new JsonArray();
            tags.add("自营");
            row.add("serviceTags", tags);
        }
        JsonObject status = new JsonObject();
        status.addProperty("lineStatus", "ON_LINE");
        status.addProperty("topStatus", "");
        status.addProperty("authStatus", "");
        row.add("statusMap", status);
        JsonObject desc = new JsonObject();
        desc.addProperty("financingDesc", str(goods, "financing").isEmpty() ? "不支持融资" : "支持融资");
        desc.addProperty("settlementDesc", str(goods, "settlement"));
        row.add("dynamicDescMap", desc);
        int stock = toInt(str(goods, "stockNum"), 0);
        int canUse = toInt(str(goods, "canUseStock"), 0);
        JsonObject goodsStock = new JsonObject();
        goodsStock.addProperty("id", str(goods, "id"));
        goodsStock.addProperty("isDecimal", "0");
        goodsStock.addProperty("decimalNum", 0);
        goodsStock.addProperty("stockNum", String.valueOf(stock));
        goodsStock.addProperty("canUseStock", String.valueOf(canUse));
        goodsStock.addProperty("occupyNum", String.valueOf(stock - canUse));
        goodsStock.addProperty("preUpShelfNum", "0");
        row.add("goodsStock", goodsStock);
        return row;
    }

    private static JsonObject attrList(String[][] pairs) {
        JsonArray list = new JsonArray();
        for (String[] pair : pairs) {
            JsonObject item = new JsonObject();
            item.addProperty("n", pair[0]);
            item.addProperty("v", pair[1]);
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("data", list);
        return o;
    }

    /** One goods with its warehouse and goods attributes, for a show rule. */
    private JsonObject goodsDetail(String id, String showRuleCode) throws BackendServer.Refusal {
        JsonObject goods = goodsById(id);
        need(goods != null, "商品不存在");
        need(!showRuleCode.isEmpty(), "展示规则不能为空");
        JsonObject row = goodsRow(goods);
        row.addProperty("isLimitMiniExchange", "0");
        row.addProperty("pkgUnitName", "吨");
        JsonObject attributes = data.getAsJsonObject("attributes");
        List<String[]> goodsAttrs = new ArrayList<>();
        goodsAttrs.add(new String[]{"品种", str(goods, "varietyName")});
        goodsAttrs.add(new String[]{"品牌", str(goods, "brandName")});
        for (Map.Entry<String, JsonElement> a : goods.getAsJsonObject("attrs").entrySet()) {
            JsonObject attribute = attributes.getAsJsonObject(a.getKey());
            goodsAttrs.add(new String[]{str(attribute, "name"), str(attribute.getAsJsonObject("values"), a.getValue().getAsString())});
        }
        JsonObject group = new JsonObject();
        group.add("whAttr", attrList(new String[][]{{"仓库", str(goods, "storeName")}, {"所在地", str(goods, "stockAreaName")}}));
        group.add("goodsAttr", attrList(goodsAttrs.toArray(new String[0][])));
        row.add("attrGroup", group);
        row.addProperty("checkTypeName", "");
        row.addProperty("bizFlowImg", baseUrl + "/img/bizflow.png");
        row.addProperty("certificateFileSpaceSize", "");
        row.add("certificateImgList", new JsonArray());
        row.addProperty("remarks", str(goods, "settlement"));
        row.add("picList", new JsonArray());
        return row;
    }

    private List<JsonObject> goodsOf(String searchProjectCode) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            if (searchProjectCode.isEmpty() || searchProjectCode.equals(str(e.getAsJsonObject(), "searchProjectCode"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * Filters by project, market, situation, variety, warehouse city, brand and every attribute
     * group code sent, matches the keyword, sorts by price and pages (currentNo from 1).
     */
    private JsonObject searchGoods(JsonObject body) {
        JsonObject attributes = data.getAsJsonObject("attributes");
        List<JsonObject> rows = new ArrayList<>();
        String keyword = str(body, "keyWordBox").trim();
        for (JsonObject goods : goodsOf(str(body, "searchProjectCode"))) {
            boolean match = true;
            for (String field : new String[]{"marketCode", "situationCode", "variety", "whCity", "brand"}) {
                String wanted = str(body, field);
                match &= wanted.isEmpty() || wanted.equals(str(goods, field));
            }
            JsonObject attrs = goods.getAsJsonObject("attrs");
            for (String code : attributes.keySet()) {
                String wanted = str(body, code);
                match &= wanted.isEmpty() || wanted.equals(str(attrs, code));
            }
            if (!keyword.isEmpty()) {
                boolean found = false;
                for (String field : new String[]{"name", "varietyName", "brandName", "stockAreaName", "storeName"}) {
                    found |= str(goods, field).contains(keyword);
                }
                match &= found;
            }
            if (match) {
                rows.add(goods);
            }
        }
        if (body.has("sortList") && body.get("sortList").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("sortList")) {
                JsonObject sort = e.getAsJsonObject();
                if ("price".equals(str(sort, "attrName"))) {
                    Comparator<JsonObject> byPrice = Comparator.comparingDouble(MarketData::price);
                    rows.sort("desc".equalsIgnoreCase(str(sort, "direction")) ? byPrice.reversed() : byPrice);
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject goods : rows) {
            out.add(goodsRow(goods));
        }
        return page(out, toInt(str(body, "currentNo"), 1), toInt(str(body, "pageSize"), 10), "currentNo");
    }

    /** Distinct brands, varieties and warehouse cities among the project's goods, as asked. */
    private JsonObject attrSelMap(JsonObject body) {
        JsonObject tips = body.has("tipAttrListJson") ? body.getAsJsonObject("tipAttrListJson") : new JsonObject();
        List<JsonObject> goods = goodsOf(str(body, "searchProjectCode"));
        JsonObject map = new JsonObject();
        String[][] fields = {{"brand", "brandName"}, {"variety", "varietyName"}, {"whCity", "whCityName"}};
        for (String[] field : fields) {
            Map<String, String> items = new LinkedHashMap<>();
            if (tips.has(field[0]) && tips.get(field[0]).getAsBoolean()) {
                for (JsonObject g : goods) {
                    items.put(str(g, field[0]), str(g, field[1]));
                }
            }
            map.add(field[0], items(items));
        }
        JsonObject o = new JsonObject();
        o.add("attrSelMap", map);
        return o;
    }

    private static JsonArray items(Map<String, String> items) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> item : items.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("code", item.getKey());
            o.addProperty("name", item.getValue());
            list.add(o);
        }
        return list;
    }

    /** The attribute groups of one variety with the values its goods carry. */
    private JsonObject attrRefSelItem(JsonObject body) {
        String ref = str(body, "refProjectCode");
        String variety = ref.substring(ref.lastIndexOf('.') + 1);
        JsonObject attributes = data.getAsJsonObject("attributes");
        JsonArray groups = new JsonArray();
        for (String code : attributes.keySet()) {
            JsonObject attribute = attributes.getAsJsonObject(code);
            Map<String, String> values = new LinkedHashMap<>();
            for (JsonObject g : goodsOf(str(body, "searchProjectCode"))) {
                String value = str(g.getAsJsonObject("attrs"), code);
                if (variety.equals(str(g, "variety")) && !value.isEmpty()) {
                    values.put(value, str(attribute.getAsJsonObject("values"), value));
                }
            }
            if (!values.isEmpty()) {
                JsonObject group = new JsonObject();
                group.addProperty("code", code);
                group.addProperty("name", str(attribute, "name"));
                group.add("selList", items(values));
                groups.add(group);
            }
        }
        JsonObject o = new JsonObject();
        o.add("attrSelList", groups);
        return o;
    }

    // ---------------------------------------------------------------- price difference

    /** sortType 10 newest first, 20 / 30 premium low to high / high to low, 40 most quantity first. */
    private JsonObject contango(JsonObject body) throws BackendServer.Refusal {
        String sortType = str(body, "sortType");
        Comparator<JsonObject> order;
        if ("10".equals(sortType)) {
            order = Comparator.comparing((JsonObject o) -> str(o, "reviewDate")).reversed();
        } else if ("20".equals(sortType) || "30".equals(sortType)) {
            order = Comparator.comparingDouble(o -> Double.parseDouble(str(o, "liftingWater")));
            order = "30".equals(sortType) ? order.reversed() : order;
        } else if ("40".equals(sortType)) {
            order = Comparator.comparingDouble((JsonObject o) -> Double.parseDouble(str(o, "saleableQuantity"))).reversed();
        } else {
            throw new BackendServer.Refusal("排序方式错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("contango")) {
            rows.add(e.getAsJsonObject());
        }
        rows.sort(order);
        JsonObject o = page(rows, toInt(str(body, "pageNumber"), 1), toInt(str(body, "pageSize"), 10), "currentNo");
        o.remove("currentElements");
        o.remove("pageSize");
        return o;
    }

    // ---------------------------------------------------------------- futures and quotation lists

    /** Futures prices with their move against the previous price. */
    private JsonArray futures() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("futures")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("priceName", str(f, "priceName"));
            o.addProperty("price", str(f, "price"));
            o.addProperty("differencePrice", num(f, "price") >= num(f, "prevPrice") ? "UP" : "DOWN");
            o.addProperty("marketType", str(f, "marketType"));
            list.add(o);
        }
        return list;
    }

    private static JsonObject quote(JsonObject q) {
        JsonObject o = q.deepCopy();
        o.remove("prevSettle");
        o.addProperty("upOrDown", round2(num(q, "latestPrice") - num(q, "prevSettle")));
        return o;
    }

    /** The market's quotes with upOrDown = latest price minus the previous settlement. */
    private JsonArray quotationList(String marketType) throws BackendServer.Refusal {
        JsonObject markets = data.getAsJsonObject("quotations");
        need(markets.has(marketType), "市场类型错误");
        JsonArray list = new JsonArray();
        for (JsonElement e : markets.getAsJsonArray(marketType)) {
            JsonObject q = e.getAsJsonObject();
            if (q.has("list")) {
                JsonObject group = new JsonObject();
                group.addProperty("title", str(q, "title"));
                JsonArray items = new JsonArray();
                for (JsonElement item : q.getAsJsonArray("list")) {
                    items.add(quote(item.getAsJsonObject()));
                }
                group.add("list", items);
                list.add(group);
            } else {
                list.add(quote(q));
            }
        }
        return list;
    }

    private JsonObject silkFutures() {
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("silkFutures")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.addProperty("spreadSectionPrice", round2(num(f, "sectionPrice") - num(f, "prevSettle")));
            f.addProperty("totalAmount", (int) (num(f, "buyIn") + num(f, "sellOut")));
            f.remove("prevSettle");
            rows.add(f);
        }
        JsonObject o = new JsonObject();
        o.add("rows", rows);
        return o;
    }

    // ---------------------------------------------------------------- cocoon price index

    /** Average of the towns' prices on the day daysAgo days back. */
    private static double areaPrice(JsonObject area, int daysAgo) {
        double sum = 0;
        JsonArray towns = area.getAsJsonArray("towns");
        for (JsonElement t : towns) {
            sum += t.getAsJsonObject().getAsJsonArray("prices").get(daysAgo).getAsDouble();
        }
        return sum / towns.size();
    }

    private JsonObject cocoonAreas() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("cocoon")) {
            JsonObject area = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("areaAddressCode", str(area, "areaAddressCode"));
            o.addProperty("areaAddressName", str(area, "areaAddressName"));
            o.addProperty("avgUnitPrice", round2(areaPrice(area, 0)));
            o.addProperty("priceFluctuate", round2(areaPrice(area, 0) - areaPrice(area, 1)));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("areaAvgUnitPriceVOList", list);
        return o;
    }

    /** The area's last seven days (newest first), their average, high and low, and its towns today. */
    private JsonObject cocoonDetail(String code) throws BackendServer.Refusal {
        JsonObject area = null;
        for (JsonElement e : data.getAsJsonArray("cocoon")) {
            if (code.equals(str(e.getAsJsonObject(), "areaAddressCode"))) {
                area = e.getAsJsonObject();
            }
        }
        need(area != null, "地区不存在");
        JsonArray days = new JsonArray();
        double sum = 0;
        double max = Double.NEGATIVE_INFINITY;
        double min = Double.POSITIVE_INFINITY;
        LocalDate today = LocalDate.now();
        for (int d = 0; d < 7; d++) {
            double p = areaPrice(area, d);
            sum += p;
            max = Math.max(max, p);
            min = Math.min(min, p);
            JsonObject day = new JsonObject();
            day.addProperty("dateStr", today.minusDays(d).format(DateTimeFormatter.ofPattern("MM-dd")));
            day.addProperty("avgUnitPrice", round2(p));
            days.add(day);
        }
        JsonArray towns = new JsonArray();
        for (JsonElement t : area.getAsJsonArray("towns")) {
            JsonArray prices = t.getAsJsonObject().getAsJsonArray("prices");
            JsonObject town = new JsonObject();
            town.addProperty("townName", str(t.getAsJsonObject(), "townName"));
            town.addProperty("avgUnitPrice", prices.get(0).getAsDouble());
            town.addProperty("priceFluctuate", round2(prices.get(0).getAsDouble() - prices.get(1).getAsDouble()));
            towns.add(town);
        }
        JsonObject o = new JsonObject();
        o.addProperty("sevenDaysAvgUnitPrice", plain(sum / 7));
        o.addProperty("maxSevenDaysUnitPrice", plain(max));
        o.addProperty("minSevenDaysUnitPrice", plain(min));
        o.add("dateAndUnitPriceList", days);
        o.add("townsAvgUnitPriceVOList", towns);
        return o;
    }

    // ---------------------------------------------------------------- spot offers

    private JsonObject offer(String id) throws BackendServer.Refusal {
        for (JsonElement e : data.getAsJsonArray("spotOffers")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Refusal("报价不存在");
    }

    /** History entries [daysAgo, price], newest first; the date of entry i. */
    private static LocalDateTime quoteTime(JsonObject offer, int i) {
        int daysAgo = offer.getAsJsonArray("history").get(i).getAsJsonArray().get(0).getAsInt();
        return LocalDate.now().minusDays(daysAgo).atTime(9, 30);
    }

    private static double quotePrice(JsonObject offer, int i) {
        return offer.getAsJsonArray("history").get(i).getAsJsonArray().get(1).getAsDouble();
    }

    private JsonObject spotOffers(JsonObject body) {
        String search = str(body, "searchContent").trim();
        String start = str(body, "startQuoteDate");
        String end = str(body, "endQuoteDate");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("spotOffers")) {
            JsonObject offer = e.getAsJsonObject();
            LocalDateTime time = quoteTime(offer, 0);
            boolean match = (str(body, "variety").isEmpty() || str(body, "variety").equals(str(offer, "variety")))
                    && (str(body, "cityId").isEmpty() || str(body, "cityId").equals(str(offer, "cityId")))
                    && (start.isEmpty() || !time.isBefore(LocalDateTime.parse(start, DATE_TIME)))
                    && (end.isEmpty() || !time.isAfter(LocalDateTime.parse(end, DATE_TIME)))
                    && (search.isEmpty() || str(offer, "showTitle").contains(search)
                    || str(offer, "addressStr").contains(search) || str(offer, "wareHouse").contains(search));
            if (match) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "showTitle", "addressStr", "wareHouse", "quoteUserAccount"}) {
                    row.addProperty(key, str(offer, key));
                }
                row.addProperty("quotePrice", plain(quotePrice(offer, 0)));
                row.addProperty("quotePriceStr", new DecimalFormat("#,##0.00").format(quotePrice(offer, 0)));
                row.addProperty("quoteDate", time.format(DATE_TIME));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "quoteDate")).reversed());
        JsonObject o = page(rows, toInt(str(body, "pageNumber"), 1), toInt(str(body, "pageSize"), 10), "pageNumber");
        o.remove("currentElements");
        return o;
    }

    /** The offer's latest price, its change against the previous quote and the quote count. */
    private JsonObject spotDetail(String id) throws BackendServer.Refusal {
        JsonObject offer = offer(id);
        int count = offer.getAsJsonArray("history").size();
        double latest = quotePrice(offer, 0);
        double previous = count > 1 ? quotePrice(offer, 1) : latest;
        double change = latest - previous;
        JsonObject o = new JsonObject();
        o.addProperty("quotePriceStr", new DecimalFormat("#,##0.00").format(latest));
        o.addProperty("priceDifference", (change > 0 ? "+" : "") + new DecimalFormat("0.00").format(change));
        o.addProperty("priceDifferencePercentage", (change > 0 ? "+" : "") + new DecimalFormat("0.00").format(change * 100 / previous) + "%");
        o.addProperty("quoteDate", quoteTime(offer, 0).format(DATE_TIME));
        o.addProperty("countNum", String.valueOf(count));
        for (String key : new String[]{"quotationContacts", "quotationContactsPhone", "remark"}) {
            o.addProperty(key, str(offer, key));
        }
        o.add("attributeVOS", offer.getAsJsonArray("attributeVOS"));
        return o;
    }

    /** Quotes within the range (oldest first); with none inside, the price in force at its start. */
    private JsonObject spotHistory(String id, String range) throws BackendServer.Refusal {
        JsonObject offer = offer(id);
        Map<String, Integer> ranges = new LinkedHashMap<>();
        ranges.put("MONTH", 30);
        ranges.put("QUARTER", 91);
        ranges.put("HALF_YEAR", 182);
        ranges.put("YEAR", 365);
        need(ranges.containsKey(range), "时间范围错误");
        LocalDateTime from = LocalDate.now().minusDays(ranges.get(range)).atStartOfDay();
        JsonArray line = new JsonArray();
        double high = Double.NEGATIVE_INFINITY;
        double low = Double.POSITIVE_INFINITY;
        JsonArray history = offer.getAsJsonArray("history");
        for (int i = history.size() - 1; i >= 0; i--) {
            boolean inRange = !quoteTime(offer, i).isBefore(from);
            if (inRange || (i == 0 && line.size() == 0)) {
                JsonObject point = new JsonObject();
                point.addProperty("latestPrice", plain(quotePrice(offer, i)));
                point.addProperty("quoteDate", quoteTime(offer, i).format(DATE_TIME));
                line.add(point);
                high = Math.max(high, quotePrice(offer, i));
                low = Math.min(low, quotePrice(offer, i));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("highestPrice", plain(high));
        o.addProperty("lowestPrice", plain(low));
        o.add("line", line);
        return o;
    }

    /** The varieties or cities that spot offers are quoted in. */
    private JsonArray spotKeys(String key, String name) {
        Map<String, String> keys = new LinkedHashMap<>();
        for (JsonElement e : data.getAsJsonArray("spotOffers")) {
            keys.put(str(e.getAsJsonObject(), key), str(e.getAsJsonObject(), name));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> k : keys.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("key", k.getKey());
            o.addProperty("value", k.getValue());
            list.add(o);
        }
        return list;
    }

    // ---------------------------------------------------------------- websocket messages

    /** Push n of the quote header feed: the next tick of each feed and its move from the last. */
    String hangqingMessage(int n) {
        JsonObject feeds = data.getAsJsonObject("quoteFeed");
        JsonObject message = new JsonObject();
        for (String key : feeds.keySet()) {
            JsonObject feed = feeds.getAsJsonObject(key);
            JsonArray ticks = feed.getAsJsonArray("ticks");
            double now = ticks.get(n % ticks.size()).getAsDouble();
            double before = n == 0 ? now : ticks.get((n - 1) % ticks.size()).getAsDouble();
            JsonObject quote = new JsonObject();
            quote.addProperty("goodsCode", str(feed, "goodsCode"));
            quote.addProperty("newDealPrice", now);
            quote.addProperty("changeType", now > before ? "UP" : now < before ? "DOWN" : "NONE");
            message.add(key, quote);
        }
        JsonObject o = new JsonObject();
        o.add("data", message);
        return o.toString();
    }

    /** Push n of the futures board feed: one contract per push, with its day so far. */
    String boardMessage(int n) {
        JsonArray contracts = data.getAsJsonArray("boardFeed");
        JsonObject contract = contracts.get(n % contracts.size()).getAsJsonObject();
        JsonArray ticks = contract.getAsJsonArray("ticks");
        int upTo = (n / contracts.size()) % ticks.size();
        int open = ticks.get(0).getAsInt();
        int high = open;
        int low = open;
        long sum = 0;
        for (int i = 0; i <= upTo; i++) {
            int t = ticks.get(i).getAsInt();
            high = Math.max(high, t);
            low = Math.min(low, t);
            sum += t;
        }
        int latest = ticks.get(upTo).getAsInt();
        int settlement = contract.get("yesterdaySettlementPrice").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("id", str(contract, "marketType"));
        o.addProperty("marketType", str(contract, "marketType"));
        o.addProperty("latestPrice", latest);
        o.addProperty("upOrDown", latest - settlement);
        o.addProperty("transactionAmount", (upTo + 1) * contract.get("lot").getAsInt());
        o.addProperty("openPrice", open);
        o.addProperty("highestPrice", high);
        o.addProperty("lowestPrice", low);
        o.addProperty("todayPrice", latest);
        o.addProperty("avgPrice", (int) (sum / (upTo + 1)));
        o.addProperty("settlementPrice", (int) (sum / (upTo + 1)));
        o.addProperty("yesterdaySettlementPrice", settlement);
        return o.toString();
    }
}
