/*
 * Shows one goods item's detail page. afterViews binds the views, then reads the id and variety
 * extras and maps the variety to a show code through the cached switchShowList JSON. It then
 * requests the detail, and the callback fills every section through inflatUI. The same id and
 * variety build shareUrl, which the share popup, the WebSocket target and the WebView all read, so
 * initEvent has to run before getWebViews. Taps on the share icon and on the two quality links go
 * through onClick, either to a share PopupWindow built on first use or to dialogs fed from
 * zhiJianList and certificateImgList, which inflatUI fills.
 */
package cn.quarirex.zn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.CangkuAdapter;
import cn.quarirex.zn.adapter.DecImagAdapter;
import cn.quarirex.zn.adapter.HuoWuAdapter;
import cn.quarirex.zn.adapter.ShareAdapter;
import cn.quarirex.zn.adapter.ZhijianAdapter;
import cn.quarirex.zn.bean.AttrGroup;
import cn.quarirex.zn.bean.GoodsAttr;
import cn.quarirex.zn.bean.GoodsAttrItem;
import cn.quarirex.zn.bean.ProductDecBean;
import cn.quarirex.zn.bean.ShareData;
import cn.quarirex.zn.bean.SwitchShowList;
import cn.quarirex.zn.bean.WhAttr;
import cn.quarirex.zn.dialog.LookZhijianDialog;
import cn.quarirex.zn.dialog.ReminderDialog;
import cn.quarirex.zn.rxnet.NetConstants;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.utils.ImageLoaderUtil;
import cn.quarirex.zn.utils.SPUtils;
import cn.leancloud.utils.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so the share icon and both quality-section links are
 * routed through one onClick that switches on the view id.
 */
public class ProductDecActivity extends BaseActivity implements View.OnClickListener{
    //顶部
    ImageView ivFenxiang;
    //商品简介
    ImageView bgTop;
    TextView tvProductName;
    TextView tvProductLabel;
    TextView tvStock;
    TextView stokUnit;
    TextView tvYkj;
    TextView ykjUnit;
    TextView tvPrice;
    TextView priceUnit;
    /**
     * Row for the minimum-exchange amount; inflatUI shows it only when the item's
     * isLimitMiniExchange flag is exactly "1" and hides it otherwise.
     */
    LinearLayout ll_ykj;
    //仓库标签
    RecyclerView sysCk;
    //购物流程
    ImageView ivGouwu;
    //业务类型
    LinearLayout llYwlx;
    /**
     * Gets a layout manager and adapter nowhere in the shown code, so it stays empty.
     */
    RecyclerView sysType;
    //货物属性
    LinearLayout llHwsx;
    /**
     * Gets its two-column, non-scrolling grid and adapter in inflatUI, and only when the response
     * carries a goods attribute group.
     */
    RecyclerView rcvHwsx;
    //质检信息
    LinearLayout llZj;
    TextView zjLabel;
    TextView zjTitelRight;
    TextView zjZs;
    TextView zsTitelRight;
    /**
     * Shows at most three quality items inline; the full list goes to LookZhijianDialog.
     */
    RecyclerView zjList;
    //商品详情
    TextView tvDecs;
    RelativeLayout rl_xq_titel;
    /**
     * Filled with description images only when the item has a non-empty remarks text and at least
     * one picture.
     */
    RecyclerView rlImgs;
    RelativeLayout llZjzs;
    //分享弹窗
    PopupWindow popupWindow;
    //分享
    private String wechat = "微信";
    /**
     * These four labels are both the names shown in the share popup and the keys the item click
     * handler compares against to pick a platform, so renaming one changes both.
     */
    private String wechatFriends = "朋友圈";
    private String qq = "QQ";
    private String qzone = "QQ空间";
    //分享的图片
    private String imgUrl;
    //分享的地址
    private String shareUrl;
    /**
     * Log tag used when printing the JSON payload in getWebViews.
     */
    private static String TAG = "ProductDecActivity";
    /**
     * 质检列表
     */
    List<GoodsAttrItem> zhiJianList;
    /**
     * 检验证书列表
     */
    List<String> certificateImgList;
    /**
     * 检验证书弹框
     */
    ReminderDialog reminderDialog;
    /**
     * Bound in initView and configured and loaded in getWebViews, which relies on initView having
     * run first.
     */
    private WebView webView;

    @Override
    protected int loadLayoutRes() {
        return R.layout.product_dec_layout;
    }
    @Override
    protected void afterViews() {
        initView();
        initEvent();
        getWebViews();
    }

    private void initEvent(){
        //点击事件
        zjTitelRight.setOnClickListener(this);
        zsTitelRight.setOnClickListener(this);
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String variety = intent.getStringExtra("variety");
        // The show-code mapping is cached as a JSON array of SwitchShowList entries; the null and
        // size check below covers a missing or empty cache.
        String cms = SPUtils.getString(this, "switchShowList");
        Gson gson = new Gson();
        List<SwitchShowList> mCMSlist = gson.fromJson(cms, new TypeToken<List<SwitchShowList>>(){}.getType());
        String showcode = null;
        if (mCMSlist != null && mCMSlist.size() > 0) {
            for (SwitchShowList key : mCMSlist) {
                String code = key.getCode();
                // Takes the first entry whose code equals the variety extra, e.g. variety "A" with
                // an entry {code "A", showCode "B"} gives showcode "B"; with no match showcode
                // stays null and no request is made.
                if (!StringUtil.isEmpty(variety) && variety.equals(code)) {
                    showcode = key.getShowCode();
                    break;
                }
            }
        }
        shareUrl = "https://mobile.agri-market.example:/#/ZNHGoodsDetail/" + id + "/" + variety + "?appName=znh";
        Log.e("xxx",shareUrl);
        // Both id and a resolved show code are needed; otherwise the page keeps its empty layout
        // and only the share link and WebView work.
        if (!StringUtil.isEmpty(id) && !StringUtil.isEmpty(showcode)) {
            NetWorks.queryGoodsDetail(id,showcode,new NetCallBack<ProductDecBean>(ProductDecActivity.this) {
                @Override
                public void onSuccess(ProductDecBean data) throws Exception {
                    // A null body is ignored, so the views keep whatever they showed before.
                    if (data != null ){
                        inflatUI(data);
                    }
                }
            });
        }

        ivFenxiang.setOnClickListener(this);
    }
    private void initView(){
        webView = findViewById(R.id.web_view);
        //关闭
        ImageView iv_clo = findViewById(R.id.iv_closed);
        // Tinted black, as is the share icon, so both icons are drawn in the same colour.
        iv_clo.setColorFilter(Color.BLACK);
        iv_clo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //分享
        ivFenxiang = findViewById(R.id.iv_fenxiang);
        //分享
        ivFenxiang.setColorFilter(Color.BLACK);
        //商品简介
        bgTop = findViewById(R.id.bgTop);
        //货物名称
        tvProductName = findViewById(R.id.tv_product_name);
        //货物标签
        tvProductLabel = findViewById(R.id.tv_product_label);
        //当前库存
        tvStock = findViewById(R.id.tv_stock);
        //库存单位
        stokUnit = findViewById(R.id.stok_unit);
        //一口价
        tvYkj = findViewById(R.id.tv_ykj);
        //一口价单位
        ykjUnit = findViewById(R.id.ykj_unit);
        //当前价格
        tvPrice = findViewById(R.id.tv_price);
        //价格单位
        priceUnit = findViewById(R.id.price_unit);
        //是否显示一口价
        ll_ykj = findViewById(R.id.ll_ykj);
        //仓库标签
        sysCk = findViewById(R.id.sys_ck);
        //购物流程
        ivGouwu = findViewById(R.id.iv_gouwu);
        //业务类型
        llYwlx = findViewById(R.id.ll_ywlx);
        // Each section reuses the same title-row layout, so the title and right-hand views are
        // looked up inside that row's container to get the correct instance rather than the first
        // match in the page.
        RelativeLayout rl_ywlx = findViewById(R.id.rl_ywlx);
        TextView ywlx_name = rl_ywlx.findViewById(R.id.tiel_name);
        TextView ywlx_right = rl_ywlx.findViewById(R.id.titel_right);
        ywlx_name.setText("业务类型");
        ywlx_right.setVisibility(View.GONE);
        sysType = findViewById(R.id.sys_type);
        //货物属性
        llHwsx = findViewById(R.id.ll_hwsx);
        RelativeLayout rl_hwsx = findViewById(R.id.rl_hwsx);
        TextView hwsx_name = rl_hwsx.findViewById(R.id.tiel_name);
        TextView hwsx_right = rl_hwsx.findViewById(R.id.titel_right);
        hwsx_name.setText("货物属性");
        hwsx_right.setVisibility(View.GONE);
        rcvHwsx = findViewById(R.id.rcv_hwsx);
        //质检信息
        llZj = findViewById(R.id.ll_zj);
        zjLabel = findViewById(R.id.zj_label);
        zjTitelRight = findViewById(R.id.look_titel_right);
        zjList = findViewById(R.id.zj_list);
        //质检证书
        llZjzs = findViewById(R.id.ll_zjzs);
        zjZs = findViewById(R.id.zj_zs);
        zsTitelRight = findViewById(R.id.zs_titel_right);
        //商品详情
        tvDecs = findViewById(R.id.tv_decs);
        rlImgs = findViewById(R.id.rl_imgs);
        rl_xq_titel = findViewById(R.id.rl_xq_titel);
    }


    /**
     * Rebuilds every section from one response: the header texts, the warehouse, goods-attribute
     * and quality lists, the flow image, the certificates and the description. It also stores the
     * quality and certificate lists that the dialogs read later.
     */
    private void inflatUI(ProductDecBean data){
        if (data != null){
            ImageLoaderUtil.displayImage(data.getImg(),bgTop);
            tvProductName.setText(data.getName());
            // Only the first service tag is shown; no tags give an empty label.
            tvProductLabel.setText(data.getServiceTags() != null && data.getServiceTags().size() > 0 ? data.getServiceTags().get(0) : "");
            tvStock.setText(data.getStockNum());
            stokUnit.setText(data.getUnitName());
            // Comparing against the literal keeps a null flag on the hidden branch.
            if ("1".equals(data.getIsLimitMiniExchange())){
                ll_ykj.setVisibility(View.VISIBLE);
                tvYkj.setText(data.getMiniExchangeNum());
                ykjUnit.setText(data.getPkgUnitName());
            }else {
                ll_ykj.setVisibility(View.GONE);
            }
            // The activity price wins when present; e.g. price "10" with activity price "8" shows
            // "8", and an empty activity price falls back to "10".
            String price = StringUtil.isEmpty(data.getActivityPrice()) ? data.getPrice() : data.getActivityPrice();
            tvPrice.setText(price);
            priceUnit.setText(data.getPriceUnitDesc());

            //仓库
            AttrGroup attrGroup = data.getAttrGroup();
            if (attrGroup != null){
                WhAttr whAttr = attrGroup.getWhAttr();
                List<GoodsAttrItem> whAttrBeans;
                if (whAttr != null){
                    // A new adapter is created on every inflatUI call, so repeated responses
                    // replace rather than append.
                    CangkuAdapter adapter = new CangkuAdapter(R.layout.item_cangku_layout);
                    sysCk.setLayoutManager(new LinearLayoutManager(getContext()));
                    sysCk.setAdapter(adapter);
                    whAttrBeans = whAttr.getData();
                    adapter.replaceData(whAttrBeans);
                }
                GoodsAttr goodsAttr = attrGroup.getGoodsAttr();
                if (goodsAttr != null){
                    HuoWuAdapter adapter = new HuoWuAdapter(R.layout.item_huowu_layout);
                    // Two columns with vertical scrolling turned off, so the grid lays out at full
                    // height inside the page's scroll container.
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2){
                        /**
                         * 禁止GridLayoutManager 滚动
                         * @return
                         */
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    rcvHwsx.setLayoutManager(layoutManager);
                    rcvHwsx.setAdapter(adapter);
                    adapter.replaceData(goodsAttr.getData());
                    rcvHwsx.setNestedScrollingEnabled(false);//GridLayoutManager 嵌套ScrollView数据显示不全，或者直接无法显示
                }
                // Quality data reuses the WhAttr shape; when it is absent the whole quality
                // section is hidden and zhiJianList keeps any earlier value.
                WhAttr qualityDetectionAttr = attrGroup.getQualityDetectionAttr();
                if (qualityDetectionAttr != null) {
                    llZj.setVisibility(View.VISIBLE);
                    zhiJianList = qualityDetectionAttr.getData();
                    zjLabel.setText(data.getCheckTypeName());
                    // The inline grid shows the first three items, or all of them when there are
                    // fewer; the dialog shows the whole list.
                    if (zhiJianList  != null && zhiJianList.size() > 0) {
                        // Copying into a new ArrayList gives the adapter a list of its own rather
                        // than a view backed by zhiJianList.
                        List<GoodsAttrItem> zhiJianListNew = new ArrayList<>(zhiJianList.subList(0, Math.min(3, zhiJianList.size())));
                        ZhijianAdapter adapter = new ZhijianAdapter(R.layout.out_zhijian_layout);
                        zjList.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        zjList.setAdapter(adapter);
                        adapter.replaceData(zhiJianListNew);
                    }
                }else {
                    llZj.setVisibility(View.GONE);
                }
            }
            ImageLoaderUtil.displayImage(data.getBizFlowImg(),ivGouwu);
            // The list object is kept across responses and cleared before refilling, so the
            // certificate dialog always receives the latest images.
            if (certificateImgList == null) {
                certificateImgList = new ArrayList<>();
            }else {
                certificateImgList.clear();
            }
            zjZs.setText(data.getCertificateFileSpaceSize());
            certificateImgList.addAll(data.getCertificateImgList());
            // The certificate row is visible exactly when at least one image URL arrived.
            if (certificateImgList.size() < 1) {
                llZjzs.setVisibility(View.GONE);
            }else {
                llZjzs.setVisibility(View.VISIBLE);
            }

            //商品描述
            String decs = data.getRemarks();
            // Remarks gate the whole details block: without text, neither the title nor the images
            // are shown, even when pictures exist.
            if (!StringUtil.isEmpty(decs)){
                rl_xq_titel.setVisibility(View.VISIBLE);
                tvDecs.setText(decs);
                List<String> picList = data.getPicList();
                if (picList != null && picList.size() > 0 ){
                    DecImagAdapter adapter = new DecImagAdapter(R.layout.item_imgs_layout);
                    rlImgs.setLayoutManager(new LinearLayoutManager(getContext()));
                    rlImgs.setAdapter(adapter);
                    adapter.replaceData(picList);
                }
            }else {
                rl_xq_titel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_fenxiang:
                //显示分享
                if (popupWindow == null)
                    initPopupWindow();
                popupWindow.showAtLocation(ivFenxiang, Gravity.BOTTOM, 0, 0);
                // Dimming goes through backgroundAlpha, which also registers the dismiss listener
                // that restores full opacity.
                backgroundAlpha(0.5f);
                break;
            case R.id.look_titel_right:
                //查看质检报告按钮
                showZhiJianDialog();
                break;
            case R.id.zs_titel_right:
                //显示证书
                showZhijianZhengShuDialog();
                break;

        }

    }

    /**
     * 显示质检详情
     */
    private void showZhiJianDialog() {
        // A fresh dialog each time, given the whole quality list rather than the three-item
        // preview; the list is null if no quality data has arrived yet.
        LookZhijianDialog dialog  = new LookZhijianDialog(this);
        dialog.setData(zhiJianList);
        dialog.show();
    }
    /**
     * 显示 证书详情图
     */
    private void showZhijianZhengShuDialog() {
        // One certificate dialog is kept for the activity and only refreshed with the current
        // image list before each show.
        if (reminderDialog == null )
            reminderDialog = new ReminderDialog(this);
        reminderDialog.setImgData(certificateImgList);
        reminderDialog.show();
    }
    /**
     * Builds the bottom share sheet: a horizontal list of four platform entries plus a cancel
     * button, made focusable so outside taps and Back dismiss it, with a custom animation and a
     * translucent background.
     */
    public void initPopupWindow() {
        //获取弹窗布局
        View view = getLayoutInflater().inflate(R.layout.dialog_share, null,false);
        //创建PopupWindow对象
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rvShare = view.findViewById(R.id.rvShare);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        rvShare.setLayoutManager(new LinearLayoutManager(this,  RecyclerView.HORIZONTAL,false));
        ShareAdapter shareAdapter =new ShareAdapter(R.layout.item_share);
        rvShare.setAdapter(shareAdapter);
        // Entry order here sets the on-screen order: WeChat, Moments, QQ, QQ Zone.
        List<ShareData> shareDataList =new ArrayList<>();
        ShareData wechatShare =new ShareData(wechat,R.mipmap.icon_share_wechat);
        ShareData friendsShare =new ShareData(wechatFriends,R.mipmap.icon_share_friends);
        ShareData qqShare =new ShareData(qq,R.mipmap.icon_share_qq);
        ShareData qzoneShare =new ShareData(qzone,R.mipmap.icon_share_qqzone);
        shareDataList.add(wechatShare);
        shareDataList.add(friendsShare);
        shareDataList.add(qqShare);
        shareDataList.add(qzoneShare);
        shareAdapter.replaceData(shareDataList);
        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                    // The tapped entry is read back from the adapter's data and matched by its
                    // label to a SHARE_MEDIA value.
                    ShareData shareData = shareAdapter.getData().get(position);
                    String name = shareData.getName();
                    UMWeb web=null;
                    SHARE_MEDIA share_media=null;
                    if (wechat.equals(name)){
                        //微信好友
                        share_media = SHARE_MEDIA.WEIXIN;
                    }else if (wechatFriends.equals(name)){
                        //微信朋友圈
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    }else if (qq.equals(name)){
                        //qq分享
                        share_media = SHARE_MEDIA.QQ;
                    }else if (qzone.equals(name)){
                        //qq空间分享
                        share_media = SHARE_MEDIA.QZONE;
                    }
                    //分享的路径
                    web = new UMWeb(shareUrl);
                    web.setTitle("HI朋友，向您推荐丰收集市app。"); //标题
                    UMImage thumb;
                    // With no imgUrl the launcher icon is used as the thumbnail; otherwise the
                    // image is loaded from that URL.
                    if(StringUtil.isEmpty(imgUrl)){
                         thumb = new UMImage(ProductDecActivity.this, R.mipmap.ic_launcher);
                    }else {
                         thumb = new UMImage(ProductDecActivity.this,imgUrl);
                    }
                    web.setThumb(thumb);  //缩略图
                    web.setDescription("大生意更容易，大宗农产品采购尽在丰收集市");

                    // Results go to umShareListener, which closes this activity on success or
                    // cancel.
                    new ShareAction(ProductDecActivity.this).setPlatform(share_media).withMedia(web)
                            .setCallback(umShareListener).share();


                }
            });
        // Cancel only dismisses the popup; the dismiss listener set in backgroundAlpha then
        // restores the window alpha.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                popupWindow.dismiss();
            }
        });
            //设置可获取焦点,点击外部或点back可以关闭
            popupWindow.setFocusable(true);
            //添加动画
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            // 设置弹窗背景色
            ColorDrawable dw = new ColorDrawable(0xB0000000);
            // A background drawable is set alongside setFocusable so that outside taps reach the
            // popup and dismiss it.
            popupWindow.setBackgroundDrawable(dw);
    }
    //分享回调
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        // A completed share closes the detail page.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            finish();
        }

        // A message containing the "app not installed" phrase gets an install prompt; any other
        // error names the platform in a generic failure toast.
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable t) {
            if (t.getMessage() != null && t.getMessage().contains("没有安装应用")){
                toastError("请先安装应用");
            }else {
                toastError(share_media + "分享失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // Cancelling the share also closes the page, the same as a completed share.
            finish();
        }
    };
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Requires popupWindow to exist, because it attaches the dismiss listener; onClick makes
        // sure of this by building the popup first. E.g. 0.5f halves the window alpha until the
        // popup closes, when it goes back to 1.0f.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        // FLAG_DIM_BEHIND is added here and stays on the window after the popup closes; only the
        // alpha is reset.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    /**
     * Enables JavaScript, DOM storage and script-opened windows on the WebView, opens a WebSocket
     * and sends it a JSON payload, then loads shareUrl into the WebView with the page title
     * mirrored to the activity title.
     */
    public void getWebViews() {
        WebSettings webViewSettings = webView.getSettings();//设置webView
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setDomStorageEnabled(true);//设置可以访问localStorage
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS自动打开窗口

        // Builds a flat JSON object of session-style keys, almost all with empty values; its text
        // is captured as final so the connect callback can send it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account","");
            jsonObject.put("userId","");
            jsonObject.put("token","");
            jsonObject.put("sessionId","");
            jsonObject.put("mobile","");
            jsonObject.put("isAuthen","");
            jsonObject.put("","");
            jsonObject.put("userType","");
            jsonObject.put("partFullName","");
            jsonObject.put("selectMarketId","");
            jsonObject.put("cmsTemplate","");
            jsonObject.put("id","id");
            jsonObject.put("labelName","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String jsonText = jsonObject.toString();
        Log.e(TAG,jsonText);
        //打开一个websocket
        AsyncHttpClient.getDefaultInstance().websocket (NetConstants.toServer(shareUrl), "8181", new AsyncHttpClient.WebSocketConnectCallback() {
            @Override
            public void onCompleted(Exception ex, WebSocket webSocket) {
                // A failed connection is only printed; there is no retry and nothing is shown to
                // the user.
                if (ex != null) {
                    ex.printStackTrace();
                    return;
                }
                //连接打开后，发送数据
                webSocket.send(jsonText);
                webSocket.send(new byte[10]);
                //接收数据的回调
                webSocket.setStringCallback(new WebSocket.StringCallback() {
                    public void onStringAvailable(String s) {
                        Log.i(TAG, "onStringAvailable: "+s);
                    }
                });
                //接收数据的回调
                webSocket.setDataCallback(new DataCallback() {
                    public void onDataAvailable(DataEmitter emitter, ByteBufferList byteBufferList) {
                        System.out.println("I got some bytes!");
                        //记住在处理数据的时候回收ByteBufferList，否则内存会耗尽。
                        byteBufferList.recycle();
                    }
                });
            }
        });
        // Each page title the WebView reports replaces the activity title; null titles are
        // skipped.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(title!=null){
                    setTitle(title);
                }
            }
        });
        // Loads the same URL that the share card points to.
        webView.loadUrl(shareUrl);
    }
}
