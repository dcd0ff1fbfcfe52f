package cn.quarirex.zn.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * cms 配置
 */
public class CmsNavigation implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor; newArray lets the framework
     * allocate typed arrays.
     */
    public static final Creator<CmsNavigation> CREATOR = new Creator<CmsNavigation>() {
        @Override
        public CmsNavigation createFromParcel(Parcel source) {
            return new CmsNavigation(source);
        }

        @Override
        public CmsNavigation[] newArray(int size) {
            return new CmsNavigation[size];
        }
    };
    /**
     * Backs both isCheck/setCheck and isChecked/setChecked, so either pair reads and writes the
     * same flag.
     */
    private boolean checked;
    private int categoryId;
    private String fontColorOff;
    private String fontColorOn;
    private String hrefUrl;
    /**
     * id is not written to the parcel, so an unparcelled copy has a null id.
     */
    private String id;

    private String linkUrl;
    private String imageOff;
    private String imageOn;
    private String location;
    private String name;
    private int pageId;

    /**
     * titel, time and every field declared below them are not written to the parcel.
     */
    private String titel;
    private String time;

    /**
     * The fields from whName down have package visibility, so classes in the same package can read
     * and write them directly without the setters.
     */
    String whName;
    String stockAreaName;
    String subTitle;
    int stockNum;
    int shareStockStatus;
    String priceUnitDesc;
    /**
     * Prices are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004. Round them, or use
     * BigDecimal, before showing or comparing amounts.
     */
    double price;
    String mallSkuId;
    String lastOnLineDate;
    int canUseStock;
    double activityPrice;
    String hintAttrCompositeDesc;
    private String variety;

    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getHintAttrCompositeDesc() {
        return hintAttrCompositeDesc;
    }

    public void setHintAttrCompositeDesc(String hintAttrCompositeDesc) {
        this.hintAttrCompositeDesc = hintAttrCompositeDesc;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public int getCanUseStock() {
        return canUseStock;
    }

    public void setCanUseStock(int canUseStock) {
        this.canUseStock = canUseStock;
    }

    public String getLastOnLineDate() {
        return lastOnLineDate;
    }

    public void setLastOnLineDate(String lastOnLineDate) {
        this.lastOnLineDate = lastOnLineDate;
    }

    public String getMallSkuId() {
        return mallSkuId;
    }

    public void setMallSkuId(String mallSkuId) {
        this.mallSkuId = mallSkuId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPriceUnitDesc() {
        return priceUnitDesc;
    }

    public void setPriceUnitDesc(String priceUnitDesc) {
        this.priceUnitDesc = priceUnitDesc;
    }

    public int getShareStockStatus() {
        return shareStockStatus;
    }

    public void setShareStockStatus(int shareStockStatus) {
        this.shareStockStatus = shareStockStatus;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getWhName() {
        return whName;
    }

    public void setWhName(String whName) {
        this.whName = whName;
    }

    /**
     * Leaves every field at its Java default: checked false, numbers 0 and strings null.
     */
    public CmsNavigation() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: two ints, then name, the four
     * colour and image strings and location, then the checked byte, then linkUrl and hrefUrl.
     * Adding, removing or reordering a field on one side only shifts every later read.
     */
    protected CmsNavigation(Parcel in) {
        this.categoryId = in.readInt();
        this.pageId = in.readInt();
        this.name = in.readString();

        this.fontColorOff = in.readString();
        this.fontColorOn = in.readString();
        this.imageOff = in.readString();
        this.imageOn = in.readString();
        this.location = in.readString();

        // The flag is stored as one byte, and any non-zero byte reads back as true.
        this.checked = in.readByte() != 0;
        this.linkUrl = in.readString();

        this.hrefUrl = in.readString();
    }

    /**
     * Returns the same result as isChecked; both read checked.
     */
    public boolean isCheck() {
        return checked;
    }

    public void setCheck(boolean check) {
        checked = check;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getFontColorOff() {
        return fontColorOff;
    }

    public void setFontColorOff(String fontColorOff) {
        this.fontColorOff = fontColorOff;
    }

    public String getFontColorOn() {
        return fontColorOn;
    }

    public void setFontColorOn(String fontColorOn) {
        this.fontColorOn = fontColorOn;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public String getTitel() {
        return titel;
    }

    public void setTitel(String titel) {
        this.titel = titel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageOff() {
        return imageOff;
    }

    public void setImageOff(String imageOff) {
        this.imageOff = imageOff;
    }

    public String getImageOn() {
        return imageOn;
    }

    public void setImageOn(String imageOn) {
        this.imageOn = imageOn;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getStockAreaName() {
        return stockAreaName;
    }

    public void setStockAreaName(String stockAreaName) {
        this.stockAreaName = stockAreaName;
    }

    /**
     * Writes exactly the fields the Parcel constructor reads, in the same order. Any field outside
     * this list is dropped when the object crosses a parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.categoryId);
        dest.writeInt(this.pageId);
        dest.writeString(this.name);

        dest.writeString(this.fontColorOff);
        dest.writeString(this.fontColorOn);
        dest.writeString(this.imageOff);
        dest.writeString(this.imageOn);
        dest.writeString(this.location);

        // Encodes checked as 1 or 0. For example, true is written as byte 1 and read back as true
        // because 1 != 0.
        dest.writeByte((byte) (this.checked ? 1 : 0));
        dest.writeString(this.linkUrl);

        dest.writeString(this.hrefUrl);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
