/*
 * Builds a fixed thirteen-row home page list from one parsed page description. The constructor
 * calls handDate once. It walks the page's child components in order and sorts each one by
 * component type into the section fields: top and card banner adverts, top buttons, a two-page
 * price ticker, news items, titles, square pictures and products. At display time getItemViewType
 * turns each position 0–12 into the view-type constant of the same number, onCreateViewHolder
 * inflates the layout and holder for that type, and onBindViewHolder passes the matching field to
 * the holder. The fields are filled only during construction, and nothing here reloads them.
 */
package cn.quarirex.zn.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.ChildGroups;
import cn.quarirex.zn.bean.CmsAdvert;
import cn.quarirex.zn.bean.CmsNavigation;
import cn.quarirex.zn.bean.HomeChildBean;
import cn.quarirex.zn.bean.HomeChildConfig;
import cn.quarirex.zn.bean.HomeJsonDate;
import cn.quarirex.zn.bean.TestItemBean;
import cn.quarirex.zn.bean.TestSwitchBean;
import cn.quarirex.zn.holder.BannelHolder;
import cn.quarirex.zn.holder.HomeTopNewHolder;
import cn.quarirex.zn.holder.ProductHolder;
import cn.quarirex.zn.holder.RemenHolder;
import cn.quarirex.zn.holder.SwitcherHolder;
import cn.quarirex.zn.holder.TitelLabelHolder;
import cn.quarirex.zn.holder.TittleOrderHolder;
import cn.quarirex.zn.holder.XbannerCardHolder;
import cn.quarirex.zn.holder.ZiXunHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * The parsed page; only handDate reads it, once, from the constructor.
     */
    private HomeJsonDate moduleBeanList;

    /**
     * Adverts for the banner in row 0, built from the "default" PolyCarousel; stays null when the
     * page has none.
     */
    private List<CmsAdvert> advertList;
    /**
     * Adverts for the card banner in row 7, built from any PolyCarousel whose type is not
     * "default"; stays null when there is none.
     */
    private List<CmsAdvert> cardAdvertList;

    /**
     * Holds the PolyNavBox config's own list reference rather than a copy, and is bound to row 1;
     * null when the page has no PolyNavBox.
     */
    private List<ChildGroups> groups;//最顶部button列表 数据
    /**
     * Once set, always holds exactly two pages for the ticker in row 2: first the even-index price
     * groups, then the odd-index ones.
     */
    private ArrayList<TestSwitchBean> items;//价格水波带 数据

    /**
     * News items for row 5; null until a PolyScrollNews component with at least one group is read.
     */
    private ArrayList<CmsNavigation> navigationList;//资讯

    /**
     * Receives the first group of each PolyTitle component in page order; rows 6, 9 and 11 show
     * entries 0, 1 and 2.
     */
    private List<ChildGroups> titleGroups = new ArrayList<>();
    /**
     * Starts empty but is replaced by the group list of the last PolyCube read; bound to row 10.
     */
    private List<ChildGroups> groupsPics = new ArrayList<>();

    /**
     * Unlike the other sections, products from every PolyZNHGoodsVerticalList component are
     * appended, so two lists of 3 and 4 groups give 7 products for row 12.
     */
    private List<ChildGroups> products = new ArrayList<>();
    /**
     * Each constant equals the one position that uses it, so a value is both a row index and a
     * view type.
     */
    public static final int HEAD_VIEW = 0;
    public static final int BUTTON_TAB = 1;
    public static final int PIN_PAI_IV2 = 2;
    public static final int TITEL_BG9 = 3;
    public static final int DAPEIQS_GV3 = 4;
    public static final int TITEL_TV4 = 5;
    public static final int TITEL_RM6 = 6;
    public static final int TITEL_RE7 = 7;
    public static final int TITEL_RE8 = 8;
    public static final int TITEL_RE9 = 9;
    public static final int TITEL_PR10 = 10;
    public static final int TITEL_PR11 = 11;
    public static final int TITEL_PR12 = 12;

    /**
     * handDate reads moduleBeanList, so the field must be set before the call.
     */
    public HomeAdapter(Context context, HomeJsonDate moduleBeanList){
        mContext = context;
        this.moduleBeanList = moduleBeanList;
        mLayoutInflater = LayoutInflater.from(context);
        handDate();
    }
    /**
     * Sorts the page's children into the section fields in list order and ignores component types
     * not named here. When two components fill the same single-value section, the later one wins;
     * titles and products accumulate instead. A null page only logs an error. The advert, button,
     * price and news fields then stay null, and the title, picture and product lists stay empty.
     */
    private void handDate(){
        if (moduleBeanList != null){
            ArrayList<HomeChildBean> children = moduleBeanList.getChildren();

            // A null or empty children list leaves every field at its initial value, with no log.
            if (children != null && children.size() > 0){
                for (HomeChildBean child : children) {
                    String componentType = child.getComponentType();
                    if (componentType.equals("PolyCarousel")){//轮播图
                        HomeChildConfig config = child.getConfig();
                        if (config != null){
                            String type = config.getType();
                            // The "default" carousel feeds the top banner (advertList). Any other
                            // type feeds the card banner (cardAdvertList). A second carousel of the
                            // same kind replaces the earlier list.
                            if (type.equals("default")){
                                List<ChildGroups> groups = config.getGroups();

                                advertList = new ArrayList<>();
                                for (ChildGroups childGroups: groups){
                                    // Only the image URL is copied into each advert; its other
                                    // fields keep their defaults.
                                    CmsAdvert cmsAdvert = new CmsAdvert();
                                    cmsAdvert.setImageUrl(childGroups.getImgUrl());
                                    String showType = cmsAdvert.getShowType();
                                    advertList.add(cmsAdvert);
                                }
                            }else {
                                List<ChildGroups> groups = config.getGroups();

                                cardAdvertList = new ArrayList<>();
                                for (ChildGroups childGroups: groups){
                                    CmsAdvert cmsAdvert = new CmsAdvert();
                                    cmsAdvert.setImageUrl(childGroups.getImgUrl());
                                    String showType = cmsAdvert.getShowType();
                                    cardAdvertList.add(cmsAdvert);
                                }
                            }



                        }
                    }else if (componentType.equals("PolyNavBox")){//最外面导航栏
                        HomeChildConfig config = child.getConfig();
                        List<ChildGroups> groups = config.getGroups();
                       this.groups = groups;
                    }else if (componentType.equals("PolyDataDisplay")){//价格
                        HomeChildConfig config = child.getConfig();
                        if (config != null){
                            List<ChildGroups> groups = config.getGroups();
                            // An empty or missing group list leaves any earlier price pages in
                            // place.
                            if (groups != null && groups.size() > 0){
                                items=new ArrayList<>();
                                List<TestItemBean> firstPageItems=new ArrayList<>();
                                List<TestItemBean> secondPageItems=new ArrayList<>();
                                for (int i = 0; i < groups.size(); i++){
                                    ChildGroups childGroups = groups.get(i);
                                    // Groups alternate between the two pages by index. With five
                                    // groups at indexes 0–4, the first page gets 0, 2 and 4 and
                                    // the second gets 1 and 3. A single group leaves the second
                                    // page empty.
                                    if (i%2 == 0){//偶数下标
                                        TestItemBean itemBean = new TestItemBean();
                                        itemBean.setPrice(childGroups.getPrice());//今日开盘价
                                        itemBean.setName(childGroups.getPriceName());//咪豆p82名称
                                        itemBean.setDifferencePrice(childGroups.getDifferencePrice());//涨幅/跌幅
                                        firstPageItems.add(itemBean);
                                    }else{//奇数下标
                                        TestItemBean itemBean = new TestItemBean();
                                        itemBean.setPrice(childGroups.getPrice());//今日开盘价
                                        itemBean.setName(childGroups.getPriceName());//咪豆p82名称
                                        itemBean.setDifferencePrice(childGroups.getDifferencePrice());//涨幅/跌幅
                                        secondPageItems.add(itemBean);
                                    }
                                }


                                TestSwitchBean firstPage = new TestSwitchBean();
                                firstPage.setItems(firstPageItems);
                                TestSwitchBean secondPage = new TestSwitchBean();
                                secondPage.setItems(secondPageItems);
                                // The first page is added before the second, so items.get(0) holds
                                // the even-index groups.
                                items.add(firstPage);
                                items.add(secondPage);

                            }
                        }

                    }else if (componentType.equals("PolyScrollNews")){//新闻资讯
                        HomeChildConfig config = child.getConfig();
                        if (config != null){
                            List<ChildGroups> groups = config.getGroups();
                            // As with prices, an empty group list keeps earlier news, and a
                            // non-empty one replaces it with a fresh list.
                            if (groups != null && groups.size() > 0){

                                navigationList = new ArrayList<>();
                                for (ChildGroups childGroups: groups){
                                    CmsNavigation navigation = new CmsNavigation();
                                    // The cover image fills both hrefUrl and imageOff; title,
                                    // creation date and summary go to titel, time and name.
                                    navigation.setHrefUrl(childGroups.getInformationCoverImage());
                                    navigation.setImageOff(childGroups.getInformationCoverImage());
                                    navigation.setId(childGroups.getId());
                                    navigation.setTitel(childGroups.getTitle());
                                    navigation.setTime(childGroups.getCreateDate());
                                    navigation.setName(childGroups.getInformationSummary());
                                    navigationList.add(navigation);
                                }
                            }
                        }
                    }else if (componentType.equals("PolyTitle")){//文字群组
                        HomeChildConfig config = child.getConfig();
                        if (config != null){
                            List<ChildGroups> groups = config.getGroups();

                            if (groups != null && groups.size() > 0){
                                // Only the first group of each PolyTitle is kept. When that group
                                // is null the component adds nothing, so later titles move up one
                                // row: with the second title missing, the third shows in row 9.
                                ChildGroups childGroups = groups.get(0);
                                if (childGroups != null){
                                    titleGroups.add(childGroups);
                                }
                            }
                        }
                    }else if (componentType.equals("PolyCube")){//一比一图片
                        HomeChildConfig config = child.getConfig();
                        if (config != null){
                            // Replaces the list reference, so the last PolyCube read wins.
                            groupsPics = config.getGroups();
                        }
                    }else if (componentType.equals("PolyZNHGoodsVerticalList")){//产品列表
                        HomeChildConfig config = child.getConfig();

                        if (config != null){
                            // addAll appends to the shared list instead of replacing it.
                            products.addAll(config.getGroups());
                        }
                    }
                }
            }
        }else {
            // Only logs; the adapter still reports 13 rows.
            Log.e("moduleBeanList","数据为空");
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type outside 0–12, which getItemViewType never returns for
        // the 13 counted positions.
        RecyclerView.ViewHolder holder=null;
       // 得到获取得到ViewHolder实例
        if (viewType == HEAD_VIEW){
            // Each layout is inflated with a null parent. Rows 1 and 12 share one layout and rows
            // 4 and 9 share another, each with a different holder class. Rows 6, 9 and 11 all use
            // TitelLabelHolder over three different layouts.
            View view = mLayoutInflater.inflate(R.layout.cms_banner,null);
            holder = new BannelHolder(mContext, view);
        }else if (viewType == BUTTON_TAB){
            View view = mLayoutInflater.inflate(R.layout.product_main_recyclerview,null);
            holder = new HomeTopNewHolder(mContext,view);
        }else if (viewType == PIN_PAI_IV2){
            View view = mLayoutInflater.inflate(R.layout.zalltopnews_view_item,null);
            holder = new SwitcherHolder(mContext,view);
        }else if (viewType == TITEL_BG9){
            // Rows 3, 4 and 8 get holders, but onBindViewHolder sends them no data.
            View view = mLayoutInflater.inflate(R.layout.bg_item_layout,null);
            holder = new BgHolder(mContext,view);
        }else if (viewType == DAPEIQS_GV3){
            View view = mLayoutInflater.inflate(R.layout.re_layout_titel,null);
            holder = new TittleOrderHolder(mContext,view);
        }else if (viewType == TITEL_TV4){
            View view = mLayoutInflater.inflate(R.layout.zixun_view_item,null);
            holder = new ZiXunHolder(mContext,view);
        }else if (viewType == TITEL_RM6){
            View view = mLayoutInflater.inflate(R.layout.home_layout_titel,null);
            holder = new TitelLabelHolder(mContext,view);
        }else if (viewType == TITEL_RE7){
            View view = mLayoutInflater.inflate(R.layout.cardxbanner_item,null);
            holder = new XbannerCardHolder(mContext,view);
        }else if (viewType == TITEL_RE8){
            View view = mLayoutInflater.inflate(R.layout.bg_litem_layout,null);
            holder = new BgHolder(mContext,view);
        }else if (viewType == TITEL_RE9){
            View view = mLayoutInflater.inflate(R.layout.re_layout_titel,null);
            holder = new TitelLabelHolder(mContext,view);
        }else if (viewType == TITEL_PR10){
            View view = mLayoutInflater.inflate(R.layout.re_layout,null);
            holder = new RemenHolder(mContext,view);
        }else if (viewType == TITEL_PR11){
            View view = mLayoutInflater.inflate(R.layout.home_list_titel,null);
            holder = new TitelLabelHolder(mContext,view);
        }else if (viewType == TITEL_PR12){
            View view = mLayoutInflater.inflate(R.layout.product_main_recyclerview,null);
            holder = new ProductHolder(mContext,view);
        }
        //创建view对象，view对象的创建一般用LayoutInflater对象
        return holder;
    }

    /**
     * Binding is keyed by view type, which equals the position. A title row whose PolyTitle entry
     * is missing (fewer than three of them) is left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 数据分配
        if (getItemViewType(position) == HEAD_VIEW){
            ((BannelHolder) holder).setData(advertList);
        }else if (getItemViewType(position) == BUTTON_TAB){
            ((HomeTopNewHolder) holder).setData(groups);
        }else if (getItemViewType(position) == PIN_PAI_IV2){
            ((SwitcherHolder) holder).setData(items);
        }else if (getItemViewType(position) == TITEL_TV4 ){

            ((ZiXunHolder) holder).setData(navigationList);
        }
        // The casts in this method hold because onCreateViewHolder built the holder class for the
        // same type. Each branch calls getItemViewType again, which rewrites currentType but
        // returns the same value for a given position.
        if (getItemViewType(position) == TITEL_RM6 && titleGroups.size() > 0){

            ((TitelLabelHolder) holder).setData(titleGroups.get(0));
        }if (getItemViewType(position) == TITEL_RE7){

            ((XbannerCardHolder) holder).setData(cardAdvertList);
        }if (getItemViewType(position) == TITEL_RE9 && titleGroups.size() > 1){

            ((TitelLabelHolder) holder).setData(titleGroups.get(1));
        }if (getItemViewType(position) == TITEL_PR10){

            ((RemenHolder) holder).setData(groupsPics);
        }if (getItemViewType(position) == TITEL_PR11 && titleGroups.size() > 2){

            ((TitelLabelHolder) holder).setData(titleGroups.get(2));
        }if (getItemViewType(position) == TITEL_PR12){

            ((ProductHolder) holder).setData(products);
        }
    }
    /**
     * Holds the type stored by the latest getItemViewType call.
     */
    public int currentType = 0;
    @Override
    public int getItemViewType(int position) {

        // Position n maps to the constant whose value is n; for example, position 7 gives
        // TITEL_RE7, the card banner row.
        switch (position) {
            case 0:
                currentType = HEAD_VIEW;
                break;
            case 1:
                currentType = BUTTON_TAB;
                break;
            case 2:
                currentType = PIN_PAI_IV2;
                break;
            case 3:
                currentType = TITEL_BG9;
                break;
            case 4:
                currentType = DAPEIQS_GV3;
                break;
            case 5:
                currentType = TITEL_TV4;
                break;
            case 6:
                currentType = TITEL_RM6;
                break;
            case 7:
                currentType = TITEL_RE7;
                break;
            case 8:
                currentType = TITEL_RE8;
                break;
            case 9:
                currentType = TITEL_RE9;
                break;
            case 10:
                currentType = TITEL_PR10;
                break;
            case 11:
                currentType = TITEL_PR11;
                break;
            case 12:
                currentType = TITEL_PR12;
                break;
            default:
                break;
        }
        return currentType;
    }
    /**
     * 13 matches the positions 0–12 handled by getItemViewType.
     */
    @Override
    public int getItemCount() {
        // The row count is fixed and does not depend on the data. Rows whose data is missing are
        // still bound, with null lists; a title row without its title is left unbound.
        return 13;
    }


}
