package cn.quarirex.zn.bean;

import java.util.List;

/**
 * Flat data holder whose fields cover several kinds of item at once: an image entry with title,
 * action and order; a priced listing with stock area, variety and service tags; and an information
 * entry with summary, cover image and module. Every value except serviceTags is a String, prices
 * and dates included, so callers must parse them before doing arithmetic or comparing them. Any
 * field that is not set stays null.
 */
public class ChildGroups {
    /**
     * imgUrl and img are separate fields with separate accessors; setting one leaves the other
     * unchanged.
     */
    private String imgUrl;
    private String id;

    /**
     * Dates are kept as strings in whatever format they were supplied; nothing here parses or
     * validates them.
     */
    private String createDate;

    /**
     * Prices are kept as text exactly as received. Convert them before adding or comparing: as
     * strings, "9.5" sorts after "10".
     */
    private String differencePrice;
    private String price;
    private String priceName;
    private String marketType;
    private String img;

    private String stockAreaName;
    private String variety;
    private String lastOnLineDate;
    private String hintAttrCompositeDesc;
    private String priceUnitDesc;
    private String name;
    /**
     * The only field that is not a String; it may be null when absent, so check it before
     * iterating.
     */
    private List<String> serviceTags;

    /**
     * These information-entry fields are independent of the price fields above.
     */
    private String informationSummary;
    private String informationCoverImage;
    private String informationModule;
    private String title;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Reads actionType, which is declared further down; where a field is declared in the class has
     * no effect on access.
     */
    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    private String actionType;
    private String imgTitle;
    /**
     * The ordering key is a String, so compared as text "10" comes before "2"; parse it to a
     * number before sorting.
     */
    private String itemOrder;  //排序
    /**
     * A plain string; nothing here interprets it or checks it against actionType.
     */
    private String action;

    public String getImgTitle() {
        return imgTitle;
    }

    public void setImgTitle(String imgTitle) {
        this.imgTitle = imgTitle;
    }

    public String getItemOrder() {
        return itemOrder;
    }

    public void setItemOrder(String itemOrder) {
        this.itemOrder = itemOrder;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getInformationSummary() {
        return informationSummary;
    }

    public void setInformationSummary(String informationSummary) {
        this.informationSummary = informationSummary;
    }

    public String getInformationModule() {
        return informationModule;
    }

    public void setInformationModule(String informationModule) {
        this.informationModule = informationModule;
    }

    public String getInformationCoverImage() {
        return informationCoverImage;
    }

    public void setInformationCoverImage(String informationCoverImage) {
        this.informationCoverImage = informationCoverImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDifferencePrice() {
        return differencePrice;
    }

    public void setDifferencePrice(String differencePrice) {
        this.differencePrice = differencePrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStockAreaName() {
        return stockAreaName;
    }

    public void setStockAreaName(String stockAreaName) {
        this.stockAreaName = stockAreaName;
    }

    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getLastOnLineDate() {
        return lastOnLineDate;
    }

    public void setLastOnLineDate(String lastOnLineDate) {
        this.lastOnLineDate = lastOnLineDate;
    }

    public String getHintAttrCompositeDesc() {
        return hintAttrCompositeDesc;
    }

    public void setHintAttrCompositeDesc(String hintAttrCompositeDesc) {
        this.hintAttrCompositeDesc = hintAttrCompositeDesc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriceUnitDesc() {
        return priceUnitDesc;
    }

    public void setPriceUnitDesc(String priceUnitDesc) {
        this.priceUnitDesc = priceUnitDesc;
    }

    public List<String> getServiceTags() {
        return serviceTags;
    }

    public void setServiceTags(List<String> serviceTags) {
        this.serviceTags = serviceTags;
    }

    /**
     * Prints only the image, action, information, title and creation-date fields. The id, price,
     * name, stock and tag fields are left out, so the output is not a full dump.
     */
    @Override
    public String toString() {
        // For example, with imgUrl "a" and every other listed field unset, the result begins
        // ChildGroups{imgUrl='a', actionType='null', because a null prints as the word null inside
        // the quotes.
        return "ChildGroups{" +
                "imgUrl='" + imgUrl + '\'' +
                ", actionType='" + actionType + '\'' +
                ", imgTitle='" + imgTitle + '\'' +
                ", itemOrder='" + itemOrder + '\'' +
                ", action='" + action + '\'' +
                ", informationSummary='" + informationSummary + '\'' +
                ", informationModule='" + informationModule + '\'' +
                ", informationCoverImage='" + informationCoverImage + '\'' +
                ", title='" + title + '\'' +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
