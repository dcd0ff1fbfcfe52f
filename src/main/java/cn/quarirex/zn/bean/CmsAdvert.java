/*
 * Banner advert read through IBanner for its image and link. showType is read only through its own
 * getter.
 */
package cn.quarirex.zn.bean;

import cn.quarirex.zn.interfaces.IBanner;

/**
 * 轮播图广告
 */
public class CmsAdvert implements IBanner {
    private String imageUrl;
    private String linkUrl;
    private String showType;

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * This is the only setter, so the image can be replaced after parsing while the link and
     * showType cannot.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String getLinkUrl() {
        return linkUrl;
    }

    public String getShowType() {
        return showType;
    }
}
